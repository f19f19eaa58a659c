package app.face.recognition

/**
 * The FACE_RECOGNITION_REQUIRED setting: OPTIONAL lets the user choose, ENABLED always asks for
 * the face, DISABLED never does. An unknown value reads as DISABLED.
 */
enum class FaceRecognitionState(val value: Int) {
    OPTIONAL(2),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromValue(value: Int): FaceRecognitionState = values().firstOrNull { it.value == value } ?: DISABLED
    }
}
