package app.gallery

import com.dorvalia.wmcamera.bean.MediaBean

data class MediaBeanItem(val data:MediaBean):GalleryItem(){
    /**
     * Type 0 marks a row holding one MediaBean, while DateHeaderItem uses 1.
     */
    override fun getType(): Int {
        return 0
    }
}
