/*
 * Click handler that calls the Kotlin Function1 held in target with the String held in argument,
 * in the same way for id 0 and id 1.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Passes the captured string to the captured callback when clicked.
 */
public final class StringClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object argument;

    public StringClickListener(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used. An argument that is not a String fails the cast, while a
        // null argument is passed on as null.
        switch (this.id) {
            case 0:
                ((Function1) this.target).invoke((String) this.argument);
                return;
            case 1:
                ((Function1) this.target).invoke((String) this.argument);
                return;
            default:
                throw null;
        }
    }
}
