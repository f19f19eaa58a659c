/*
 * Runnable that posts FormsProgressVisibilityRunnable to the activity's UI thread from whatever
 * thread runs it, since view visibility must be changed there.
 */
package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsActivity;

public final class FormsLoadingRunnable implements Runnable {
    public final FormsActivity activity;

    public FormsLoadingRunnable(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new FormsProgressVisibilityRunnable(this.activity));
    }
}
