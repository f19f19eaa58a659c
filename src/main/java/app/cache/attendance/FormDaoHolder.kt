package app.cache.attendance

import app.cache.dao.SettingDao
import app.cache.mapper.SettingMapper
import com.peldato.data.cache.PplusDb

/**
 * Holds the setting DAO taken from db when this object is built.
 */
class FormDaoHolder(
    db: PplusDb,
    adapter: SettingMapper
) {
    val formQueries = db.settingDao()

    /** The same DAO, under the names the attendance use cases read. */
    val settingDao: SettingDao
        get() = formQueries

    val settings: SettingDao
        get() = formQueries
}
