package app.core

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.gallery.DismissCallback
import app.gallery.MediaItemClickListener
import com.zenvivel.umlibrary.UMPostUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.pages.media.GalleryDialogFragment
import com.dorvalia.wmcamera.pages.media.ListImgFragment
import com.dorvalia.wmcamera.pages.media.ListVideoFragment
import com.dorvalia.wmcamera.pages.media.MediaListActivity
import com.dorvalia.wmcamera.pages.media.VideoPlayActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * One class serves several roles. `type` picks the role and `target` holds that role's state, so each
 * method casts `target` to the type it expects and throws ClassCastException on an instance built
 * for another role: 3 observes a sticker list for a StickerListVM, 4 opens the gallery for a clicked
 * item of a media list fragment (and, for the image list, reloads it when the gallery deleted
 * something), 28 tells a VideoPlayActivity that playback failed.
 */
class Adapter(@JvmField var target: Any?, @JvmField val type: Int) :
    Observer<Any>, Player.Listener, DismissCallback, MediaItemClickListener {

    override fun onDismissed(deleted: Boolean) {
        if (deleted) {
            val fragment = target as ListImgFragment
            fragment.selectionCallback?.let {
                val activity = it.value as MediaListActivity
                activity.isDelPhoto = true
                val returnIntent = Intent()
                returnIntent.putExtra("isDelPhoto", activity.isDelPhoto)
                // `isDelPhoto` is always true here, sent with RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED, returnIntent)
            }
            fragment.viewModel?.loadImages(fragment.requireContext().applicationContext)
        }
    }

    override fun onItemClick(view: View, data: MediaBean) {
        val fragment = target as Fragment
        val list: ArrayList<MediaBean>
        val callback: DismissCallback
        if (fragment is ListVideoFragment) {
            UMPostUtils.onEvent(fragment.requireContext(), "shoted_video_click")
            list = fragment.viewModel!!.videos.value!!
            callback = TaskHandler(fragment, 24)
        } else {
            list = (fragment as ListImgFragment).viewModel!!.images.value!!
            callback = this
        }
        val galleryDialog = GalleryDialogFragment()
        // `showNow` attaches the dialog at once, so `showGallery` can use it on the next lines.
        galleryDialog.showNow(fragment.childFragmentManager, "GalleryDialogFragment")
        // Stays 0 when no item has the clicked path. Otherwise it is the first match.
        var index = 0
        for (i in 0..<list.size) {
            if (list[i].path == data.path) {
                index = i
                break
            }
        }
        galleryDialog.showGallery(index, list, callback)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Toast.makeText((target as VideoPlayActivity).applicationContext, "播放失败了", Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {
        // No implementation needed
    }

    override fun onError(e: Throwable) {
        Log.d("StickerListVM", "onError: ${e.localizedMessage}")
    }

    override fun onNext(o: Any) {
        (target as StickerListVM).stickers.value = o
    }

    override fun onSubscribe(d: Disposable) {}
}
