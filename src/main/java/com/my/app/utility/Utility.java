/*
 * Holds a table from lowercase English language names to short language codes, plus helpers built
 * on it. Two helpers return a fixed base URL when a language is in the table. A third reads a JSON
 * word list from the app assets and returns one random entry. Translator reads the table directly
 * to build request URLs, and NotificationService calls getRandomWord for its daily notification.
 */
package com.my.app.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    /**
     * Public and filled in the constructor, so each new Utility builds the full table again; keys
     * are lowercase names, some with spaces such as "haitian creole".
     */
    public JSONObject languageMapping = new JSONObject();

    public Utility (){

        // JSONObject.put throws only for a null name or a non-finite number, and every entry here
        // is a literal string pair.
        try {
            languageMapping.put("afrikaans","af");
            languageMapping.put("albanian","sq");
            languageMapping.put("arabic","ar");
            languageMapping.put("armenian","hy");
            languageMapping.put("azerbaijani","az");
            languageMapping.put("basque","eu");
            languageMapping.put("belarusian","be");
            languageMapping.put("bosnian","bs");
            languageMapping.put("bulgarian","bg");
            languageMapping.put("catalan","ca");
            languageMapping.put("cebuano","ceb");
            // Some codes carry a region, such as "zh-CN" and "pt-BR", and are sent as they stand.
            languageMapping.put("chinese","zh-CN");
            languageMapping.put("czech","cs");
            languageMapping.put("danish","da");
            languageMapping.put("dutch","nl");
            languageMapping.put("esperanto","eo");
            languageMapping.put("estonian","et");
            languageMapping.put("filipino","tl");
            languageMapping.put("finnish","fi");
            languageMapping.put("french","fr");
            languageMapping.put("galician","gl");
            languageMapping.put("georgian","ka");
            languageMapping.put("german","de");
            languageMapping.put("greek","el");
            languageMapping.put("haitian creole","ht");
            languageMapping.put("hausa","ha");
            languageMapping.put("hebrew","iw");
            languageMapping.put("hmong","hmn");
            languageMapping.put("hungarian","hu");
            languageMapping.put("icelandic","is");
            languageMapping.put("igbo","ig");
            languageMapping.put("indonesian","id");
            languageMapping.put("irish","ga");
            languageMapping.put("italian","it");
            languageMapping.put("japanese","ja");
            languageMapping.put("javanese","jw");
            languageMapping.put("kazakh","kk");
            languageMapping.put("khmer","km");
            languageMapping.put("korean","ko");
            languageMapping.put("lao","lo");
            languageMapping.put("latin","la");
            languageMapping.put("latvian","lv");
            languageMapping.put("lithuanian","lt");
            languageMapping.put("macedonian","mk");
            languageMapping.put("malagasy","mg");
            languageMapping.put("malay","ms");
            languageMapping.put("maltese","mt");
            languageMapping.put("maori","mi");
            languageMapping.put("mongolian","mn");
            languageMapping.put("burmese","my");
            languageMapping.put("nepali","ne");
            languageMapping.put("norwegian","no");
            languageMapping.put("persian","fa");
            languageMapping.put("polish","pl");
            languageMapping.put("portuguese","pt-BR");
            languageMapping.put("romanian","ro");
            languageMapping.put("russian","ru");
            languageMapping.put("serbian","sr");
            languageMapping.put("sesotho","st");
            languageMapping.put("sinhala","si");
            languageMapping.put("slovak","sk");
            languageMapping.put("slovenian","sl");
            languageMapping.put("somali","so");
            languageMapping.put("spanish","es");
            languageMapping.put("sundanese","su");
            languageMapping.put("swahili","sw");
            languageMapping.put("swedish","sv");
            languageMapping.put("tajik","tg");
            languageMapping.put("thai","th");
            languageMapping.put("turkish","tr");
            languageMapping.put("ukrainian","uk");
            languageMapping.put("urdu","ur");
            languageMapping.put("uzbek","uz");
            languageMapping.put("vietnamese","vi");
            languageMapping.put("welsh","cy");
            languageMapping.put("yiddish","yi");
            languageMapping.put("yoruba","yo");
            languageMapping.put("zulu","zu");
            languageMapping.put("amharic","am");
            languageMapping.put("bengali","bn");
            languageMapping.put("chichewa","ny");
            languageMapping.put("croatian","hr");
            languageMapping.put("corsican","co");
            languageMapping.put("frisian","fy");
            languageMapping.put("gujarati","gu");
            languageMapping.put("hawaiian","haw");
            languageMapping.put("hindi","hi");
            languageMapping.put("kannada","kn");
            languageMapping.put("kurdish","ku");
            languageMapping.put("kyrgyz","ky");
            languageMapping.put("luxembourgish","lb");
            languageMapping.put("marathi","mr");
            languageMapping.put("malayalam","ml");
            languageMapping.put("punjabi","pa");
            languageMapping.put("samoan","sm");
            languageMapping.put("scots gaelic","gd");
            languageMapping.put("shona","sn");
            languageMapping.put("sindhi","sd");
            languageMapping.put("tamil","ta");
            languageMapping.put("telugu","te");
            languageMapping.put("xhosa","xh");
            // Oriya, Assamese and Bangladeshi all map to Bengali's code "bn", in line with
            // Translator's own rewrite of those names to "bengali".
            languageMapping.put("oriya","bn");
            languageMapping.put("assamese","bn");
            languageMapping.put("bangladeshi","bn");
            // Repeated keys such as "sinhala" and "shona" overwrite the earlier entry with the
            // same code, so the table still holds one entry for each.
            languageMapping.put("sinhala","si");
            languageMapping.put("shona","sn");
            languageMapping.put("pashto","ps");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks membership with the lowercased name but builds the path from the name as given, so
     * "Hindi" passes the check and keeps "Hindi" in the URL; an unknown name gives null.
     */
    public String getLink(String language) throws JSONException {
        if(languageMapping.has(language.toLowerCase())) {
            return "http://default-environment.example/" +language+"/";
        }
        return null;
    }

    /**
     * Returns the same English base URL for any language in the table, and null for any other.
     */
    public String getReverseLink(String language) throws JSONException {
        if(languageMapping.has(language.toLowerCase())) {
            languageMapping.getString(language.toLowerCase());
            return "http://default-environment.example/english/" ;
        }
        return null;
    }

    public String getRandomWord(String lang, Context context) {
        String json = null;
        String str = null;
        // Load the word list from the assets
        try {
            InputStream is = context.getAssets().open("word.json");

            // The buffer is sized from available(), filled by a single read, and then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException e) {

            // A read failure is only logged, and json stays null.
            Log.e("Exception Occured", e.getMessage());

        }
        try {
            JSONArray array = new JSONArray(json);
            Random random = new Random();
            // For ["apple","river","stone"], nextInt(3) yields 0, 1 or 2, so each word has an
            // equal chance.
            str = array.getString(random.nextInt(array.length()));

        } catch (JSONException e) {
            // On a parse error str stays null, which NotificationService treats as having no word
            // and posts nothing.
            e.printStackTrace();
        }
        return str;
    }

}
