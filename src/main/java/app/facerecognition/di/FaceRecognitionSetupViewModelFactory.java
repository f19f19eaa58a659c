package app.facerecognition.di;

import app.data.security.AppPreferences.PreferenceStore;

import com.peldato.pplus2.face_recognition.viewmodel.FaceRecognitionSetupViewModel;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;

/**
 * Builds the face recognition setup view model from an injected preference store provider.
 */
public final class FaceRecognitionSetupViewModelFactory implements b {
    public final x1.a.a<PreferenceStore> repositoryProvider;

    public FaceRecognitionSetupViewModelFactory(x1.a.a<PreferenceStore> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public r0 a(m0 handle) {
        return new FaceRecognitionSetupViewModel(this.repositoryProvider.get());
    }
}
