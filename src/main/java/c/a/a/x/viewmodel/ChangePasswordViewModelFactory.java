package c.a.a.x.viewmodel;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModel;

import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.sync.inventory.PromoRepository;

import r1.v.m0;
import r1.v.r0;

public final class ChangePasswordViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> application;
    public final x1.a.a<PplusDb> database;
    public final x1.a.a<PreferenceStore> preferences;
    public final x1.a.a<PageController> repository;
    public final x1.a.a<PromoRepository> userRepository;

    public ChangePasswordViewModelFactory(x1.a.a<Application> application, x1.a.a<PplusDb> database,
            x1.a.a<PreferenceStore> preferences, x1.a.a<PageController> repository,
            x1.a.a<PromoRepository> userRepository) {
        this.application = application;
        this.database = database;
        this.preferences = preferences;
        this.repository = repository;
        this.userRepository = userRepository;
    }

    @Override
    public r0 a(m0 extras) {
        return new ChangePasswordViewModel(application.get(),database.get(),preferences.get(),repository.get(),userRepository.get());
    }
}
