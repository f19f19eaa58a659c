package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity;

import app.imaging.ImageSource;

import java.util.Objects;

/**
 * Dialog button handler: {@code id} 0 opens the Google Play services store page, {@code id} 1 picks an image source.
 */
public final class OcrDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public OcrDialogClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 0:
                Activity activity = (InventoryAreaOcrActivity) this.target;
                Objects.requireNonNull(activity);
                // Two VIEW intents are built up front: the store app link first, and the web page
                // as fallback.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the web intent also has no handler, ActivityNotFoundException propagates and
                // dismiss() is not reached.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // No store app installed, fall back to the web page
                    activity.startActivity(intent2);
                }
                dialogInterface.dismiss();
                return;
            case 1:
                // id 1 ignores which button was pressed and always asks for the camera-or-gallery
                // source before closing the dialog.
                InventoryAreaOcrActivity inventoryAreaOcrActivity = (InventoryAreaOcrActivity) this.target;
                ImageSource imageSource = ImageSource.CameraGallery;
                inventoryAreaOcrActivity.pickImageSource(imageSource);
                dialogInterface.dismiss();
                return;
            default:
                throw null;
        }
    }
}
