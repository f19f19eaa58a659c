package app.sync.policy

/**
 * The proxy that inventory sync requests go through in sponsored-access mode.
 */
data class ProxyAddress(val url: String, val port: Int)
