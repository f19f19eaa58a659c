/*
 * Reacts to an observed list of AttendanceForm by joining the form names into a message and
 * showing it in an AlertDialog on the DraftDataActivity held in target. Both ids follow the same
 * steps. id 0 uses the fill_up_save_following_forms header and a dismiss button with no listener.
 * id 1 uses the forms_with_incomplete_data header and an OK button wired to DismissClickListener.
 * A null list shows nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.dashboard.activity.DraftDataActivity;
import com.peldato.pplus2.migrated.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtilsKt;
import app.dashboard.DismissClickListener;
import app.model.AttendanceForm;

import java.util.List;

/**
 * Shows a dialog listing the forms that still need data.
 */
public final class IncompleteFormsObserver<T> implements Observer {
    /**
     * Selects the header and button; other values make onChanged throw.
     */
    public final int id;
    public final Object target;

    public IncompleteFormsObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                List list = (List) obj;
                // A null value falls through to break, and no dialog is shown.
                if (list != null) {
                    StringBuilder stringBuilder = new StringBuilder(((DraftDataActivity) this.target).getString(R.string.fill_up_save_following_forms));
                    // Adds a blank line between the header and the names.
                    stringBuilder.append("\n\n");
                    // Each name is followed by ", ". For example, forms A and B give "header\n\nA,
                    // B, " before trimming.
                    for (AttendanceForm attendanceForm : (List<AttendanceForm>) list) {
                        stringBuilder.append(attendanceForm.getFormName());
                        stringBuilder.append(", ");
                    }
                    // Drop the trailing ", "
                    if (stringBuilder.length() > 1) {
                        // The header plus "\n\n" makes the length at least 2, so this always runs.
                        // It removes the last ", ", or, for an empty list, removes the "\n\n" and
                        // leaves only the header.
                        stringBuilder.setLength(stringBuilder.length() - 2);
                    }
                    androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder((DraftDataActivity) this.target);
                    aVar.setTitle(R.string.incomplete_data);
                    aVar.setMessage(stringBuilder.toString());
                    // A null listener still closes the dialog on tap, because AlertDialog buttons
                    // dismiss it by default.
                    aVar.setPositiveButton(R.string.dismiss, null);
                    androidx.appcompat.app.AlertDialog dialog = aVar.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(this…                .create()");
                    AppUtilsKt.showDialogSafely((DraftDataActivity) this.target, dialog);
                    return;
                }
                break;
            case 1:
                List list2 = (List) obj;
                if (list2 != null) {
                    StringBuilder stringBuilder2 = new StringBuilder(((DraftDataActivity) this.target).getString(R.string.forms_with_incomplete_data));
                    stringBuilder2.append("\n\n");
                    for (AttendanceForm attendanceForm2 : (List<AttendanceForm>) list2) {
                        stringBuilder2.append(attendanceForm2.getFormName());
                        stringBuilder2.append(", ");
                    }
                    // Trims the same way as id 0: the final ", " is cut, or the "\n\n" when there
                    // are no forms.
                    if (stringBuilder2.length() > 1) {
                        stringBuilder2.setLength(stringBuilder2.length() - 2);
                    }
                    androidx.appcompat.app.AlertDialog.Builder aVar2 = new androidx.appcompat.app.AlertDialog.Builder((DraftDataActivity) this.target);
                    aVar2.setTitle(R.string.incomplete_data);
                    aVar2.setMessage(stringBuilder2.toString());
                    // Unlike id 0, the button gets DismissClickListener.INSTANCE as its handler.
                    aVar2.setPositiveButton(R.string.ok, DismissClickListener.INSTANCE);
                    androidx.appcompat.app.AlertDialog dialog2 = aVar2.create();
                    Intrinsics.checkNotNullExpressionValue(dialog2, "AlertDialog.Builder(this…                .create()");
                    AppUtilsKt.showDialogSafely((DraftDataActivity) this.target, dialog2);
                    return;
                }
                break;
            default:
                throw null;
        }
    }
}
