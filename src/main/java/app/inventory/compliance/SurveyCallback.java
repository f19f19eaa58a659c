/*
 * Single-method callback that is given a SurveyFragment.
 */
package app.inventory.compliance;

import com.peldato.pplus2.inventory.fragment.SurveyFragment;

public interface SurveyCallback {
    void onSurveyReady(SurveyFragment surveyFragment);
}
