/*
 * Opens ViewImageActivity when the photo preview is clicked, passing the host's photo file and the
 * attendance internal directory as extras.
 */
package app.attendance.handler;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.camera.ViewImageActivity;

public final class PhotoPreviewClickListener implements View.OnClickListener {
	public final AttendanceLogActivity activity;

	public PhotoPreviewClickListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		AttendanceLogActivity activity = this.activity;
		// The photo file is read at click time, so the viewer gets whatever file is current then.
		activity.startActivity(new Intent(activity, ViewImageActivity.class).putExtra("paramFileName", activity.getPhotoFile())
				.putExtra("paramInternalDirectory", "attendance"));
	}
}
