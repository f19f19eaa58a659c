/*
 * Builds the main activity's view model from four injected providers. Each dependency is fetched
 * only when create is called, not when the factory is built.
 */
package app.ui;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivityViewModel;

import AppPreferences.PreferenceStore;
import app.face.recognition.FaceRecognizer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class MainActivityViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<FaceRecognizer> apiClient;
    public final javax.inject.Provider<PplusDb> database;
    /**
     * The constructor takes database before apiClient, but create passes them in the order the
     * view model constructor expects.
     */
    public final javax.inject.Provider<PreferenceStore> preferences;

    public MainActivityViewModelFactory(javax.inject.Provider<Application> application, javax.inject.Provider<PplusDb> database, javax.inject.Provider<FaceRecognizer> apiClient, javax.inject.Provider<PreferenceStore> preferences) {
        this.application = application;
        this.database = database;
        this.apiClient = apiClient;
        this.preferences = preferences;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // Each create call fetches the dependencies from the providers in the order application,
        // database, apiClient, preferences.
        return new MainActivityViewModel(this.application.get(), this.database.get(), this.apiClient.get(), this.preferences.get());
    }
}
