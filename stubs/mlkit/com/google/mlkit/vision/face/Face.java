// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), whose detector needs Play services and native models: a face found in an image.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
