/*
 * Finishes the editor once the edited photo is saved and returns the saved file path to the caller
 * with RESULT_OK. If the save fails, it only shows a toast and the editor stays open.
 */
package app.editor.shape;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;

public class SaveResultCallback implements PhotoEditor.OnSaveListener {

	public final PhotoEditorActivity activity;

	public SaveResultCallback(PhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e) {
		Toast.makeText(activity, "Failed to save photo", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onSuccess(String imageOutputPath) {
		Intent intent = new Intent();
		// Callers read the path back under this exact extra key.
		intent.putExtra(
				"RESULT_IMAGE_FILE_PATH", imageOutputPath);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
