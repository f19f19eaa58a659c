package com.peldato.pplus2.face_recognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.StandInScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
public class FaceRecognitionDetectorActivityTest {

    @After
    public void clearScene() {
        StandInScene.set(null);
    }

    /** A face in front of the camera is detected and handed back as a JPEG of the cropped face. */
    @Test
    public void detectedFaceIsReturnedAsJpeg() {
        // a light oval (the face) on a dark background
        int[] pixels = new int[320 * 240];
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++) {
                double dx = (x - 160) / 50.0, dy = (y - 120) / 70.0;
                pixels[y * 320 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(230, 190, 160 - y / 4) : Color.rgb(40, 40, 40);
            }
        StandInScene.set(Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888));

        Intent start = new Intent().putExtra("PARAM_DESCRIPTION", "Time in");
        FaceRecognitionDetectorActivity activity =
                Robolectric.buildActivity(FaceRecognitionDetectorActivity.class, start).setup().get();
        for (int i = 0; i < 40 && !activity.isFinishing(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] jpeg = shadowOf(activity).getResultIntent().getByteArrayExtra("RESULT_DETECTED_IMAGE");
        Bitmap face = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(face);
        assertEquals(112, face.getWidth());
    }
}
