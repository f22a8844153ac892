/*
 * Opens VideoPlayActivity for the pager item at position. It passes that item's file path under
 * the "path" extra and starts from the view group's context.
 */
package app.gallery

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.dorvalia.wmcamera.pages.media.GalleryPagerAdapter
import com.dorvalia.wmcamera.pages.media.VideoPlayActivity

class VideoOpenClickListener(val viewGroup: ViewGroup,val adapter:GalleryPagerAdapter,val position :Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(viewGroup.context,VideoPlayActivity::class.java)
        intent.putExtra("path",adapter.mediaList!![position].path)
        viewGroup.context.startActivity(intent)
    }
}
