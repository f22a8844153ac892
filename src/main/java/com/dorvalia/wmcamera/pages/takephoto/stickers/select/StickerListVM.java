/*
 * Holds the sticker list page's repository and the LiveData its rows are posted into. Both are
 * final and created once per view model.
 */
package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import androidx.lifecycle.MutableLiveData;

import com.dorvalia.wmcamera.base.BaseViewModel;

/**贴纸列表页面的 ViewModel*/
public class StickerListVM extends BaseViewModel {
    public final StickerListRepository repository = new StickerListRepository();
    public final MutableLiveData stickers = new MutableLiveData<>();

}
