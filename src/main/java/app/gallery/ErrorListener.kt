package app.gallery

import android.view.View
import com.dorvalia.wmcamera.bean.MediaBean

/**
 * A tap on a photo or video of the album grid outside select mode.
 */
fun interface ErrorListener {
    fun onItemClick(view: View, data: MediaBean)
}
