/*
 * A static map from root-view tag to layout resource id, filled once by the static block when the
 * class is first loaded and only read afterwards.
 */
package appsupport;

import com.dorvalia.wmcamera.R;

import java.util.HashMap;

/**
 * The layout id of each data-binding layout, by the tag of its root view.
 */
public class LayoutIdLookup {
    /**
     * A tag that is not listed gives null from get.
     */
    public static final HashMap<String, Integer> keys = new HashMap<>(8);

    static {
        // Each key is "layout/", then the layout's file name, then "_0".
        keys.put("layout/activity_media_list_layout_0", R.layout.activity_media_list_layout);
        keys.put("layout/activity_video_play_0", R.layout.activity_video_play);
        keys.put("layout/fragment_img_layout_0", R.layout.fragment_img_layout);
        keys.put("layout/fragment_video_layout_0", R.layout.fragment_video_layout);
        keys.put("layout/item_date_format_0", R.layout.item_date_format);
        keys.put("layout/item_poi_info_0", R.layout.item_poi_info);
        keys.put("layout/view_item_img_layout_0", R.layout.view_item_img_layout);
        keys.put("layout/view_item_img_time_0", R.layout.view_item_img_time);
    }
}
