// Stand-in for the sponsored-data SDK's reasons why sponsored data is not available.
package com.lordatra.smi;

public enum SdReason {
    NONE(0),
    NOT_IN_SPONSORED_NETWORK(1),
    NO_NETWORK(2),
    STOPPED(3);

    private final int statusCode;

    SdReason(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
