package app.gallery

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dorvalia.wmcamera.pages.media.MediaListActivity

/**
 * The album's answer to a delete (kind 15, the only one created): once the files are gone, the
 * shown tab reloads, the result tells the camera screen what was deleted, and select mode ends.
 */
class MediaListDeleteResultCallback(val controller: MediaListController, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val activity = controller.mediaListActivity
        if (activity.binding.viewPager.currentItem == MediaListActivity.IMAGE_TAB) {
            activity.isDelPhoto = true
            activity.getImageFragment().viewModel?.loadImages(activity.applicationContext)
        } else {
            activity.isDelVideo = true
            activity.getVideoFragment().viewModel?.loadVideos(activity.applicationContext)
        }
        val intent = Intent()
        intent.putExtra("isDelPhoto", activity.isDelPhoto)
        intent.putExtra("isDelVideo", activity.isDelVideo)
        activity.setResult(Activity.RESULT_CANCELED, intent)
        controller.toggleMultiSelect()
    }
}
