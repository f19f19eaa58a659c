package app.cache.attendance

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
}
