/*
 * Handles sticker pager page changes by refreshing the chosen page with the last known weather,
 * publishing its sticker to the view model and saving the index to preferences.
 */
package app.takephoto

import androidx.viewpager2.widget.ViewPager2
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment
import prefs.PrefsStore
import com.dorvalia.wmcamera.orm.vo.WeatherVO
import java.lang.ref.WeakReference

class StickerPageCallback : ViewPager2.OnPageChangeCallback() {
    var skipNext = false
    lateinit var fragmentRef: WeakReference<TakePhotoFragment>

    override fun onPageSelected(index: Int) {
        super.onPageSelected(index)
        val fragment: TakePhotoFragment = fragmentRef.get()!!
        fragment.stickerAdapter.updateFragment(index,fragment.viewModel.weather.value as WeatherVO?)//使用上次获取的天气
        val sticker=(fragment.stickerAdapter.fragments.get(index) as StickersVPFragment).sticker
        fragment.viewModel.selectedSticker.value = sticker
        // skipNext drops one save and then clears itself, so the next selection after it is set
        // leaves the stored index as it was.
        if (skipNext){
            skipNext=false
        }else{
            PrefsStore.preferences.value.edit().putInt("select_all_sticker_index", index).apply()//保存贴纸页面
        }
    }
}
