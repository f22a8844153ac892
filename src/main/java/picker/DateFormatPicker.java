/*
 * Each pattern is shown as the current time formatted with it, and the row at selectedIndex is
 * marked through the view's selected state. A tap moves selectedIndex to that row and rebinds
 * every row, so the old mark clears and the formatted times are taken from the clock again. The
 * caller reads selectedIndex after the taps.
 */
package picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;

/**
 * List of date patterns, each shown as today's date in that pattern; a tap picks one and
 * {@code selectedIndex} holds the picked position.
 */
public final class DateFormatPicker extends RecyclerView.Adapter<DateFormatPicker.Holder> {
    public final String[] formats;
    /**
     * A start value outside 0 to formats.length - 1, for example -1, leaves every row unmarked
     * until the first tap.
     */
    public int selectedIndex;

    public DateFormatPicker(String[] formats, int selectedIndex) {
        this.formats = formats;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_format, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.date.setText(TimeUtils.millis2String(System.currentTimeMillis(), formats[position]));
        holder.date.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // This uses the holder's position at the time of the tap, not the bound one, because
            // the listener outlives this bind. notifyDataSetChanged then rebinds the rows so that
            // both the old row and the new row update.
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return formats.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView date;

        public Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}
