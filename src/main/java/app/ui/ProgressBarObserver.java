/*
 * Drives a linear progress indicator from an observed Boolean, so the indicator reflects whether
 * loading is in progress.
 */
package app.ui;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.lifecycle.Observer;

public final class ProgressBarObserver implements Observer<Object> {
    public final LinearProgressIndicator indicator;

    public ProgressBarObserver(LinearProgressIndicator linearProgressIndicator) {
        this.indicator = linearProgressIndicator;
    }

    // Shows or hides the indicator, honouring its show delay and minimum visible time
    @Override
    public final void onChanged(Object obj) {
        LinearProgressIndicator linearProgressIndicator = this.indicator;
        Boolean bool = (Boolean) obj;
        // Both null and false hide the indicator; only true shows it.
        if (bool == null || !bool.booleanValue()) {
            linearProgressIndicator.hide();
        } else {
            linearProgressIndicator.show();
        }
    }
}
