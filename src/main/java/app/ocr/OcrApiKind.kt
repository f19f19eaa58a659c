package app.ocr

/**
 * The OCR services a template can name through its ocr_api code.
 */
enum class OcrApiKind(val code: String) {
    Generic("GENERIC"),
    Custom("CUSTOM")
}
