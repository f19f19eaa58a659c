/*
 * Lets the user draw a signature in a full-screen dialog and hands the resulting bitmap back on
 * the form item. onCreateDialog builds a title-less full-screen window. onCreateView fills it with
 * the layout and labels, then places a SignaturePad inside the canvas layout; the pad is created
 * with this dialog as its ActionListener and with the item. hasSignature starts false on each view
 * creation and is set through onAction. Save sends the item with the pad's bitmap to the listener
 * under SIGNATURE only when the flag is set. Clear repaints the pad white and resets the flag.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.peldato.pplus2.migrated.R;

import app.model.FormItem;
import app.pdf.AppPreferences;
import app.pdf.SignaturePad;
import formkit.android.core.action.ActionType;
import common.ui.base.util.ActionListener;
import core.util.MessageSink;
import androidx.fragment.app.DialogFragment;

public class SignatureDialog extends DialogFragment implements View.OnClickListener, ActionListener {

    public View view;
    public TextView titleView;
    public AppPreferences prefs;
    public FormItem item;
    public ActionListener listener;
    public SignaturePad signatureView;
    public LinearLayout canvasLayout;
    /**
     * Gate for Save. It is true only after onAction has received the action with ordinal 20 since
     * the last Clear or view creation.
     */
    public boolean hasSignature;
    public MessageSink messenger;
    /**
     * Counts Clear presses, including presses made while the pad had no bitmap to wipe.
     */
    public int clearCount = 0;
    public SignatureDialog() {
    }

    public SignatureDialog(FormItem item, ActionListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onAction(ActionType action) {
        // The test compares by ordinal, so it depends on ActionType's declaration order. Any other
        // action leaves the flag unchanged.
        if (action.ordinal() == 20) {
            this.hasSignature = true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its item and listener: close instead of showing nothing.
        if (item == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The RelativeLayout is only initial content. DialogFragment later installs the view
        // returned by onCreateView as the dialog's content.
        RelativeLayout relativeLayout = new RelativeLayout(requireActivity());
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(rlp);

        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.whitesmoke_with_border);
        // The window fills the screen both ways, and the fullscreen flag below also hides the
        // status bar.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_signature_dialog, container);
        }

        prefs = AppPreferences.getInstance(requireActivity().getBaseContext());

        titleView = view.findViewById(R.id.title);
        titleView.setText(item.label);

        view.findViewById(R.id.close).setOnClickListener(this);

        canvasLayout = view.findViewById(R.id.signatureCanvass);

        view.findViewById(R.id.save).setOnClickListener(this);
        view.findViewById(R.id.clear).setOnClickListener(this);

        Button saveButton = view.findViewById(R.id.save);
        // The "save" and "clear" preferences, when present, override the button labels from the
        // string resources.
        saveButton.setText(prefs.preferences.getString("save", null) == null ?
                getString(R.string.save) : prefs.preferences.getString("save", null));
        Button clearButton = view.findViewById(R.id.clear);
        clearButton.setText(prefs.preferences.getString("clear", null) == null ?
                getString(R.string.clear) : prefs.preferences.getString("clear", null));

        // Each new view starts with an empty pad, so Save is refused until something is drawn.
        this.hasSignature = false;

        messenger = new MessageSink(requireContext());

        // The pad gets this dialog as its listener, which is how onAction can reach hasSignature.
        signatureView = new SignaturePad(requireActivity(), this, this.item);

        canvasLayout.addView(signatureView);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (this.hasSignature) {
                    //send out the saved signature image
                    item.bitmap = signatureView.getBitmap();
                    listener.onActionData(ActionType.SIGNATURE, item);
                    dismiss();
                } else {
                    // The dialog stays open so the user can sign and press Save again.
                    messenger.showMessage("Sign first the blank canvass before saving.");
                }
                break;
            case R.id.clear:
                //clear drawn: replace the pad bitmap with a blank white one
                SignaturePad pad = signatureView;
                // Without a pad bitmap there is nothing to wipe. Only the flag and the counter
                // change.
                if (pad.bitmap != null) {
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    // A new bitmap of the same width and height replaces the drawn one.
                    pad.bitmap = Bitmap.createBitmap(pad.bitmap.getWidth(), pad.bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    // The pad's canvas is rebuilt on the new bitmap so that later strokes land on
                    // it.
                    pad.canvas = new Canvas(pad.bitmap);
                    pad.canvas.drawRect(0.0F, 0.0F, pad.bitmap.getWidth(), pad.bitmap.getHeight(), paint);
                    // Forces the pad to redraw, showing the white bitmap at once.
                    pad.invalidate();
                    // Only a request to the runtime to collect garbage; the pad no longer refers
                    // to the replaced bitmap.
                    System.gc();
                }
                this.hasSignature = false;
                this.clearCount += 1;
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * These two ActionListener callbacks do nothing here. Only onAction affects this dialog.
     */
    @Override
    public void onActionMessage(ActionType action, String message) {

    }

    @Override
    public void onActionData(ActionType action, Object data) {

    }
}
