package app.editor.shape;

import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity;

/**
 * Holds only the editor activity it was built with.
 */
public class EditorActivityHolder implements c.f.a.b.a {
	public final PhotoEditorActivity editorActivity;

	public EditorActivityHolder(PhotoEditorActivity editorActivity) {
		this.editorActivity = editorActivity;
	}
}
