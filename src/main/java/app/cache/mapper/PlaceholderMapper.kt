package app.cache.mapper

/**
 * Declares no members or constructor parameters, so it maps nothing.
 */
class PlaceholderMapper
