package app.cache.port

/**
 * Declares no members; FormRepository needs an AttendanceFormCacheImpl here, and any other type
 * throws on the cast.
 */
interface FormCache {

}
