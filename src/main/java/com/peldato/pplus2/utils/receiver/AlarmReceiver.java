/*
 * Posts an attendance reminder notification when an alarm broadcast arrives, choosing its text,
 * request code and notification id from the integer "paramType" extra (1 and 3 are time-in
 * reminders, 2 and 4 are time-out reminders). It reads the selected store id from preferences and
 * asks the attendance DAO whether the user is timed in there, so that type 1 is dropped when
 * already in and type 2 when not in. The notification opens the app's launch activity. It also
 * carries a Snooze action that hands the same paramType to AlarmSnoozeReceiver, which schedules
 * this receiver again.
 */
package com.peldato.pplus2.utils.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import AppPreferences.PreferenceStore;
import androidx.core.app.NotificationCompat;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.EntryPointAccessors;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager notMn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (notMn == null)
			return;

		int paramType = intent.getIntExtra("paramType", -1);
		// When no store has been saved, the id is -1, and that value is passed to isTimedIn
		// unchanged; both dependencies come from the application-level entry point on every
		// broadcast.
		long storeId = EntryPointAccessors.fromApplication(context.getApplicationContext(), Dependencies.class)
				.getPreferences()
				.getLong("SELECTED_STORE_ID", -1L);
		boolean timedIn = EntryPointAccessors.fromApplication(context.getApplicationContext(), Dependencies.class)
				.getDatabase()
				.attendanceDao()
				.isTimedIn(storeId);

		//We don't care about in if we are timed in already.
		if (paramType == 1 && timedIn)
			return;

		//We don't care about out if we are not timed in.
		if (paramType == 2 && !timedIn)
			return;

		// The time-out texts set here are defaults that the paramType branches below replace, so
		// an unrecognised type, such as the -1 fallback, keeps them.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notificationChannelAlarm");
		builder.setSmallIcon(R.mipmap.ic_launcher);

		builder.setContentTitle(context.getString(R.string.time_out));
		builder.setContentText(context.getString(R.string.you_havent_timed_out_of_store));
		builder.setOngoing(false);
		builder.setAutoCancel(true);

		// When the package has no launch activity, an empty Intent is used so the content intent
		// can still be built.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent == null)
			launchIntent = new Intent();

		// FLAG_UPDATE_CURRENT lets a later reminder of the same type reuse the existing
		// PendingIntent with fresh extras, and FLAG_IMMUTABLE stops the receiving side from
		// changing them.
		int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

		// Types 1-4 map to request codes 102-105, and any other type keeps 0; the content and
		// snooze PendingIntents share a code but are different kinds (activity and broadcast), so
		// neither replaces the other.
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

		// With these flags, a tap opens the app in a new task or brings its existing task to the
		// front.
		launchIntent.setPackage(null)
				.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				);
		builder.setContentIntent(PendingIntent.getActivity(
				context.getApplicationContext(),
				requestId,
				launchIntent,
				flag
		));

		Intent snoozeIntent = new Intent(context.getApplicationContext(), AlarmSnoozeReceiver.class).putExtra(
				"paramType",
				paramType
		);
		// The snooze takes its reminder's request code, so each type's Snooze carries its own paramType.
		PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), requestId, snoozeIntent, flag);

		builder.addAction(new NotificationCompat.Action(
				R.drawable.ic_notification_logo,
				"Snooze",
				snoozePendingIntent
		));

		// Ids 6-9 follow the rule type + 5, which AlarmSnoozeReceiver uses to cancel the right
		// reminder; an unrecognised type is posted under id 0.
		int notificationId = 0;
		builder.setChannelId("notificationChannelAlarm");

		if (paramType == 1)
		{
			notificationId = 6;
			builder.setContentTitle(context.getString(R.string.time_in));
			builder.setContentText(context.getString(R.string.you_havent_timed_in_to_store));
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(context.getString(R.string.you_havent_timed_in_to_store));
			builder.setStyle(style);
		}
		else if (paramType == 3)
		{
			notificationId = 8;
			builder.setContentTitle(context.getString(R.string.time_in));
			builder.setContentText(context.getString(R.string.you_still_havent_timed_in_to_store));
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(context.getString(R.string.you_still_havent_timed_in_to_store));
			builder.setStyle(style);
		}
		else if (paramType == 2)
		{
			notificationId = 7;
			builder.setContentTitle(context.getString(R.string.time_out));
			builder.setContentText(context.getString(R.string.you_havent_timed_out_of_store));
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(context.getString(R.string.you_havent_timed_out_of_store));
			builder.setStyle(style);
		}
		else if (paramType == 4)
		{
			notificationId = 9;
			builder.setContentTitle(context.getString(R.string.time_out));
			builder.setContentText(context.getString(R.string.you_still_havent_timed_out_of_store));
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(context.getString(R.string.you_still_havent_timed_out_of_store));
			builder.setStyle(style);
		}

		// Posting again under the same id replaces the earlier reminder of that type instead of
		// adding another.
		notMn.notify(notificationId, builder.build());
	}

	// ========================================================================================
	// INNER TYPES
	// ========================================================================================

	public interface Dependencies
	{

		/**
		 * Entry point looked up in onReceive through EntryPointAccessors on the application
		 * context.
		 */
		PplusDb getDatabase();


		PreferenceStore getPreferences();

	}

}
