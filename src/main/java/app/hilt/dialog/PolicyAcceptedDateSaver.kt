/*
 * Writes a given date string to the dialog's preferences under the privacy-policy acceptance key.
 */
package app.hilt.dialog

internal class PolicyAcceptedDateSaver(
    private val dialog: PrivacyPolicyDialog,
    private val date: String
) {
    suspend fun save() =
        dialog.preferences.putString(
            "PRIVACY_POLICY_ACCEPTED_DATE",
            date
        )
}
