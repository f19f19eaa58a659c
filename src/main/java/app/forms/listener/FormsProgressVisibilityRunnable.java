/*
 * Shows the form layout and hides the loading layout with GONE, which unlike INVISIBLE also frees
 * its space. It is posted to the UI thread by FormsLoadingRunnable.
 */
package app.forms.listener;

import android.view.View;

import com.peldato.pplus2.forms.activity.FormsActivity;

public final class FormsProgressVisibilityRunnable implements Runnable {
    public final FormsActivity activity;

    public FormsProgressVisibilityRunnable(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void run() {
        this.activity.formLayout.setVisibility(View.VISIBLE);
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
