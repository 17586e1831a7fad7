/*
 * Posts a daily-word notification when it is started with a "notif_game" extra, then stops. It
 * takes a random word from Utility.getRandomWord and shows it with a custom sound and the launcher
 * icon. A tap opens TranslatorActivity with the word in the "wod" extra, on top of a HomeActivity
 * back stack. Every start, with or without the extra, ends in stopSelf(startId), so the service
 * does not stay running between starts.
 */
package com.my.app.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dictionary.pashto.to.english.translator.HomeActivity;
import com.dictionary.pashto.to.english.translator.R;
import com.dictionary.pashto.to.english.translator.TranslatorActivity;

public class NotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives no interface; the service does its work only through start commands.
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("notif_game")) {
            // The sound is addressed by package name and the raw resource name "notif", so that
            // resource must exist under res/raw for the URI to resolve.
            Uri soundUri = Uri.parse("android.resource://"
                    + getApplicationContext().getPackageName() + "/raw/notif");
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this);
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
            mBuilder.setLargeIcon(((BitmapDrawable) getApplicationContext().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap());

            // The first word of the app name is passed as the language, e.g. "Pashto to English"
            // gives "Pashto".
            String word = new Utility().getRandomWord(getApplicationContext().getString(R.string.app_name).split(" ")[0], getApplicationContext());
            // A null word means the asset list could not be parsed, so the service stops without
            // posting anything.
            if(word == null) {
                stopSelf(startId);
                return super.onStartCommand(intent, flags, startId);
            }

            mBuilder.setContentTitle(getApplicationContext().getString(R.string.title_activity_word_of_day));
            mBuilder.setContentText("Word of the day is - " + word);

            mBuilder.setSound(soundUri);
            Intent resultIntent = new Intent(this.getApplicationContext(),
                    TranslatorActivity.class);
            resultIntent.putExtra("wod", word);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(HomeActivity.class);

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 makes every run reuse the same PendingIntent, and FLAG_UPDATE_CURRENT
            // swaps in the new "wod" extra, so a tap opens the current word rather than an earlier
            // one.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();

            // The fixed id 12345 makes each new notification replace the previous one instead of
            // stacking.
            mNotificationManager.notify(12345, notification);
        }

        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
