/*
 * Entry point giving CognitoAuthHandler the preference store and the user store.
 */
package app.cloud;

import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;

public interface SponsoredAccessProvider {
    PreferenceStore getPreferences();
    PageController getUserStore();
}
