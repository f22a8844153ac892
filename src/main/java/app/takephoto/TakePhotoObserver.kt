/*
 * Routes LiveData changes for the photo screen to one action chosen by kind. Kind 0 builds the
 * sticker pager from a list of sticker types, registers a StickerPageCallback and schedules
 * TakePhotoRunnable action 3, which restores the saved page and starts observing weather with kind
 * 2. Kind 2 pushes weather into the current sticker page. Kind 5 turns a location into a cached
 * placeholder weather and a weather request. Kinds 3 and 4 set the gallery thumbnail from the
 * first photo or video. The remaining branches schedule a ticker or refresh a JalvaZoActivity.
 */
package app.takephoto

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.orm.bo.location.LocationBO
import com.dorvalia.wmcamera.orm.vo.WeatherVO
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM
import com.dorvalia.wmcamera.pages.takephoto.adapter.StickerVPAdapter
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment
import observer.ObserverAdapter
import prefs.PrefsStore
import sticker.StickerType
import stickermodel.StickerVO
import java.lang.ref.WeakReference

/**
 * kind picks the branch and fixes the runtime types of target and obj, so a mismatch throws
 * ClassCastException. Kinds 0-5 expect a TakePhotoFragment, any other a JalvaZoActivity (its values refresh it).
 */
class TakePhotoObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val list = obj as List<StickerType>
                val fragment = target as TakePhotoFragment
                // Each sticker type is wrapped in a StickerVO, but only its stickerType is read
                // later, to fill each page's arguments.
                val stickers: MutableList<StickerVO> = ArrayList()
                for (stickerType: StickerType in list) {
                    val sticker = StickerVO()
                    sticker.stickerType=stickerType
                    stickers.add(sticker)
                }

                // The callback starts with skipNext set, so its first selection does not overwrite
                // the saved index, and it holds the fragment only weakly.
                fragment.stickerCallback = StickerPageCallback().apply {
                    skipNext = true
                    fragmentRef = WeakReference(fragment)
                }
                val adapter = StickerVPAdapter(fragment.requireActivity())
                // Pages are added in list order, so pager index i shows the i-th sticker type;
                // StickerPageCallback reads the page at the selected index as a
                // StickersVPFragment.
                adapter.fragments = ArrayList<Any>(stickers.size)
                for (sticker: StickerVO in stickers) {
                    val bundle = Bundle()
                    bundle.putSerializable("key_sticker", sticker.stickerType)
                    bundle.putParcelable("key_point", null)
                    val stickerFragment: Fragment = StickersVPFragment()
                    stickerFragment.arguments = bundle
                    adapter.fragments.add(stickerFragment)
                }
                fragment.stickerAdapter = adapter
                // The callback is registered before the adapter is set, so any selection caused by
                // setting the adapter already reaches it.
                fragment.stickerPager.registerOnPageChangeCallback(fragment.stickerCallback)

                fragment.stickerPager.setAdapter(fragment.stickerAdapter)
                fragment.stickerPager.setScrollContainer(false)
                Log.e("aabb","mViewModel.getSelectStickerIndex():"+PrefsStore.preferences.value.getInt("select_all_sticker_index", 0))
                // After 1000 ms, action 3 moves the pager to the saved index (0 if none is stored)
                // and starts the kind 2 weather observer.
                fragment.handler.postDelayed(
                    TakePhotoRunnable(
                        fragment,
                        3
                    ), 1000
                )

            }
            1 -> {
                val fragment = target as TakePhotoFragment
                // obj is ignored; each change only posts TakePhotoTicker action 0 to run 500 ms
                // later.
                val ticker = TakePhotoTicker(fragment, 0)
                fragment.stickerPager.postDelayed(ticker, 500)
            }
            2 -> {
                val weatherVO = obj as WeatherVO?
                val fragment = target as TakePhotoFragment

                Log.d("TakePhotoFragment", "subscribeWeatherData: $weatherVO")
                // Only the page at the pager's current position is refreshed, and weatherVO may be
                // null; other pages get the last weather when StickerPageCallback selects them.
                fragment.stickerAdapter.updateFragment(
                    fragment.stickerPager.currentItem,
                    weatherVO
                )

            }
            3 -> {
                val fragment = target as TakePhotoFragment
                val list = obj as ArrayList<MediaBean>?
                if (list != null && list.size > 0) {
                    Glide.with(Utils.getApp()).load(list.get(0).path)
                        .error(R.mipmap.ic_preview_default)
                        .apply(fragment.requestOptions).into(fragment.photosView)
                    fragment.thumbnailIsVideo = false
                } else {
                    // With a null or empty photo list, videos are loaded instead of showing the
                    // default image.
                    fragment.appViewModel.loadVideos(fragment.requireContext())
                }
            }
            4 -> {
                val fragment = target as TakePhotoFragment
                val list = obj as ArrayList<MediaBean>?
                if (list != null && list.size > 0) {
                    Glide.with(Utils.getApp()).load(list.get(0).path)
                        .error(R.mipmap.ic_preview_default)
                        .apply(fragment.requestOptions).into(fragment.photosView)
                    // thumbnailIsVideo records which list supplied the thumbnail: false for
                    // photos, true for videos.
                    fragment.thumbnailIsVideo = true
                } else {
                    // With no video either, the default preview is shown and thumbnailIsVideo
                    // keeps its previous value.
                    Glide.with(Utils.getApp()).load(R.mipmap.ic_preview_default)
                        .apply(fragment.requestOptions).into(fragment.photosView)
                }
            }
            5 -> {
                val fragment = target as TakePhotoFragment
                val locationBO = obj as LocationBO?
                Log.d("TakePhotoFragment", "subscribeLocationData: $locationBO")
                // A new WeatherVO given the location is serialized to JSON and stored in the disk
                // cache under key_disk_cache_weather.
                val weatherVO = WeatherVO()
                weatherVO.setLocationBO(locationBO)
                GsonUtils.toJson(weatherVO, WeatherVO::class.java).also {
                    CacheDiskUtils.getInstance().put("key_disk_cache_weather", it)
                }
                //查询天气数据
                val viewModel: TakePhotoVM = fragment.viewModel
                // The weather answer (or its failure) reaches TakePhotoVM.weather through ObserverAdapter.
                viewModel.repository.getWeather(locationBO!!).subscribe(ObserverAdapter(viewModel))

                // The current page shows this location-based object at once; when the weather
                // request answers, the kind 2 observer refreshes the page again.
                fragment.stickerAdapter.updateFragment(
                    fragment.stickerPager.getCurrentItem(),
                    weatherVO
                )
            }
            else->{
                // Any kind outside 0-5, negative ones included, lands here, and obj is ignored.
                val activity = target as JalvaZoActivity
                JalvaZoActivity.refresh(activity)
            }
        }
    }
}
