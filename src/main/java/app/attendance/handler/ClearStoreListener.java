/*
 * Dialog button listener that clears the store choice by passing -1 to selectStore.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class ClearStoreListener implements DialogInterface.OnClickListener {
	public final AttendanceLogActivity activity;

	public ClearStoreListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		// -1 is the same default that StoreSelectionRunnable uses when the intent has no "store"
		// extra.
		this.activity.selectStore(-1L);
	}
}
