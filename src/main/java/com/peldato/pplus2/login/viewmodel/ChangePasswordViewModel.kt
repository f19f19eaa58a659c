package com.peldato.pplus2.login.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.cache.upload.ChangePasswordTask
import app.cloud.AmplifyUtil
import app.promo.repository.PromoRepository
import app.result.Result
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.ChangePasswordBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The change-password screen's state: the field errors the checks post, whether a change is
 * running, and whether the server was told of the change (true) or not (false).
 */
class ChangePasswordViewModel(
    @JvmField val application: Application,
    @JvmField val database: PplusDb,
    @JvmField val preferences: PreferenceStore,
    @JvmField val timeProvider: PageController,
    userRepository: PromoRepository?
) : ViewModel() {
    @JvmField val currentPasswordError = MutableLiveData<String?>()
    @JvmField val newPasswordError = MutableLiveData<String?>()
    @JvmField val confirmPasswordError = MutableLiveData<String?>()
    @JvmField val generalError = MutableLiveData<String?>()
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val changeSynced = MutableLiveData<Boolean>()
    @JvmField val scope: CoroutineScope = viewModelScope

    /** Checks the typed passwords and, when they pass, changes the password with the sign-in service. */
    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        listOf(currentPasswordError, newPasswordError, confirmPasswordError, generalError).forEach { it.value = null }
        scope.launch { ValidateChangePasswordLambda(this@ChangePasswordViewModel, oldPassword, newPassword, confirmPassword).run() }
    }

    /** Tells the server the date of the last password change; changeSynced says whether it took it. */
    suspend fun syncLastChangeDate(changeDate: String?) {
        val token = suspendCoroutine<Result<String>> { continuation ->
            AmplifyUtil.fetchIdToken(application) { continuation.resume(it) }
        }
        val idToken = if (token.success) token.value else null
        val synced = changeDate != null && idToken != null && withContext(Dispatchers.IO) {
            ChangePasswordTask(application, database, idToken, preferences.getInt("USE_SPONSORED_ACCESS", 0),
                ChangePasswordBody(changeDate)).execute().success
        }
        setLoading(this, false)
        changeSynced.postValue(synced)
    }

    companion object {
        @JvmStatic
        fun setLoading(viewModel: ChangePasswordViewModel, loading: Boolean) {
            viewModel.isLoading.postValue(loading)
        }
    }
}
