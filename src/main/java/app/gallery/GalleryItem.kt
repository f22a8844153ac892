package app.gallery

/**
 * One row of the album grid: a date header (DateViewHeader, type 1) or a photo or video
 * (ItemView, type 0).
 */
abstract class GalleryItem {
    abstract fun getType(): Int
}
