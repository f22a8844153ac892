/*
 * Drives the multi-select and delete actions of MediaListActivity, whose pager has an image tab
 * and a video tab. toggleMultiSelect flips the activity's isMultipleMode, copies it to both tab
 * fragments, resets each adapter's selection and updates the share bar. delete logs an analytics
 * event and opens DeleteDialog with a MediaListDeleteConfirmListener for the selected media. The
 * launcher is registered at construction and reports the delete request's result to
 * MediaListDeleteResultCallback. Because registerForActivityResult needs this, the controller must
 * be built before the activity is started.
 */
package app.gallery

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.pages.media.MediaListActivity
import com.dorvalia.wmcamera.pages.media.MediaListAdapter

class MediaListController(@JvmField val mediaListActivity: MediaListActivity) {

    /**
     * Other classes, such as MediaScanCollector, use this launcher to start MediaStore delete
     * requests.
     */
    val launcher: ActivityResultLauncher<IntentSenderRequest>

    init {
        launcher = mediaListActivity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),MediaListDeleteResultCallback(this,15))
    }

    fun toggleMultiSelect() {
        // Nothing happens while the current tab's list is empty.
        if (mediaListActivity.binding.viewPager.currentItem == MediaListActivity.IMAGE_TAB
            && mediaListActivity.getImageFragment().viewModel?.images?.value?.size!! <= 0){
            return
        }

        // Here the value 1 is taken as the video tab.
        if (mediaListActivity.binding.viewPager.currentItem == 1
            && mediaListActivity.getVideoFragment().viewModel?.videos?.value?.size!! <= 0){
            return
        }

        // Both tabs switch together, so they never disagree on select mode. Each tab's
        // isMultipleMode mirrors the mode, and leaving the mode clears both selections.
        if (mediaListActivity.isMultipleMode){
            mediaListActivity.isMultipleMode = false
            mediaListActivity.getImageFragment().isMultipleMode = mediaListActivity.isMultipleMode
            mediaListActivity.getImageFragment().clearSelection()
            updateSelectStatus(mediaListActivity.getImageFragment().mediaAdapter, false)
            mediaListActivity.getVideoFragment().isMultipleMode = mediaListActivity.isMultipleMode
            mediaListActivity.getVideoFragment().clearSelection()
            updateSelectStatus(mediaListActivity.getVideoFragment().videoAdapter, false)
        }else{
            mediaListActivity.isMultipleMode = true
            mediaListActivity.getImageFragment().isMultipleMode = mediaListActivity.isMultipleMode
            updateSelectStatus(mediaListActivity.getImageFragment().mediaAdapter, mediaListActivity.isMultipleMode)
            mediaListActivity.getVideoFragment().isMultipleMode = mediaListActivity.isMultipleMode
            updateSelectStatus(mediaListActivity.getVideoFragment().videoAdapter, mediaListActivity.isMultipleMode)
        }

        // Sharing several items is offered only on the image tab; the video tab hides
        // multipleShare.
        if (mediaListActivity.isMultipleMode) {

            if (mediaListActivity.binding.viewPager.currentItem == 1){
                UMPostUtils.onEvent(mediaListActivity, "video_multiple_click")
                mediaListActivity.binding.multipleShare.visibility = View.GONE
            } else {

                UMPostUtils.onEvent(mediaListActivity, "shoted_multiple_click")
                mediaListActivity.binding.multipleShare.visibility = View.VISIBLE
            }

            mediaListActivity.binding.shareLayout.visibility = View.VISIBLE
            // The toggle's label reads cancel while selecting and multiple otherwise.
            mediaListActivity.binding.multipleText.text = mediaListActivity.resources.getString(R.string.cancel)
        } else {
            mediaListActivity.binding.shareLayout.visibility = View.GONE
            mediaListActivity.binding.multipleText.text = mediaListActivity.resources.getString(R.string.multiple)
        }

    }

    // drops the current selection and switches the adapter in or out of select mode
    private fun updateSelectStatus(adapter: MediaListAdapter, selectMode: Boolean) {
        // Both selection records are cleared together so they stay in step. notifyDataSetChanged
        // then redraws every row for the new mode.
        adapter.selectedPositions.clear()
        adapter.selectedPaths.clear()
        adapter.selectable = selectMode
        adapter.notifyDataSetChanged()
    }

    fun delete() {
        val selectedMedia = MediaListActivity.getSelectedMedia(mediaListActivity)
        // The event name depends on count and tab. More than one selected item uses the multiple
        // names; one or none uses the single ones.
        if (selectedMedia.size > 1){
            if (mediaListActivity.binding.viewPager.currentItem == MediaListActivity.IMAGE_TAB){
                UMPostUtils.onEvent(mediaListActivity, "shoted_multiple_photo_delete_click")
            }else{
                UMPostUtils.onEvent(mediaListActivity, "shoted_multiple_video_delete_click")
            }
        }else{
            if (mediaListActivity.binding.viewPager.currentItem == MediaListActivity.IMAGE_TAB){
                UMPostUtils.onEvent(mediaListActivity, "photo_delete_click")
            }else{
                UMPostUtils.onEvent(mediaListActivity, "video_delete_click")
            }
        }

        // With nothing selected the event is still logged, but no dialog opens.
        if (selectedMedia.isNotEmpty()) {
            DeleteDialog.show(
                mediaListActivity,
                mediaListActivity.resources.getString(R.string.dialog_delete_hint),
                mediaListActivity.resources.getString(R.string.dialog_delete_msg),
                mediaListActivity.resources.getString(R.string.ok),
                mediaListActivity.resources.getString(R.string.cancel),
                MediaListDeleteConfirmListener(selectedMedia,16,mediaListActivity,this)
            )
        }
    }
}
