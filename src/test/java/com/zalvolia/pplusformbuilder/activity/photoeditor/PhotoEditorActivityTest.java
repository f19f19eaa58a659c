/*
 * Drives PhotoEditorActivity end to end under Robolectric. A JPEG is written to the cache
 * directory and the editor is started with its path. The crop button must launch
 * CropImageActivity, whose result is fed back to the editor, and then the save button must finish
 * the editor with RESULT_OK and the same path. Work the editor does off the main thread is awaited
 * by polling: each round sleeps 50 ms and then drains the main looper.
 */
package com.zalvolia.pplusformbuilder.activity.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.peldato.pplus2.migrated.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditorActivityTest {

    /** A photo is cropped in the editor and saved back to its path, which the result names. */
    @Test
    public void croppedPhotoIsSaved() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A plain 100x80 blue bitmap saved at JPEG quality 100 gives the editor a real file it can
        // decode.
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent start = new Intent().putExtra("PARAM_IMAGE_DIRECTORY", photo.getPath());
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, start).setup().get();
        ShadowActivity shadowEditor = shadowOf(editor);

        editor.findViewById(R.id.btnCrop).performClick();
        Intent crop = null;
        // Up to 2400 rounds of 50 ms, about two minutes; if the crop activity is never started,
        // crop stays null and the next assertion throws a NullPointerException.
        for (int i = 0; i < 2400 && crop == null; i++) {
            Thread.sleep(50);
            // idle() runs whatever work has been posted to the main thread, such as the editor's
            // startActivity call.
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowEditor.getNextStartedActivity();
        }
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper is built and run by hand because a started activity is only recorded, not
        // launched; its result code and intent are then handed to the editor through
        // receiveResult.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.crop();
        shadowEditor.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertNotNull(editor.croppedBitmap);

        editor.findViewById(R.id.ivSave).performClick();
        // The same bounded wait, this time until saving makes the editor finish.
        for (int i = 0; i < 2400 && !editor.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowEditor.getResultCode());
        String saved = shadowEditor.getResultIntent().getStringExtra("RESULT_IMAGE_FILE_PATH");
        assertEquals(photo.getPath(), saved);
        assertNotNull(BitmapFactory.decodeFile(saved));
    }
}
