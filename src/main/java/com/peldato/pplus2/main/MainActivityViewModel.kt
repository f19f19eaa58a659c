/*
 * Shared state for the main screen: a loading flag, the current floating button click handler, and
 * navigation events as LiveData that observers react to. It also answers whether face recognition
 * must be completed. That check reads a stored setting through the settings DAO, then asks the
 * face recognizer and, in one state, the record DAO.
 */
package com.peldato.pplus2.main

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.face.recognition.FaceRecognitionState
import app.face.recognition.FaceRecognizer
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb

/**
 * This class holds the mainActivity viewModel
 */
class MainActivityViewModel(
    app: Application,
    @JvmField
    val db: PplusDb,
    private val faceRecognitionUtil: FaceRecognizer,
    private val preferences: PreferenceStore
) : AndroidViewModel(app) {
    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    @JvmField
    val onFabClickedListener = MutableLiveData<View.OnClickListener?>()
    @JvmField
    val eventRedirectPromoModule: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val eventNavigateToAttendance: MutableLiveData<Boolean?> = MutableLiveData()
    @JvmField
    val eventRedirectOsaModule: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val eventRedirectSosModule: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val eventRedirectInventoryModule: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val eventRedirectNearExModule: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val eventRedirectStoreGps: MutableLiveData<Long?> = MutableLiveData()
    @JvmField
    val eventNavigateToAttendanceFromGpsTagging: MutableLiveData<Long?> = MutableLiveData()
    @JvmField
    val eventRedirectPriceSurveyModule: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Starts at false so observers see a defined value instead of null.
        isLoading.value = false
    }

    fun clearFabClick() {
        // Observers must accept null here, which means there is currently no handler.
        onFabClickedListener.value = null
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    fun isFaceRecognitionRequired(): Boolean {
        // When the setting is absent, the DISABLED state's value is used as the default.
        val requiredValue = db.settingsDao()
            .getInt("FACE_RECOGNITION_REQUIRED", FaceRecognitionState.DISABLED.value)
        //required but not registered yet
        return faceRecognitionUtil?.let {
            // With a registered face the answer is always false, whatever the setting.
            if (!faceRecognitionUtil.hasRegisteredFace()) {
                // first state: required while no record exists; second state: always required
                when (FaceRecognitionState.fromValue(requiredValue)?.ordinal) {
                    0 -> !db.recordDao().hasRecords()
                    1 -> true
                    else -> false
                }
            } else {
                false
            }
        } ?: false
    }
}
