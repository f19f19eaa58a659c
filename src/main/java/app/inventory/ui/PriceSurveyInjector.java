/*
 * Declares the injection hook that supplies dependencies to the price survey screen.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity;

public interface PriceSurveyInjector {
    void injectPriceSurvey(PriceSurveyTransactionActivity activity);
}
