package com.dictionary.pashto.to.english.translator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {

    private static HttpServer server;

    @BeforeClass
    public static void startEndpoint() throws Exception {
        // One server is bound for the whole class, because both tests send their requests to the
        // same port.
        server = TranslateServer.start();
    }

    @AfterClass
    public static void stopEndpoint() {
        // A delay of zero stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String translate(TranslatorActivity activity, String text, int button) throws Exception {
        ((EditText) activity.findViewById(R.id.wordText)).setText(text);
        activity.findViewById(button).performClick();
        return meaning(activity);
    }

    /** Idles the main looper until the local broadcast fills meanText, for ten seconds at most. */
    private static String meaning(TranslatorActivity activity) throws Exception {
        EditText meanText = (EditText) activity.findViewById(R.id.meanText);
        for (int i = 0; i < 200 && meanText.getText().length() == 0; i++) {
            // The reply is handled off the main thread; its delivery is queued on the main looper,
            // which only runs under Robolectric when idle() is called.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return meanText.getText().toString();
    }

    @Test
    public void translatesBothWaysAndReportsFailure() throws Exception {
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        assertEquals("ps: good morning", translate(activity, "good morning", R.id.englishToPashtoButton));
        // Checks that punctuation and capitals survive URL encoding both ways: the server decodes
        // q and echoes it back.
        assertEquals("ps: Good morning, friend", translate(activity, "Good morning, friend", R.id.englishToPashtoButton));
        // The Pashto-to-English button asks for tl "en", so the Pashto input comes back with an
        // "en: " prefix.
        assertEquals("en: سلام", translate(activity, "سلام", R.id.pashtoToEnglishButton));
        assertEquals("Unable to translate! Please try again later...",
                translate(activity, "", R.id.englishToPashtoButton));
    }

    @Test
    public void wordOfTheDayIsTranslatedOnOpen() throws Exception {
        // This is the same extra the word-of-the-day notification puts on its intent.
        Intent intent = new Intent().putExtra("wod", "water");
        TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class, intent).setup().get();
        assertEquals("water", ((EditText) activity.findViewById(R.id.wordText)).getText().toString());
        assertEquals("ps: water", meaning(activity));
    }
}
