/*
 * Marker type for sync listeners; ObraDexSync casts it to WorkerSyncListener.
 */
package obradex.sync;

public interface SyncListener {
}
