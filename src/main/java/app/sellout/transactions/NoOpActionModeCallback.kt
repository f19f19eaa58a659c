/*
 * Returning false from onCreateActionMode cancels the selection action mode, so a long press on
 * the sellout input field shows no copy or paste toolbar.
 */
package app.sellout.transactions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallback : ActionMode.Callback {
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}
