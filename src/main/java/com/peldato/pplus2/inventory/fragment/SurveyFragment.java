/*
 * Lists the surveys for a store and hands taps to SurveyItemClickHandler. onCreate takes the
 * fragment-scoped SurveyViewModel, so loadStore can run before any view exists. onCreateView
 * inflates the layout and wraps the root, the empty state and the list in
 * CoordinatorRecyclerViews. onViewCreated attaches the adapter and subscribes three
 * SurveyFragmentObserver instances to the survey list, loading and selected-survey data, each
 * built with a different integer and this fragment.
 */
package com.peldato.pplus2.inventory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.adapter.SurveyAdapter;
import app.inventory.compliance.SurveyItemClickHandler;
import app.ui.binding.CoordinatorRecyclerViews;
import app.ui.binding.EmptyStateBaseBinding;
import app.ui.binding.EmptyStateBinding;

import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel;
import com.peldato.pplus2.main.MainActivityViewModel;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.SurveyFragmentObserver;

/**
 * The survey module's first screen: the surveys mapped to the store MainActivity picked
 * (loadStore). Picking one opens its transaction list.
 */
@AndroidEntryPoint
public class SurveyFragment extends Hilt_SurveyFragment {
    /** Read by SurveyFragmentObserver before it opens the picked survey. */
    public static final int INIT_FLAG = 0;

    public ListAdapter adapter;
    public CoordinatorRecyclerViews binding;
    public SurveyViewModel viewModel;
    /** The activity's MainActivityViewModel, shared with MainActivity's loading bar. */
    public final Lazy<MainActivityViewModel> mainViewModelLazy = LazyKt.lazy(
            () -> new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class));

    public SurveyViewModel getViewModel() {
        return viewModel;
    }

    /** The same value as mainViewModelLazy, under the name SurveyItemClickHandler reads. */
    public Lazy<MainActivityViewModel> getActivityViewModel() {
        return mainViewModelLazy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same instance survives a configuration change and keeps
        // the loaded store.
        viewModel = new ViewModelProvider(this).get(SurveyViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_survey, container, false);
        // The cast requires the bound empty-state view to yield an EmptyStateBinding.
        EmptyStateBinding emptyState = (EmptyStateBinding) EmptyStateBaseBinding.bind(root.findViewById(R.id.empty_state_survey));
        // The layout's root view must be a CoordinatorLayout, or this cast throws.
        binding = new CoordinatorRecyclerViews((CoordinatorLayout) root, emptyState,
                root.findViewById(R.id.recycler_survey_list));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made with each view, so a recreated view starts with an empty list
        // until surveyList delivers again.
        adapter = new SurveyAdapter(getContext(), new SurveyItemClickHandler(this));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Observing with the view's lifecycle drops these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.surveyList.observe(getViewLifecycleOwner(), new SurveyFragmentObserver<>(0, this));
        viewModel.loading.observe(getViewLifecycleOwner(), new SurveyFragmentObserver<>(1, this));
        viewModel.selectedSurvey.observe(getViewLifecycleOwner(), new SurveyFragmentObserver<>(2, this));
    }

    /** Lists the surveys of the store MainActivity's store picker returned. */
    public void loadStore(long storeId) {
        // Works before onViewCreated too, since only the view model is touched.
        viewModel.loadStore(storeId);
    }
}
