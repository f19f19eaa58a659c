/*
 * Opens one form item full screen in landscape so it can be edited, and hands the edited view back
 * on save. The item's view comes from the ChoiceViewFactory passed in; it is wrapped in a new
 * LinearLayout and placed in the layout's itemContainer. Orientation is forced to landscape on the
 * parent fragment's activity in onCreate and onStart and released to sensor in onStop, so the lock
 * lasts only while the dialog is visible. Save turns off the factory's editable flag, closes the
 * dialog, then sends CHANGE followed by SUBMIT with the container.
 */
package app.dialog;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldato.pplus2.migrated.R;

import app.model.FormItem;
import app.form.ui.ChoiceViewFactory;
import androidx.fragment.app.DialogFragment;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

public class GridDialog extends DialogFragment implements View.OnClickListener {
    public ActionListener listener;
    public FormItem item;
    /**
     * Passed with item to the factory's createItemView.
     */
    public long itemId;
    /**
     * Supplies the activity whose orientation is changed and the context for the wrapper layout;
     * it is null after a system restore, which onCreate checks.
     */
    public Fragment parent;
    public Button saveButton;
    public View rootView;
    public LinearLayout itemContainer;
    public ChoiceViewFactory controller;

    public GridDialog() {
    }

    public GridDialog(ActionListener listener, FormItem item, long id, Fragment parent, ChoiceViewFactory controller) {
        this.listener = listener;
        this.item = item;
        this.itemId = id;
        this.parent = parent;
        this.controller = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its parent, item and controller: close instead.
        if (parent == null) {
            dismiss();
            return;
        }
        parent.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout mInflatedView = new RelativeLayout(requireActivity());
        mInflatedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog mDialog = new Dialog(requireActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mInflatedView);
        // The window gets a yellow background and match-parent size, hides the status bar through
        // FLAG_FULLSCREEN and keeps the soft keyboard hidden when it opens.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.YELLOW));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.custom_grid_dialog, container);
        }

        saveButton = (Button) rootView.findViewById(R.id.save);

        itemContainer = (LinearLayout) rootView.findViewById(R.id.itemContainer);
        // One wrapper per onCreateView call, holding the single view the factory builds for this
        // item.
        LinearLayout gridContainer = new LinearLayout(parent.requireActivity());

        View item = controller.createItemView(this.item, itemId);
        gridContainer.addView(item);

        itemContainer.addView(gridContainer);

        TextView titleTv = (TextView) rootView.findViewById(R.id.title);
        titleTv.setText(this.item.label);

        Button btnClose = (Button)rootView.findViewById(R.id.close);
        btnClose.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.close) {
            dismiss();
        } else if( view.getId() == R.id.save) {
            // Cleared before dismissing and notifying, so the factory is already non-editable when
            // CHANGE and SUBMIT reach the listener.
            controller.editable = false;
            dismiss();
            listener.onAction(ActionType.CHANGE);
            // The receiver gets the whole itemContainer, with the wrapper LinearLayout as its
            // child, not the bare item view.
            listener.onActionData(ActionType.SUBMIT, itemContainer);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again here as well as in onCreate, because onStop sets SENSOR; without it the lock
        // would be lost when the dialog stops and then starts again.
        parent.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // SENSOR lets the activity rotate freely again once the dialog is no longer visible.
        parent.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
