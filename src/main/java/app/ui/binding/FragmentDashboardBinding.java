/*
 * Exposes the dashboard's nine included cards as child bindings, each found by id in the
 * constructor and passed to DataBindingUtil.bind. Six cards share ComplianceCardBinding, one is an
 * ItemsTabBinding and two are CardSectionBinding, so each card is set up through its own binding
 * type. The static inflate lets DataBindingUtil build the concrete subclass, whose constructor
 * runs these lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The dashboard's cards, each the binding of the card layout that fragment_dashboard includes. */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull public final ComplianceCardBinding cardDaily;
    @NonNull public final ComplianceCardBinding cardMessages;
    @NonNull public final ComplianceCardBinding cardWeeklyRate;
    @NonNull public final ComplianceCardBinding cardWeeklyReach;
    @NonNull public final ComplianceCardBinding cardMonthlyRate;
    @NonNull public final ComplianceCardBinding cardMonthlyReach;
    @NonNull public final ItemsTabBinding cardActivities;
    @NonNull public final CardSectionBinding cardUnsentData;
    @NonNull public final CardSectionBinding cardDraftData;

    protected FragmentDashboardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // bind returns the binding already tagged on the view or creates one for the view's
        // layout. The result is assigned through its generic type, so a card layout with a
        // different binding class fails here with ClassCastException.
        cardDaily = DataBindingUtil.bind(root.findViewById(R.id.cardDaily));
        cardMessages = DataBindingUtil.bind(root.findViewById(R.id.cardMessages));
        cardWeeklyRate = DataBindingUtil.bind(root.findViewById(R.id.cardWeeklyRate));
        cardWeeklyReach = DataBindingUtil.bind(root.findViewById(R.id.cardWeeklyReach));
        cardMonthlyRate = DataBindingUtil.bind(root.findViewById(R.id.cardMonthlyRate));
        cardMonthlyReach = DataBindingUtil.bind(root.findViewById(R.id.cardMonthlyReach));
        // This card uses ItemsTabBinding, so it does not share the setup of the six cards above.
        cardActivities = DataBindingUtil.bind(root.findViewById(R.id.cardActivities));
        cardUnsentData = DataBindingUtil.bind(root.findViewById(R.id.cardUnsentData));
        cardDraftData = DataBindingUtil.bind(root.findViewById(R.id.cardDraftData));
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. The returned object is
        // whatever binding DataBindingUtil creates for fragment_dashboard.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot);
    }
}
