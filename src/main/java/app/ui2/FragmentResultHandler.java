package app.ui2;

import androidx.fragment.app.Fragment;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import app.model.Result;

import java.util.Objects;

public final class FragmentResultHandler implements h1.w.b.l {
    public final MainActivity activity;

    public FragmentResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object l(Object obj) {
        MainActivity mainActivity = this.activity;
        Result result = (Result) obj;
        Objects.requireNonNull(mainActivity);
        if (result instanceof Result.Success) {
            Fragment fragment = mainActivity.getSupportFragmentManager().I(R.id.frameLayoutMainActivity);
            if (fragment != null) {
                int i = -1;
                // The fragment tag holds the id of the selected menu item
                String str = fragment.G;
                if (str != null) {
                    try {
                        i = Integer.parseInt(str);
                    } catch (Exception e) {
                        f2.a.a.d.d(e);
                    }
                }
                mainActivity.navigateToMenuItem(i);
                mainActivity.updateMenuVisibilities();
            }
            mainActivity.updateNavHeader();
        }
        return null;
    }
}
