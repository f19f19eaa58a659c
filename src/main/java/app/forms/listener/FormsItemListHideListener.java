/*
 * Stateless dialog click handler with an empty body. Its shared INSTANCE serves any button that
 * should only close the dialog.
 */
package app.forms.listener;

import android.content.DialogInterface;

public final class FormsItemListHideListener implements DialogInterface.OnClickListener {
    public static final FormsItemListHideListener INSTANCE = new FormsItemListHideListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
