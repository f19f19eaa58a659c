/*
 * Handles the Snooze action by arming an exact AlarmReceiver broadcast for the same paramType,
 * showing a short toast and removing the reminder that was snoozed. On Android 12 (S) and later it
 * does nothing at all when the app may not schedule exact alarms, so the reminder then stays on
 * screen.
 */
package com.peldato.pplus2.utils.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

public class AlarmSnoozeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmMgr.canScheduleExactAlarms())
			return;

		int paramType = intent.getIntExtra("paramType", -1);

		Intent alarmIntent = new Intent(context.getApplicationContext(), AlarmReceiver.class).putExtra(
				"paramType",
				paramType
		);

		// This type-to-code table must match AlarmReceiver's (1-4 to 102-105).
		int requestId = 0;
		switch(paramType)
		{
			case 1:
				requestId = 102;
				break;

			case 2:
				requestId = 103;
				break;

			case 3:
				requestId = 104;
				break;

			case 4:
				requestId = 105;
				break;

		}

		int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

		// Same receiver, code and FLAG_UPDATE_CURRENT give the same PendingIntent for a type, so
		// setExact replaces any earlier pending alarm of that type instead of adding one.
		PendingIntent alarmPintent = PendingIntent.getBroadcast(
				context.getApplicationContext(),
				requestId,
				alarmIntent,
				flag
		);

		// Fire again in 15 minutes
		alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 900000L, alarmPintent);
		AppUtilsKt.showShortToast(context, context.getString(R.string.alarm_snoozed));
		NotificationManager notMn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reminder of each type is posted under id type + 5 (6-9).
		if (notMn != null)
			notMn.cancel(paramType + 5);
	}
}
