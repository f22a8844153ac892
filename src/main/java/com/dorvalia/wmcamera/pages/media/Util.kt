/*
 * Hands saved media to other apps through the system share chooser, and reports whether location
 * providers are on. From Android N on, both share paths first pass the files through the media
 * scanner and send the content URIs it returns. Earlier versions send file URIs built straight
 * from the paths. Only the multi-file share catches failures, which it prints and shows as a short
 * toast.
 */
package com.dorvalia.wmcamera.pages.media

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.io.File

object Util {
    fun share(context: Context, paths: Array<String>, isVideo: Boolean) {
        try {
            val filesUri = ArrayList<Uri>()
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (isVideo) {
                intent.type = "video/*"
            } else {
                intent.type = "image/*"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The URI list fills in asynchronously, one scanner callback per path, so the
                // chooser is started from the callback rather than after this call.
                MediaScannerConnection.scanFile(context, paths, null, object : MediaScannerConnection.MediaScannerConnectionClient {
                    // Counts every callback, including ones with no uri, so the chooser still
                    // opens after the last path when some scans fail.
                    var scanned = 0
                    override fun onScanCompleted(scannedPath: String?, uri: Uri?) {
                        // A file the scanner could not take has no uri and is left out.
                        if (uri != null) filesUri.add(uri)
                        // open the chooser once every file has been scanned
                        if (paths.size == ++scanned) {
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri)
                            context.startActivity(Intent.createChooser(intent, "分享到"))
                        }
                    }

                    override fun onMediaScannerConnected() {}
                })
            } else {
                for (path in paths) {
                    filesUri.add(Uri.fromFile(File(path)))
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri)
                context.startActivity(Intent.createChooser(intent, "分享到"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch only covers errors thrown synchronously here, not errors inside the later
            // scanner callbacks.
            Toast.makeText(context.applicationContext, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }

    fun isOpenGps(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True only when both the GPS and network providers are enabled; if either is off, the
        // result is false.
        return gps && network
    }

    /**
     * isImage true shares as an image, false as a video. From N on, a dedicated connection
     * scans the one path, sends the resulting URI, then disconnects.
     */
    fun shareFile(context: Context, path: String, isImage: Boolean) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (isImage) {
            intent.type = "image/*"
        } else {
            intent.type = "video/*"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Declared before construction so the client's callbacks can reach the connection;
            // they fire only after connect(), and by then the variable is assigned.
            var mediaScannerConnection: MediaScannerConnection? = null
            mediaScannerConnection = MediaScannerConnection(context, object :MediaScannerConnection.MediaScannerConnectionClient{
                override fun onMediaScannerConnected() {
                    // Scanning starts only once the connection reports it is connected; the null
                    // MIME type leaves type detection to the scanner.
                    mediaScannerConnection!!.scanFile(path, null)
                }

                override fun onScanCompleted(path: String?, uri: Uri?) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    context.startActivity(Intent.createChooser(intent, "分享到"))
                    // Disconnecting after the single result releases the scanner service bound by
                    // connect().
                    mediaScannerConnection!!.disconnect()
                }

            })
            mediaScannerConnection.connect()
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Before N the file URI of the path is shared directly, with no scan.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
            context.startActivity(Intent.createChooser(intent, "分享到"))
        }
    }
}
