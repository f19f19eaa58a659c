/*
 * Confirms an OSA delete dialog. It clears the cycle data for the current header through the
 * repository, then resets the selected header and the header id to null.
 */
package app.inventory.compliance

import android.content.DialogInterface

class OsaDeleteConfirmListener(private val owner: OsaListFragment.DeleteHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        dialog.dismiss()
        val model = owner.fragment.viewModel
        // The `!!` throws if no header id is set when the user confirms.
        model.osaRepository.clearCycleData(model.headerId.value!!)
        val model1 = owner.fragment.viewModel
        model1.selectedHeader.value = null
        model1.headerId.value = null
    }
}
