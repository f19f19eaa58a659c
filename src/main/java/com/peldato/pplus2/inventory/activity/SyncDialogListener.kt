/*
 * Handles a dialog button by dismissing the dialog and running the chosen action on a new
 * single-thread executor, then finishing the activity via the main looper. Action 1 deletes the
 * header's transaction. Action 5 clears transaction data only when the cycle is locked. Any other
 * action just closes the screen.
 */
package com.peldato.pplus2.inventory.activity

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.util.concurrent.Executors

class SyncDialogListener(
    private val activity: OsaTransactionActivityV2,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Runs the chosen action off the main thread, then closes the screen.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            when (action) {
                1 -> {
                    // The !! throws when no header exists for headerId, which ends the task before
                    // finish is posted.
                    val outlet = activity.viewModel.repository.getHeader(activity.headerId)!!
                    InventoryModuleDatabase.getInstance(activity.viewModel.app)
                        .transactionOsaHeaderDao().deleteTransaction(activity.viewModel.app, outlet.cycleId, outlet.ownerId)
                }

                5 -> {
                    if (activity.viewModel.isCycleLocked(activity.headerId)) {
                        val outlet = activity.viewModel.repository.getHeader(activity.headerId)!!
                        InventoryModuleDatabase.getInstance(activity.viewModel.app).transactionOsaHeaderDao()
                            .clearTransactionData(activity.viewModel.app, outlet.cycleId, outlet.ownerId)
                    }
                }
            }
            Handler(Looper.getMainLooper()).post {
                activity.finish()
            }
        }
        // shutdown still lets the submitted task run, then stops the thread.
        executor.shutdown()
    }

}
