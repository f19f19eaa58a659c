/*
 * Component contract that injects dependencies into a SelloutTransactionActivity.
 */
package app.sellout.activity.inject;

import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity;

public interface SelloutTransactionInjector {
    void inject(SelloutTransactionActivity activity);
}
