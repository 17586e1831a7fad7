/*
 * Starts HomeActivity under Robolectric and checks two things: that creating it leaves an alarm
 * scheduled, and that the translator button starts TranslatorActivity.
 */
package com.dictionary.pashto.to.english.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launchSchedulesTheDailyWordAndButtonOpensTranslator() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling delivers the broadcast sent in onCreate, so its receiver can set the alarm before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Only checks that some alarm exists; its time and interval are checked in DailyWordTest.
        assertNotNull(shadowOf(am).getNextScheduledAlarm());

        activity.findViewById(R.id.translatorButton).performClick();
        // The shadow records the started intent instead of launching the activity, so only the
        // target class is compared.
        assertEquals(TranslatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
