/*
 * Handles a draft attendance form picked on the draft-data screen held in target. It either opens
 * the forms screen or publishes the form's transaction code to that screen's view model. The form
 * arrives as an untyped argument and is cast to AttendanceForm, so an argument of any other type
 * fails with ClassCastException.
 */
package unnamed;

import app.model.AttendanceForm;

import com.peldato.pplus2.dashboard.activity.DraftDataActivity;
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel;
import com.peldato.pplus2.forms.activity.FormsActivity;

import java.util.Objects;

/**
 * Kind 0 opens the draft form and kind 1 raises a transaction-code event. Both return the shared
 * value Unit, and any other kind throws NullPointerException.
 */
public final class DraftDataEntryHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public DraftDataEntryHandler(int i2, Object obj) {
        super(1);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = this.kind;
        if (i2 == 0) {
            AttendanceForm attendanceForm = (AttendanceForm) obj;
            // A null form is rejected here with NullPointerException naming "it".
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attendanceForm, "it");
            DraftDataActivity draftDataActivity = (DraftDataActivity) this.target;
            int i3 = DraftDataActivity.NO_RESULT;
            Objects.requireNonNull(draftDataActivity);
            // Builds the view intent from the form's ID, transaction ID and transaction code, the
            // view model's current visit ID boxed to Long, and two flags passed as true to
            // createViewIntent.
            draftDataActivity.startActivity(FormsActivity.createViewIntent(draftDataActivity, attendanceForm.getFormId(), attendanceForm.getTransactionId(), attendanceForm.getTransactionCode(), true, Long.valueOf(draftDataActivity.getViewModel().currentVisitId()), true));
        } else if (i2 == 1) {
            AttendanceForm attendanceForm2 = (AttendanceForm) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attendanceForm2, "it");
            DraftDataActivity draftDataActivity2 = (DraftDataActivity) this.target;
            int i4 = DraftDataActivity.NO_RESULT;
            DraftDataViewModel viewModel = draftDataActivity2.getViewModel();
            String transactionCode = attendanceForm2.getTransactionCode();
            Objects.requireNonNull(viewModel);
            // The transaction code must be non-null. A null code throws here, before the event is
            // touched.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionCode, "txnCode");
            viewModel.getTransactionCodeEvent().setValue(transactionCode);
        } else {
            throw null;
        }
        return unit;
    }
}
