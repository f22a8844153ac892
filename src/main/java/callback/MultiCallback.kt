package callback

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.core.util.Consumer
import com.zenvivel.switchmodel.bean.SMResponseData
import com.otaliastudios.cameraview.controls.Flash
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.orm.bo.location.LocationBO
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity
import com.dorvalia.wmcamera.pages.media.GalleryDialogFragment
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.util.ArrayList
import app.gallery.DismissCallback
import com.dorvalia.wmcamera.app.BaseApp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import switchmodel.SwitchModelManager

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour: 8 is the POI click
 * listener of JalvaZoActivity (state is the row's text view), 9 observes the media list of the
 * camera screen and previews the item named by state, any other kind is the switch-model OkHttp
 * callback (target is the context, state the SwitchModelManager). The last argument is not used.
 */
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val state: Any?, unused: Boolean) :
    Callback, Observer<Any>, Consumer<LocationBO.PoiBean> {

    override fun onFailure(call: Call, e: IOException) {
        SwitchModelManager.reportError(target as Context, "init() " + e.message)
        Log.e("SwitchModel", "init() " + e.message)
    }

    /** An empty body, a code other than 200 or a statusCode other than 200 is reported, not stored. */
    override fun onResponse(call: Call, response: Response) {
        val context = target as Context
        val manager = state as SwitchModelManager
        try {
            // The body text is read once, before the status check. An empty body and a
            // non-200 code are reported the same way.
            val responseText = response.body?.string()
            if (responseText.isNullOrEmpty() || response.code != 200) {
                SwitchModelManager.reportError(context, "init() onResponse Error responseCode=" + response.code)
                Log.e("SwitchModel", "init() onResponse Error responseCode=" + response.code)
                return
            }
            // Parsed only to read statusCode. saveConfigJson receives the raw text.
            val smResponseData = com.google.gson.Gson().fromJson(responseText, SMResponseData::class.java)
            if (smResponseData.statusCode == 200) {
                manager.switchHandler!!.saveConfigJson(context, responseText)
                return
            }
            SwitchModelManager.reportError(context, "init() onResponse Error statusCode=" + smResponseData.statusCode)
            Log.e("SwitchModel", "init() onResponse Error statusCode=" + smResponseData.statusCode)
        } catch (e: Exception) {
            SwitchModelManager.reportError(context, "init() onResponse Exception: " + e)
            e.printStackTrace()
            Log.e("SwitchModel", "init() onResponse Exception: " + e)
        }
    }

    /** Kind 8: the picked place becomes the row's location and the picker closes. */
    override fun accept(poi: LocationBO.PoiBean) {
        val activity = target as JalvaZoActivity
        activity.pickedLocation = poi.title
        activity.toggleLocationPicker(state as TextView, false)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(list: Any) {
        val mediaList = list as ArrayList<MediaBean>
        Log.d("TakePhotoFragment", "onNext: 读取媒体数据: ${mediaList.size}")
        val fragment = target as TakePhotoFragment
        fragment.isPreviewAlbumVideo = true
        // Turns off the flash or torch before the preview opens. Mode 1 uses videoCameraView;
        // other modes use the camera's torch.
        if (fragment.viewModel.cameraMode == 1) {
            fragment.videoCameraView?.setFlash(Flash.OFF)
        } else {
            fragment.camera?.cameraControl?.enableTorch(false)
        }
        val previous = fragment.galleryDialog
        // A visible earlier dialog is dismissed before it is replaced, so only one stays on
        // screen.
        if (previous != null && previous.isVisible) {
            fragment.galleryDialog!!.dismissAllowingStateLoss()
        }
        fragment.galleryDialog = GalleryDialogFragment()
        // showNow runs the transaction immediately, and the dialog's views are used right after
        // it.
        fragment.galleryDialog!!.showNow(fragment.childFragmentManager, "GalleryDialogFragment")
        // Finds the item whose name equals state. If nothing matches, the index falls back to 0.
        // For example, with 3 items and no match, position is 0 and the title reads "1/3".
        var index = 0
        while (true) {
            if (index >= mediaList.size) {
                index = 0
                break
            }
            if (mediaList[index].name == state as String?) break
            index++
        }
        Log.e("TakePhotoFragment", "index: $index")
        val dialog = fragment.galleryDialog!!
        dialog.showGallery(index, mediaList, DismissCallback { if (it) BaseApp.appViewModel.loadImages(fragment.requireContext()) })
        dialog.singleMode = true
        // In single mode, the "n/total" title is replaced by the shown item's name (none for an
        // empty list), and paging is disabled.
        dialog.titleText.text = mediaList.getOrNull(index)?.name
        dialog.viewPager.setCanScroll(false)
        fragment.showPreview(true)
    }

    override fun onError(th: Throwable) {
        Log.d("TakePhotoFragment", "onError: ${th.localizedMessage}")
    }

    override fun onComplete() {
    }

}
