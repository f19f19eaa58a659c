/*
 * Lists the promo entries of the store with the open attendance, one type at a time, picked by a
 * button group: 1 promo, 2 POP or 3 competitor promo. The view model's three entry lists each have
 * their own observer feeding the shared adapter, and reloadPromos replays the list for the checked
 * type. Tapping an entry puts its id and shown date into selectedTransaction, whose observer opens
 * that type's screen. promoBinding is set only in onCreateView, so the members that read it must
 * not be called before the view exists.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.photo.reference.ui.PromoTransactionAdapter
import app.promo.listeners.PromoDismissClickListener
import app.promo.model.PromoHeaderModel
import app.ui.binding.FragmentPromoBinding
import app.ui.widget.CompatDatePickerDialog
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import com.peldato.pplus2.promo.activity.UpcomingPromoActivity
import com.peldato.pplus2.promo.activity.pop.PopTransactionActivity
import com.peldato.pplus2.promo.activity.promo.PromoTransactionActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The promo list (the drawer's Promo): the entries of the store with the open attendance, by
 * type (1 promo, 2 POP, 3 competitor promo). The add button asks for a date and makes an entry;
 * an entry opens on its screen (promo, POP or competitor promo) and a draft entry can be deleted.
 */
class FragmentInjectable : HiltFragment() {

    private val promoViewModel: PromoViewModel by viewModels()
    private lateinit var promoBinding: FragmentPromoBinding
    private val promoAdapter = PromoTransactionAdapter { onEntryClicked(it) }
    private val promoObserver = PromoObserver(this)
    private val popObserver = PopPromoObserver(this)
    private val competitorObserver = CompetitorPromoObserver(this)

    /**
     * Any id other than bPop or bCompetitor counts as type 1, including bPromo and the -1 of a
     * group with nothing checked.
     */
    fun getPromoType(): Int = when (promoBinding.buttonGroup.checkedButtonId) {
        R.id.bPop -> 2
        R.id.bCompetitor -> 3
        else -> 1
    }

    fun getAdapter(): PromoTransactionAdapter = promoAdapter

    fun getViewModel(): PromoViewModel = promoViewModel

    fun getBinding(): FragmentPromoBinding = promoBinding

    fun setLoading(loading: Boolean) {
        promoBinding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the selection before the screen opens stops the observer from opening it again when
     * LiveData hands the last value to a new view's observer.
     */
    fun clearSelection() {
        promoViewModel.selectedTransaction.value = null
    }

    /** Redraws the list for the type now checked from the entries already loaded. */
    fun reloadPromos() {
        setLoading(true)
        when (getPromoType()) {
            // Passes the list's current value through the same observer as if it had changed, so
            // the checked type's list redraws without a new load.
            1 -> promoViewModel.promoTransactions.value?.let { promoObserver.onChanged(it) }
            2 -> promoViewModel.popTransactions.value?.let { popObserver.onChanged(it) }
            else -> promoViewModel.competitorTransactions.value?.let { competitorObserver.onChanged(it) }
        }
    }

    /** The date picked for a new entry of the given type. */
    fun updateDate(position: Int, date: String) {
        // The position here carries the promo type, since DatePickListener is built with
        // getPromoType().
        promoViewModel.coroutineScope.launch { promoViewModel.create(position, date) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        promoBinding = FragmentPromoBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        promoBinding.recycler.adapter = promoAdapter
        // bPromo is checked before the listener is added, so this first check never reaches
        // ButtonGroupListener and the list starts at type 1.
        promoBinding.buttonGroup.check(R.id.bPromo)
        promoBinding.buttonGroup.addOnButtonCheckedListener(ButtonGroupListener(this))
        promoBinding.emptyState.tvEmptyState.setText(R.string.promo_no_store)
        promoBinding.fabAdd.setOnClickListener {
            // The picker opens at the time provider's current date rather than the device clock's.
            val now = Calendar.getInstance().apply { time = promoViewModel.timeProvider.now().date }
            CompatDatePickerDialog.create(requireContext(), DatePickListener(this, getPromoType()),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        return promoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promoViewModel.promoTransactions.observe(viewLifecycleOwner, promoObserver)
        promoViewModel.popTransactions.observe(viewLifecycleOwner, popObserver)
        promoViewModel.competitorTransactions.observe(viewLifecycleOwner, competitorObserver)
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch { promoViewModel.loadStore() }
        // The screen is chosen by the type checked now, not by the entry's own type; a selection
        // made while bPop is checked opens PopTransactionActivity. While the store id is null,
        // nothing opens and the selection stays set.
        promoViewModel.selectedTransaction.observe(viewLifecycleOwner) { selected ->
            val store = promoViewModel.storeId.value
            if (selected != null && store != null && getPromoType() == 1) {
                clearSelection()
                startActivity(PromoTransactionActivity.createIntent(requireContext(), selected.first, store, selected.second))
            } else if (selected != null && store != null && getPromoType() == 2) {
                clearSelection()
                startActivity(PopTransactionActivity.createIntent(requireContext(), selected.first, store, selected.second))
            } else if (selected != null && store != null && getPromoType() == 3) {
                clearSelection()
                startActivity(CompetitorPromoTransactionActivity.createIntent(requireContext(), selected.first, store, selected.second))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.promo_upcoming, menu)
    }

    /** Upcoming promos: the promos of the store with the open attendance that start after today. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val store = promoViewModel.storeId.value
        // Any other menu item, or this one before a store is known, is left to the default
        // handling.
        if (item.itemId != R.id.action_upcoming_promo || store == null) return super.onOptionsItemSelected(item)
        startActivity(UpcomingPromoActivity.createIntent(requireContext(), store))
        return true
    }

    private fun onEntryClicked(item: PromoHeaderModel) {
        // transactionDate must parse as yyyy-MM-dd; the !! throws on a date that doesn't parse.
        val shownDate = item.transactionDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
        // Only a draft can be deleted.
        if (item.status == 1) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(item.transactionCode)
                .setMessage(R.string.promo_delete_transaction)
                .setPositiveButton(R.string.promo_delete, ConfirmClickListener(this, item.id))
                .setNegativeButton(android.R.string.cancel, PromoDismissClickListener)
            if (item.type == 1 || item.type == 2 || item.type == 3) {
                // Open goes through the same selectedTransaction path as a direct tap, so the
                // draft opens on the screen of the type that is checked.
                dialog.setNeutralButton(R.string.promo_open) { _, _ -> promoViewModel.selectedTransaction.value = item.id to shownDate }
            }
            dialog.show()
        } else if (item.type == 1 || item.type == 2 || item.type == 3) {
            promoViewModel.selectedTransaction.value = item.id to shownDate
        }
    }
}
