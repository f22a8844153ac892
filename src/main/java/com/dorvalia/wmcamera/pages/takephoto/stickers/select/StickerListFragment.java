/*
 * Shows one sticker category as a two-column grid. newInstance puts the category and the
 * preselected sticker into the argument bundle, and onCreateView reads them back and wires up the
 * grid, view model and observer. onStart then loads the category's stickers off the main thread,
 * maps them to rows and hands them to the view model, whose stickers LiveData the observer
 * watches. onCreateView must run before onStart, since onStart uses the category and viewModel it
 * sets.
 */
package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import app.runner.ListState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.StickerListAdapter;
import app.sticker.ui.StickerListObserver;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseFragment;

import sticker.StickerCategory;

import app.core.TaskHandler;
import app.core.Adapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.sticker.ui.StickerListItem;
import com.dorvalia.wmcamera.stickers.StickersEnum;

public class StickerListFragment extends BaseFragment {
    public StickerListVM viewModel;

    public RecyclerView recyclerView;
    public StickerListAdapter adapter;

    public StickerCategory category;           // 贴纸种类
    public sticker.StickerType selectedSticker;            // 贴纸类型

    public StickerListObserver observer;

    /**
     * Both values go into the arguments bundle under the keys onCreateView reads, so they survive
     * the system recreating the fragment. Either may be null here, but a null category makes
     * onStart throw.
     */
    public static final StickerListFragment newInstance(StickerCategory category, sticker.StickerType selectedSticker) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_category", category);
        bundle.putSerializable("key_stickersEnum", selectedSticker);
        StickerListFragment fragment = new StickerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sticker_list, container, false);
        recyclerView = rootView.findViewById(R.id.rv_fsl);

        // 初始化VM
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(StickerListVM.class);
        // These keys must match the ones newInstance writes. If the fragment was built without
        // newInstance, getArguments() returns null and this line throws.
        category = (StickerCategory) getArguments().getSerializable("key_category");
        selectedSticker = (sticker.StickerType) getArguments().getSerializable("key_stickersEnum");

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new StickerListAdapter(R.layout.item_sticker_list, null);
        adapter.context = requireContext();
        adapter.setOnItemClickListener(new TaskHandler(this, 2));
        recyclerView.setAdapter(adapter);

        observer = new StickerListObserver();
        // Held weakly, so the observer does not keep the fragment alive after it is gone.
        observer.fragmentRef = new WeakReference<>(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 以该种类为源，在后台线程处理后回调 VM
        // Throws at once if the fragment was created without a category.
        Objects.requireNonNull(category, "item is null");
        ListState mapper = new ListState(viewModel, 1);
        // ListState(viewModel, 1) gives the category's stickers from viewModel.repository;
        // Adapter(viewModel, 3) posts the rows to viewModel.stickers.
        Observable.just(category).flatMap(mapper).subscribeOn(Schedulers.io())
                .map(StickerListFragment::toItems)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Adapter(viewModel, 3));
        // Bound to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.stickers.observe(this, observer);
    }

    /** The category's stickers as list rows, none selected. */
    public static List<StickerListItem> toItems(List<? extends StickersEnum> stickers) {
        List<StickerListItem> items = new ArrayList<>();
        // Conversion goes by name, so each sticker name must also exist in sticker.StickerType, or
        // valueOf throws IllegalArgumentException. An empty input list gives an empty result.
        for (StickersEnum e : stickers) {
            StickerListItem item = new StickerListItem();
            item.sticker = sticker.StickerType.valueOf(e.name());
            items.add(item);
        }
        return items;
    }

}
