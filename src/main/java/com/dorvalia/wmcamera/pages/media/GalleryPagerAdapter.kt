/*
 * Turns each item of mediaList into one ViewPager page: an inflated view whose PhotoView Glide
 * fills from the item's path, plus a play icon that only video items show. The page object is the
 * view itself, since isViewFromObject compares by identity. notifyDataSetChanged and
 * getItemPosition work as a pair. The first sets a counter, and the second answers POSITION_NONE
 * until the counter runs out, which makes the pager drop and rebuild its pages after the list
 * changes.
 */
package com.dorvalia.wmcamera.pages.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.chrisbanes.photoview.PhotoView
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.bean.MediaBean
import app.gallery.VideoOpenClickListener

class GalleryPagerAdapter : PagerAdapter() {
    /**
     * While null, getCount returns 0 and the pager shows no pages.
     */
    var mediaList: List<MediaBean>? = null
    /**
     * Holds only the view of the page inflated last, because each instantiateItem call overwrites
     * it.
     */
    private lateinit var photoView: PhotoView
    private var videoPlayIcon: ImageView? = null
    private var pendingRefresh = 0

    override fun getCount(): Int = if (mediaList == null) 0 else mediaList!!.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * 数据刷新后返回 POSITION_NONE，使页面重新创建
     */
    override fun getItemPosition(obj: Any): Int {
        // Each call uses up one unit. Once the counter reaches 0, the default answer,
        // POSITION_UNCHANGED, applies again.
        if (pendingRefresh > 0) {
            pendingRefresh--
            return POSITION_NONE
        }
        return super.getItemPosition(obj)
    }

    override fun notifyDataSetChanged() {
        // Counted after the list changed, plus the removed item's page: the pager may still hold
        // a page for each item it had, e.g. 2 pages when 2 items shrink to 1.
        pendingRefresh = count + 1
        super.notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context)
                .inflate(R.layout.view_gallery_item_img_layout, container, false)
        photoView = view.findViewById(R.id.item_img)!!
        videoPlayIcon = view.findViewById(R.id.video_play)
        container.addView(view)
        val transitionOptions = DrawableTransitionOptions.withCrossFade()
        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(Utils.getApp())
            .load(mediaList!![position].path)
            .transition(transitionOptions)
            .into(photoView)
        if (mediaList!![position].isVideo) {
            videoPlayIcon?.visibility = View.VISIBLE
            // Only video items get this listener; image pages hide the icon instead.
            videoPlayIcon?.setOnClickListener(VideoOpenClickListener(container, this, position))
        } else {
            videoPlayIcon?.visibility = View.GONE
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        try {
            // Errors from clearing are printed and do not undo the view's removal above.
            Glide.with(container.context.applicationContext).clear(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
