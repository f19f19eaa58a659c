/*
 * Shows or hides the main activity's floating action button from an observed value: a null
 * listener hides it, and any other listener shows it and becomes its click handler.
 */
package app.ui;

import android.view.View;

import com.peldato.pplus2.main.MainActivity;

import androidx.lifecycle.Observer;

public final class ClickListenerObserver implements Observer<Object> {
    public final MainActivity activity;

    public ClickListenerObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        View.OnClickListener onClickListener = (View.OnClickListener) obj;
        if (onClickListener == null) {
            mainActivity.fab.hide();
            return;
        }
        // The button is shown before the new listener replaces the previous one.
        mainActivity.fab.show();
        mainActivity.fab.setOnClickListener(onClickListener);
    }
}
