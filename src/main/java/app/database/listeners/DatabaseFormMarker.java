/*
 * Marker interface with no members, so implementing it requires no methods.
 */
package app.database.listeners;

public interface DatabaseFormMarker {

}
