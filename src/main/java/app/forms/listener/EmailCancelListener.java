/*
 * Stateless singleton used by SendOptionClickListener as the Cancel handler of the e-mail
 * confirmation, so one INSTANCE serves every dialog.
 */
package app.forms.listener;

import android.content.DialogInterface;

public final class EmailCancelListener implements DialogInterface.OnClickListener {
    public static final EmailCancelListener INSTANCE = new EmailCancelListener();

    public final void onClick(DialogInterface dialog, int which) {
        /* emailing cancelled; dialog simply dismisses */
    }
}
