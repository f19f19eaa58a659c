package unnamed;

import app.model.AttendanceForm;

import com.peldato.pplus2.dashboard.activity.DraftDataActivity;
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel;
import com.peldato.pplus2.forms.activity.FormsActivity;

import java.util.Objects;

/**
 * Kind 0 opens the draft form and kind 1 raises a transaction-code event. Both return the shared
 * value h1.p.a, and any other kind throws NullPointerException.
 */
public final class DraftDataEntryHandler extends h1.w.c.j implements h1.w.b.l {
    public final int kind;
    public final Object target;

    public DraftDataEntryHandler(int i2, Object obj) {
        super(1);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object l(Object obj) {
        h1.p unit = h1.p.a;
        int i2 = this.kind;
        if (i2 == 0) {
            AttendanceForm attendanceForm = (AttendanceForm) obj;
            h1.w.c.i.g(attendanceForm, "it");
            DraftDataActivity draftDataActivity = (DraftDataActivity) this.target;
            int i3 = DraftDataActivity.NO_RESULT;
            Objects.requireNonNull(draftDataActivity);
            // The form's id, transaction id, transaction code and attendance-in id, boxed as Long,
            // are passed together with both flags set to true.
            draftDataActivity.startActivity(FormsActivity.createViewIntent(draftDataActivity, attendanceForm.getFormId(), attendanceForm.getTransactionId(), attendanceForm.getTransactionCode(), true, Long.valueOf(attendanceForm.getAttendanceInId()), true));
        } else if (i2 == 1) {
            AttendanceForm attendanceForm2 = (AttendanceForm) obj;
            h1.w.c.i.g(attendanceForm2, "it");
            DraftDataActivity draftDataActivity2 = (DraftDataActivity) this.target;
            int i4 = DraftDataActivity.NO_RESULT;
            DraftDataViewModel viewModel = draftDataActivity2.getViewModel();
            String transactionCode = attendanceForm2.getTransactionCode();
            Objects.requireNonNull(viewModel);
            h1.w.c.i.g(transactionCode, "txnCode");
            // Only the transaction code is forwarded; the view model's observers act on it.
            viewModel.transactionCodeEvent.j(transactionCode);
        } else {
            throw null;
        }
        return unit;
    }
}
