/*
 * Reacts to a result value by refreshing the main activity's navigation. Only a Result.Success has
 * any effect. It first restores the menu item of the fragment currently in the main frame, then
 * updates menu visibility and the navigation header.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import app.model.Result;

import java.util.Objects;

public final class FragmentResultHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final MainActivity activity;

    public FragmentResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        Result result = (Result) obj;
        Objects.requireNonNull(mainActivity);
        // Any result other than Result.Success is ignored and nothing is refreshed.
        if (result instanceof Result.Success) {
            Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
            if (fragment != null) {
                // -1 is used when the fragment has no tag or the tag is not numeric. For example,
                // tag "12" gives 12, while tag "abc" is logged and gives -1.
                int i = -1;
                // The fragment tag holds the id of the selected menu item
                String str = fragment.getTag();
                if (str != null) {
                    try {
                        i = Integer.parseInt(str);
                    } catch (Exception e) {
                        timber.log.Timber.d(e);
                    }
                }
                mainActivity.navigateToMenuItem(i);
                mainActivity.updateMenuVisibilities();
            }
            // The header is refreshed on success even when no fragment is in the frame.
            mainActivity.updateNavHeader();
        }
        // Always returns null; callers get no value back.
        return null;
    }
}
