package app.gallery

import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.dorvalia.wmcamera.pages.media.MediaListActivity

/**
 * Gathers one URI per scanned path (none for a path the scanner could not take). When every path
 * has been scanned, a single delete request covers the URIs, so selectedUris must start empty.
 */
class MediaScanCollector(val selectedUris:ArrayList<Uri>,val selectedPaths:Array<String>,val mediaListActivity: MediaListActivity, val mediaListController: MediaListController) :
    MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {

    }

    private var scanned = 0

    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) selectedUris.add(uri)
        if (selectedPaths.size == ++scanned) {
            // createDeleteRequest needs API 30 or higher. The user's answer arrives at the
            // controller's launcher.
            MediaStore.createDeleteRequest(mediaListActivity.contentResolver, selectedUris)
                .intentSender.let { mediaListController.launcher.launch(IntentSenderRequest.Builder(it).build()) }
        }
    }
}
