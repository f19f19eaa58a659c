/*
 * Opens ViewImageActivity for one attendance attachment when the bound view is clicked. It uses
 * the fragment and attachment captured at construction.
 */
package app.attendance.details;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.attendance.model.AttendanceAttachment;
import com.peldato.pplus2.attendance.fragment.AttendanceDetailsFragment;
import com.peldato.pplus2.camera.ViewImageActivity;

public final class AttendancePhotoViewListener implements View.OnClickListener {
    public final AttendanceDetailsFragment fragment;
    public final AttendanceAttachment attachment;

    public AttendancePhotoViewListener(AttendanceDetailsFragment fragment, AttendanceAttachment attachment) {
        this.fragment = fragment;
        this.attachment = attachment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        AttendanceAttachment attachment = this.attachment;
        // The viewer receives the attachment's file name, the fixed internal directory
        // "attendance" and a null title. requireContext throws if the fragment is no longer
        // attached when the click arrives.
        fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) ViewImageActivity.class).putExtra("paramFileName", attachment.getFilename()).putExtra("paramInternalDirectory", "attendance").putExtra("title", (String) null));
    }
}
