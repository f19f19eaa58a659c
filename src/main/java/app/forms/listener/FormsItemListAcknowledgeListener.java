/*
 * Stateless dialog click handler with an empty body. The shared INSTANCE lets a button just close
 * its dialog.
 */
package app.forms.listener;

import android.content.DialogInterface;

public final class FormsItemListAcknowledgeListener implements DialogInterface.OnClickListener {
    public static final FormsItemListAcknowledgeListener INSTANCE = new FormsItemListAcknowledgeListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
