/*
 * Declares the injection entry point that fills a FaceRecognitionDetectorActivity's dependencies.
 */
package app.face.base;

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity;

public interface FaceDetectorInjector {
    void inject(FaceRecognitionDetectorActivity activity);
}
