// Stand-in for the watch on one S3 transfer: tells its listener the transfer's state, also one set after the transfer ended.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final long bytesTotal;
    private TransferState state = TransferState.IN_PROGRESS;
    private Exception error;
    private TransferListener listener;

    TransferObserver(int id, long bytesTotal) {
        this.id = id;
        this.bytesTotal = bytesTotal;
    }

    public int getId() {
        return id;
    }

    public synchronized TransferState getState() {
        return state;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (state != TransferState.IN_PROGRESS) {
            tell();
        }
    }

    synchronized void finish(TransferState state, Exception error) {
        if (this.state != TransferState.IN_PROGRESS) {
            return;
        }
        this.state = state;
        this.error = error;
        tell();
    }

    private void tell() {
        TransferListener target = listener;
        if (target == null) {
            return;
        }
        TransferState now = state;
        Exception failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (now == TransferState.COMPLETED) {
                // Progress is reported once, in full, at completion, unlike the SDK, which reports
                // it as the bytes move.
                target.onProgressChanged(id, bytesTotal, bytesTotal);
            }
            if (failure != null) {
                target.onError(id, failure);
            }
            target.onStateChanged(id, now);
        });
    }
}
