package app.leave.picker;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;
import com.peldato.pplus2.leave.activity.ViewLeaveActivity;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;

/**
 * Fills the injected fields of the leave screens; the app's component implements it.
 */
public interface LeaveRequestInjector {
    void injectLeaveRequestActivity(LeaveRequestActivity activity);

    void injectViewLeaveActivity(ViewLeaveActivity activity);

    void injectLeaveMainFragment(LeaveMainFragment fragment);
}
