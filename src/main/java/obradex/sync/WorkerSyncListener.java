/*
 * Carries the completer of a worker's future so that ObraDexSync's callbacks can finish it with
 * success or failure.
 */
package obradex.sync;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.peldato.data.repository.obradex.ObraDexSyncWorker;

public class WorkerSyncListener implements SyncListener {
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;
    public WorkerSyncListener(ObraDexSyncWorker worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer){
        this.completer = completer;
    }
}
