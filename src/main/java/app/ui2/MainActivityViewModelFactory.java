package app.ui2;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivityViewModel;

import AppPreferences.PreferenceStore;
import app.face.recognition.FaceRecognizer;

import r1.v.m0;
import r1.v.r0;

public final class MainActivityViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> application;
    public final x1.a.a<FaceRecognizer> apiClient;
    public final x1.a.a<PplusDb> database;
    public final x1.a.a<PreferenceStore> preferences;

    public MainActivityViewModelFactory(x1.a.a<Application> application, x1.a.a<PplusDb> database, x1.a.a<FaceRecognizer> apiClient, x1.a.a<PreferenceStore> preferences) {
        this.application = application;
        this.database = database;
        this.apiClient = apiClient;
        this.preferences = preferences;
    }

    @Override
    public r0 a(m0 extras) {
        return new MainActivityViewModel(this.application.get(), this.database.get(), this.apiClient.get(), this.preferences.get());
    }
}
