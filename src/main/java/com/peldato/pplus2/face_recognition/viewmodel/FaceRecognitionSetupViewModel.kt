package com.peldato.pplus2.face_recognition.viewmodel

import AppPreferences.PreferenceStore
import androidx.lifecycle.ViewModel

/**
 * View model of the face recognition setup screen; it holds the user's preferences.
 */
class FaceRecognitionSetupViewModel(val preferences: PreferenceStore) : ViewModel()
