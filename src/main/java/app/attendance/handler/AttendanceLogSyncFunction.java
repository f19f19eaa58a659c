package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogSyncFunction implements h1.w.b.l {

	public final AttendanceLogActivity activity;

	public AttendanceLogSyncFunction(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // h1.w.b.l
	public final Object l(Object obj) {
		this.activity.onSyncComplete();
		return null;
	}
}
