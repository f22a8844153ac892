/*
 * Serves ViewPager2 pages from a prebuilt fragment list, with each position used directly as an
 * index and the page count equal to the list size.
 */
package app.sticker.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class StickerPagerAdapter extends FragmentStateAdapter
{

    /**
     * Must be assigned before the pager first queries the adapter; valid positions run from 0 to
     * size - 1.
     */
    public ArrayList fragments;

    public StickerPagerAdapter(FragmentActivity fragmentActivity)
    {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position)
    {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getItemCount()
    {
        return fragments.size();
    }
}
