/*
 * Checks the fields of a password change form in a fixed order, posts the first failure to the
 * matching error LiveData and stops, then checks length and character rules. When every check
 * passes and a connection exists, it changes the password through a Cognito user pool on the IO
 * dispatcher. ChangePasswordHandler then either stores the new password and change date locally
 * and syncs it, or posts a general error. Loading is switched on before the network step and
 * switched off in each error branch shown.
 */
package com.peldato.pplus2.login.viewmodel

import AppPreferences.PreferenceStore
import app.result.Outcome
import app.ui.createCognitoUserPool
import app.ui.isConnectionAvailable
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler
import com.peldato.data.cache.room.model.LastChangePassword
import com.peldato.pplus2.login.util.PasswordValidator
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.util.regex.Pattern

class ValidateChangePasswordLambda(
    private val viewModel: ChangePasswordViewModel,
    private val oldPassword: String,
    private val newPassword: String,
    private val confirmPassword: String
) {

    suspend fun run() {
        // Requires at least one lowercase letter, one uppercase letter, one digit and one non-word
        // character anywhere in the text; for example Passw0rd! matches and password1 does not.
        val sReg = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[\\W]).*$"
        val PASSWORD_LENGTH_MIN = 8

        // Validate current password not empty
        if (oldPassword.isEmpty()) {
            val errMsg = viewModel.application.getString(R.string.current_password_is_required)
            viewModel.currentPasswordError.postValue(errMsg)
            return
        }
        // Validate current password matches stored password
        val storedPassword = viewModel.preferences.getString("PASSWORD", "")
        // The current password is compared with the copy kept in preferences, which
        // ChangePasswordHandler overwrites after a successful change.
        if (oldPassword != storedPassword) {
            val errMsg = viewModel.application.getString(R.string.current_password_is_incorrect)
            viewModel.currentPasswordError.postValue(errMsg)
            return
        }
        // Validate new password not empty
        if (newPassword.isEmpty()) {
            val errMsg = viewModel.application.getString(R.string.new_password_is_required)
            viewModel.newPasswordError.postValue(errMsg)
            return
        }
        // Validate new password not same as old
        if (newPassword == oldPassword) {
            val errMsg = viewModel.application.getString(R.string.new_password_same_as_current)
            viewModel.newPasswordError.postValue(errMsg)
            return
        }
        // Validate confirm password not empty
        if (confirmPassword.isEmpty()) {
            val errMsg = viewModel.application.getString(R.string.confirm_new_password_is_required)
            viewModel.confirmPasswordError.postValue(errMsg)
            return
        }
        // Validate passwords match
        if (newPassword != confirmPassword) {
            val errMsg = viewModel.application.getString(R.string.password_doesnt_match)
            viewModel.confirmPasswordError.postValue(errMsg)
            return
        }

        // Strength validation
        val PASSWORD_LENGTH_MAX = 60
        // Length is checked before the pattern, so a seven-character password reports too short
        // even if it also lacks a digit.
        val strengthOutcome: Outcome = validatePasswordStrength(newPassword, confirmPassword, PASSWORD_LENGTH_MIN, PASSWORD_LENGTH_MAX, sReg)

        if (strengthOutcome.success) {
            ChangePasswordViewModel.setLoading(viewModel, true)
            // Without a connection the user sees a dedicated message and loading is cleared,
            // because no request is made.
            if (isConnectionAvailable(viewModel.application)) {
                withContext(Dispatchers.IO) {
                    val username = viewModel.preferences.getString("USERNAME")
                    if (username != null) {
                        val context = viewModel.application
                        val handler = ChangePasswordHandler(viewModel.preferences)
                        // If the pool cannot be built from its JSON configuration, the error is
                        // only logged and the block exits.
                        val userPool = try {
                            createCognitoUserPool(context)
                        } catch (e: JSONException) {
                            timber.log.Timber.d(e)
                            return@withContext
                        }
                        val cognitoUser = userPool.getUser(username)
                        try {
                            // The call runs synchronously on the IO dispatcher with the cached
                            // session, so onSuccess follows directly and any thrown exception goes
                            // to onFailure.
                            cognitoUser.changePassword(oldPassword, newPassword, cognitoUser.cachedSession)
                            handler.onSuccess()
                        } catch (e: Exception) {
                            handler.onFailure(e)
                        }
                    }
                }
            } else {
                val errMsg = viewModel.application.getString(R.string.internet_required_change_password)
                viewModel.generalError.postValue(errMsg)
                ChangePasswordViewModel.setLoading(viewModel, false)
            }
        } else {
            val error = strengthOutcome.error
            // A mismatch is shown under the confirm field, while any other strength error shows a
            // generic invalid-password message under the new password field.
            if (error is PasswordValidator.PasswordMismatchException) {
                viewModel.confirmPasswordError.postValue(error.message)
            } else {
                val errMsg = viewModel.application.getString(R.string.password_is_not_valid)
                viewModel.newPasswordError.postValue(errMsg)
            }
            ChangePasswordViewModel.setLoading(viewModel, false)
        }
    }

    /**
     * Returns the first rule that fails as an ErrorOutcome, checked in the order too short, too
     * long, mismatch, pattern, or NullErrorOutcome when all pass; with a minimum of 8 and a
     * maximum of 60, a 61-character input yields PasswordTooLongException.
     */
    private fun validatePasswordStrength(newPassword: String, confirmPassword: String, minLength: Int, maxLength: Int, pattern: String): Outcome {
        return when {
            newPassword.length < minLength -> Outcome.ErrorOutcome(PasswordValidator.PasswordTooShortException(), null)
            newPassword.length > maxLength -> Outcome.ErrorOutcome(PasswordValidator.PasswordTooLongException(), null)
            confirmPassword != newPassword -> Outcome.ErrorOutcome(PasswordValidator.PasswordMismatchException(), null)
            !Pattern.matches(pattern, newPassword) -> Outcome.ErrorOutcome(PasswordValidator.PasswordPatternException(), null)
            else -> Outcome.NullErrorOutcome()
        }
    }

    /**
     * This is an inner class so it can read viewModel and newPassword from the enclosing instance.
     */
    private inner class ChangePasswordHandler(
        private val preferences: PreferenceStore
    ) : GenericHandler {

        override fun onSuccess() {
            // The follow-up work runs in viewModelScope, so it is tied to the view model's
            // lifetime rather than to the IO block that called it.
            viewModel.viewModelScope.launch {
                preferences.setString("PASSWORD", newPassword)
                val lastChangePasswordDate = viewModel.timeProvider.first.format("yyyy-MM-dd HH:mm:ss")
                // The same timestamp is written as the user's session value and as a new
                // LastChangePassword row before it is synced.
                withContext(Dispatchers.IO) {
                    val userSessionDao = viewModel.database.userSessionDao()
                    val userId = viewModel.preferences.getString("USER_ID", "-1").toLong()
                    userSessionDao.updateUserName(userId, lastChangePasswordDate)
                    val lastChangePassword = LastChangePassword(changeDate = lastChangePasswordDate)
                    userSessionDao.setLastChangePassword(lastChangePassword)
                }
                viewModel.syncLastChangeDate(lastChangePasswordDate)
            }
        }

        override fun onFailure(e: Exception?) {
            // The exception is not inspected, so every failure shows the same retry message and
            // clears loading.
            val errMsg = viewModel.application.getString(R.string.something_went_wrong_please_try_again)
            viewModel.generalError.postValue(errMsg)
            ChangePasswordViewModel.setLoading(viewModel, false)
        }
    }
}
