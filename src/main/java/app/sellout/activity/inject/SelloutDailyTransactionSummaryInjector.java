/*
 * Component contract that injects dependencies into a SelloutDailyTransactionSummaryActivity.
 */
package app.sellout.activity.inject;

import com.peldato.pplus2.sellout.activity.SelloutDailyTransactionSummaryActivity;

public interface SelloutDailyTransactionSummaryInjector {
    void inject(SelloutDailyTransactionSummaryActivity activity);
}
