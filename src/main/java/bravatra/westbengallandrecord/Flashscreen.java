package bravatra.westbengallandrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import b.b.c.h;

import app.callbacks.AdsSetup;

public class Flashscreen extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashscreen);

        q().c();
        AdsSetup.refreshUrl = null;
        AdsSetup.homeUrl = null;

        AdsSetup.homeUrl = "https://bravatra.gov.in/BravaTra/Home.action";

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
