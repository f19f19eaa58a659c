package app.ui2;

import com.peldato.pplus2.main.MainActivity;

public final class UpdateInfoObserver implements c.i.a.b.p.f {
    public final MainActivity activity;

    public UpdateInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void b(Object obj) {
        MainActivity mainActivity = this.activity;
        c.i.a.d.a.a.a updateInfo = (c.i.a.d.a.a.a) obj;
        mainActivity.updateManager = updateInfo;
        if (updateInfo.a == 2) {
            mainActivity.updateBanner.setVisibility(0);
        } else {
            mainActivity.updateBanner.setVisibility(8);
        }
    }
}
