package com.peldato.pplus2.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {

    /** A weak new password stays on the screen with the rule it breaks; a good one goes back to the login. */
    @Test
    public void returnsOnlyAPasswordThatPassesTheRules() {
        FirstLoginActivity activity = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        activity.newPasswordField.setText("welcome1");
        activity.confirmPasswordField.setText("welcome1");
        activity.findViewById(R.id.bConfirm).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Password must mix lower and upper case letters, digits and symbols", activity.newPasswordLayout.getError().toString());

        activity.newPasswordField.setText("Welcome#2024");
        activity.confirmPasswordField.setText("Welcome#2025");
        activity.findViewById(R.id.bConfirm).performClick();
        assertEquals("Passwords do not match", activity.newPasswordLayout.getError().toString());

        activity.confirmPasswordField.setText("Welcome#2024");
        activity.findViewById(R.id.bConfirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("Welcome#2024", Shadows.shadowOf(activity).getResultIntent().getStringExtra("firstLoginResult"));
    }
}
