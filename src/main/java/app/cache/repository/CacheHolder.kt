package app.cache.repository

import app.cache.attendance.FormDaoHolder

/**
 * Holds the given FormDaoHolder and reads the settings through it.
 */
class CacheHolder(val cache: FormDaoHolder) {
    /** A setting's value (app_setting), or the default when none is stored. */
    fun getSetting(key: String, default: String): String = cache.settingDao.get(key, default)
}
