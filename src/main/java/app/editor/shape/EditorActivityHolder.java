package app.editor.shape;

import com.editor.text.TextEditorDialogFragment;
import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;

/**
 * Puts the text written in the text dialog on the photo of the editor activity it was built with.
 */
public class EditorActivityHolder implements TextEditorDialogFragment.TextEditorListener {
	public final PhotoEditorActivity editorActivity;

	public EditorActivityHolder(PhotoEditorActivity editorActivity) {
		this.editorActivity = editorActivity;
	}

	@Override
	public void onDone(String inputText, int colorCode) {
		editorActivity.editor.addText(inputText, colorCode);
	}
}
