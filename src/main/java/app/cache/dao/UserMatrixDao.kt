package app.cache.dao

import com.peldato.data.cache.room.model.UserMatrix

interface UserMatrixDao {
    fun insertAll(items: List<UserMatrix>)

    fun clearAll()

    /**
     * Null when no matrix row exists.
     */
    fun getCurrent(): UserMatrix?

    fun hasAny(): Boolean

    /**
     * getValueByKey takes a default but may still return null.
     */
    fun hasKey(key: String): Boolean

    fun getByKey(key: String): UserMatrix?

    fun getValueByKey(key: String, default: String): String

    fun isEnabled(key: String): Boolean

    fun isActive(key: String): Boolean

    // The main screen's names. A module is active when its row may be viewed (can_view = 1), the
    // same rule getCurrent uses to pick the first active module.
    fun isModuleActive(key: String): Boolean = isEnabled(key)

    fun getFirstActiveModule(): UserMatrix? = getCurrent()

    fun getModule(key: String): UserMatrix? = getByKey(key)

    fun findByKey(key: String): UserMatrix? = getByKey(key)

    fun getModuleName(key: String, default: String): String = getValueByKey(key, default) ?: default

    /** Whether the user's modules (features) have been synced. */
    fun hasFeatures(): Boolean = hasAny()
}
