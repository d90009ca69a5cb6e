/*
 * Converts an area value between five land units chosen in two spinners. Each spinner listener
 * stores its selected position in fromIndex or toIndex, and the button handler parses the entered
 * text into amount, runs the one block matching that pair, multiplies by a fixed factor and shows
 * the product with at most six decimals. Once AdsSetup reports that initialization is done, a
 * banner and an interstitial are requested. Back shows the ad held in interstitialAd when it is
 * non-null, and otherwise closes the screen.
 */
package bravatra.westbengallandrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CalculatorCallback;
import app.callbacks.AdsSetup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.DecimalFormat;

public class calculator extends AppCompatActivity {

    public Spinner fromSpinner, toSpinner;
    /**
     * Array positions are the unit indices used by every conversion block: 0 sq ft, 1 katha, 2
     * bigha, 3 decimal, 4 acre; reordering the array requires changing the blocks to match.
     */
    public String[] unitNames = {"Sq. Ft.", "Katha","Bigha","Decimal","Acre"};
    /**
     * Both start at 0, the spinners' first item, so a click before any selection converts sq ft to
     * sq ft.
     */
    public int fromIndex = 0, toIndex = 0;
    /**
     * Overwritten by each click whose text parses; a click that fails to parse leaves the previous
     * value.
     */
    public double amount = 200;
    public EditText valueField;
    public TextView resultView;
    public Button convertButton;
    public String valueText;
    public AdView adView;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        getSupportActionBar().setTitle("Area Converter");

        adView = findViewById(R.id.add);

