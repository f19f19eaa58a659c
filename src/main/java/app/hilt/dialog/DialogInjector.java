/*
 * Component contract that injects dependencies into a VoidedTransactionDialog instance.
 */
package app.hilt.dialog;

public interface DialogInjector {
    void inject(VoidedTransactionDialog voidedTransactionDialog);
}
