/*
 * Binds activity_select_item through a static id table. The toolbar, progress bar and list come
 * straight from the mapped array, and the empty-state layout is wrapped in the nested EmptyState
 * holder. A dirty flag records whether a rebind is pending. The constructor sets it through
 * invalidateAll, which also asks the base class to schedule a rebind, and executeBindings clears
 * it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

/**
 * Binds activity_select_item by id: the toolbar, the progress bar, the list and its empty state.
 */
public class ActivitySelectItemBinding extends ViewDataBinding {

    /**
     * Slot 0 of the mapped array is not in this table; the constructor reads it as the root view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectItemToolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.recyclerSelectItem, 3);
        sViewsWithIds.put(R.id.constraintEmptyState, 4);
    }

    public final Toolbar selectItemToolbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerSelectItem;
    public final EmptyState constraintEmptyState;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces that with 1 before the binding is
     * used. hasPendingBindings therefore reports true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivitySelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // Length 5 is the highest slot, 4 for constraintEmptyState, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        selectItemToolbar = (Toolbar) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        recyclerSelectItem = (RecyclerView) bindings[3];
        // Wraps the mapped ConstraintLayout; if the layout lacks that id, the holder keeps null.
        constraintEmptyState = new EmptyState((ConstraintLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ensures the first scheduled pass clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, and 1 is the only value this binding sets.
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; the base class schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state. No view is written, since setVariable accepts no variable.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The empty-state block under the list. */
    public static final class EmptyState {
        /**
         * The wrapped layout as passed in; it is null when the mapped slot was empty.
         */
        public final ConstraintLayout constraintEmptyState;

        EmptyState(ConstraintLayout root) {
            constraintEmptyState = root;
        }
    }
}
