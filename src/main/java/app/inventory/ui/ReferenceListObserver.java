package app.inventory.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.ReferenceNumberActivity;

import java.util.List;

public final class ReferenceListObserver implements Observer {
    public final ReferenceNumberActivity activity;

    public ReferenceListObserver(ReferenceNumberActivity referenceNumberActivity) {
        this.activity = referenceNumberActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ReferenceNumberActivity referenceNumberActivity = this.activity;
        List list = (List) obj;
        // The list is submitted before visibility changes. One view is set GONE and the other VISIBLE,
        // so exactly one of the list and the empty view shows.
        referenceNumberActivity.adapter.submitList(list);
        if (list.isEmpty()) {
            referenceNumberActivity.binding.llContainer.setVisibility(View.GONE);
            referenceNumberActivity.binding.textView.setVisibility(View.VISIBLE);
            return;
        }
        referenceNumberActivity.binding.llContainer.setVisibility(View.VISIBLE);
        referenceNumberActivity.binding.textView.setVisibility(View.GONE);
    }
}
