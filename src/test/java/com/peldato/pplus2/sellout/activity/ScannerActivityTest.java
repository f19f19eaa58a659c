/*
 * Checks that ScannerActivity returns a barcode it reads from the camera scene. The test draws an
 * EAN-13 code in the middle of a white bitmap the size of the view finder and hands it to
 * StandInScene. It then advances the main looper until the activity finishes. Last, it reads the
 * result code and the BAR_CODE extra that the activity set.
 */
package com.peldato.pplus2.sellout.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.StandInScene;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerActivityTest {

    @After
    public void clearScene() {
        // StandInScene is set through a static call, so it is cleared after each test to keep one
        // test's scene out of the next.
        StandInScene.set(null);
    }

    @Test
    public void barcodeInTheScanAreaIsReturnedAsBarCode() throws Exception {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // The view finder's size is read after setup() has laid the activity out, so the drawn
        // scene matches the area the scanner crops.
        StandInScene.set(sceneWithBarcode(activity.binding.viewFinder.getWidth(),
                activity.binding.viewFinder.getHeight(), "4800016644290"));

        // This runs at most 50 rounds, about 5 s of looper time. Each round advances the clock 100
        // ms, sleeps 20 ms of real time and then runs what was posted. The loop stops once the
        // activity is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("4800016644290", result.getResultIntent().getStringExtra("BAR_CODE"));
    }

    private static Bitmap sceneWithBarcode(int width, int height, String code) throws WriterException {
        Bitmap scene = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.WHITE);
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 200, 100);
        // This centers the code: a 480-wide view and a 200-wide matrix give left = 140. A view
        // smaller than the matrix makes left or top negative, and setPixel then throws.
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                if (matrix.get(x, y))
                    scene.setPixel(left + x, top + y, Color.BLACK);
        return scene;
    }
}
