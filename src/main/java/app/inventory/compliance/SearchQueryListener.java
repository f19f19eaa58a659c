package app.inventory.compliance;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;

import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;

/**
 * Holds the fragment and the menu it was created with.
 */
public final class SearchQueryListener implements SearchView.OnCloseListener {
    public final NotCarriedItemsFragment fragment;
    public final Menu menu;

    public SearchQueryListener(NotCarriedItemsFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    /** Closing the search lets the menu show its items again; the view then collapses as usual. */
    @Override
    public boolean onClose() {
        fragment.requireActivity().invalidateOptionsMenu();
        return false;
    }
}
