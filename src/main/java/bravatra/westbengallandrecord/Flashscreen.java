/*
 * Shows the splash layout, stores the two start addresses in AdsSetup's static fields for later
 * screens, and after a single half-second timer opens MainActivity and finishes itself so Back
 * cannot return here.
 */
package bravatra.westbengallandrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AdsSetup;

public class Flashscreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashscreen);

        getSupportActionBar().hide();
        AdsSetup.refreshUrl = null;
        AdsSetup.homeUrl = null;

        AdsSetup.homeUrl = "https://bravatra.gov.in/BravaTra/Home.action";

        // Main2Activity's refresh icon loads this value into its WebView.
        AdsSetup.refreshUrl = getString(R.string.call_jstm);

        new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();
            }
        }.start();
    }
}
