/*
 * Binds sticker rows in a BaseQuickAdapter list. Each row shows its thumbnail through Glide and
 * shows its cover view only while the row's selected flag is set. Every row's edit button gets a
 * ViewClickHandler with action 0, which reads this adapter's context and selectedSticker.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvalia.wmcamera.R;

import java.util.List;

import sticker.StickerType;

public final class StickerListAdapter extends BaseQuickAdapter {
    public Context context;
    public StickerType selectedSticker;

    public StickerListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object rowItem) {
        StickerListItem item = (StickerListItem) rowItem;

        RelativeLayout rlCover = holder.getView(R.id.rl_isl_cover);
        ImageView ivIcon = holder.getView(R.id.iv_isl_icon);
        TextView edit = holder.getView(R.id.txt_sticker_edit);

        // GONE rather than INVISIBLE, so an unselected row's cover takes no layout space.
        if (item.selected) {
            rlCover.setVisibility(View.VISIBLE);
        } else {
            rlCover.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, and its click acts on the adapter's
        // selectedSticker, not on the sticker in this row.
        edit.setOnClickListener(new ViewClickHandler(this, 0));
        // Loading through the application context ties the Glide request to the app's lifecycle
        // rather than to the hosting fragment.
        Glide.with(Utils.getApp()).load(item.sticker.getThumb()).into(ivIcon);
    }
}
