package app.cache.port

/**
 * Declares no members; ActivityRepository needs an AttendanceActivityCacheImpl here, and any other
 * type throws on the cast.
 */
interface ActivityCache {



}
