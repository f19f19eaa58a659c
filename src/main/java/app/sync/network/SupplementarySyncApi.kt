package app.sync.network

/**
 * A further service of the backend; it declares no calls yet.
 */
interface SupplementarySyncApi
