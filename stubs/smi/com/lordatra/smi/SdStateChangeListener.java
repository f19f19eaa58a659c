// Stand-in for the sponsored-data SDK's state callback.
package com.lordatra.smi;

public interface SdStateChangeListener {
    void onChange(SmiResult result);
}
