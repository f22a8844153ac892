package com.dorvalia.wmcamera.pages.media

import android.content.Context
import com.dorvalia.wmcamera.bean.MediaBean
import java.io.File

/**
 * Deleting from the album below Android Q, where the app may change MediaStore and the files
 * directly.
 */
object AlbumUtil {
    /**
     * Removes the item's MediaStore row and its file. True when neither is left.
     */
    fun deleteTargetFromAlbum(context: Context, bean: MediaBean): Boolean {
        bean.contentUri?.let { context.contentResolver.delete(it, null, null) }
        val file = File(bean.path ?: return false)
        return !file.exists() || file.delete()
    }
}
