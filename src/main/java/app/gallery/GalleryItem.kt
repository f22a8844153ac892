package app.gallery

/**
 * One row of the album grid: a date header (DateHeaderItem, type 1) or a photo or video
 * (MediaBeanItem, type 0).
 */
abstract class GalleryItem {
    abstract fun getType(): Int
}
