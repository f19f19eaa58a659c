/*
 * Runs one of two follow-up actions for the StoreGpsTaggingFragment held in target when invoke is
 * called. id 1 clears the chosen store (id -1, empty name, spinner at position 0), then refreshes
 * the store details, location and name, and calls startSync with false. id 0 calls startSync first
 * and then sets the view model's redirect events. Both get the Context for the sync from the
 * fragment's binding root.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment;
import com.peldato.pplus2.sync.SyncServiceV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pplus.app.core.binding.StoreGpsTaggingBinding;

/**
 * Store GPS tagging action: {@code id} 1 resets the form and starts a sync,
 * {@code id} 0 starts a sync and passes the redirect store id to the main view model.
 */
public final class StoreGpsResetAction extends Lambda implements Function0 {
    /**
     * Chooses the action; any value other than 0 or 1 throws.
     */
    public final int id;
    public final Object target;

    public StoreGpsResetAction(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id;
        Unit unit = Unit.INSTANCE;
        id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            StoreGpsTaggingFragment storeGpsTaggingFragment = (StoreGpsTaggingFragment) this.target;
            // -1 marks no selected store; it is set before the reset calls below run.
            storeGpsTaggingFragment.mSelectedStoreId = -1L;
            StoreGpsTaggingBinding binding = storeGpsTaggingFragment.mBinding;
            if (binding != null) {
                binding.storeName.setText("");
                binding = storeGpsTaggingFragment.mBinding;
                if (binding != null) {
                    binding.storeSpinner.setSelection(0);
                    if (storeGpsTaggingFragment.mBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // These three fragment calls run in order after the store id, name and spinner
                    // are cleared.
                    storeGpsTaggingFragment.resetStoreDetails();
                    storeGpsTaggingFragment.refreshLocationWithProgress();
                    storeGpsTaggingFragment.updateStoreName();
                    // The sync needs a Context, taken here from the binding's root view.
                    View view = ((StoreGpsTaggingFragment) this.target).mBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "mBinding.root");
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "mBinding.root.context");
                    // The sync starts only after the form has been reset and refreshed.
                    SyncServiceV2.Companion.startSync(context, false);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // id 0 starts the sync first. The store-GPS redirect is then cleared before the attendance
        // redirect is given the fragment's value, which is a boxed Long and may itself be null.
        View root2 = ((StoreGpsTaggingFragment) this.target).mBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "mBinding.root");
        Context context2 = root2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "mBinding.root.context");
        // Unlike id 1, this branch clears nothing on the form before the sync.
        SyncServiceV2.Companion.startSync(context2, false);
        ((MainActivityViewModel) ((StoreGpsTaggingFragment) this.target).mainViewModel.getValue()).eventRedirectStoreGps.setValue(null);
        // Both events are set on the object returned by mainViewModel.getValue(), which is read
        // once for each event.
        MainActivityViewModel mainActivityViewModel = (MainActivityViewModel) ((StoreGpsTaggingFragment) this.target).mainViewModel.getValue();
        Long l = ((StoreGpsTaggingFragment) this.target).redirectStoreId;
        mainActivityViewModel.eventNavigateToAttendanceFromGpsTagging.setValue(l);
        return unit;
    }
}
