// Stand-in for a sponsored-data SDK state report.
package com.lordatra.smi;

public class SmiResult {
    private final SdState sdState;
    private final SdReason sdReason;

    public SmiResult(SdState sdState, SdReason sdReason) {
        this.sdState = sdState;
        this.sdReason = sdReason;
    }

    public SdState getSdState() {
        return sdState;
    }

    public SdReason getSdReason() {
        return sdReason;
    }
}
