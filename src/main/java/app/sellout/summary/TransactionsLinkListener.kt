/*
 * On click, opens the sellout transaction screen for a result, passing the fragment's locale and
 * the selected store's id.
 */
package app.sellout.summary

import android.content.Intent
import android.view.View
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import com.peldato.pplus2.sellout.fragments.SelloutMainFragment

class TransactionsLinkListener(
    private val fragment: SelloutMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.requireContext(), SelloutTransactionActivity::class.java)
        intent.putExtra("LOCALE", fragment.locale)
        // Without a selected store the store id extra is left out.
        if (fragment.hasSelectedStore()) {
            intent.putExtra("STORE_ID", fragment.selectedStore().id)
        }
        fragment.startActivityForResult(intent, REQUEST_CODE_TRANSACTIONS)
    }

    companion object {
        /**
         * The fragment's result callback receives this code for the launch made above.
         */
        private const val REQUEST_CODE_TRANSACTIONS = 200
    }
}
