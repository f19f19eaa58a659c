package core.platform.app.login.ui;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.login.activity.LoginActivity;

/**
 * The utilities icon: opens the database tools, as the main menu's utilities item does (named, so
 * that the login screen doesn't need the tools' classes to build).
 */
public final class UtilitiesClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public UtilitiesClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent().setClassName(activity, "com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity"));
    }
}
