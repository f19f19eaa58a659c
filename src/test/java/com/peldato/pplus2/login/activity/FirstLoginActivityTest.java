/*
 * Drives FirstLoginActivity's password form through errorFor, which fills both fields, clicks the
 * confirm button and reads back the error on the new-password layout. The single test reuses one
 * activity for five submissions, so each rejected attempt must leave the screen open for the next
 * one. Only the last, valid pair is expected to finish the activity, with RESULT_OK and the chosen
 * password in the "firstLoginResult" extra.
 */
package com.peldato.pplus2.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** First login: a new password that breaks a rule shows why and stays; one that passes goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {

    private static String errorFor(FirstLoginActivity activity, String password, String confirm) {
        activity.newPasswordField.setText(password);
        activity.confirmPasswordField.setText(confirm);
        activity.findViewById(com.peldato.pplus2.migrated.R.id.bConfirm).performClick();
        // String.valueOf turns a null error into the text "null", so a password that passes gives
        // "null" here instead of throwing.
        return String.valueOf(activity.newPasswordLayout.getError());
    }

    @Test
    public void weakPasswordsShowTheRuleAndAGoodOneIsHandedBack() {
        FirstLoginActivity activity = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();

        assertEquals("Password must be at least 8 characters", errorFor(activity, "Ab1!", "Ab1!"));
        // "Aa1!" plus 57 "x" is 61 characters, one over the stated 60, while it still mixes lower
        // and upper case, digits and symbols, so only the length rule can reject it.
        String tooLong = "Aa1!" + "x".repeat(57);
        assertEquals("Password must be at most 60 characters", errorFor(activity, tooLong, tooLong));
        assertEquals("Passwords do not match", errorFor(activity, "Store#2026a", "Store#2026b"));
        // "storepassword1" is 14 characters long and both fields match, so the length and match
        // rules pass and only the mix rule is left to reject it.
        assertEquals("Password must mix lower and upper case letters, digits and symbols",
                errorFor(activity, "storepassword1", "storepassword1"));
        assertFalse(activity.isFinishing());

        // The same activity is reused: the four rejections above must not have finished it.
        errorFor(activity, "Store#2026a", "Store#2026a");
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Store#2026a", shadow.getResultIntent().getStringExtra("firstLoginResult"));
    }
}
