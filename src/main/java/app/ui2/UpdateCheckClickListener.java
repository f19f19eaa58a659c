package app.ui2;

import android.content.IntentSender;
import android.view.View;

import com.peldato.pplus2.main.MainActivity;

public final class UpdateCheckClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateCheckClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        c.i.a.d.a.a.a updateInfo = mainActivity.updateManager;
        if (updateInfo != null && updateInfo.a == 2) {
            try {
                c.i.a.c.a.b(mainActivity).b(mainActivity.updateManager, 1, mainActivity, 3);
            } catch (IntentSender.SendIntentException e) {
                f2.a.a.d.e(e, "Unable to check for updates", new Object[0]);
            }
        }
    }
}
