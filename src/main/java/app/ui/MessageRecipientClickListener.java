/*
 * Click handler that opens the message recipient selection screen on top of the main activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.message.recipient.SelectMessageRecipientActivity;

import java.util.Objects;

public final class MessageRecipientClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MessageRecipientClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // The clicked view is not used; the intent is always started from the stored activity.
        activity.startActivity(new Intent(activity, SelectMessageRecipientActivity.class));
    }
}
