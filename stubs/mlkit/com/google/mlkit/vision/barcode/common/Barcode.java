// Stand-in for ML Kit (com.google.mlkit), whose detectors need Play services and native models: one barcode found in an image.
package com.google.mlkit.vision.barcode.common;

public class Barcode {

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
