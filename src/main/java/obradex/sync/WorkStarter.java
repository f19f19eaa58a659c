/*
 * Bridges WorkManager to ObraDexSync. When CallbackToFutureAdapter attaches a completer, it wraps
 * the completer in a WorkerSyncListener, initializes the sync singleton with the worker's
 * application context and starts a sync, which later sets the worker's result.
 */
package obradex.sync;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.peldato.data.repository.obradex.ObraDexSyncWorker;

public final class WorkStarter implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final ObraDexSyncWorker worker;
    
    /**
     * init must run before getInstance, which throws NOT_INITIALIZED until appContext is set.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        ObraDexSyncWorker worker = this.worker;
        WorkerSyncListener syncListener = new WorkerSyncListener(worker, completer);
        ObraDexSync.init(worker.getApplicationContext());
        ObraDexSync.getInstance().sync(syncListener);
        // The returned object serves only as the future's debug tag.
        return syncListener;
    }
    
    public WorkStarter(ObraDexSyncWorker worker) {
        this.worker = worker;
    }
}
