/*
 * A bottom sheet that pages through every sticker type under tabs. onCreateView binds the views,
 * sets the peek height, loads all StickerType values on an io thread for delivery on the main
 * thread, and registers for DismissEvent. onDestroyView reports the dismissal through the shared
 * TakePhotoVM and the event bus, and onDestroy saves the current tab.
 * TakePhotoFragment.isStickerOpen stays true from view creation to view destruction.
 */
package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.sticker.ui.ViewClickHandler;
import app.sticker.ui.StickerPagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseBottomSheet;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

import com.dorvalia.wmcamera.sp.SPManager;

import event.DismissEvent;

import sticker.StickerType;

import app.core.TaskHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**贴纸选择界面*/
public class StickerSelectFragment extends BaseBottomSheet {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ImageView closeButton;
    public StickerPagerAdapter tabAdapter;

    public TakePhotoVM takePhotoVM;

    public View rootView;
    public StickerType selectedSticker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sticker_select, container, false);
        // 初始化页面视图
        viewPager = rootView.findViewById(R.id.vp_fss);
        tabLayout = rootView.findViewById(R.id.tl_fss);
        closeButton = rootView.findViewById(R.id.iv_fss_close);

        // 适配关闭键
        ClickUtils.expandClickArea(closeButton, SizeUtils.dp2px(25));
        // Debounced, so a fast double tap on the widened close button fires only once.
        ClickUtils.applySingleDebouncing(closeButton, new ViewClickHandler(this, 1));

        // 340 dp converted to pixels for the current density, for example 1020 px at density 3.
        peekHeight = SizeUtils.dp2px(340);

        // 初始化数据
        takePhotoVM = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
        // 后台线程执行，主线程回调
        Observable.fromCallable(() -> new ArrayList<>(Arrays.asList(StickerType.values())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskHandler(this, 3));

        // Matched by the unregister in onDestroyView. EventBus throws if the same object registers
        // twice.
        EventBus.getDefault().register(this);
        TakePhotoFragment.isStickerOpen = true;

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the index of the page showing when the sheet goes away, for example 2 if the third
        // tab was open.
        SPManager.INSTANCE.setStickerTabs(viewPager.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the event is posted, so only the other subscribers receive it: this
        // sheet's own onEventDismiss would dismiss it again, after the state was saved when the
        // view goes for a configuration change.
        EventBus.getDefault().unregister(this);
        // Recorded before the event is posted, so a subscriber reacting to DismissEvent can
        // already read the new time.
        takePhotoVM.stickerDismissTime.setValue(System.currentTimeMillis());
        EventBus.getDefault().post(new DismissEvent());

        super.onDestroyView();
        TakePhotoFragment.isStickerOpen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe
    public void onEventDismiss(DismissEvent event) {
        // Dismisses on any DismissEvent posted while registered, including events from other
        // screens.
        dismiss();
    }

}
