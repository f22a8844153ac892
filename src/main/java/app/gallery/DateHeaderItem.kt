package app.gallery

data class DateHeaderItem(val date:String) : GalleryItem(){
    /**
     * Type 1 marks a date header row, while MediaBeanItem uses 0.
     */
    override fun getType(): Int {
        return 1
    }
}
