/*
 * Builds the change-password view model from five injected providers, fetching each dependency
 * only when create is called. The fields are named repository and userRepository, but their
 * provider types are PageController and PromoRepository; create passes them along in that same
 * position.
 */
package com.peldato.pplus2.login.viewmodel;

import android.app.Application;

import com.peldato.data.cache.PplusDb;

import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.promo.repository.PromoRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ChangePasswordViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<PplusDb> database;
    public final javax.inject.Provider<PreferenceStore> preferences;
    public final javax.inject.Provider<PageController> repository;
    /**
     * Supplies a PromoRepository, which the view model receives as its fifth constructor argument.
     */
    public final javax.inject.Provider<PromoRepository> userRepository;

    public ChangePasswordViewModelFactory(javax.inject.Provider<Application> application, javax.inject.Provider<PplusDb> database,
            javax.inject.Provider<PreferenceStore> preferences, javax.inject.Provider<PageController> repository,
            javax.inject.Provider<PromoRepository> userRepository) {
        this.application = application;
        this.database = database;
        this.preferences = preferences;
        this.repository = repository;
        this.userRepository = userRepository;
    }

    @Override
    public ViewModel create(SavedStateHandle extras) {
        // The argument order matches the constructor parameter order: application, database,
        // preferences, repository, userRepository.
        return new ChangePasswordViewModel(application.get(),database.get(),preferences.get(),repository.get(),userRepository.get());
    }
}
