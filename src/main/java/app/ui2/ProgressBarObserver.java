package app.ui2;

import android.os.SystemClock;

import com.peldato.pplus2.main.MainActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import r1.v.h0;

public final class ProgressBarObserver implements h0 {
    public final LinearProgressIndicator indicator;

    public ProgressBarObserver(LinearProgressIndicator linearProgressIndicator) {
        this.indicator = linearProgressIndicator;
    }

    // Shows or hides the indicator, honouring its show delay and minimum visible time
    @Override
    public final void a(Object obj) {
        LinearProgressIndicator linearProgressIndicator = this.indicator;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_ZERO;
        if (bool == null || !bool.booleanValue()) {
            if (linearProgressIndicator.getVisibility() != 0) {
                linearProgressIndicator.removeCallbacks(linearProgressIndicator.s);
                return;
            }
            linearProgressIndicator.removeCallbacks(linearProgressIndicator.t);
            long elapsed = SystemClock.uptimeMillis() - linearProgressIndicator.o;
            long minHideDelay = linearProgressIndicator.n;
            if (elapsed >= minHideDelay) {
                linearProgressIndicator.t.run();
            } else {
                linearProgressIndicator.postDelayed(linearProgressIndicator.t, minHideDelay - elapsed);
            }
        } else if (linearProgressIndicator.m > 0) {
            linearProgressIndicator.removeCallbacks(linearProgressIndicator.s);
            linearProgressIndicator.postDelayed(linearProgressIndicator.s, (long) linearProgressIndicator.m);
        } else {
            linearProgressIndicator.s.run();
        }
    }
}
