/*
 * Checks Utility's lookups: known language names map to link URLs whatever their case, and unknown
 * names give null. It also checks that getRandomWord returns a word listed in the word.json asset.
 */
package com.my.app.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void linksForKnownNamesInAnyCaseAndNullForUnknown() throws Exception {
        Utility utility = new Utility();
        assertEquals("http://default-environment.example/Pashto/", utility.getLink("Pashto"));
        // "PASHTO" in capitals still matches, and the reverse link points at the english path
        // rather than the Pashto one.
        assertEquals("http://default-environment.example/english/", utility.getReverseLink("PASHTO"));
        // An unknown name gives null for both lookups; no exception is expected.
        assertNull(utility.getLink("Klingon"));
        assertNull(utility.getReverseLink("Klingon"));
    }

    @Test
    public void randomWordIsAnEntryOfWordJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = new Scanner(context.getAssets().open("word.json"), "UTF-8").useDelimiter("\\A").next();
        String word = new Utility().getRandomWord("Pashto", context);
        // The word is passed as the failure message, and it must occur as a quoted JSON string in
        // the asset.
        assertTrue(word, json.contains("\"" + word + "\""));
    }
}
