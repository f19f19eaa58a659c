package com.peldato.pplus2.main

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.data.state.FaceRecognitionState
import app.face.recognition.FaceRecognizer
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb

/**
 * This class holds the mainActivity viewModel
 */
class MainActivityViewModel(
    app: Application,
    private val db: PplusDb,
    private val faceRecognitionUtil: FaceRecognizer,
    private val preferences: PreferenceStore
) : AndroidViewModel(app) {
    private val _isLoading = MutableLiveData<Boolean>()
    private val _onFabClickedListener = MutableLiveData<View.OnClickListener?>()
    private val _eventRedirectPromoModule: MutableLiveData<Boolean> = MutableLiveData()
    private val _eventNavigateToAttendance: MutableLiveData<Boolean?> = MutableLiveData()
    private val _eventRedirectOsaModule: MutableLiveData<Boolean> = MutableLiveData()
    private val _eventRedirectSosModule: MutableLiveData<Boolean> = MutableLiveData()
    private val _eventRedirectInventoryModule: MutableLiveData<Boolean> = MutableLiveData()
    private val _eventRedirectNearExModule: MutableLiveData<Boolean> = MutableLiveData()
    private val _eventRedirectStoreGps: MutableLiveData<Long?> = MutableLiveData()
    private val _eventNavigateToAttendanceFromGpsTagging: MutableLiveData<Long?> = MutableLiveData()
    private val _eventRedirectPriceSurveyModule: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Loading starts false so observers get a defined value before any setLoading call.
        _isLoading.value = false
    }

    fun clearFabClick() {
        _onFabClickedListener.value = null
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun isFaceRecognitionRequired(): Boolean {
        // A missing setting falls back to the DISABLED value.
        val requiredValue = db.settingsDao()
            .getInt("FACE_RECOGNITION_REQUIRED", FaceRecognitionState.DISABLED.value)
        //required but not registered yet
        return faceRecognitionUtil?.let {
            if (!faceRecognitionUtil.hasRegisteredFace()) {
                // first state: required while no record exists; second state: always required
                when (FaceRecognitionState.fromValue(requiredValue)?.ordinal) {
                    0 -> !db.recordDao().hasRecords()
                    1 -> true
                    else -> false
                }
            } else {
                // A user with a registered face is never asked again, whatever the setting says.
                false
            }
        } ?: false
    }
}
