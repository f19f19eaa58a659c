package app.imaging

/**
 * Where the OCR screen takes its image from; the OCR_IMAGE_SOURCE setting holds its value.
 */
enum class ImageSource(val value: Int) {
    All(0),
    CameraGallery(1),
    DocumentScanner(2)
}
