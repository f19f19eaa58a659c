/*
 * Declares an empty marker interface with no members.
 */
package app.sync.network

interface SyncMarker
