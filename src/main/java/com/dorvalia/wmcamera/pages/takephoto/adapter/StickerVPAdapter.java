/*
 * Feeds a ViewPager2 from a fragment list that the caller fills, and passes weather updates to the
 * sticker page at a given position after a short delay. The list must be set before the pager asks
 * for items, because position indexes it directly.
 */
package com.dorvalia.wmcamera.pages.takephoto.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment;

import app.core.MapState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


public class StickerVPAdapter extends FragmentStateAdapter {
    /**
     * Raw list used for the count, for page creation and for updates. It is null until assigned,
     * so getItemCount throws NullPointerException if the pager queries it first.
     */
    public ArrayList fragments;
    public StickerVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The item at position must be a StickersVPFragment, or the cast throws. The update reaches it
     * 50 ms later, through the scheduler chain below.
     */
    public final void updateFragment(int position, WeatherVO weather) {
        // The lookup happens before the timer starts, so a bad position throws here at once rather
        // than later on the main thread.
        final StickersVPFragment fragment = (StickersVPFragment) fragments.get(position);
        // 延迟 50ms 后回调
        Observable.timer(50L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapState(fragment, weather, 3));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this for each position it needs. It returns the stored
        // instance rather than a new one, so a recreated page gets the same object back.
        return ((Fragment) fragments.get(position));
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
