/*
 * Declares a single inject method taking a SurveyTransactionListActivity.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity;

public interface SurveyTransactionInjector {
  void inject(SurveyTransactionListActivity activity);
}
