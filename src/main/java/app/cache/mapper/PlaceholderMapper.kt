package app.cache.mapper

/**
 * Declares no members or constructor parameters, so it maps nothing.
 */
class PlaceholderMapper

/** The name the form DAO holder takes it under. */
typealias SettingMapper = PlaceholderMapper
