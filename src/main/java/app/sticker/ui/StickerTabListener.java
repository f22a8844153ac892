/*
 * Sends an analytics event when a sticker category tab is selected, choosing the event name by
 * matching the tab's text exactly against five fixed labels. Any other text sends nothing.
 * Unselecting or reselecting a tab also sends nothing.
 */
package app.sticker.ui;

import com.zenvivel.umlibrary.UMPostUtils;
import com.google.android.material.tabs.TabLayout;
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment;

public final class StickerTabListener implements TabLayout.OnTabSelectedListener
{
    public final StickerSelectFragment fragment;

    public StickerTabListener(StickerSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab)
    {
        // The tab must have text, because toString is called on getText() directly.
        String tabStr = tab.getText().toString();

        // A switch on a String uses equals, so a label must match exactly, whitespace included; a
        // tab whose displayed text changes stops being reported.
        switch (tabStr) {
            case "天气记录":
                // requireContext throws if the fragment is not attached at the moment a tab is
                // selected.
                UMPostUtils.INSTANCE.onEvent(fragment.requireContext(), "weather_record_click");
                return;
            case "心情记录":
                UMPostUtils.INSTANCE.onEvent(fragment.requireContext(), "mood_record_click");
                return;
            case "运动记录":
                UMPostUtils.INSTANCE.onEvent(fragment.requireContext(), "exercise_record_click");
                return;
            case "上班记录":
                UMPostUtils.INSTANCE.onEvent(fragment.requireContext(), "work_record_click");
                return;
            case "宝宝记录":
                UMPostUtils.INSTANCE.onEvent(fragment.requireContext(), "baby_record_click");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}
}
