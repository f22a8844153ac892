package com.dorvalia.wmcamera.bean

import android.net.Uri
import com.dorvalia.wmcamera.base.BaseObservableBean

/**
 * One photo or video of the app's folders, as read from MediaStore. size and duration are set for
 * videos only; isSelected marks it in the gallery's multiple-choice mode.
 */
class MediaBean : BaseObservableBean() {
    var id: Long? = null
    var contentUri: Uri? = null
    var path: String? = null
    var name: String? = null
    var time: String? = null
    var size: Long? = null
    var duration: Long? = null
    var isVideo: Boolean = false
    var isSelected: Boolean = false
}
