// Stand-in for the sponsored-data SDK's states.
package com.lordatra.smi;

public enum SdState {
    SD_AVAILABLE, SD_NOT_AVAILABLE, WIFI
}
