/*
 * Checks that FaceRecognitionSetupRegisterActivity captures five poses of a synthetic face and
 * registers each one. The test presses agree and proceed, then captures five times, each press
 * separated by idle periods that advance the main looper. It then finalises and checks the result
 * code, the recognizer's five registrations and the saved centre photo. idle mixes short real
 * sleeps with looper time so that work off the main thread can finish between steps.
 */
package com.peldato.pplus2.face_recognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.StandInScene;

import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import app.face.recognition.FaceRecognizer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionSetupRegisterActivityTest {

    @After
    public void clearScene() {
        // Clears the scene so later tests start without this test's picture.
        StandInScene.set(null);
    }

    private static void idle(int millis) throws InterruptedException {
        // Runs millis / 100 steps, each sleeping 20 ms of real time and advancing the main looper
        // by 100 ms; for example, idle(1500) is 15 steps, 300 ms of real time and 1.5 s of looper
        // time, and a value under 100 runs no step.
        for (int i = 0; i < millis / 100; i++) {
            // The real sleep gives threads outside the main looper time to post their results,
            // which idleFor alone does not do.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Five poses are captured from the camera and registered: one embedding and one photo each. */
    @Test
    public void capturedPosesAreRegistered() throws Exception {
        // a light oval (the face) on a dark background
        int[] pixels = new int[320 * 240];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++) {
                double dx = (x - 160) / 50.0, dy = (y - 120) / 70.0;
                pixels[y * 320 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(230, 190, 160 - y / 4) : Color.rgb(40, 40, 40);
            }
        StandInScene.set(Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888));

        FaceRecognitionSetupRegisterActivity activity =
                Robolectric.buildActivity(FaceRecognitionSetupRegisterActivity.class).setup().get();
        // The agree box must be checked before proceed is pressed, and proceed must come before
        // any capture.
        activity.findViewById(R.id.cbAgree).performClick();
        activity.findViewById(R.id.btnProceed).performClick();
        for (int pose = 0; pose < 5; pose++) {
            idle(500);
            // The 500 ms before each capture and the 1500 ms after it let the camera deliver
            // frames and the pose be processed before the next press.
            activity.findViewById(R.id.btnCapture).performClick();
            idle(1500);
        }
        // The registered-faces list is shown once all five poses are captured.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvFaceRegistered).getVisibility());

        activity.findViewById(R.id.btnFinalize).performClick();
        idle(200);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(FaceRecognizer.InstanceHolder.getInstance(activity).hasRegisteredFace());
        assertEquals(5, FaceRecognizer.InstanceHolder.getInstance(activity).getRegistered().size());
        // Only the centre pose's photo file is checked, by its path under the app's files
        // directory and its nonzero size.
        assertTrue(new File(activity.getFilesDir(), "face_recognition/face_center.jpg").length() > 0);
    }
}
