/*
 * Stateless singleton that SendOptionClickListener sets as the OK handler of the e-mail notice
 * shown when nothing is selected.
 */
package app.forms.listener;

import android.content.DialogInterface;

public final class EmailEmptyOkListener implements DialogInterface.OnClickListener {
    public static final EmailEmptyOkListener INSTANCE = new EmailEmptyOkListener();

    public final void onClick(DialogInterface dialog, int which) {
        /* empty-list notice dismissed */
    }
}
