/*
 * Checks that FaceRecognitionDetectorActivity recognises a face registered beforehand and returns
 * the camera picture as JPEG bytes. The test draws a synthetic face, puts it in front of the
 * camera through StandInScene, and registers the face that the recognizer's own detector finds in
 * that picture. It then starts the activity and advances the main looper until the activity
 * finishes. clearScene resets the scene and the recognizer's static instance after the test, so
 * the registration doesn't reach later tests.
 */
package com.peldato.pplus2.face_recognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.StandInScene;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.face.recognition.FaceRecognizer;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionDetectorActivityTest {

    @After
    public void clearScene() throws Exception {
        // Clearing the scene keeps the next test from seeing this test's picture.
        StandInScene.set(null);
        java.lang.reflect.Field instance = FaceRecognizer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the private static field instance to null through reflection makes the next
        // getInstance call build a fresh recognizer with nothing registered.
        instance.set(null, null);
    }

    /** The registered face in front of the camera is recognised and handed back as a JPEG of the camera's picture. */
    @Test
    public void detectedFaceIsReturnedAsJpeg() {
        // a light oval (the face) on a dark background
        int[] pixels = new int[320 * 240];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++) {
                // The oval is centred at (160, 120), with a half-width of 50 and a half-height of
                // 70 pixels, so the face covers about 100 by 140 of the 320 by 240 pixels; its
                // blue channel falls with y, from 148 at the top (y 50) to 113 at the bottom (y
                // 190).
                double dx = (x - 160) / 50.0, dy = (y - 120) / 70.0;
                pixels[y * 320 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(230, 190, 160 - y / 4) : Color.rgb(40, 40, 40);
            }
        Bitmap scene = Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888);
        StandInScene.set(scene);
        // The face is registered first: the check only takes a face it knows.
        FaceRecognizer recognizer = FaceRecognizer.InstanceHolder.getInstance(RuntimeEnvironment.getApplication());
        // getResult is read at once, so the detector's task must already be complete when process
        // returns; get(0) assumes at least one face was found.
        Face found = recognizer.getFaceDetector().process(InputImage.fromBitmap(scene, 0)).getResult().get(0);
        // The crop is taken from the detected bounding box, so the registered face matches what
        // the activity will detect in the same picture; the callback ignores its outcome.
        recognizer.registerFace(FaceRecognizer.InstanceHolder.cropAndResize(recognizer, found.getBoundingBox(), scene), "face_center", (ok, error) -> Unit.INSTANCE);

        Intent start = new Intent().putExtra("PARAM_DESCRIPTION", "Time in");
        FaceRecognitionDetectorActivity activity =
                Robolectric.buildActivity(FaceRecognitionDetectorActivity.class, start).setup().get();
        // Gives up to 40 steps of 100 ms of looper time (4 s) and stops as soon as the activity
        // finishes.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] jpeg = shadowOf(activity).getResultIntent().getByteArrayExtra("RESULT_DETECTED_IMAGE");
        Bitmap face = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(face);
        // Checks that at least 240 pixels of width come back, a size only a picture at the
        // camera's resolution, not the face crop, would reach.
        assertTrue(face.getWidth() >= 240);
    }
}
