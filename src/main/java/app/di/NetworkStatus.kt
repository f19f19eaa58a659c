/*
 * Process-wide connectivity flag that stays false until NetworkChangeCallback reports a network.
 */
package app.di

object NetworkStatus {
    var connected = false
}
