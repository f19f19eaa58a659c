package app.forms.listener;

import android.view.View;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;

public final class ExecuteTaskClickListener implements View.OnClickListener {
    public final FormsItemListActivity activity;

    public ExecuteTaskClickListener(FormsItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click creates a new ExecuteTask inner instance, with null passed to its
        // constructor.
        activity.new ExecuteTask(null).execute(new Void[0]);
    }
}
