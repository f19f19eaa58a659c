// Stand-in for the OpenCV Android SDK's OpenCVLoader: initDebug() loads OpenCV's native library from the
// org.openpnp:opencv jar (linux x86_64 / ARMv8 builds; nu.pattern.OpenCV.loadLocally extracts it to a
// temporary folder and loads it), as the SDK loads libopencv_java4.so from the APK.
package org.opencv.android;

public class OpenCVLoader {

    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
