package app.cache.repository

import app.cache.attendance.FormDaoHolder

/**
 * Holds the given FormDaoHolder unchanged and adds no behaviour.
 */
class CacheHolder(val cache: FormDaoHolder)
