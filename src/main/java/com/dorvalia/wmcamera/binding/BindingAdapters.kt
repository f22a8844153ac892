/*
 * Data-binding adapters that set view visibility from nullable booleans and fill ImageViews with
 * Glide from URLs or from drawable resource ids. Each adapter leaves the view untouched when its
 * value is null, empty, 0 or -1.
 */
package com.dorvalia.wmcamera.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@BindingAdapter("isGone")
fun bindIsGone(view: View, isGone: Boolean?) {
    if (isGone == null) {
        return
    }
    view.visibility =
    if (isGone) View.GONE else View.VISIBLE
}

@BindingAdapter("isInvisible")
fun bindIsInvisible(view: View, isInvisible: Boolean?) {
    if (isInvisible == null) {
        return
    }
    view.visibility =
        if (isInvisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("imageCenterCropFromUrl")
fun bindShowCenterCropImg(view: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        // The application context keeps this load apart from the view's screen lifecycle; the
        // image is center-cropped and decoded at 200 by 200 pixels.
        Glide.with(view.context.applicationContext)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .override(200, 200)
            .into(view)
    }
}

@BindingAdapter("imageFromUrl")
fun bindShowImg(view: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(view.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

@BindingAdapter("imageFromId")
fun bindShowImg(view: ImageView, imageID: Int) {
    if (imageID != 0 && imageID != -1) {
        view.setImageResource(imageID)
    }
}
