/*
 * Opens a non-cancelable dialog for cancelling the viewed itinerary. The dialog holds a remarks
 * field and a reason spinner filled from the reference DAO. The dialog, spinner and remarks field
 * are passed to CancelDialogShowListener, which runs when the dialog is shown.
 */
package app.itinerary.listener;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;


import app.ui.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

public final class CancelItineraryClickListener implements View.OnClickListener {

    public final ViewItineraryActivity activity;

    public CancelItineraryClickListener(final ViewItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        ViewItineraryActivity activity = this.activity;

        View dialogView = activity.getLayoutInflater().inflate(R.layout.fragment_itinerary_cancel_remarks, null);

        EditText remarks = dialogView.findViewById(R.id.etCancelRemarks);

        Spinner reasonSpinner = dialogView.findViewById(R.id.spReason);

        List<String> reasons = new ArrayList<>();

        // The placeholder sits at position 0, so the stored reason names start at position 1.
        reasons.add("Select reason");

        // Names are those the reference DAO returns for type 7; an empty result leaves only the
        // placeholder.
        reasons.addAll(activity.database.referenceDao().getNamesByType(7));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_default, reasons);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown);

        reasonSpinner.setAdapter(adapter);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder.setTitle(R.string.cancel_itinerary);

        builder.setView(dialogView);

        builder.setCancelable(false);

        // Both buttons are given null click listeners here; the listener set on show below
        // receives the dialog and its fields.
        builder.setPositiveButton(android.R.string.ok, null);

        builder.setNegativeButton("CANCEL", null);

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new CancelDialogShowListener(activity, dialog, reasonSpinner, remarks));

        AppUtilsKt.showDialogSafely(activity, dialog);
    }
}