            AdsSetup.initialize(calculator.this,new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initializationStatus.getAdapterStatusMap();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    String interstitialAdId = getString(R.string.intertial);
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    // The load result goes to CalculatorCallback, which receives this activity.
                    InterstitialAd.load(calculator.this, interstitialAdId, interstitialRequest, new CalculatorCallback(calculator.this));
                }
            });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
        // Initialize UI elements
        fromSpinner = findViewById(R.id.from);
        toSpinner = findViewById(R.id.to);
        resultView = findViewById(R.id.result);
        valueField = findViewById(R.id.value);
        convertButton = findViewById(R.id.btn);


        // From spinner setup
        ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(calculator.this,
                android.R.layout.simple_spinner_item, unitNames);
        // Drop-down rows use the single-choice dialog layout, showing a radio mark beside each
        // unit.
        fromAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        fromSpinner.setAdapter(fromAdapter);
        fromSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) parent.getChildAt(0)).setTextSize(22);
                // The position equals the unitNames index, because the adapter lists that array in
                // order.
                fromIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // To spinner setup
        ArrayAdapter<String> toAdapter = new ArrayAdapter<>(calculator.this,
                android.R.layout.simple_spinner_item, unitNames);
        fromAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        // toSpinner shows the same unitNames list, so its positions index the same units as
        // fromSpinner.
        toSpinner.setAdapter(fromAdapter);
        toSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) parent.getChildAt(0)).setTextSize(22);
                // Stored the same way as fromIndex, so toIndex is always in the range 0 to 4.
                toIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Convert button click listener
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read fresh on each click, so the latest edit is always used.
                valueText = valueField.getText().toString();
                // Empty input only marks the field; the previous result stays on screen.
                if (valueText.isEmpty()) {
                    valueField.setError("Please Enter Value");
                } else {
                    // Text that is no number, such as a lone ".", is flagged like empty input.
                    try {
                        // parseDouble ignores surrounding whitespace and accepts forms such as
                        // "1e3", "-5" or "NaN", which pass straight into the multiplication.
                        amount = Double.parseDouble(valueText);
                    } catch (NumberFormatException e) {
                        valueField.setError("Please Enter Value");
                        // Returning here skips every block, so resultView keeps its last text.
                        return;
                    }

                    // Conversion logic

                    // Square feet to other units (Base: 1 sq ft = 1)
                    if (fromIndex == 0 && toIndex == 0) { // Sq Ft to Sq Ft
                        // All 25 blocks are tested in turn without else, but each index pair
                        // appears once, so exactly one writes resultView per click; "#.######"
                        // gives up to six decimals, no trailing zeros and no leading zero, e.g.
                        // 0.5 shows ".5" and 200 shows "200".
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 1;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 0 && toIndex == 1) { // Sq Ft to Katha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // Rounded 1/720; 200 sq ft gives 0.2778, shown as ".2778".
                        double converted = amount * 0.001389;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 0 && toIndex == 2) { // Sq Ft to Bigha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // Rounded 1/14400, which is 0.0000694444.
                        double converted = amount * 0.00006944;
                        // Because the factor is rounded, 14400 sq ft gives 0.999936 rather than 1.
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 0 && toIndex == 3) { // Sq Ft to Decimal
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // Rounded 1/435.6; 435.6 sq ft gives 1.0001376, shown as "1.000138".
                        double converted = amount * 0.002296;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 0 && toIndex == 4) { // Sq Ft to Acre
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // Rounded 1/43560; 43560 sq ft gives the same 1.000138 as the decimal
                        // case.
                        double converted = amount * 0.00002296;
                        resultView.setText(resultFormat.format(converted));
                    }

                    // Katha to other units (Base: 1 katha = 720 sq ft)
                    if (fromIndex == 1 && toIndex == 0) { // Katha to Sq Ft
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 2.5 katha gives 1800.
                        double converted = amount * 720;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 1 && toIndex == 1) { // Katha to Katha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 1;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 1 && toIndex == 2) { // Katha to Bigha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 720/14400; 20 katha give exactly 1 bigha.
                        double converted = amount * 0.05;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 1 && toIndex == 3) { // Katha to Decimal
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 720/435.6, rounded; 1 katha shows "1.652893".
                        double converted = amount * 1.652893;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 1 && toIndex == 4) { // Katha to Acre
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 720/43560, rounded; 1 katha shows ".016529".
                        double converted = amount * 0.016529;
                        resultView.setText(resultFormat.format(converted));
                    }

                    // Bigha to other units (Base: 1 bigha = 14400 sq ft)
                    if (fromIndex == 2 && toIndex == 0) { // Bigha to Sq Ft
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 14400;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 2 && toIndex == 1) { // Bigha to Katha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 14400/720; 1.5 bigha give 30.
                        double converted = amount * 20;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 2 && toIndex == 2) { // Bigha to Bigha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 1;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 2 && toIndex == 3) { // Bigha to Decimal
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 14400/435.6, rounded; 3.025 bigha give 99.999999275, shown as
                        // "99.999999" instead of 100.
                        double converted = amount * 33.057851;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 2 && toIndex == 4) { // Bigha to Acre
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 14400/43560, rounded to six places.
                        double converted = amount * 0.330579;
                        resultView.setText(resultFormat.format(converted));
                    }

                    // Decimal to other units (Base: 1 decimal = 435.6 sq ft)
                    if (fromIndex == 3 && toIndex == 0) { // Decimal to Sq Ft
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 1 decimal is 435.6 sq ft.
                        double converted = amount * 435.6;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 3 && toIndex == 1) { // Decimal to Katha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 435.6/720, exact; 100 decimals give 60.5 katha.
                        double converted = amount * 0.605;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 3 && toIndex == 2) { // Decimal to Bigha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 435.6/14400, exact; the trailing zero does not change the value.
                        double converted = amount * 0.030250;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 3 && toIndex == 3) { // Decimal to Decimal
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 1;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 3 && toIndex == 4) { // Decimal to Acre
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 100 decimals make 1 acre.
                        double converted = amount * 0.01;
                        resultView.setText(resultFormat.format(converted));
                    }

                    // Acre to other units (Base: 1 acre = 43560 sq ft)
                    if (fromIndex == 4 && toIndex == 0) { // Acre to Sq Ft
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 0.5 acre gives 21780.
                        double converted = amount * 43560;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 4 && toIndex == 1) { // Acre to Katha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 43560/720, exact.
                        double converted = amount * 60.5;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 4 && toIndex == 2) { // Acre to Bigha
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        // 43560/14400, exact.
                        double converted = amount * 3.025;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 4 && toIndex == 3) { // Acre to Decimal
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 100;
                        resultView.setText(resultFormat.format(converted));
                    }
                    if (fromIndex == 4 && toIndex == 4) { // Acre to Acre
                        DecimalFormat resultFormat = new DecimalFormat("#.######");
                        double converted = amount * 1;
                        resultView.setText(resultFormat.format(converted));
                    }
                }
            }
        });
    }

    // Shows the interstitial if one has been loaded, otherwise closes the screen
    @Override
    public void onBackPressed() {
        // Showing the ad does not call finish here, so the screen stays open behind it; only a
        // null interstitialAd closes the screen directly.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
        else {
            finish();
        }
    }
}
