package app.attendance.handler;

import android.view.View;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import app.model.Location2;

public final class LocationObserver implements Observer<Location2> {
	public final AttendanceLogActivity activity;

	public LocationObserver(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override
	public final void onChanged(Location2 location) {
		AttendanceLogActivity activity = this.activity;
		// 8 is View.GONE. The progress view hides whenever a result arrives, even a null one.
		activity.prgLocationRefresh.setVisibility(View.GONE);
		// Without a location, the location row is hidden.
		if (location == null) {
			activity.tvCurrentLocation.setVisibility(View.GONE);
		} else {
			activity.tvCurrentLocation.setVisibility(View.VISIBLE);
			String locationName;
			// Falls back to the coordinates when there is no address.
			if ((locationName = location.address) == null) {
				// For example, 14.5 and 121.0 give "14.5 121.0".
				locationName = location.latitude + " " + location.longitude;
			}
			activity.tvCurrentLocation.setText(locationName);
		}
	}
}
