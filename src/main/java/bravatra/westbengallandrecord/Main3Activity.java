/*
 * Shows one of twelve calendar images chosen from today's date, lets the user pinch-zoom it and
 * step between images with arrow buttons, and carries a banner ad and an interstitial ad.
 * imageIndex is the shared cursor: the date logic sets it, the arrows move it within 0 to 11, and
 * the touch handler reads it to decide which arrows to show. Both ads are requested only after
 * AdsSetup reports that initialization is complete. Back shows the interstitial when one has been
 * stored, and otherwise finishes the activity.
 */
package bravatra.westbengallandrecord;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AdsSetup;
import app.callbacks.InterstitialLoadCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.Calendar;

public class Main3Activity extends AppCompatActivity {

    public ImageView leftArrow, rightArrow;
    public ImageView calendarImage;
    public RelativeLayout calendarLayout;
    public int imageIndex;
    public int month, day;

    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Flipped by each tap on the calendar layout; true means both arrows are gone.
     */
    public boolean arrowsHidden = false;

    @Override
    public void onBackPressed() {
        // When an interstitial is stored, Back only shows it and the activity stays open.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        getSupportActionBar().hide();
        leftArrow = findViewById(R.id.left);
        rightArrow = findViewById(R.id.right);
        calendarLayout = findViewById(R.id.cld_layout);

        adView = findViewById(R.id.add);

        // Both ad requests are made inside this callback, so nothing is loaded before
        // initialization completes.
        AdsSetup.initialize(Main3Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                status.getAdapterStatusMap();
                AdRequest bannerRequest = new AdRequest.Builder().build();
                adView.loadAd(bannerRequest);

                String interstitialAdId = getString(R.string.intertial);
                AdRequest interstitialRequest = new AdRequest.Builder().build();

                // The load result goes to InterstitialLoadCallback, which is given this activity.
                InterstitialAd.load(Main3Activity.this, interstitialAdId, interstitialRequest, new InterstitialLoadCallback(Main3Activity.this));
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A banner that fails to load is collapsed, so it takes no layout space.
                adView.setVisibility(View.GONE);
            }
        });

        calendarImage = findViewById(R.id.calender_img);

        // PhotoViewAttacher adds pinch zoom and panning to the calendar image.
        PhotoViewAttacher photoAttacher = new PhotoViewAttacher(calendarImage);
        photoAttacher.update();

        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        month = month + 1;
        day = calendar.get(Calendar.DATE);

        // pick the calendar page whose date range contains today
        if ((month == 4 && day >= 15) || (month == 5 && day <= 15)) {

            imageIndex = 0;
        }
        // The twelve ranges meet end to end, so each day passes exactly one test: 15 May gives
        // index 0 and 16 May gives index 1.
        if ((month == 5 && day >= 16) || (month == 6 && day <= 15)) {

            imageIndex = 1;
        }
        if ((month == 6 && day >= 16) || (month == 7 && day <= 17)) {

            imageIndex = 2;
        }
        if ((month == 7 && day >= 18) || (month == 8 && day <= 17)) {

            imageIndex = 3;
        }
        if ((month == 8 && day >= 18) || (month == 9 && day <= 17)) {

            imageIndex = 4;
        }
        if ((month == 9 && day >= 18) || (month == 10 && day <= 18)) {
            imageIndex = 5;
        }
        if ((month == 10 && day >= 19) || (month == 11 && day <= 18)) {
            imageIndex = 6;
        }
        if ((month == 11 && day >= 19) || (month == 12 && day <= 16)) {
            imageIndex = 7;
        }
        // This range crosses the year end, e.g. 3 January has month 1 and day 3 ≤ 14, so it also
        // gives 8.
        if ((month == 12 && day >= 17) || (month == 1 && day <= 14)) {
            imageIndex = 8;
        }
        if ((month == 1 && day >= 15) || (month == 2 && day <= 13)) {
            imageIndex = 9;
        }
        if ((month == 2 && day >= 14) || (month == 3 && day <= 15)) {
            imageIndex = 10;
        }
        if ((month == 3 && day >= 16) || (month == 4 && day <= 14)) {
            imageIndex = 11;
        }
        // Passes the field array; showMonthImage's parameter of the same name shadows it.
        showMonthImage(imageIndex, monthImages);

        calendarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one tap flips the arrows once instead of again on
                // every move and lift.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (arrowsHidden == false) {
                        leftArrow.setVisibility(View.GONE);
                        rightArrow.setVisibility(View.GONE);
                        arrowsHidden = true;
                    } else {
                        // When the arrows come back, they match the position: index 0 has no left
                        // arrow, 11 has no right arrow, and indexes 1 to 10 get both.
                        if (imageIndex == 0) {
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.VISIBLE);
                        }
                        if (imageIndex == 11) {
                            leftArrow.setVisibility(View.VISIBLE);
                            rightArrow.setVisibility(View.GONE);
                        }
                        if (imageIndex > 0 && imageIndex < 11) {
                            leftArrow.setVisibility(View.VISIBLE);
                            rightArrow.setVisibility(View.VISIBLE);
                        }
                        arrowsHidden = false;
                    }
                }
                // Returning true consumes the gesture, so its later events also come to this
                // listener.
                return true;
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds checks here and in the right arrow keep imageIndex within 0 to 11, so
                // it always indexes monthImages.
                if (imageIndex > 0) {
                    imageIndex--;
                    showMonthImage(imageIndex, monthImages);
                }
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imageIndex < 11) {
                    imageIndex++;
                    showMonthImage(imageIndex, monthImages);
                }
            }
        });
    }

    /**
     * Ordered as imageIndex counts: entry 0 is the page for 15 April to 15 May, and entry 11 the
     * page for 16 March to 14 April.
     */
    public int[] monthImages = {
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12
    };

    /**
     * Each case shows monthImages[index]; an index outside 0 to 11 matches no case and leaves the
     * current image unchanged.
     */
    public void showMonthImage(int index, int[] monthImages) {
        switch (index) {
            case 0: {
                calendarImage.setImageResource(monthImages[0]);
                break;
            }
            case 1: {
                calendarImage.setImageResource(monthImages[1]);

                break;
            }
            case 2: {
                calendarImage.setImageResource(monthImages[2]);

                break;
            }
            case 3: {
                calendarImage.setImageResource(monthImages[3]);

                break;
            }
            case 4: {
                calendarImage.setImageResource(monthImages[4]);

                break;
            }
            case 5: {
                calendarImage.setImageResource(monthImages[5]);
                break;
            }
            case 6: {
                calendarImage.setImageResource(monthImages[6]);
                break;
            }
            case 7: {
                calendarImage.setImageResource(monthImages[7]);
                break;
            }
            case 8: {
                calendarImage.setImageResource(monthImages[8]);
                break;
            }
            case 9: {
                calendarImage.setImageResource(monthImages[9]);
                break;
            }
            case 10: {
                calendarImage.setImageResource(monthImages[10]);
                break;
            }
            case 11: {
                calendarImage.setImageResource(monthImages[11]);
                break;
            }
        }
    }
}
