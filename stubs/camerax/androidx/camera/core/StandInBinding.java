// Stand-in for CameraX (androidx.camera), which needs a camera device: hands the bound camera to a use case (no such class in CameraX).
package androidx.camera.core;

public final class StandInBinding {

    private StandInBinding() {
    }

    public static void bind(UseCase useCase, Camera camera) {
        if (useCase instanceof ImageCapture)
            ((ImageCapture) useCase).camera = camera;
        else if (useCase instanceof ImageAnalysis)
            ((ImageAnalysis) useCase).setCamera(camera);
    }
}
