/*
 * Declares one injection entry point that a generated component implements for
 * OsaTransactionActivityV2.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2;

public interface OsaTransactionCallback {

    /**
     * Injects the OsaTransactionActivityV2
     */
    void onOsaTransaction(OsaTransactionActivityV2 instance);
}
