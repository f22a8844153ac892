package app.gallery

data class DateViewHeader(val date:String) : GalleryItem(){
    /**
     * Type 1 marks a date header row, while ItemView uses 0.
     */
    override fun getType(): Int {
        return 1
    }
}
