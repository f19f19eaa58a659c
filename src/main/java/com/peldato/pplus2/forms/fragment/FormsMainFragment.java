/*
 * Lists the FormPropertyDao forms that also exist in the local cache, with a search box that
 * filters them. Each onResume rebuilds the list: it keeps only entries whose key matches a cached
 * form code, attaches that cached form, and installs a new FormsAdapter holding separate all and
 * visible copies. The text watcher set up in onViewCreated refilters allForms into visibleForms on
 * every edit, using the adapter from the latest onResume. Tapping a form opens
 * FormsItemListActivity for that form.
 */
package com.peldato.pplus2.forms.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.FormPropertyDao;
import app.database.AppDatabase;
import app.core.ui.forms.adapter.FormsAdapter;
import app.core.ui.forms.adapter.FormsSearchPredicate;
import app.model.FormInfo;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;
import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import androidx.recyclerview.widget.DividerItemDecoration;

import AppPreferences.PreferenceStore;

public class FormsMainFragment extends com.peldato.pplus2.forms.fragment.Hilt_FormsMainFragment implements FormsAdapter.Listener {

  @Inject
  public PreferenceStore formRepository;

  @Inject
  public PplusDb db;

  public Context context;

  public RecyclerView recyclerView;

  public FormsAdapter formsAdapter;

  public LinearLayout searchLayout;

  public EditText searchField;

  public ConstraintLayout emptyStateLayout;

  public ImageView emptyStateImage;

  public TextView emptyStateText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    // Inflate the forms layout on the screen
    return inflater.inflate(R.layout.fragment_forms_main, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // AppDatabase.getInstance is called only while the static dao is still null, before the dao is
    // read; its return value is not used.
    if (AppDatabase.formPropertyDao == null) {
      AppDatabase.getInstance(PPlusApplication.Companion.getApp());
    }
    FormPropertyDao formLayer = AppDatabase.formPropertyDao;
    // Kotlin's check throws here if the dao is still null, with the given name in the message.
    Intrinsics.checkNotNullExpressionValue(formLayer, "DataLayer.formLayer");
    ArrayList<FormInfo> forms = formLayer.getAll();
    // A null or empty list goes straight to the empty state, without reading the cached forms.
    if (forms != null && !forms.isEmpty()) {
      List<Forms> localForms = db.formsDao().getAllForms();

      // Holds the cached form codes for a membership test on each FormInfo key. For example,
      // cached codes {A, B} with info keys A and C keep only A.
      HashSet<Object> localFormIds = new HashSet<>();
      for (Forms formRecords : localForms) {
        localFormIds.add(formRecords.getCode());
      }

      List<FormInfo> filteredForms = new ArrayList<>();
      for (FormInfo info : forms) {
        if (!localFormIds.contains(info.key)) continue;
        // Each kept entry gets its cached form looked up by key; onFormSelected later reads
        // form.form.getId() from it.
        info.form = db.formsDao().getFormByKey(info.key);
        filteredForms.add(info);
      }

      // A fresh adapter on each resume, so the list shows the database as it is now.
      formsAdapter = new FormsAdapter(this);

      // Reapplies the current search text, so a query typed before leaving the screen still
      // filters the list after returning.
      String query = searchField.getText().toString();
      // visibleForms and allForms are separate lists, so a later search replaces visibleForms and
      // leaves allForms unchanged.
      formsAdapter.visibleForms = query.isEmpty() ? new ArrayList<>(filteredForms)
          : filteredForms.stream().filter(new FormsSearchPredicate(query)).collect(Collectors.toList());
      formsAdapter.allForms = new ArrayList<>(filteredForms);
      formsAdapter.refresh();
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(formsAdapter);
      recyclerView.setHasFixedSize(true);
      recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
      // onResume runs many times; without this check, each resume would add another divider. The 1
      // is DividerItemDecoration.VERTICAL.
      if (recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
      }

      // The property list can be non-empty while no key matches a cached form, which also ends in
      // the empty state.
      if (filteredForms.isEmpty()){
        showEmptyState();

      } else {
        emptyStateLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
      }
    } else {
      showEmptyState();
    }
  }

  @Override
  public void onFormSelected(FormInfo form, int position) {
    // A tapped form opens its entries (FormsItemListActivity reads formId, form and item).
    startActivity(new Intent(context, FormsItemListActivity.class)
        .putExtra("formId", form.form.getId())
        .putExtra("form", form.name)
        .putExtra("item", position));
  }

  /**
   * Hides the search box together with the list, so there is nothing to search while no forms are
   * shown.
   */
  public final void showEmptyState() {
    recyclerView.setVisibility(View.GONE);
    searchLayout.setVisibility(View.GONE);
    emptyStateLayout.setVisibility(View.VISIBLE);

    emptyStateImage.setImageResource(R.drawable.ic_reason);
    emptyStateText.setText(R.string.you_have_no_assigned_forms);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Kept from the view and used later by onResume for the layout manager and by onFormSelected
    // for the intent.
    context = view.getContext();

    // Setup fields
    recyclerView = view.findViewById(R.id.rvFormList);
    searchLayout = view.findViewById(R.id.llSearchLayout);
    searchField = view.findViewById(R.id.searchEditText);
    emptyStateLayout = view.findViewById(R.id.constraintEmptyState);
    emptyStateImage = view.findViewById(R.id.ivEmptyState);
    emptyStateText = view.findViewById(R.id.tvEmptyState);

    searchField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String query = s.toString();
        FormsAdapter adapter = formsAdapter;
        // Show only the matching forms, or all of them when the query is empty
        if (query != null && !query.isEmpty()) {
          // Builds a new filtered list from allForms on each edit, so narrowing and widening a
          // query both work from the full set.
          adapter.visibleForms = adapter.allForms.stream().filter(new FormsSearchPredicate(query)).collect(Collectors.toList());
        } else {
          adapter.visibleForms = new ArrayList<>(adapter.allForms);
        }
        // The whole visible list is replaced, so the adapter is told that all of its data changed.
        adapter.notifyDataSetChanged();
      }
    });
  }
}
