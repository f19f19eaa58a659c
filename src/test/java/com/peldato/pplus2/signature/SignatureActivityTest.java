/*
 * A Robolectric test that starts the signature activity with title, directory and file-prefix
 * extras and draws a stroke with synthetic touch events. It then presses save and checks the
 * result intent and that the named file decodes as an image.
 */
package com.peldato.pplus2.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureActivityTest {

    /**
     * Takes flat x,y pairs. The first pair is ACTION_DOWN, each later pair is ACTION_MOVE at 10 ms
     * per array index after it, and the last pair is repeated as ACTION_UP at +100 ms. Four points
     * give moves at +20, +40 and +60 ms. At least one pair is required.
     */
    private static void stroke(View pad, float... xy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** A drawn signature is saved as a JPEG named "<uuid>_<prefix>.jpg" in the asked directory. */
    @Test
    public void drawnSignatureIsSavedAsFile() {
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "signatures");
        Intent start = new Intent().putExtra("paramTitle", "Manager").putExtra("paramDirectory", dir.getPath())
                .putExtra("paramFilePrefix", "12_5");
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class, start).setup().get();
        View pad = activity.findViewById(R.id.signaturePad);
        // Gives the pad a 400×300 size by hand, so every stroke point lands inside a laid-out
        // view.
        pad.layout(0, 0, 400, 300);
        stroke(pad, 20, 20, 120, 80, 220, 60, 320, 150);
        // The save button must already be visible after the stroke.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabSave).getVisibility());

        activity.findViewById(R.id.fabSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(dir.getPath(), result.getStringExtra("resultDirectory"));
        String name = result.getStringExtra("resultFilename");
        // Expects 32 lowercase hex digits, then "_12_5" from the prefix extra, then ".jpg".
        // Decoding the file afterwards proves it exists in the requested directory and holds an
        // image.
        assertTrue(name, name.matches("[0-9a-f]{32}_12_5\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(new File(dir, name).getPath()));
    }
}
