package app.cache.repository

import com.peldato.data.cache.PplusDb

/**
 * Repository class to handle the status of each of the modules of the platform.
 */
class ModuleAvailability(db: PplusDb) {

    private val moduleDao = db.userMatrixDao()

    /**
     * Reads the DAO on every call and caches nothing here.
     */
    fun isModuleEnabled(moduleName: String): Boolean {
        return moduleDao.isEnabled(moduleName)
    }

}
