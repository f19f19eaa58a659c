/*
 * Looks up the survey transaction list's views by id: the toolbar, the list, the progress bar and
 * the add button. It also looks up the included empty-state block, which the nested EmptyState
 * holder resolves into its container, image and text. The root is then tagged with this binding.
 * The binding hooks do nothing, and no variable is accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldato.pplus2.migrated.R;

/** The binding of activity_survey_transaction_list: the survey's transactions, with no variables. */
public class ActivitySurveyTransactionListBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerSurvey;
    public final EmptyState llEmptyState;
    public final ProgressBar progressBar;
    public final FloatingActionButton addButton;

    public ActivitySurveyTransactionListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerSurvey = root.findViewById(R.id.recycler_survey);
        // The lookup is cast to ConstraintLayout, so a different view type under ll_empty_state
        // throws ClassCastException. A missing one makes the EmptyState constructor throw
        // NullPointerException when it searches inside it.
        llEmptyState = new EmptyState(root.findViewById(R.id.ll_empty_state));
        progressBar = root.findViewById(R.id.progress_bar);
        addButton = root.findViewById(R.id.add_button);
        root.setTag(null);
        // Keyed under the dataBinding id so the binding can be fetched back from the root.
        root.setTag(R.id.dataBinding, this);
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

    /** The included content_empty_state block. */
    public static final class EmptyState {
        public final ConstraintLayout constraintEmptyState;
        public final ImageView ivEmptyState;
        public final TextView tvEmptyState;

        /**
         * Searches only inside the passed container, so the image and text ids must sit within the
         * included block; otherwise those fields are null.
         */
        EmptyState(ConstraintLayout root) {
            constraintEmptyState = root;
            ivEmptyState = root.findViewById(R.id.ivEmptyState);
            tvEmptyState = root.findViewById(R.id.tvEmptyState);
        }
    }
}
