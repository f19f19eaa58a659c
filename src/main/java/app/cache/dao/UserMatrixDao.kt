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

    fun getValueByKey(key: String, default: String): String?

    fun isEnabled(key: String): Boolean

    fun isActive(key: String): Boolean
}
