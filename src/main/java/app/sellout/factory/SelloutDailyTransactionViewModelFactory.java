package app.sellout.factory;

import android.app.Application;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.sellout.viewmodel.SelloutDailyTransactionViewModel;

import r1.v.m0;
import r1.v.r0;

public final class SelloutDailyTransactionViewModelFactory implements r1.s.a.b {
    public final x1.a.a<Application> applicationProvider;
    public final x1.a.a<PplusDb> databaseProvider;

    public SelloutDailyTransactionViewModelFactory(x1.a.a<Application> applicationProvider, x1.a.a<PplusDb> databaseProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Ignores extras and calls both providers on every call, so each provider decides whether its
     * instance is shared.
     */
    @Override
    public r0 a(m0 extras) {

        // Argument order must stay Application, then PplusDb.
        return new SelloutDailyTransactionViewModel(applicationProvider.get(), databaseProvider.get());
    }
}
