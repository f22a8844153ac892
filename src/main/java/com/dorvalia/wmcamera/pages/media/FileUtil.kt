/*
 * Manages the app's media folders on external storage: it creates and checks paths, lists photos
 * and videos from the MediaStore, and deletes or renames files. Listing queries the external Files
 * table newest first. It keeps only existing regular files whose parent folder is named VIDEO
 * (videos) or IMAGES (non-GIF images) and turns each kept row into a MediaBean. Delete and rename
 * change the file on disk, then ask the media scanner to re-index the affected paths so the
 * MediaStore matches the disk. Small helpers trim extensions and take the last path segment.
 */
package com.dorvalia.wmcamera.pages.media

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.dorvalia.wmcamera.bean.MediaBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date

object FileUtil {
    /**
     * Both paths end with a slash so a file name can be appended directly; the video folder sits
     * inside the photo folder.
     */
    val FILE_PATH = Environment.getExternalStorageDirectory().path + "/DCIM/WatermarkCamera/"
    val FILE_VIDEO_PATH = Environment.getExternalStorageDirectory().path + "/DCIM/WatermarkCamera/WatermarkCameraVideo/"

    fun createDirectory(path: String) {
        val file = File(path)
        // mkdirs also creates missing parent folders and its result is ignored; an existing path,
        // even a plain file, is left as is.
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    fun fileIsExist(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * Sorts newest first: an older lhs returns 1 and is placed after rhs; the same time gives 0.
     * Null arguments throw.
     */
    class FileComparator : Comparator<File> {
        override fun compare(lhs: File?, rhs: File?): Int {
            return if (lhs!!.lastModified() < rhs!!.lastModified()) {
                1
            } else if (lhs.lastModified() == rhs.lastModified()) {
                0
            } else {
                -1
            }
        }
    }

    /**
     * Row values are read by looking up each column by name, so the order of this array does not
     * matter.
     */
    private val projections = arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION
    )
    private val selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
        MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0"

    private val contentUri = MediaStore.Files.getContentUri("external")
    /**
     * Newest first, and rows are appended in cursor order, so the returned list keeps the most
     * recently modified media at the front.
     */
    private val sortOrder = MediaStore.MediaColumns.DATE_MODIFIED+" DESC"

    fun getMedias(context: Context, isVideo: Boolean): ArrayList<MediaBean> {
        val dataList = ArrayList<MediaBean>()
        try {
            val selectionArgs = if (isVideo) arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()) else arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                contentUri, projections,
                selection, selectionArgs, sortOrder
            )
            if (cursor != null) {
                // If moveToFirst is false there are no rows, the list stays empty, and the cursor
                // is still closed below.
                if (cursor.moveToFirst()) {
                    // Indexes are looked up once before the loop, because every row has the same
                    // columns.
                    val pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    do {
                        val path = cursor.getString(pathIndex)
                        val name = cursor.getString(nameIndex)
                        val type = cursor.getString(mimeTypeIndex)
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(type)) {
                            val file = File(path);
                            if (!file.exists() || !file.isFile) {
                                // In a Kotlin do-while, continue jumps to the while condition, so
                                // moveToNext still runs and only this row is skipped.
                                continue;
                            }
                            val parentDir = File(path).parentFile?: continue
                            // Only the folder that directly holds the file is matched:
                            // .../IMAGES/a.jpg gives IMAGES, while .../IMAGES/sub/a.jpg gives sub
                            // and is dropped.
                            val parentName = getLastPathSegment(parentDir.absolutePath)

                            // The time is lastModified formatted as year.month.day; if formatting
                            // throws, the time stays "0".
                            var date = "0"
                            try {
                                date = SimpleDateFormat("yyyy.MM.dd").format(Date(file.lastModified()))
                            } catch (e: Exception) {
                            }

                            val bean = MediaBean()
                            // The MIME type picks the branch: any type containing "video" takes
                            // the video check, and every other type is treated as an image.
                            if (type.contains("video")) {
                                if (parentName == "VIDEO") {
                                    bean.path = path
                                    bean.name = name
                                    bean.time = date
                                    bean.size = cursor.getLong(sizeIndex)
                                    // Only video beans get size and duration; image beans keep
                                    // whatever MediaBean holds by default for these fields.
                                    bean.duration = cursor.getLong(durationIndex)
                                    bean.isVideo = true
                                    dataList.add(bean)
                                }
                            } else {
                                if (type != "image/gif" && parentName == "IMAGES") {
                                    bean.path = path
                                    bean.name = name
                                    bean.time = date
                                    bean.isVideo = false
                                    dataList.add(bean)
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (e: Exception) {
            // Any failure is printed, and the beans gathered so far are returned.
            e.printStackTrace()
        }
        return dataList
    }

    /**
     * Cuts at the last dot: "a.b.jpg" gives "a.b" and ".nomedia" gives "". A name with no dot
     * comes back whole, and null or empty input is returned unchanged.
     */
    fun getFileNameNoEx(filename: String?): String? {
        if (filename != null && filename.isNotEmpty()) {
            val dot = filename.lastIndexOf('.')
            return if (dot > -1 && dot < filename.length) {
                filename.substring(0, dot)
            } else filename
        }
        return filename
    }

    /**
     * Splits on slashes and takes the final piece: "/x/IMAGES" gives "IMAGES", but "/x/IMAGES/"
     * gives an empty string. Null or empty input gives "".
     */
    fun getLastPathSegment(path: String?): String {
        if (null == path || path.isEmpty()) {
            return ""
        }

        val splits = path.split("/")

        if (splits.isNotEmpty()) {
            return splits[splits.size - 1]
        }

        return ""
    }

    fun deleteFile(
        context: Context,
        filePath: String,
        completeListener: MediaScannerConnection.OnScanCompletedListener?
    ): Boolean {
        // Starts true, so a path that is missing or is a folder reports success without deleting
        // anything.
        var isOK = true
        val file = File(filePath)
        if (file.isFile && file.exists()) {
            isOK = file.delete()
        }
        try {

            // The broadcast names the media folder FILE_PATH, not the deleted file. From N on,
            // that folder is wrapped as a content URI from the FileProvider whose authority is the
            // package name plus ".fileprovider". getUriForFile throws if that provider does not
            // cover the path, and the catch below absorbs it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider", File(FILE_PATH)
                )
            } else {
                uri = Uri.fromFile(File(FILE_PATH))
            }
            intent.data = uri
            context.sendBroadcast(intent)
            // Scanning the now-missing path lets the MediaStore drop its row, and a given listener
            // is told when that scan ends. Errors in this block are printed and do not change the
            // returned result.
            if (completeListener == null) {
                indexFile(context, filePath)
            } else {
                indexFile(context, filePath, completeListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isOK
    }

    fun reNameFile(context: Context, oldPath: String, newPath: String): Boolean {
        try {
            val file = File(oldPath)
            if (file.exists()) {
                val dest = File(newPath)
                // renameTo can return false without throwing, for example across file systems.
                // After a success both paths are scanned: the old one so its stale entry goes, and
                // the new one so it gets indexed.
                if (file.renameTo(dest)) {
                    indexFile(context, oldPath)
                    indexFile(context, newPath)
                    return true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun indexFile(context: Context, filePath: String) {
        // A null MIME type list lets the scanner infer the type from the file extension; the call
        // returns before the scan runs.
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
    }

    fun indexFile(
        context: Context,
        filePath: String,
        completeListener: MediaScannerConnection.OnScanCompletedListener
    ) {
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, completeListener)
    }

}
