/*
 * Checks the filter screen's enhance and save on a synthetic two-tone photo loaded from a PNG file
 * URI. Native graphics mode gives real pixels and PNG encoding. The test polls until the enhanced
 * bitmap replaces the current one, checks one pixel in each half, then saves and reads the result
 * code and file URI that the screen sets.
 */
package com.peldato.pplus2.ocr.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterImageActivityTest {

    /**
     * The OCR photo's enhancement: OpenCV turns the photo to gray and binarises it (Otsu), and
     * save hands the result back as a file.
     */
    @Test
    public void enhanceBinarisesThePhotoAndSaveReturnsIt() throws Exception {
        // A 40×20 photo whose left half (x 0 to 19) is dark and right half (x 20 to 39) is light.
        // Otsu's threshold therefore falls between the two gray levels and splits the photo at x =
        // 20.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 60, 50));
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, Color.rgb(210, 200, 190));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterImageActivity.class)
                .putExtra("imageUri", Uri.fromFile(file));
        ActivityController<FilterImageActivity> controller = Robolectric.buildActivity(FilterImageActivity.class, intent).setup();
        FilterImageActivity activity = controller.get();
        Bitmap before = activity.getCurrentBitmap();

        // Enhance finishes by replacing the current bitmap with a new object; the loop waits for
        // that, for at most 2400 rounds of 50 ms.
        activity.binding.enhance.performClick();
        for (int i = 0; i < 2400 && activity.getCurrentBitmap() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        Bitmap enhanced = activity.getCurrentBitmap();
        assertNotSame(before, enhanced);
        // (5,10) lies in the dark half and becomes pure black, while (35,10) in the light half
        // becomes pure white.
        assertEquals(Color.BLACK, enhanced.getPixel(5, 10));
        assertEquals(Color.WHITE, enhanced.getPixel(35, 10));
        assertTrue(activity.binding.save.isEnabled());

        // Save sets RESULT_OK and a modifiedImageUri extra pointing at the written file; a
        // non-empty file shows the bytes were written.
        activity.binding.save.performClick();
        Uri result = org.robolectric.Shadows.shadowOf(activity).getResultIntent().getParcelableExtra("modifiedImageUri");
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertTrue(new File(result.getPath()).length() > 0);
    }
}
