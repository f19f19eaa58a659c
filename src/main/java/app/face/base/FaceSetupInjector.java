/*
 * Declares the injection entry point that fills a FaceRecognitionSetupRegisterActivity's
 * dependencies.
 */
package app.face.base;

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity;

public interface FaceSetupInjector {
    void inject(FaceRecognitionSetupRegisterActivity activity);
}
