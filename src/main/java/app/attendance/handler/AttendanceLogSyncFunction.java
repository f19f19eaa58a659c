package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogSyncFunction implements kotlin.jvm.functions.Function1<Object, Object> {

	public final AttendanceLogActivity activity;

	public AttendanceLogSyncFunction(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object obj) {
		this.activity.onSyncComplete();
		return null;
	}
}
