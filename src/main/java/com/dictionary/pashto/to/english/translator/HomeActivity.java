package com.dictionary.pashto.to.english.translator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.my.app.utility.ServiceStarter;

/**
 * The launcher screen. It schedules the daily word of the day and opens the translator.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Schedule the daily word from the first launch, not only after a reboot
        sendBroadcast(new Intent(this, ServiceStarter.class));

        findViewById(R.id.translatorButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TranslatorActivity.class));
            }
        });
    }
}
