/*
 * Receives each new list of StickerListItem rows for a StickerListFragment held through a weak
 * reference. It flags the rows whose sticker is the fragment's selected sticker and passes the
 * list to the fragment's adapter. Matching compares references and runs only when the selected
 * sticker's category equals the fragment's category.
 */
package app.sticker.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import sticker.StickerType;

public final class StickerListObserver implements Observer
{
    /**
     * Must be assigned before the first onChanged call, and its referent must still be reachable,
     * because get() is dereferenced without a check.
     */
    public WeakReference fragmentRef;

    @Override
    public final void onChanged(Object obj)
    {
        List<StickerListItem> list = (List<StickerListItem>) obj;
        Log.d("StickerListFragment",
                "onChanged: category: " + ((StickerListFragment) fragmentRef.get()).category + " data: " + list.size());
        StickerListFragment fragment = (StickerListFragment) fragmentRef.get();
        StickerType selected = fragment.selectedSticker;
        // mark the selected sticker when it belongs to this category
        if (selected != null && selected.getCategory() == fragment.category) {
            // Flags are only ever set to true here, never cleared. For example, with three rows
            // where row 1 holds the selected sticker, row 1 becomes selected and becomes the
            // adapter's selectedSticker, while rows 0 and 2 keep whatever flags they already had.
            for (int i = 0; i < list.size(); ++i) {
                StickerListItem item = list.get(i);
                StickerType current = fragment.selectedSticker;
                if (item.sticker == current) {
                    fragment.adapter.selectedSticker = current;
                    item.selected = true;
                }
            }
        }
        StickerListAdapter adapter = fragment.adapter;
        // Identity check inside setNewInstance. Posting the same list instance again updates flags in
        // place but triggers no notifyDataSetChanged.
        adapter.setNewInstance(list);
    }
}
