/*
 * Checks under Robolectric that a new EncryptedPreferences copies string and long settings out of
 * the default shared preferences. It also checks that later writes to that plain store do not
 * reach a second instance.
 */
package AppPreferences;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedPreferencesTest {

    /** Settings kept in the plain store before the encrypted one are carried over once, and kept apart after. */
    @Test
    public void copiesThePlainSettingsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the values are stored before
        // EncryptedPreferences is created and reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USERNAME", "juan.store").putLong("USER_ID", 7L).commit();

        PreferenceStore prefs = new EncryptedPreferences(app);
        assertEquals("juan.store", prefs.getString("USERNAME"));
        assertEquals(7L, prefs.getLong("USER_ID"));

        // The second instance still returns the first value, not "other", so building it does not
        // repeat the copy.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USERNAME", "other").commit();
        assertEquals("juan.store", new EncryptedPreferences(app).getString("USERNAME"));
    }
}
