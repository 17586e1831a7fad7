/*
 * Follows the word-of-the-day chain under Robolectric. A boot-completed broadcast must leave
 * exactly one daily alarm at 20:00, and firing it must start NotificationService with "notif_game"
 * set. The service must post notification 12345 only when that flag is true. Its text carries a
 * word that appears quoted in the word.json asset, and its content intent reopens
 * TranslatorActivity with that word under "wod".
 */
package com.my.app.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dictionary.pashto.to.english.translator.TranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyWordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootBroadcastSchedulesDailyAlarmWhichStartsNotificationService() {
        // The time is taken before the broadcast, so the bounds below are measured from before
        // scheduling happened.
        long before = System.currentTimeMillis();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager shadowAm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowAm.getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar uses the default time zone, so this means 20:00 local time.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must be the next 20:00 and not one a day or more away; the one-second slack
        // admits a trigger just below before.
        assertTrue(alarm.getTriggerAtMs() > before - 1000
                && alarm.getTriggerAtMs() <= before + AlarmManager.INTERVAL_DAY);

        // Firing sends the alarm's PendingIntent to AlarmReceiver, and idling runs that receiver.
        shadowAm.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The flag arrives because AlarmReceiver copies every extra of the alarm intent onto the
        // service intent.
        assertTrue(started.getBooleanExtra("notif_game", false));
    }

    @Test
    public void notificationShowsARandomWordAndOpensTranslator() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(NotificationService.class, new Intent()).create().startCommand(0, 1);
        // With no "notif_game" flag, the service posts nothing under id 12345.
        assertNull(shadowOf(nm).getNotification(12345));

        // A separate start id keeps this run apart from the flagless one above.
        Robolectric.buildService(NotificationService.class, new Intent().putExtra("notif_game", true))
                .create().startCommand(0, 2);
        Notification notification = shadowOf(nm).getNotification(12345);
        assertEquals("Word of the Day", notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("Word of the day is - "));
        String word = text.substring("Word of the day is - ".length());
        // The "\A" delimiter makes a single next() return the whole asset.
        String json = new java.util.Scanner(app.getAssets().open("word.json"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(word, json.contains("\"" + word + "\""));

        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TranslatorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(word, open.getStringExtra("wod"));
    }
}
