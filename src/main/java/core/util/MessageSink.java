package core.util;

import android.content.Context;

/** Where the sync's short messages to the user go: the screen it runs for. */
public class MessageSink {
    public final Context context;

    public MessageSink(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
