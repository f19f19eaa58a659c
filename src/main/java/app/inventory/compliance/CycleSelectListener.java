/*
 * Click handler for the cycle chooser that NearExpiryResultRunnable builds. The tapped index picks
 * a Campaign from the same list the dialog shows. A non-null campaign goes to the fragment's
 * onCycleSelected, and the dialog is dismissed in every case.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

import app.inventory.model2.Campaign;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;

import java.util.List;

public final class CycleSelectListener implements DialogInterface.OnClickListener {
    public final NearExpiryListFragment fragment;
    public final List campaigns;

    public CycleSelectListener(NearExpiryListFragment fragment, List campaigns) {
        this.fragment = fragment;
        this.campaigns = campaigns;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NearExpiryListFragment fragment = this.fragment;
        List campaigns = this.campaigns;
        Campaign campaign = (Campaign) campaigns.get(which);
        // A null list entry only closes the dialog and selects nothing.
        if (campaign != null) {
            fragment.onCycleSelected(campaign);
        }
        dialog.dismiss();
    }
}
