/*
 * Adapter that turns poiList into item_poi_info rows, each showing one PoiBean's title and snippet
 * and reporting a tap to clickListener. The list and the listener are public fields set by the
 * owner. After changing poiList the owner has to notify the adapter, since nothing here does.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;

import java.util.ArrayList;

/**
 * The places near the location, in JalvaZoActivity's poiListView: name and address; a tap hands
 * the place to clickListener.
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.Holder> {

    public ArrayList<LocationBO.PoiBean> poiList = new ArrayList<>();
    public Consumer<LocationBO.PoiBean> clickListener;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LocationBO.PoiBean poi = poiList.get(position);
        holder.title.setText(poi.getTitle());
        holder.snippet.setText(poi.getSnippet());
        // The listener is reset on every bind and captures that position's poi, so a recycled row
        // reports the place it shows now. A null clickListener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.accept(poi);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView snippet;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            snippet = itemView.findViewById(R.id.txt_snippet);
        }
    }
}
