package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.TransactionDetailsViewModel;

import AppPreferences.PreferenceStore;
import app.inventory.repository.HeaderLiveSource;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new TransactionDetailsViewModel on every a(...) call; no Application is passed, only
 * the two sources below.
 */
public final class TransactionDetailsViewModelFactory implements b {
    public final a<HeaderLiveSource> transactionDetailRepository;
    /**
     * Holds the PreferenceStore source; transactionDetailRepository holds HeaderLiveSource.
     */
    public final a<PreferenceStore> transactionRepository;

    public TransactionDetailsViewModelFactory(final a<HeaderLiveSource> transactionDetailRepository, final a<PreferenceStore> transactionRepository) {
        this.transactionDetailRepository = transactionDetailRepository;
        this.transactionRepository = transactionRepository;
    }

    @Override
    public r0 a(m0 handle) {
        return new TransactionDetailsViewModel(
                transactionDetailRepository.get(),
                transactionRepository.get()
        );
    }
}
