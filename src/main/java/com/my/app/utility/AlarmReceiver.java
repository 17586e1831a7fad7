package com.my.app.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm that ServiceStarter sets and starts NotificationService with the
 * alarm's extras, so that "notif_game" reaches onStartCommand.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, NotificationService.class);
        service.putExtras(intent);
        context.startService(service);
    }
}
