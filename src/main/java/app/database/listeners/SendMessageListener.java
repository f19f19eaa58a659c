/*
 * Reads a message and a checkbox from a dialog and starts sending the message through the
 * activity's ManageDatabaseViewModel. The text comes from the field named passwordInput, and the
 * checkbox state is passed to SendMessageCoroutine as noContact.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel;

public final class SendMessageListener implements DialogInterface.OnClickListener {
    public final ManageDatabaseActivity activity;
    public final EditText passwordInput;
    public final CheckBox checkBox;

    public SendMessageListener(ManageDatabaseActivity activity, EditText passwordInput, CheckBox checkBox) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ManageDatabaseViewModel viewModel = this.activity.viewModel;
        String message = passwordInput.getText().toString();
        // A checked box means noContact is true.
        boolean noContact = checkBox.isChecked();
        // Launch the send in the view model's scope and hand the job to the view model
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SendMessageCoroutine(viewModel, message, noContact, null));
        // Because the job runs in viewModelScope, it is cancelled when the view model is cleared,
        // not when the dialog closes; messageJob exposes it to the view model.
        viewModel.messageJob.setValue(job);
    }
}
