package app.editor.shape;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;

import w1.a.a.r;

public class SaveResultCallback implements r.b {

	public final PhotoEditorActivity activity;

	public SaveResultCallback(PhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Exception e) {
		Toast.makeText(activity, "Failed to save photo", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void b(String imageOutputPath) {
		Intent intent = new Intent();
		intent.putExtra(
				"RESULT_IMAGE_FILE_PATH", imageOutputPath);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
