package app.face.recognition

/**
 * null object pattern
 */
val LogCallback: (Boolean, String) -> Unit = { _, _ -> }
