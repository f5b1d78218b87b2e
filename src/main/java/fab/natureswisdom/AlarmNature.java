/*
 * Posts a daily notification and schedules the alarm that triggers it. When the broadcast arrives,
 * onReceive creates the "nature" channel under the app's name and posts notification 1, which
 * opens NatureActivity and dismisses itself when tapped. SetAlarm works out the next time the
 * given hour and minute occur and registers a daily repeating wake-up broadcast aimed back at this
 * receiver, so each firing runs onReceive. Both the alarm and the notification use fixed ids, so a
 * new call replaces the previous one rather than adding another.
 */
package fab.natureswisdom;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules the daily alarm and, when it fires, posts the notification that opens the app.
 */
public class AlarmNature extends BroadcastReceiver {
    static final String CHANNEL = "nature";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = context.getString(R.string.app_name);
        // On Android 8 and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is created first on every firing; creating an existing channel
        // again only refreshes its name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, NatureActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each day's notification replace an unread one from the day before
        // instead of stacking up.
        manager.notify(1, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(name)
                .setContentText("Message of the day - Message du jour")
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** Sets the one daily alarm at the next hour:minute to come, replacing the previous one. */
    public void SetAlarm(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For 8:45 requested at 9:00, today's 8:45 has already passed, so the alarm moves to
        // tomorrow at 8:45. The "<=" also moves a time equal to now to the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The same request code and intent give back the same PendingIntent, and AlarmManager
        // replaces any alarm already holding an equal PendingIntent, so only one daily alarm
        // exists.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmNature.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
    }
}
