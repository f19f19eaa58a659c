package app.cache.mapper

/**
 * Declares no members or constructor parameters, so it maps nothing.
 */
class ReservedMapper

/** The name the result DAO holder takes it under. */
typealias ResultMapper = ReservedMapper
