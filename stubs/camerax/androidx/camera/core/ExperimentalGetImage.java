// Stand-in for CameraX (androidx.camera), which needs a camera device: marks the use of a frame's media image.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
