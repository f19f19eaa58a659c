/*
 * Reads both GPS tagging flags from the settings table each time a property is read, with no
 * caching. Any nonzero stored value counts as on, and 1 is passed as the default.
 */
package app.location.settings

import app.cache.dao.SettingDao
import com.peldato.data.cache.PplusDb

/**
 * Implementation of [GpsTaggingSettings].
 *
 */
class GpsTaggingSettingsImpl
    constructor(
        db: PplusDb,
    ) : GpsTaggingSettings {
        val settingsDao: SettingDao = db.settingDao()

        override val isFlashOn: Boolean
            get() = settingsDao.getSettingInt("GPS_TAGGING_FLASH_ON", 1) != 0

        override val isPhotoWithDatetimeGps: Boolean
            get() = settingsDao.getSettingInt("GPS_TAGGING_PHOTO_WITH_DATETIME_GPS", 1) != 0
    }
