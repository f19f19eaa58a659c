package app.common.ui.widget;

import android.view.View;

import com.peldato.pplus2.view.TransactionOsaStatus;

/**
 * The status button's click: hands the view's status and entity to the listener set on the view,
 * when there is one.
 */
public final class OsaButtonClickListener implements View.OnClickListener {
    public final TransactionOsaStatus view;

    public OsaButtonClickListener(TransactionOsaStatus view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null) {
            view.clickListener.onStatusClick(view.getOsaStatus(), view.getOsaEntity());
        }
    }
}
