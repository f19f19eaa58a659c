// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), whose detector needs Play services and native models: finds the faces in an image.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {

    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
