/*
 * Turns the tapped dialog row index into a campaign from the view model's list, hands it to the
 * fragment, then closes the dialog.
 */
package app.inventory.compliance

import android.content.DialogInterface

class OsaItemPickListener(private val owner: OsaListFragment.ItemPicker) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // An index beyond the campaign list throws before the dialog is dismissed.
        owner.fragment.viewModel.getCampaigns()[which].let { item ->
            owner.fragment.onCampaignSelected(item)
        }
        dialog.dismiss()
    }
}
