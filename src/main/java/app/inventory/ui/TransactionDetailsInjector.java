/*
 * Declares the injection hook that supplies dependencies to the transaction details screen.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity;

public interface TransactionDetailsInjector {
    void injectTransactionDetails(TransactionDetailsActivity activity);
}
