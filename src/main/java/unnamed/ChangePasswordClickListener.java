/*
 * Handles a button on a change-password dialog. Id 0 closes the activity with RESULT_OK. Id 1
 * launches a coroutine in the view model's scope that runs ResendChangePasswordLambda, then
 * dismisses the dialog. The which-button argument is ignored, so only id decides the action.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldato.pplus2.login.viewmodel.ResendChangePasswordLambda;

import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModel;

/**
 * Dialog button handler for the change password screen; {@code id} selects finish or resend.
 */
public final class ChangePasswordClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ChangePasswordClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.id;
        Object owner = this.target;
        // RESULT_OK is set before finish() so the calling screen receives it.
        if (i2 == 0) {
            ((ChangePasswordActivity) owner).setResult(Activity.RESULT_OK);
            ((ChangePasswordActivity) owner).finish();
        } else if (i2 == 1) {
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) owner;
            int requestCode = ChangePasswordActivity.REQUEST_CODE;
            ChangePasswordViewModel viewModel = changePasswordActivity.getViewModel();
            // launch returns at once and the resend runs in the view model's scope, so the dismiss
            // below does not wait for it to finish.
            kotlinx.coroutines.BuildersKt.launch(viewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ResendChangePasswordLambda(viewModel).run(continuation));
            dialogInterface.dismiss();
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
