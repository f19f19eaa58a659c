package app.core.feature.photo

/**
 * Where a module's photos may come from, as its setting (photo_source) gives it: the camera, the
 * gallery, or either (the user picks).
 */
enum class PhotoSource(val id: Int) {
    CAMERA(1),
    GALLERY(2),
    BOTH(3);

    companion object {
        fun fromValue(value: Int): PhotoSource? = values().firstOrNull { it.id == value }
    }
}
