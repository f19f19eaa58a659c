/*
 * Builds the help screen under Robolectric and checks its first state through the activity's view
 * binding and its title.
 */
package com.peldato.pplus2.main.help;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** The help screen opens with its tutorial buttons and keeps the update notice hidden. */
    @Test
    public void showsHelpScreen() {
        // setup() runs create, start and resume, so the asserted visibility and texts are the ones
        // the screen has once it is shown.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.llUpdate.getVisibility());
        assertEquals("Video tutorial", activity.binding.bVideoTutorial.getText().toString());
        assertEquals("Help", activity.getTitle().toString());
    }
}
