package app.inventory.dashboard;

import com.peldato.pplus2.inventory.viewmodel.VoidedTransactionViewModel;

import app.inventory.repository.TransactionItemStore;

import r1.s.a.b;
import r1.v.m0;
import r1.v.r0;
import x1.a.a;

/**
 * Builds a new VoidedTransactionViewModel on every a(...) call from one source, the
 * TransactionItemStore held by voidedTransactionRepository.
 */
public final class VoidedTransactionViewModelFactory implements b {
    public final a<TransactionItemStore> voidedTransactionRepository;

    public VoidedTransactionViewModelFactory(final a<TransactionItemStore> voidedTransactionRepository) {
        this.voidedTransactionRepository = voidedTransactionRepository;
    }

    @Override
    public r0 a(m0 handle) {
        return new VoidedTransactionViewModel(
                voidedTransactionRepository.get()
        );
    }
}
