/*
 * Fetches a translation between English and the app's language and writes it into an EditText.
 * translateText builds a request URL, registers a one-shot local receiver, and runs the HTTP GET
 * on an AsyncTask. The background callback sends the raw reply as a local
 * "SERVER_RESPONSE_AVAILABLE" broadcast. The receiver then hides the progress dialog, parses the
 * reply and sets the text. The activity sits in a static field, so every instance uses the
 * activity passed to the most recent constructor.
 */
package com.my.app.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dictionary.pashto.to.english.translator.R;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class Translator {

	private EditText meanText ;
    /**
     * Static and overwritten by each constructor; translateText, the receiver registration and the
     * response callback all read it.
     */
    private static Activity activity ;
    private ProgressDialog progressDialog ;
	
	public Translator(Activity activity, EditText meanText, ProgressDialog progressDialog) {
        Translator.activity = activity ;
        this.meanText = meanText ;
        this.progressDialog = progressDialog ;
	}
	
	
	public void translateText(String text, boolean reverseTranslate) {
        // The language comes from the first word of the app name, lowercased, so "Pashto ..."
        // gives "pashto", which the table maps to "ps".
        String lang = activity.getString(R.string.app_name).split(" ")[0].toLowerCase();
        if(lang.equals("oriya") || lang.equals("assamese") || lang.equals("bangladeshi")) {
            lang = "bengali";
        }
        Utility utility = new Utility();
        String url = "";
        try {
            // A forward request translates English into the app's language, and reverseTranslate
            // swaps source and target. If the lookup throws, url stays empty.
            url = "http://translate.googleapis.com/translate_a/single?client=gtx&tl="+utility.languageMapping.getString(lang)+"&sl=en&dt=t&q=" + URLEncoder.encode(text);

            if(reverseTranslate) {
                url ="http://translate.googleapis.com/translate_a/single?client=gtx&tl=en&sl="+utility.languageMapping.getString(lang)+"&dt=t&q="+URLEncoder.encode(text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The field is cleared before the request, so an old translation is not shown while the
        // reply is pending.
        meanText.setText("");

		registerBroadcastReciever() ;
		doAsync(url, new ResponseHandler() {

			@Override
			public void onResponseAvailable(String response) {
				if (activity != null) {
					sendBroadcast(activity, "Translate_Text", response);
				}
			}
		});
	}
	
	/**
	 * Each call adds a new receiver, which removes itself only when it handles a "Translate_Text"
	 * broadcast; every translateText call therefore leaves one receiver registered until its reply
	 * arrives.
	 */
	public void registerBroadcastReciever() {

		IntentFilter filterRC = new IntentFilter("SERVER_RESPONSE_AVAILABLE");
		final LocalBroadcastManager localBroadcastManagerRC = LocalBroadcastManager
				.getInstance(activity);

		localBroadcastManagerRC.registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent responseIntent) {

				if(progressDialog.isShowing()) {
                    progressDialog.hide();
                }
				// The fallback text remains when the reply is null, fails to parse, or carries
				// another action name.
				String meaning = "Unable to translate! Please try again later...";
				
				String actionName = responseIntent.getStringExtra("ACTION_NAME");
				if (actionName.equals("Translate_Text")) {
					try {
						localBroadcastManagerRC
								.unregisterReceiver(this);

						String response = responseIntent.getStringExtra("SERVER_RESPONSE");

						if (response != null) {
                            Log.e("Output is ", response) ;
                            // The translated text is the first string of each sentence in the
                            // nested JSON array, joined in order
                            JSONArray sentences = new JSONArray(response).getJSONArray(0);
                            String text = "";
                            // For example, [[["Hello. ","Hola. "],["Bye","Adiós"]]] yields the
                            // sentences ["Hello. ","Hola. "] and ["Bye","Adiós"], and the loop
                            // joins "Hello. " and "Bye" into "Hello. Bye".
                            for (int i = 0; i < sentences.length(); i++) {
                                text += sentences.getJSONArray(i).getString(0);
                            }
                            meaning = text;
						}

					} catch (Throwable e) {
						// Any parse error is only logged, and meanText still receives the fallback
						// message.
						Log.e("An Exception occured",
								e.getLocalizedMessage());

					}
				}
				meanText.setText(meaning);
			}
		}, filterRC);

	}

	private static void sendBroadcast(Context context, String task,
			String response) {
		Intent broadcastIntent = new Intent("SERVER_RESPONSE_AVAILABLE");

		broadcastIntent.putExtra("ACTION_NAME", task);
		broadcastIntent.putExtra("SERVER_RESPONSE", response);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
		lbm.sendBroadcast(broadcastIntent);
	}

    /**
     * Runs the GET off the main thread and calls handler from that background thread. It passes
     * null on any exception, including a status of 300 or more, which BasicResponseHandler turns
     * into an exception.
     */
    public static void doAsync(final String urlString, final ResponseHandler handler){
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpGet httpGet = new HttpGet(urlString);
                    String response = httpClient.execute(httpGet, new BasicResponseHandler());
                    Log.e("response is ", response) ;
                    handler.onResponseAvailable(response);
                }catch(Exception e) {
                    handler.onResponseAvailable(null);
                } finally {
                    // Each call creates a fresh client, so its connections are shut down whether
                    // the request succeeded or failed.
                    httpClient.getConnectionManager().shutdown();
                }
                return null ;
            }

        }.execute(null, null, null) ;
    }

	/**
	 * Callback that receives the response body, or null on failure, on the AsyncTask's background
	 * thread.
	 */
	private static abstract class ResponseHandler{
		public abstract void onResponseAvailable(String response);
	}

}
