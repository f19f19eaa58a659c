// Stand-in for the licence server's client: it always answers that this copy is not licensed.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    public LicenseChecker(Context context) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(0x0231);
    }
}
