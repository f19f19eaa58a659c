/*
 * Receives the editor's save outcome and, on success, passes the saved image file to the cropper
 * library's crop screen. On failure it only shows a toast. The crop activity is started for a
 * result through the editor activity, so the editor activity receives the cropped image under the
 * library's crop request code.
 */
package app.editor.shape;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;

public class CropResultCallback implements PhotoEditor.OnSaveListener {
	public final PhotoEditorActivity activity;

	public CropResultCallback(PhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e) {
		Toast.makeText(this.activity,
				"Failed to save photo for cropping", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(String imageInputPath) {
		// The saved path is turned into a file URI, which is the form the cropper reads its source
		// from.
		Uri source = Uri.fromFile(new File(imageInputPath));
		CropImageOptions options = new CropImageOptions();
		options.guidelines = CropImageView.Guidelines.ON;
		ComponentActivity host = this.activity;
		// The guidelines option is set before validate() runs, so validation checks the options in
		// the form they will be sent.
		options.validate();
		options.validate();
		Intent intent = new Intent();
		intent.setClass(host, CropImageActivity.class);
		Bundle bundle = new Bundle();
		// The source and the options are sent inside one nested bundle, under the extra key that
		// the crop activity reads.
		bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source);
		bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
		intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
		host.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
	}
}
