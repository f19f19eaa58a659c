package app.forms.listener;

import android.content.DialogInterface;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

/**
 * OK handler for the notice shown when nothing is selected. It is stateless and the dialog just
 * closes.
 */
public final class EmailEmptyOkListener implements DialogInterface.OnClickListener {
    public static final EmailEmptyOkListener INSTANCE = new EmailEmptyOkListener();

    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = FormsItemListActivity.REQUEST_CODE;
        /* empty-list notice dismissed */
    }
}
