package app.common

/**
 * The head poses captured at face registration, in capture order; key names a pose in the
 * capture map, and getFilename() the photo saved for it.
 */
enum class FacePose(val key: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    UP("up"),
    DOWN("down");

    fun getFilename(): String = "face_$key"

    companion object {
        fun fromKey(key: String): FacePose = values().first { it.key == key }
    }
}
