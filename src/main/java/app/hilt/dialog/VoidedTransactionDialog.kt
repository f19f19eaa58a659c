/*
 * Shows the voided transactions for one owner and user in a dialog, and clears them when the done
 * button is pressed. The "MODULE" argument picks the repository query and the matching clear call.
 * "OWNER_ID" and the stored user id pick the rows. onCreateView sets up the list and button, then
 * observes the chosen LiveData. Each emission gets a message per item from its status before going
 * to the adapter, and an empty emission closes the dialog.
 */
package app.hilt.dialog

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.model2.VoidedTransactionListItem
import app.dashboard.adapter.VoidedTransactionAdapter
import AppPreferences.PreferenceStore
import app.ui.binding.VoidedTransactionDialogBinding
import app.ui.showShortToast
import com.peldato.pplus2.inventory.viewmodel.VoidedTransactionViewModel
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VoidedTransactionDialog : HiltAppCompatDialogFragment() {

    /**
     * Filled by Hilt when the fragment attaches, so it is ready by the time onCreateView calls
     * getUserId.
     */
    @Inject
    lateinit var preferences: PreferenceStore

    private lateinit var binding: VoidedTransactionDialogBinding

    private lateinit var adapter: VoidedTransactionAdapter

    /**
     * The owner lambda returns this dialog, so the view model is scoped to this fragment and is
     * not shared with the hosting activity.
     */
    private val viewModel by viewModels<VoidedTransactionViewModel>({this})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoidedTransactionDialogBinding.inflate(inflater, container, false)
        // A new adapter is made on each view creation, so a recreated view starts with an empty
        // list until the observer emits again.
        adapter = VoidedTransactionAdapter()
        binding.voidedTransactionList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.voidedTransactionList.adapter = adapter

        // Clears the rows for the same module and owner that the list shows. It then dismisses in
        // every branch, including after the toast for an unknown or missing module.
        binding.doneButton.setOnClickListener {
            when (arguments?.getString("MODULE")) {
                "SOS_MODULE" -> {
                    arguments?.let {
                        // A missing OWNER_ID falls back to -1, which is passed on to the
                        // repository unchanged.
                        val id = it.getLong("OWNER_ID", -1L)
                        viewModel.repository.clearShareOfShelfItems(id, getUserId())
                    }
                }
                "OSA_MODULE" -> {
                    arguments?.let {
                        val id = it.getLong("OWNER_ID", -1L)
                        viewModel.repository.clearOsaItems(id, getUserId())
                    }
                }
                "PRICE_SURVEY_MODULE" -> {
                    arguments?.let {
                        val id = it.getLong("OWNER_ID", -1L)
                        viewModel.repository.clearPriceSurveyItems(id, getUserId())
                    }
                }
                "INVENTORY_MODULE" -> {
                    arguments?.let {
                        val id = it.getLong("OWNER_ID", -1L)
                        viewModel.repository.clearHeaderItems(id, getUserId())
                    }
                }
                "NEAR_EXPIRY_MODULE" -> {
                    arguments?.let {
                        val id = it.getLong("OWNER_ID", -1L)
                        viewModel.repository.clearNearExpiryItems(id, getUserId())
                    }
                }
                else -> {
                    requireActivity().showShortToast("Invalid Module")
                }
            }
            dismiss()
        }

        // Uses the same MODULE value as the button to pick the query. An unknown or missing module
        // only shows a toast and observes nothing, so the list stays empty and the dialog stays
        // open.
        when (arguments?.getString("MODULE")) {
            "SOS_MODULE" -> {
                arguments?.let {
                    val id = it.getLong("OWNER_ID", -1L)
                    observeTransactions(viewModel.repository.getShareOfShelfItems(id, getUserId()))
                }
            }
            "OSA_MODULE" -> {
                arguments?.let {
                    val id = it.getLong("OWNER_ID", -1L)
                    observeTransactions(viewModel.repository.getOsaItems(id, getUserId()))
                }
            }
            "PRICE_SURVEY_MODULE" -> {
                arguments?.let {
                    val id = it.getLong("OWNER_ID", -1L)
                    observeTransactions(viewModel.repository.getPriceSurveyItems(id, getUserId()))
                }
            }
            "INVENTORY_MODULE" -> {
                arguments?.let {
                    val id = it.getLong("OWNER_ID", -1L)
                    observeTransactions(viewModel.repository.getHeaderItems(id, getUserId()))
                }
            }
            "NEAR_EXPIRY_MODULE" -> {
                arguments?.let {
                    val id = it.getLong("OWNER_ID", -1L)
                    observeTransactions(viewModel.repository.getNearExpiryItems(id, getUserId()))
                }
            }
            else -> {
                requireActivity().showShortToast("Invalid Module")
            }
        }

        return binding.root
    }

    /**
     * USER_ID is stored as text and defaults to "-1". toLong throws NumberFormatException if the
     * stored text is not a whole number.
     */
    private fun getUserId(): Long {
        return preferences.getString("USER_ID", "-1").toLong()
    }

    private fun observeTransactions(data: LiveData<List<VoidedTransactionListItem>>) {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed, and getString and
        // the adapter are only reached while the view exists.
        data.observe(viewLifecycleOwner, object : Observer<List<VoidedTransactionListItem>> {
            override fun onChanged(transactions: List<VoidedTransactionListItem>) {
                // Sets message on each item in place before the list is submitted. Statuses 9, 10
                // and 11 each get their own string, and any other status, for example 12, gets the
                // another-user-posted string.
                transactions.forEach { item ->
                    item.message = when (item.status) {
                        9 -> {
                            getString(R.string.transaction_could_not_be_posted_later_transaction_has_been_posted)
                        }
                        10 -> {
                            getString(R.string.transaction_has_been_deleted_later_transaction_has_been_posted)
                        }
                        11 -> {
                            getString(R.string.transaction_has_been_deleted_same_transaction_has_been_posted)
                        }
                        else -> {
                            getString(R.string.another_user_posted_transaction_for_this_cycle)
                        }
                    }
                }
                // The null second argument means no commit callback runs after the list diff
                // finishes.
                adapter.submitList(transactions, null)
                // An empty result, whether on first load or after the rows are cleared, closes the
                // dialog, so it stays visible only while voided rows remain.
                if (transactions.isEmpty()) {
                    dismiss()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // A fragment shown without a dialog has no window to size, so the later dialog!! is
        // reached only after this check.
        if (dialog == null) return
        val windowManager =
                requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)

        // Dialog takes 90% of the screen width
        val width = 0.9 * point.x
        // For a screen 1080 pixels wide, width is 972.0 and toInt gives 972, while the height
        // wraps the content.
        dialog!!.window!!.setLayout(
                width.toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
