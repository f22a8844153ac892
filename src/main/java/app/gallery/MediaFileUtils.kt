/*
 * Holds the gallery's file helpers: deleting a file and then telling the media scanner, and
 * querying MediaStore's files table for photos or videos. queryMedia keeps rows whose file still
 * exists and whose parent folder is named IMAGES or VIDEO. It turns each such row into a MediaBean
 * and returns them newest-modified first. The projection, selection, contentUri and sortOrder
 * fields are the fixed parts of that query.
 */
package app.gallery

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.dorvalia.wmcamera.bean.MediaBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object MediaFileUtils {

    /**
     * Returns true when the path is not an existing regular file, since nothing is left to delete.
     * Otherwise it returns what File.delete reported.
     */
    fun deleteFile(context:Context,filePath:String):Boolean{
        val file = File(filePath)
        val deleted: Boolean
        deleted = if (file.isFile && file.exists()) {
            file.delete()
        }else{
            true
        }

        // Scan notices are sent whether or not a file was removed. A failure here is only logged
        // and does not change the returned result.
        try {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val fileUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断当前的版本 如果不低于24
                mediaScanIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Uses the authority packageName + ".fileprovider". If no provider is declared for
                // it, getUriForFile throws, and the catch below handles that.
                fileUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            } else {
                fileUri = Uri.fromFile(file)
            }
            mediaScanIntent.data = fileUri
            context.sendBroadcast(mediaScanIntent)

            MediaScannerConnection.scanFile(context,arrayOf(filePath),null,null)
        } catch (e:Exception){
            Log.e("FileUtil", "deleteFile: ",e)
        }

        return deleted
    }

    private val videoPath = Environment.getExternalStorageDirectory().path + "/video"//视频地址

    private val imagePath = Environment.getExternalStorageDirectory().path + "/images"

    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,//id
        MediaStore.Files.FileColumns.DATA, //文件路径
        MediaStore.Files.FileColumns.DISPLAY_NAME, //文件名/系统文件名称
        MediaStore.Files.FileColumns.DATE_MODIFIED, //时间 最近修改的时间
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DURATION
    )

    /**
     * Matches rows of the requested media type whose size is above zero, so empty files are left
     * out.
     */
    const val selection =
        "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR " +//查询时指定条件 或者 加入筛选条件
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)" + " AND " +
                MediaStore.Files.FileColumns.SIZE + ">0"


    val contentUri = MediaStore.Files.getContentUri("external")//指定查询外部存储内容Uri
    /**
     * DATE_MODIFIED DESC puts the newest files first, and queryMedia keeps that order.
     */
    val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"//设置排序方式，倒叙

    @SuppressLint("Range")
    fun queryMedia(context:Context,isVideo:Boolean):ArrayList<MediaBean>{

        val list = ArrayList<MediaBean>()
        var cursor: Cursor? = null
        try {
            // Each call asks for one media type only: video when isVideo is true, image otherwise.
            val selectionArgs = if (isVideo) arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            else arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

            cursor =
                context.contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder)//使用context对象中的contentResolver开始查询，条件指定为上面指定条件

            // A null or empty cursor skips the loop, and the empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {//判断遍历从上到下 遍历从0开始有下一条就继续

                val idCol = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)//获取ID
                val pathCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)//路径
                val nameCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)//名字
                val mimeTypeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val durationCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)


                do {
                    val id = cursor.getLong(idCol)//获取id
                    // This starts as an images-collection uri; video rows replace it further down.
                    val curUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                    val path = cursor.getString(pathCol)//路径
                    val name = cursor.getString(nameCol)//名称
                    val mimeType = cursor.getString(mimeTypeCol)//类型
                    var folderName = ""//顶层路径
                    // Rows with no path or no mime type are skipped and never added.
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType)){

                        val file = File(path)

                        // Rows whose file is gone or is not a regular file are dropped. Here
                        // continue moves on to the next row.
                        if (!file.exists()){
                            continue
                        }
                        if (!file.isFile){
                            continue
                        }

                        // folderName is the last segment of the parent folder; for example
                        // /storage/emulated/0/DCIM/VIDEO/a.mp4 gives VIDEO.
                        val parentDir = File(path).parentFile
                        if (null != parentDir){
                            val parentPath = parentDir.absolutePath
                            if (!TextUtils.isEmpty(parentPath)){
                                val segments = parentPath.split("/".toRegex()).toTypedArray()
                                folderName = if (segments.isNotEmpty()){
                                    segments[segments.size-1]
                                }else{
                                    ""
                                }
                            }
                        }

                        // time is the file's last-modified date in year.month.day form, or "0" if
                        // formatting fails.
                        val time = try {
                            val format = SimpleDateFormat("yyyy.MM.dd")
                            try {
                                format.format(Date(file.lastModified()))
                            } catch (e:Exception){
                                "0"
                            }
                        } catch (e:Exception){
                            "0"
                        }


                        val media = MediaBean()
                        media.id = id
                        media.contentUri = curUri
                        // Videos are kept only from a folder named exactly VIDEO and also carry
                        // size and duration. Images are kept only from IMAGES, GIFs are left out,
                        // and images get no size or duration.
                        if (mimeType.contains("video")){
                            if (folderName != "VIDEO"){
                                continue
                            }

                            // A video's uri is in the video collection (the one above is the images').
                            media.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                            media.path = path
                            media.name = name
                            media.time = time
                            media.size = cursor.getLong(sizeCol)
                            media.duration = cursor.getLong(durationCol)
                            media.isVideo = true

                        } else{
                            if (mimeType == "image/gif"){
                                continue
                            }

                            if (folderName != "IMAGES"){
                                continue
                            }

                            media.path = path
                            media.name = name
                            media.time = time
                            media.isVideo = false

                        }

                        list.add(media)
                    }
                }  while (cursor.moveToNext())//循环 cursor 遍历

                // Returning inside try still closes the cursor through the finally block.
                return list
            }
        } catch (e:Exception){
            // On any query error the trace is printed and the rows gathered so far are returned.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return list
    }
}
