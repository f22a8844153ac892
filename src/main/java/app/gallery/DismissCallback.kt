package app.gallery

/** Told when the gallery dialog closes; [deleted] says whether it removed a file. */
fun interface DismissCallback {
    fun onDismissed(deleted: Boolean)
}
