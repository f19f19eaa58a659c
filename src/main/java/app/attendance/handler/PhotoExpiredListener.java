/*
 * Dialog button listener that resets the photo area after a photo expires. The add-photo
 * placeholder comes back, the result image and retake button are hidden, and a short toast
 * explains why.
 */
package app.attendance.handler;

import android.content.DialogInterface;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class PhotoExpiredListener implements DialogInterface.OnClickListener {
    public final AttendanceLogActivity activity;

    public PhotoExpiredListener(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AttendanceLogActivity activity = this.activity;
        activity.llAddPhotoPlaceHolder.setVisibility(View.VISIBLE);
        // INVISIBLE, rather than GONE, keeps the space these views take up, so the surrounding
        // layout does not shift.
        activity.ivPhotoResult.setVisibility(View.INVISIBLE);
        activity.bRetakePhoto.setVisibility(View.INVISIBLE);
        AppUtilsKt.showShortToast(activity, activity.getString(R.string.photo_has_expired));
    }
}
