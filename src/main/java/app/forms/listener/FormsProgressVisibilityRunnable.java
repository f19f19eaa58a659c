package app.forms.listener;

import com.peldato.pplus2.forms.activity.FormsActivity;

/**
 * Swaps the loading view for the form once loading has finished.
 */
public final class FormsProgressVisibilityRunnable implements Runnable {
    public final FormsActivity activity;

    public FormsProgressVisibilityRunnable(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.formLayout.setVisibility(0);
        this.activity.loadingLayout.setVisibility(8);
    }
}
