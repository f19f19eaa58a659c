package obradex.sync;

import app.future.callback.FutureCompleter;

import com.peldato.data.repository.obradex.ObraDexSyncWorker;

/**
 * Carries the worker's future completer for sync to resolve; the worker argument is not kept.
 */
public class WorkerSyncListener implements SyncListener {
    public final FutureCompleter completer;
    public WorkerSyncListener(ObraDexSyncWorker worker, FutureCompleter completer){
        this.completer = completer;
    }
}
