/*
 * Turns the tapped dialog row index into a campaign from the view model's list, passes it to the
 * fragment, then closes the dialog.
 */
package app.inventory.compliance

import android.content.DialogInterface

class PriceSurveyItemPickListener(private val owner: PriceSurveyFragment.ItemPicker) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // An index beyond the campaign list throws before dismissal.
        owner.fragment.viewModel.getCampaigns()[which].let { item ->
            owner.fragment.onCampaignSelected(item)
        }
        dialog.dismiss()
    }
}
