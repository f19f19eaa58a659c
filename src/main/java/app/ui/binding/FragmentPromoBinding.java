/*
 * Plain view holder for fragment_promo that does not extend ViewDataBinding. inflate builds the
 * tree, and the private constructor resolves the toggle group, progress bar, recycler, add button
 * and an EmptyState group by id. getRoot hands back the FrameLayout. Because the constructor is
 * private, inflate is the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldato.pplus2.migrated.R;

/** View binding of fragment_promo: the promo / POP / competitor buttons, the entry list with its empty state and the add button. */
public final class FragmentPromoBinding {
    private final FrameLayout rootView;
    public final MaterialButtonToggleGroup buttonGroup;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final EmptyState emptyState;
    public final FloatingActionButton fabAdd;

    private FragmentPromoBinding(FrameLayout root) {
        rootView = root;
        buttonGroup = root.findViewById(R.id.buttonGroup);
        progress = root.findViewById(R.id.progress);
        recycler = root.findViewById(R.id.recycler);
        // The holder searches only inside the ConstraintLayout found here, so the empty-state
        // image and text must be inside that block.
        emptyState = new EmptyState(root.findViewById(R.id.constraintEmptyState));
        fabAdd = root.findViewById(R.id.fabAdd);
    }

    public static FragmentPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which the cast needs. A
        // root that is not a FrameLayout throws ClassCastException.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_promo, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws.
            parent.addView(root);
        }
        // The constructor runs only after the tree is complete, so every lookup sees the full
        // layout.
        return new FragmentPromoBinding(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /** The empty-state block over the list. */
    public static final class EmptyState {
        public final ConstraintLayout constraintEmptyState;
        public final ImageView ivEmptyState;
        public final TextView tvEmptyState;

        EmptyState(ConstraintLayout root) {
            constraintEmptyState = root;
            ivEmptyState = root.findViewById(R.id.ivEmptyState);
            tvEmptyState = root.findViewById(R.id.tvEmptyState);
        }
    }
}
