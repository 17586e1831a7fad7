/*
 * Schedules a daily broadcast to AlarmReceiver at 20:00 local time, tagged with the "notif_game"
 * extra that NotificationService checks before posting.
 */
package com.my.app.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ServiceStarter extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // Schedule the daily alarm for 20:00, starting tomorrow if that time has passed
        Calendar cal = Calendar.getInstance();
        // At 21:30 the hour 21 is at least 20, so the date moves to tomorrow and the time becomes
        // 20:00:00 tomorrow; at 09:15 it stays 20:00 today.
        if(cal.get(Calendar.HOUR_OF_DAY) >= 20) {
            cal.add(Calendar.DATE, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        Intent i = new Intent(context, AlarmReceiver.class);
        i.putExtra("notif_game",true);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, 0, i, 0);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // A repeat receive with the same request code and intent replaces the existing alarm
        // rather than adding a second one.
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
