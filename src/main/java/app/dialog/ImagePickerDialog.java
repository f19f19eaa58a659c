/*
 * Asks the user to pick an image source, either the camera or an existing file, and reports the
 * choice. Each of the two buttons dismisses the dialog and then, if a listener was given, sends
 * CAMERA or GALLERY; the dialog opens nothing itself. The title and both button texts can each be
 * overridden through a preference.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

import app.formbuilder.FormBuilderFragment.FormCallback;
import app.pdf.AppPreferences;
import androidx.fragment.app.DialogFragment;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

public class ImagePickerDialog extends DialogFragment implements View.OnClickListener, FormCallback {
    public ActionListener listener;
    public AppPreferences settings;
    public View rootView;

    public ImagePickerDialog() {
    }

    public ImagePickerDialog(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if(rootView==null) {
            rootView = inflater.inflate(R.layout.item_image_dialog, container);
        }
        settings = AppPreferences.getInstance(requireActivity());

        // The close button is hidden, so the dialog ends through one of the two choices or by
        // being cancelled.
        rootView.findViewById(R.id.close).setVisibility(View.GONE);

        TextView title = (TextView) rootView.findViewById(R.id.title);
        // Each label reads its preference key first and falls back to a string resource when the
        // key is absent. For example, with no "add_image_title" entry the text comes from
        // R.string.add_image_title.
        title.setText((settings.prefs.getString("add_image_title",null)==null?requireActivity().getString(R.string.add_image_title):settings.prefs.getString("add_image_title",null)));

        Button btnCap=(Button)rootView.findViewById(R.id.openCamera);
        Button btnFile = (Button) rootView.findViewById(R.id.openFile);

        btnFile.setText((settings.prefs.getString("use_existing",null)==null?requireActivity().getString(R.string.use_existing):settings.prefs.getString("use_existing",null)));
        btnCap.setText((settings.prefs.getString("capture_image",null)==null?requireActivity().getString(R.string.capture_image):settings.prefs.getString("capture_image",null)));

        btnFile.setOnClickListener(this);
        btnCap.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.openCamera) {
            // Dismissing comes before notifying, so the listener can open the camera or file
            // picker with this dialog already closing.
            dismiss();
            // A dialog made with the no-argument constructor has no listener, so the choice is
            // dropped without error.
            if (listener != null) listener.onAction(ActionType.CAMERA);
        } else if(view.getId() == R.id.openFile) {
            dismiss();
            if (listener != null) listener.onAction(ActionType.GALLERY);
        }
    }

    @Override
    public void onValidationResult(boolean valid) {

    }

    @Override
    public void onSaveFinished(int savedId) {

    }

    @Override
    public void onFormRefreshed() {

    }
}
