/*
 * Single-method callback that receives a FormsActivity instance.
 */
package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsActivity;

public interface FormsActivityCallback {
    void onActivityReady(FormsActivity formsActivity);
}
