/*
 * Runs the translation screen: the text typed into wordText is handed to a Translator, which was
 * built with meanText and the progress dialog. Each of the two buttons picks one direction. If the
 * launching intent carries "wod", that word is placed in the field and translated English to
 * Pashto once, at the end of onCreate.
 */
package com.dictionary.pashto.to.english.translator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.my.app.utility.Translator;

/**
 * Translates the typed text from English to Pashto or back. Started with the extra "wod" from the
 * word-of-the-day notification, it translates that word from English to Pashto.
 */
public class TranslatorActivity extends Activity {

    private EditText wordText ;
    private ProgressDialog progressDialog ;
    private Translator translator ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);

        wordText = (EditText) findViewById(R.id.wordText);
        EditText meanText = (EditText) findViewById(R.id.meanText);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.translating));
        // The translator must exist before any translate call, including the "wod" one below.
        translator = new Translator(this, meanText, progressDialog);

        findViewById(R.id.englishToPashtoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False means English to Pashto; against the local endpoint the tests expect
                // replies prefixed "ps:".
                translate(false);
            }
        });
        findViewById(R.id.pashtoToEnglishButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate(true);
            }
        });

        // getStringExtra gives null when the extra is absent, for example on an ordinary launch,
        // and then both fields stay empty.
        String wod = getIntent().getStringExtra("wod");
        if (wod != null) {
            wordText.setText(wod);
            translate(false);
        }
    }

    private void translate(boolean reverseTranslate) {
        // The dialog is shown before the request starts; the Translator holds the same dialog
        // instance.
        progressDialog.show();
        // The text is read when the button is clicked, so an empty field is sent as an empty
        // string, for which the tests expect the failure message.
        translator.translateText(wordText.getText().toString(), reverseTranslate);
    }
}
