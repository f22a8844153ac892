package com.dorvalia.wmcamera.pages.media

import android.app.RecoverableSecurityException
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.dorvalia.wmcamera.bean.MediaBean

/**
 * Deleting from the album from Android Q on, where the system asks the user: the answer comes
 * back to the launcher (RESULT_OK when deleted).
 */
object DeleteRequestUtil {
    /**
     * From R on through MediaStore's delete request; on Q a delete that the system refuses is
     * asked through the request in its exception. singleMode: the viewer shows one item only.
     */
    fun deleteImgFile(
        context: Context,
        singleMode: Boolean,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        bean: MediaBean
    ) {
        val uri = bean.contentUri ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val request = MediaStore.createDeleteRequest(context.contentResolver, listOf(uri))
            launcher.launch(IntentSenderRequest.Builder(request.intentSender).build())
        } else {
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: RecoverableSecurityException) {
                launcher.launch(IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build())
            }
        }
    }
}
