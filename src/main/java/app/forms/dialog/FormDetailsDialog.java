/*
 * Shows the approval state of one stored form in a dialog. onViewCreated binds the views and loads
 * the form by the formId argument, then onResume maps its status code to a label, formats the
 * approval date and hides the approver, remarks and date rows when there is nothing to show.
 * onStart sizes the window to 90% of the screen width. The database field is read in both
 * onViewCreated and onResume, so injection must have set it before the view exists.
 */
package app.forms.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attendance.model.Attendance;
import app.attendance.model.FormTransaction;

import app.util.AppUtilsKt;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.Date;

public class FormDetailsDialog extends BaseInjectedDialogFragment {

    public PplusDb database;

    public TextView statusText;
    public TextView approvedDateText;
    public TextView approverText;
    public TextView remarksText;
    public LinearLayout approvedDateLayout;
    public LinearLayout approverLayout;
    public LinearLayout remarksLayout;
    public ImageView closeIcon;
    /**
     * Stays null when the dialog has no arguments, and onResume then leaves every view as
     * inflated.
     */
    public FormTransaction request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form_details_dialog, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(request != null) {
            String status;
            // A stored answer with status 2 that is still due for sending has not been sent yet
            Attendance attendance = database.formDao().getAttendanceById(request.getId());
            if(attendance != null && attendance.getStatus() == 2 && attendance.getForSending() == 1) {
                status = getString(R.string.request_unsent);
            } else {
                // Map the form's status code to its label
                switch (request.getStatus()) {
                    case 0: status = getString(R.string.request_inactive); break;
                    case 1: status = getString(R.string.request_draft); break;
                    case 2: status = getString(R.string.request_unsent); break;
                    case 3: status = getString(R.string.request_pending); break;
                    case 4: status = getString(R.string.request_approved); break;
                    case 5: status = getString(R.string.request_disapproved); break;
                    // A code outside 0 to 5 falls back to a fixed English label instead of a
                    // string resource.
                    default: status = "Active"; break;
                }
            }
            // The date row is filled only when both the approval date and the approver are
            // non-empty; otherwise all three approval rows are hidden, though their text is still
            // set below.
            if(request.getApprovedDate() != null && request.getApprovedBy() != null) {
                if(request.getApprovedDate().length() >= 1 && request.getApprovedBy().length() >= 1) {
                    String approvedDate = request.getApprovedDate();
                    // The pattern expects milliseconds and a literal Z; when toDate returns null
                    // the raw stored string is shown unchanged.
                    Date date = AppUtilsKt.toDate(approvedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    approvedDateText.setText(date != null
                            ? AppUtilsKt.formatTo(date, "MMM dd, yyyy hh:mm:ss aa")
                            : approvedDate);
                } else {
                    approverLayout.setVisibility(View.GONE);
                    remarksLayout.setVisibility(View.GONE);
                    approvedDateLayout.setVisibility(View.GONE);
                }
            } else {
                approverLayout.setVisibility(View.GONE);
                remarksLayout.setVisibility(View.GONE);
                approvedDateLayout.setVisibility(View.GONE);
            }
            approverText.setText(request.getApprovedBy());
            remarksText.setText(request.getApprovalRemarks());
            statusText.setText(status);

            // An approved form (status 4) never shows the remarks row, even when the other
            // approval rows are visible.
            if(request.getStatus() == 4) {
                remarksLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size.
        if (getDialog() == null) {
            return;
        }
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;
        // Width is 90% of the display width, truncated to int: a 1080 px display gives 972 px; the
        // height wraps the content.
        getDialog().getWindow().setLayout((int) (deviceWidth * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().setCancelable(isCancelable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        statusText = view.findViewById(R.id.tvFormStatus);
        approvedDateText = view.findViewById(R.id.tvApprovedDate);
        approverText = view.findViewById(R.id.tvApprover);
        remarksText = view.findViewById(R.id.tvFormApprovalRemarks);
        approvedDateLayout = view.findViewById(R.id.llApprovedDate);
        approverLayout = view.findViewById(R.id.llApprover);
        remarksLayout = view.findViewById(R.id.llFormApprovalRemarks);
        closeIcon = view.findViewById(R.id.ivCloseDialog);
        closeIcon.setOnClickListener(new CloseClickListener(this));

        Bundle args = getArguments();
        if (args != null) {
            // getLong returns 0 when formId is absent, so the lookup then runs with id 0.
            long requestId = args.getLong("formId");
            request = database.formDao().getFormEntryById(requestId);
        }
    }
}
