package app.gallery

import android.view.View
import com.dorvalia.wmcamera.bean.MediaBean

/** Told of a click on a media row outside selection mode. */
fun interface MediaItemClickListener {
    fun onItemClick(view: View, data: MediaBean)
}
