/*
 * Drives the survey fragment from three observed values: id 0 handles the survey list, 1 the
 * loading flag and 2 the survey the user selected. The target must be a SurveyFragment whose
 * adapter and binding are already set; otherwise Kotlin's lateinit checks throw
 * UninitializedPropertyAccessException naming the missing property. List updates switch between
 * the recycler and an empty-state message. Loading changes are copied to the main activity's view
 * model, and a selection opens the survey transaction list screen.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.inventory.model2.CategoryEntity;
import app.ui.binding.CoordinatorRecyclerViews;

import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity;
import com.peldato.pplus2.inventory.fragment.SurveyFragment;
import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.migrated.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyFragmentObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    @Override
    public final void onChanged(T t) {
        int i = this.id;
        // A null list is ignored, and the adapter and views stay as they are.
        if (i == 0) {
            List list = (List) t;
            if (list != null) {
                SurveyFragment surveyFragment = (SurveyFragment) this.target;
                ListAdapter adapter = surveyFragment.adapter;
                if (adapter != null) {
                    // The list reaches the adapter before the visibility switch, so an empty list
                    // still clears any rows shown earlier.
                    adapter.submitList(list);
                    if (list.isEmpty()) {
                        CoordinatorRecyclerViews coordinatorRecyclerViews = surveyFragment.binding;
                        if (coordinatorRecyclerViews != null) {
                            ViewGroup recyclerView = coordinatorRecyclerViews.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
                            // An empty list hides the recycler and shows the message that the
                            // store has no survey mapped.
                            recyclerView.setVisibility(View.GONE);
                            CoordinatorRecyclerViews coordinatorRecyclerViews2 = surveyFragment.binding;
                            if (coordinatorRecyclerViews2 != null) {
                                ViewGroup constraintLayout = coordinatorRecyclerViews2.emptyState.rootLayout;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.emptyState.constraintEmptyState");
                                constraintLayout.setVisibility(View.VISIBLE);
                                CoordinatorRecyclerViews coordinatorRecyclerViews3 = surveyFragment.binding;
                                if (coordinatorRecyclerViews3 != null) {
                                    TextView textView = coordinatorRecyclerViews3.emptyState.tvEmptyState;
                                    Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyState.tvEmptyState");
                                    textView.setText(surveyFragment.getString(R.string.selected_store_has_no_survey_mapped));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // A non-empty list reverses the empty case: the recycler comes back and
                        // the empty-state layout is hidden. Because both branches set both views,
                        // moving between empty and filled lists keeps exactly one of them visible.
                        CoordinatorRecyclerViews coordinatorRecyclerViews4 = surveyFragment.binding;
                        if (coordinatorRecyclerViews4 != null) {
                            ViewGroup recyclerView2 = coordinatorRecyclerViews4.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                            recyclerView2.setVisibility(View.VISIBLE);
                            CoordinatorRecyclerViews coordinatorRecyclerViews5 = surveyFragment.binding;
                            if (coordinatorRecyclerViews5 != null) {
                                ViewGroup constraintLayout2 = coordinatorRecyclerViews5.emptyState.rootLayout;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.emptyState.constraintEmptyState");
                                constraintLayout2.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Reaching here means the adapter was never assigned, which raises the same
                    // error as a Kotlin lateinit access.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        } else if (i == 1) {
            // The emitted value must be a non-null Boolean, since it is unboxed here. It is then
            // copied to isLoading on the main activity view model, obtained through
            // mainViewModelLazy. After that, the fragment view model's loading is set back to
            // null.
            boolean booleanValue = (Boolean) t;
            ((MainActivityViewModel) ((SurveyFragment) this.target).mainViewModelLazy.getValue()).isLoading.setValue(booleanValue);
            ((SurveyFragment) this.target).getViewModel().loading.setValue(null);
        } else if (i == 2) {
            CategoryEntity categoryEntity = (CategoryEntity) t;
            // A null selection opens nothing, but the reset after this block still runs.
            if (categoryEntity != null) {
                SurveyFragment surveyFragment3 = (SurveyFragment) this.target;
                int i3 = SurveyFragment.INIT_FLAG;
                // getHost is null when the fragment is not attached, and requireContext would then
                // throw, so the screen opens only while the fragment is attached.
                if (surveyFragment3.getHost() != null) {
                    Context context = surveyFragment3.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The survey id comes from the selected category. The owner id is the current
                    // value of the view model's ownerId, which can be null. Both travel as the
                    // PARAM_SURVEY_ID and PARAM_OWNER_ID extras.
                    Long surveyId = categoryEntity.getId();
                    Long ownerId = surveyFragment3.getViewModel().ownerId.getValue();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intent putExtra = new Intent(context, SurveyTransactionListActivity.class).putExtra("PARAM_SURVEY_ID", surveyId).putExtra("PARAM_OWNER_ID", ownerId);
                    Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, SurveyTr\u2026(PARAM_OWNER_ID, ownerId)");
                    surveyFragment3.startActivity(putExtra);
                }
            }
            SurveyFragment surveyFragment4 = (SurveyFragment) this.target;
            int i4 = SurveyFragment.INIT_FLAG;
            // This reset runs after every emission for this id, including null ones and ones where
            // the fragment was not attached, so selectedSurvey ends up null whichever path was
            // taken.
            surveyFragment4.getViewModel().selectedSurvey.setValue(null);
        } else {
            // Any id above 2 throws a NullPointerException.
            throw null;
        }
    }

    public SurveyFragmentObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
