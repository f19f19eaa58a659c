package app.ui2;

import android.view.View;

import com.peldato.pplus2.main.MainActivity;

import r1.v.h0;

public final class ClickListenerObserver implements h0 {
    public final MainActivity activity;

    public ClickListenerObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        View.OnClickListener onClickListener = (View.OnClickListener) obj;
        if (onClickListener == null) {
            mainActivity.fab.i();
            return;
        }
        mainActivity.fab.p();
        mainActivity.fab.setOnClickListener(onClickListener);
    }
}
