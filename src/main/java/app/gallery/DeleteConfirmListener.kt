/*
 * Handles the answer from the delete-confirmation dialog for the item the GalleryDialogFragment is
 * showing. On confirm, above Android 10 it builds a MediaStore delete request and launches it
 * through the fragment's deleteLauncher, so the removal finishes in that launcher's result. On
 * older versions it deletes the file itself and, on success, tells the fragment to drop the
 * current image. Both callbacks then dismiss the shared DeleteDialog.dialog and set it to null.
 */
package app.gallery

import android.app.PendingIntent
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import com.dorvalia.wmcamera.pages.media.GalleryDialogFragment
import app.camera.ActionCallback

/**
 * onConfirm carries out the delete. onCancel only dismisses DeleteDialog.dialog if it is still showing and clears
 * the field.
 */
class DeleteConfirmListener(val galleryDialogFragment: GalleryDialogFragment) : ActionCallback {
    override fun onCancel() {
        try {
            DeleteDialog.dialog?.let {
                if (it.isShowing){
                    it.dismiss()
                    DeleteDialog.dialog = null
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onConfirm() {
        //高于android 10的删除
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            //此时的删除需要在PendingIntent中进行
            val list = arrayListOf(galleryDialogFragment.list!![galleryDialogFragment.position].contentUri!!)
            // createDeleteRequest exists from API 30, which SDK_INT > Q ensures. The list holds
            // one content uri, the one at the fragment's position.
            val createDeleteRequest: PendingIntent =
                MediaStore.createDeleteRequest(galleryDialogFragment.requireContext().contentResolver, list)

            galleryDialogFragment.deleteLauncher.launch(IntentSenderRequest.Builder(createDeleteRequest.intentSender).build())

        }else{
            val deleted = MediaFileUtils.deleteFile(galleryDialogFragment.requireContext().applicationContext,galleryDialogFragment.list!![galleryDialogFragment.position].path!!)
            if (deleted){
                galleryDialogFragment.deleteCurrentImage()
            }else {
                Toast.makeText(galleryDialogFragment.requireContext().applicationContext,"删除失败 请重试",Toast.LENGTH_SHORT).show()
            }
        }
        // This runs after either branch. On the newer path the system request has only been
        // launched, not answered, when the confirm dialog is dismissed.
        try {
            DeleteDialog.dialog?.let {
                if (it.isShowing){
                    it.dismiss()
                    DeleteDialog.dialog = null
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
