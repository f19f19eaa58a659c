/*
 * WorkManager worker that does no work itself. startWork passes this worker to a WorkStarter
 * resolver and returns the future that CallbackToFutureAdapter creates, which the resolver's
 * completer later settles with the work result.
 */
package com.peldato.data.repository.obradex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import obradex.sync.WorkStarter;

public class ObraDexSyncWorker extends ListenableWorker {
    public ObraDexSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new WorkStarter(this));
    }
}
