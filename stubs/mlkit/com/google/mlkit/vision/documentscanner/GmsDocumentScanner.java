// Stand-in for ML Kit's document scanner (Play services; not served): the scanner runs in Play
// services, which this machine has not, so starting it fails as it does on a device without them.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

public class GmsDocumentScanner {
    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new MlKitException("The document scanner needs Google Play services."));
    }
}
