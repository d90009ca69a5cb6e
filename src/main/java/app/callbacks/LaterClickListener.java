/*
 * Button listener given the home activity and the popup. A click only dismisses the popup and
 * writes no preference, unlike the rate button.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bravatra.westbengallandrecord.MainActivity;

/**
 * The "later" button of the rating popup: just closes it, so it is offered again next launch.
 */
public class LaterClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog popup;

    public LaterClickListener(MainActivity activity, AlertDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
