/*
 * Screen for answering near-expiry periods of the order drafts held by NearExpiryViewModel, one
 * draft at a time. onCreate passes header id, owner id and user from the intent to the view model,
 * loads the drafts and builds a NearExpiryAdapter. currentIndex selects the draft whose periods
 * the adapter shows and whose ownerCode heads the screen. The options menu changes the filter
 * mode, submits, or opens ItemSearchActivity in near-expiry mode; the id that screen returns jumps
 * to the matching draft. Leaving, by back or by a successful submit, first saves the header and
 * removes the items.
 */
package com.zalvolia.inventorymoduleapi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewholder.NearExpiryAdapter;
import app.cache.model2.OrderDraft;
import app.inventory.core.listener.CategoryClickListener;
import app.inventory.core.listener.MoveLeftClickListener;
import app.inventory.core.listener.MoveRightClickListener;
import app.inventory.core.listener.RecyclerTouchListener;
import app.inventory.core.ui.callback.EditActions;
import app.ui.util.UiUtils;
import app.inventory.osa.model.NearExpiryViewModel;

import com.peldato.pplus2.migrated.R;

import r1.b.c.i;
import r1.b0.b.n;
import r1.v.t0;

@Deprecated
public class TransactionNearExpiryActivity extends i implements NearExpiryAdapter.Callback, EditActions {

    public NearExpiryViewModel viewModel;
    public TextView categoryName;
    public RecyclerView recycler;
    public LinearLayout emptyState;
    public ProgressBar progressBar;
    public ImageButton moveLeftButton;
    public ImageButton moveRightButton;
    public LinearLayout controlLayout;
    public int currentIndex = 0;
    public NearExpiryAdapter adapter;
    public Menu menu;

    @Override
    public boolean U() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemLongClick(View view, int position, boolean passed) {
    }

