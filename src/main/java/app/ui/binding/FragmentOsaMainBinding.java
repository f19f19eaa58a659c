/*
 * Builds a ViewDataBinding for fragment_osa_main without the data-binding mapper. inflate creates
 * the tree with a plain LayoutInflater, and the constructor finds the list, the add button and the
 * empty-state block by id. The empty state is grouped in a nested holder that looks up its image
 * and text inside its own ConstraintLayout. Every binding hook is a no-op, and getRoot narrows the
 * return type to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldato.pplus2.migrated.R;

/**
 * Views of fragment_osa_main: the OSA transaction list, its empty state and the add button. The
 * layout has no variables, so there is nothing to bind.
 */
public class FragmentOsaMainBinding extends ViewDataBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerviewTransactionList;
    public final EmptyState llEmptyState;
    public final FloatingActionButton mFab;

    public FragmentOsaMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException.
        rootView = (FrameLayout) root;
        recyclerviewTransactionList = root.findViewById(R.id.recyclerview_transaction_list);
        // The lookup happens in two steps: first the ConstraintLayout by id, then its children by
        // id inside it. If the first lookup returns null, the EmptyState constructor throws
        // NullPointerException.
        llEmptyState = new EmptyState(root.findViewById(R.id.constraintEmptyState));
        mFab = root.findViewById(R.id.mFab);
    }

    public static FragmentOsaMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root rather than the
        // parent. The view is then added manually only when asked.
        View root = inflater.inflate(R.layout.fragment_osa_main, parent, false);
        if (attachToParent) {
            // A null parent here throws, so callers passing true must supply one.
            parent.addView(root);
        }
        // No binding component is given, so the object depends only on the view references
        // resolved in the constructor.
        return new FragmentOsaMainBinding(null, root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The empty-state block inside the list area. */
    public static final class EmptyState {
        public final ConstraintLayout constraintEmptyState;
        public final ImageView ivEmptyState;
        public final TextView tvEmptyState;

        /**
         * Called from the outer constructor with the ConstraintLayout found there. Both children
         * are searched only within that block.
         */
        EmptyState(ConstraintLayout root) {
            constraintEmptyState = root;
            ivEmptyState = root.findViewById(R.id.ivEmptyState);
            tvEmptyState = root.findViewById(R.id.tvEmptyState);
        }
    }
}
