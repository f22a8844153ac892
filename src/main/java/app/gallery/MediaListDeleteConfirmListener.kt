package app.gallery

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Build
import androidx.activity.result.ActivityResult
import app.camera.ActionCallback
import com.dorvalia.wmcamera.pages.media.MediaListActivity

/**
 * The album's delete confirmation (kind 16, the only one created). Confirmed (onConfirm): from R on
 * the selected files are scanned for their uris and the system asks to delete them, its answer
 * going to the controller's launcher; below R they are deleted at once. onCancel only closes.
 */
class MediaListDeleteConfirmListener(
    val selectedPaths: ArrayList<String>,
    val kind: Int,
    val mediaListActivity: MediaListActivity,
    val controller: MediaListController
) : ActionCallback {
    override fun onCancel() {
        dismiss()
    }

    override fun onConfirm() {
        val paths = selectedPaths.toTypedArray()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaScannerConnection.scanFile(mediaListActivity, paths, null,
                MediaScanCollector(ArrayList(), paths, mediaListActivity, controller))
        } else {
            paths.forEach { MediaFileUtils.deleteFile(mediaListActivity.applicationContext, it) }
            MediaListDeleteResultCallback(controller, 15).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        }
        dismiss()
    }

    private fun dismiss() {
        DeleteDialog.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            DeleteDialog.dialog = null
        }
    }
}
