package app.runner

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import app.core.Adapter
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.pages.media.MediaListActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListVM
import com.dorvalia.wmcamera.stickers.StickersEnum
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import rationale.RationaleCallback
import sticker.StickerCategory

/**
 * One class for several roles, chosen by kind: 27 holds the media list screen in [value] and opens
 * the gallery for a clicked image, 1 maps a sticker category to its sticker list, 5 observes the
 * config request of FetchADJobService, and the shared instance shows the permission rationale.
 */
class ListState(@JvmField var value: Any?, @JvmField val kind: Int) :
    Function<StickerCategory, ObservableSource<List<StickersEnum>>>, Observer<Any> {

    /** The rationale dialog on screen, if any. */
    private var dialog: AlertDialog? = null

    /** Kind 27: opens the gallery at the clicked image (see [Adapter.onItemClick]). */
    fun openGallery(data: MediaBean) {
        val fragment = (value as MediaListActivity).getImageFragment()
        Adapter(fragment, 4).onItemClick(fragment.requireView(), data)
    }

    /** Kind 1: the stickers of a category, from the view model's repository. */
    override fun apply(category: StickerCategory): ObservableSource<List<StickersEnum>> {
        val repository = (value as StickerListVM).repository
        return when (category) {
            StickerCategory.MOOD -> repository.getMoodStickers()
            StickerCategory.BABY -> repository.getBabyStickers()
            StickerCategory.WEATHER -> repository.getWeatherStickers()
            StickerCategory.PROJECT -> repository.getProjectStickers()
            StickerCategory.ALTITUDE -> repository.getAltitudeStickers()
            StickerCategory.SPORTS -> repository.getSportStickers()
        }
    }

    // Kind 5: the config request only logs its outcome.
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {
        Log.d("FetchADJobService", "onNext: $t")
    }

    override fun onError(e: Throwable) {
        Log.d("FetchADJobService", "onError: " + e.localizedMessage)
    }

    override fun onComplete() {}

    /** Asks for a permission: the rationale is shown first and the callback requests it. */
    fun requestPermission(activity: Activity, message: String, callback: RationaleCallback) {
        showRationale(activity, message, callback)
    }

    /**
     * Shows why a permission is needed. Confirming calls [RationaleCallback.onRationaleConfirmed],
     * which dismisses the dialog and asks for the permission; cancelling only dismisses it. A
     * dialog still showing is replaced.
     */
    fun showRationale(activity: Activity, message: String, callback: RationaleCallback) {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> callback.onRationaleConfirmed() }
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .show()
    }

    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }

    companion object {
        private val shared = ListState(null, 0)

        @JvmStatic
        fun getInstance(): ListState = shared

        @JvmStatic
        fun getDialog(): ListState = shared
    }
}
