/*
 * Runs the camera flow on Robolectric. CameraActivity is started with a directory and a file
 * prefix, and its take photo button writes a photo and starts ViewImageActivity. That viewer's OK
 * result is handed back to the camera. The camera is then expected to finish with RESULT_OK,
 * returning the same directory and the file name it wrote under the cache directory.
 */
package com.peldato.pplus2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Uses a plain Application instead of the manifest's application class, so the camera screens run
 * without its start-up work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraActivityTest {

    /** A photo is taken, shown for confirmation, confirmed, and handed back by directory and name. */
    @Test
    public void takenPhotoIsConfirmedAndReturned() {
        // The saved file name should begin with the prefix 12-34 followed by an underscore.
        Intent start = new Intent().putExtra("paramDirectory", "attendance").putExtra("paramFilePrefix", "12-34");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, start).setup();
        CameraActivity camera = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        camera.findViewById(R.id.ivTakePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadowCamera = shadowOf(camera);
        Intent confirm = shadowCamera.getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), confirm.getComponent().getClassName());
        String name = confirm.getStringExtra("paramFileName");
        // The photo lives in a folder named after paramDirectory under the cache directory; a
        // non-empty file shows that it was written.
        File photo = new File(new File(camera.getCacheDir(), "attendance"), name);
        assertTrue(name.startsWith("12-34_") && photo.length() > 0);

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, confirm).setup().get();
        viewer.findViewById(R.id.tvViewImageOk).performClick();
        // Passes the viewer's own result code and intent to the camera, as the system would when
        // the viewer finishes.
        shadowCamera.receiveResult(confirm, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowCamera.getResultCode());
        assertEquals("attendance", shadowCamera.getResultIntent().getStringExtra("resultDirectory"));
        assertEquals(name, shadowCamera.getResultIntent().getStringExtra("resultFilename"));
    }
}
