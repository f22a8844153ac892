/*
 * Handles clicks on the gallery dialog's buttons, each acting on the item at the fragment's
 * current position in its list. Sharing splits by path: a path containing .mp4 goes through
 * shareVideo, and anything else goes through Util.share. Deletion only opens DeleteDialog with a
 * DeleteConfirmListener, which removes the item once the user confirms.
 */
package app.gallery

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.view.View
import com.dorvalia.wmcamera.pages.media.Util
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.pages.media.GalleryDialogFragment
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * clickType chooses the action: 0 dismisses the dialog, 1 shares, and any other value asks to
 * confirm deletion.
 */
class GalleryClickListener(val galleryDialogFragment: GalleryDialogFragment,val clickType:Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(clickType){
            0->{
                galleryDialogFragment.dismiss()
            }
            1->{
                // getMediaPath returns null for an empty list, so a share click then does nothing.
                getMediaPath(galleryDialogFragment)?.let { path ->
                    if (path.contains(".mp4")){
                        shareVideo(
                            galleryDialogFragment.requireContext(),
                            path,
                        )
                    }else{
                        // Non-video items are shared by their file path, passed in a one-element
                        // array.
                        Util.share(
                            galleryDialogFragment.requireActivity(),
                            arrayOf(galleryDialogFragment.list!![galleryDialogFragment.position].path!!),
                            false
                        )
                    }
                }
            }
            else ->{
                // An empty list has no current item, so no delete dialog opens.
                if (galleryDialogFragment.list.isNullOrEmpty()){
                    return
                }

                DeleteDialog.show(
                    galleryDialogFragment.requireActivity(),
                    galleryDialogFragment.resources.getString(R.string.dialog_delete_hint),
                    galleryDialogFragment.resources.getString(R.string.dialog_delete_msg),
                    galleryDialogFragment.resources.getString(R.string.ok),
                    galleryDialogFragment.resources.getString(R.string.cancel),
                    DeleteConfirmListener(galleryDialogFragment)
                )
            }
        }
    }

    private fun shareVideo(context: Context, path: String){
        //分享方法
        val sharedIntent = Intent(Intent.ACTION_SEND)
        // NEW_TASK lets the chooser start from a Context that may not be an Activity.
        sharedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sharedIntent.type = "video/*"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            // holds the connection for the scan client once it has been created
            val connectionRef = Ref.ObjectRef<MediaScannerConnection>()
            val connection: MediaScannerConnection =
                MediaScannerConnection(
                    context,
                    ScanCompletedListener(connectionRef, path, sharedIntent, context, 1)
                )
            // The listener is built before the connection exists, so it reaches the connection
            // through this ref, filled right after construction and before connect().
            connectionRef.element = connection

            connection.connect()

            // The flag goes on the same intent object the scan listener already holds.
            sharedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }else{
            // Below API 24 a plain file uri can be attached directly and the chooser opened at
            // once.
            sharedIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
            context.startActivity(
                Intent.createChooser(
                    sharedIntent,
                    "分享到"
                )
            )
        }

    }

    /**
     * Null for a null or empty list. Otherwise it is the shown item's path, which must be
     * non-null.
     */
    private fun getMediaPath(galleryDialogFragment: GalleryDialogFragment): String? {
        if (galleryDialogFragment.list.isNullOrEmpty()){
            return null
        }

        return galleryDialogFragment.list!![galleryDialogFragment.position].path!!
    }

}
