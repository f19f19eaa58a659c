package app.location.settings

/**
 * Retrieves settings related to GPS tagging.
 */
interface GpsTaggingSettings {

    /**
     * Gets whether the flash is on automatically when taking photos.
     *
     * @return true if it is on, false otherwise.
     */
    val isFlashOn: Boolean

    /**
     * Get it the datetime gps should be part of the photo tagging
     *
     * @return true if this is needed, false otherwise.
     */
    val isPhotoWithDatetimeGps: Boolean
}