    public final void updateEmptyState() {
        // The progress bar is hidden on every call. The arrow controls are hidden together with
        // the list when there are no drafts.
        progressBar.setVisibility(View.GONE);
        if (viewModel.getItems().isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void bindCurrentItem() {
        // With zero or one draft there is nowhere to move, so both arrows are hidden.
        if (viewModel.getItems().size() <= 1) {
            moveLeftButton.setVisibility(View.GONE);
            moveRightButton.setVisibility(View.GONE);
        } else {
            moveLeftButton.setVisibility(View.VISIBLE);
            moveRightButton.setVisibility(View.VISIBLE);
        }
        // Reads the field currentIndex, not the index given to setCurrentIndex, so callers assign
        // currentIndex first.
        categoryName.setText(((OrderDraft) viewModel.getItems().get(currentIndex)).ownerCode);
        categoryName.setOnClickListener(new CategoryClickListener(this));
        moveLeftButton.setOnClickListener(new MoveLeftClickListener(this));
        moveRightButton.setOnClickListener(new MoveRightClickListener(this));
    }

    public final void openItemSearch() {
        // Request code 1 is the one onActivityResult checks. The search receives the draft value
        // strings as ITEM_IDS and the current filter mode, so it searches with the same mode.
        startActivityForResult(
                new Intent(this, ItemSearchActivity.class)
                        .putExtra("ownerId", viewModel.getOwnerId())
                        .putExtra("ITEM_IDS", viewModel.getValueStrings())
                        .putExtra("PARAM_NEAR_EXPIRY", true)
                        .putExtra("PARAM_NEAR_EXPIRY_FILTER", viewModel.getFilterMode())
                , 1);
    }

    public final void setCurrentIndex(int index) {
        // Skips everything for an empty draft list, which keeps bindCurrentItem from reading index
        // 0 of an empty list.
        if (!viewModel.getItems().isEmpty()) {
            viewModel.loadPeriods(index);
            // The adapter's periods are replaced with the view model's list for this index before
            // notifyDataSetChanged redraws the rows.
            adapter.periods = viewModel.getPeriodList();
            adapter.notifyDataSetChanged();
            bindCurrentItem();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                // -1 is the default when no ITEM_ID came back. Otherwise the id is matched against
                // each draft's localId, and the first match becomes currentIndex.
                long refId = data.getLongExtra("ITEM_ID", -1);
                if (refId == -1) return;
                for (OrderDraft m : viewModel.getItems()) {
                    if (m.localId == refId) {
                        currentIndex = viewModel.getItems().indexOf(m);
                        updateEmptyState();
                        setCurrentIndex(currentIndex);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The header is saved before the items are removed; the default back handling then
        // finishes the screen.
        viewModel.saveHeader();
        viewModel.removeItems();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_expiry_transaction);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        V(toolbar);
        if (Q() != null) {
            Q().n(true);
        }
        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        emptyState = findViewById(R.id.llEmptyState);
        progressBar = findViewById(R.id.progressBar);
        categoryName = findViewById(R.id.tv_category_name);
        controlLayout = findViewById(R.id.ll_near_expiry_item_control);
        moveLeftButton = findViewById(R.id.iv_move_left);
        moveRightButton = findViewById(R.id.iv_move_right);
        viewModel = new t0(this).a(NearExpiryViewModel.class);
        // Missing extras leave both ids at 0 and the user null. All three are set before
        // canBackdate, assignOwner and loadItems run.
        viewModel.setHeaderId(getIntent().getLongExtra("paramHeaderId", 0));
        viewModel.setOwnerId(getIntent().getLongExtra("paramOwnerId", 0));
        viewModel.setUser(getIntent().getStringExtra("paramUser"));
        // assignOwner runs only when canBackdate holds; the same check later decides whether Done
        // may submit.
        if (viewModel.canBackdate()) {
            viewModel.assignOwner();
        }
        viewModel.loadItems();
        setTitle(getString(R.string.near_expiry));
        Q().v(viewModel.getHeaderName());
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new r1.b0.b.g());
        recycler.g(new n(this, LinearLayoutManager.VERTICAL));
        recycler.h(new RecyclerTouchListener(this));
        adapter = new NearExpiryAdapter(
                viewModel.isNegativeAllowed(),
                viewModel.isDecimalAllowed(),
                viewModel.canBackdate(),
                new long[0],
                viewModel.getHeader(),
                viewModel.getOwnerId(),
                viewModel.getDecimalPlaces(),
                this,
                this);
        recycler.setAdapter(adapter);
        // Visibility is set and the progress bar hidden before the first draft is bound.
        // setCurrentIndex does nothing if loadItems found no drafts.
        updateEmptyState();
        setCurrentIndex(currentIndex);
        updateEmptyState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in a field, and done, filter and search are inflated into it in that
        // order.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.done, menu);
        getMenuInflater().inflate(R.menu.filter, menu);
        getMenuInflater().inflate(R.menu.search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            // Done submits only when canBackdate holds. A null error means success and leaves
            // through onBackPressed, which saves the header. Of the non-null errors, only the
            // all_expiry_period_must_be_answered text is shown as a snackbar; any other leaves the
            // screen without a message.
            if (viewModel.canBackdate()) {
                String error = viewModel.submit();
                if (error == null) {
                    onBackPressed();
                } else if (error.equals(getString(R.string.all_expiry_period_must_be_answered))) {
                    UiUtils.showSnackbar(recycler, error);
                }
            } else {
                UiUtils.showSnackbar(recycler, getString(R.string.you_cannot_edit_this_transaction));
            }
        }
        // Search is checked on its own, outside the filter chain below.
        if (id == R.id.action_search) {
            openItemSearch();
        }
        // Each filter choice sets mode 0, 1 or 2, reloads the drafts, returns to the first draft
        // and rebuilds the menu so the filter icon updates. It then opens the item search with the
        // new mode.
        if (id == R.id.show_unfiltereditems) {
            viewModel.setFilterMode(0);
            viewModel.loadItems();
            currentIndex = 0;
            adapter.notifyDataSetChanged();
            updateEmptyState();
            setCurrentIndex(currentIndex);
            invalidateOptionsMenu();
            openItemSearch();
        } else if (id == R.id.show_answered) {
            viewModel.setFilterMode(1);
            viewModel.loadItems();
            adapter.notifyDataSetChanged();
            currentIndex = 0;
            updateEmptyState();
            setCurrentIndex(currentIndex);
            invalidateOptionsMenu();
            openItemSearch();
        } else if (id == R.id.show_unanswered) {
            viewModel.setFilterMode(2);
            viewModel.loadItems();
            adapter.notifyDataSetChanged();
            currentIndex = 0;
            updateEmptyState();
            setCurrentIndex(currentIndex);
            invalidateOptionsMenu();
            openItemSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_done);
        MenuItem filter = menu.findItem(R.id.action_filter);
        MenuItem search = menu.findItem(R.id.action_search);
        if (search != null) {
            search.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (filter != null) {
            // Mode 0 gets the outline icon and modes 1 and 2 the filled one; any other value keeps
            // the current icon.
            if (viewModel.getFilterMode() == 0) {
                filter.setIcon(getResources().getDrawable(R.drawable.ic_filter_outline));
            } else if (viewModel.getFilterMode() == 1 || viewModel.getFilterMode() == 2) {
                filter.setIcon(getResources().getDrawable(R.drawable.ic_filter));
            }
        }
        if (item != null) {
            // && binds tighter than ||, so Done is visible when the header status is neither 3 nor
            // 2, or whenever isUpdated is true regardless of status.
            item.setVisible(viewModel.getHeaderStatus() != 3 && viewModel.getHeaderStatus() != 2 || viewModel.isUpdated());
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
