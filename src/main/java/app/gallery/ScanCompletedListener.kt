package app.gallery

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.jvm.internal.Ref

/**
 * Scans one file through its connection, then sends it with the intent through the chooser and
 * disconnects. kind 1 is the gallery viewer's video share, the only one created.
 */
class ScanCompletedListener(
    val connectionRef: Ref.ObjectRef<MediaScannerConnection>,
    val path: String,
    val intent: Intent,
    val context: Context,
    val kind: Int
) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        connectionRef.element.scanFile(path, null)
    }

    override fun onScanCompleted(scannedPath: String?, uri: Uri?) {
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(Intent.createChooser(intent, "分享到"))
        connectionRef.element.disconnect()
    }
}
