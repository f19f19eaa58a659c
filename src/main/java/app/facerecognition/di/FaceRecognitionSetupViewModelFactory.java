/*
 * Builds the face-recognition setup view model for Hilt's assisted view model factory. It passes
 * the model a PreferenceStore taken from the injected provider.
 */
package app.facerecognition.di;

import AppPreferences.PreferenceStore;

import com.peldato.pplus2.face_recognition.viewmodel.FaceRecognitionSetupViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class FaceRecognitionSetupViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<PreferenceStore> repositoryProvider;

    public FaceRecognitionSetupViewModelFactory(javax.inject.Provider<PreferenceStore> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on, and the store is fetched from the provider again
        // on every create call.
        return new FaceRecognitionSetupViewModel(this.repositoryProvider.get());
    }
}
