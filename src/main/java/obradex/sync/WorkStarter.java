package obradex.sync;

import app.future.callback.FutureCompleter;
import app.future.callback.FutureResolver;

import com.peldato.data.repository.obradex.ObraDexSyncWorker;

public final class WorkStarter implements FutureResolver {
    public final ObraDexSyncWorker worker;
    
    /**
     * init2 must run before getInstance, which throws NOT_INITIALIZED until appContext is set.
     */
    @Override
    public final Object startWork(FutureCompleter completer) {
        ObraDexSyncWorker worker = this.worker;
        WorkerSyncListener syncListener = new WorkerSyncListener(worker, completer);
        ObraDexSync.init2(worker.appContext);
        ObraDexSync.getInstance().sync(syncListener);
        // The returned listener holds the completer that sync resolves.
        return syncListener;
    }
    
    public WorkStarter(ObraDexSyncWorker worker) {
        this.worker = worker;
    }
}
