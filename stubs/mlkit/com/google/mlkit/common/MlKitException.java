// Stand-in for ML Kit (com.google.mlkit): the exception its clients report failures with.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
