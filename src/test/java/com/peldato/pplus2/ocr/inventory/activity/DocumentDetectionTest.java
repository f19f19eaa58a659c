/*
 * Draws a synthetic photo and saves it as PNG: a white quadrilateral on a dark green-gray
 * background. The filter screen is then opened on the photo's file URI. Native graphics mode makes
 * Bitmap, Canvas and PNG encoding do real pixel work. Pressing the ai button runs the detection
 * away from the main thread. The test polls until the screen's current bitmap is a different
 * object, then checks its size and that it is white near all four corners and in the centre.
 */
package com.peldato.pplus2.ocr.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The OCR photo's page detection (app/vision/geometry): a tilted page on a table is found and straightened to fill the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentDetectionTest {

    @Test
    public void theTiltedPageIsStraightenedToFillThePhoto() throws Exception {
        // 200×160 pixels, the size the straightened result must keep.
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        // This background colour is checked below at (10,10), to confirm the screen loaded the
        // photo as drawn.
        photo.eraseColor(Color.rgb(40, 50, 45));
        Path page = new Path();
        // The corners run clockwise from top-left: (30,20), (170,35), (160,140), (40,130). None
        // lies on the photo's edge, so background shows all around the page.
        page.moveTo(30, 20);
        page.lineTo(170, 35);
        page.lineTo(160, 140);
        page.lineTo(40, 130);
        page.close();
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(photo).drawPath(page, white);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen reads the photo from the imageUri extra; a file URI in the cache directory
        // needs no content provider.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterImageActivity.class).putExtra("imageUri", Uri.fromFile(file));
        FilterImageActivity activity = Robolectric.buildActivity(FilterImageActivity.class, intent).setup().get();
        Bitmap before = activity.getCurrentBitmap();
        assertEquals(Color.rgb(40, 50, 45), before.getPixel(10, 10));

        activity.binding.ai.performClick();
        // The finished detection replaces the bitmap with a new object, so a reference comparison
        // with before is the done signal. 2400 rounds of 50 ms bound the wait.
        for (int i = 0; i < 2400 && activity.getCurrentBitmap() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        Bitmap straightened = activity.getCurrentBitmap();
        assertNotSame(before, straightened);
        assertEquals(200, straightened.getWidth());
        assertEquals(160, straightened.getHeight());
        // The page's corners are now the photo's: near each corner the photo is white.
        for (int[] p : new int[][]{{10, 10}, {190, 10}, {190, 150}, {10, 150}, {100, 80}}) {
            assertTrue(p[0] + "," + p[1], Color.red(straightened.getPixel(p[0], p[1])) > 200);
        }
        // The ai button is enabled once the detection has finished.
        assertTrue(activity.binding.ai.isEnabled());
    }
}
