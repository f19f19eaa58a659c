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
        // Each click creates a new SelectFormTask inner instance, which opens a new entry.
        activity.new SelectFormTask().execute(new Void[0]);
    }
}
