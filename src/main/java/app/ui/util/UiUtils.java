/*
 * Static helpers for common view tasks: closing the soft keyboard, and giving a RecyclerView a
 * vertical linear layout with an optional divider and a button that hides on scroll. Others show
 * dialogs and snackbars. hideKeyboard and setupRecyclerView return early on a null view or list.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

public class UiUtils {
	public static void hideKeyboard(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The keyboard is closed for the window that holds view, found through the view's
			// window token.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void setupRecyclerView(RecyclerView recyclerView, boolean addDivider, FloatingActionButton fab) {
		if (recyclerView == null) {
			return;
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		if (addDivider) {
			// 1 = vertical divider orientation
			recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
		}
		if (fab != null) {
			recyclerView.addOnScrollListener(new ScrollFabListener(fab));
		}
	}

	public static void showDialogSafely(Activity activity, AlertDialog dialog) {
		try {
			// The dialog is skipped while the activity is finishing. Any exception from show is
			// caught and dropped, so a failed show does not crash the caller.
			if (!activity.isFinishing()) {
				dialog.show();
			}
		} catch (Exception e) {
			activity.getLocalClassName();
		}
	}

	public static void showSnackbar(View view, String message) {
		Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
	}
}
