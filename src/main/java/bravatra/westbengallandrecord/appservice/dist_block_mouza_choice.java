/*
 * Shows a search screen where the user picks a district, then a block, then a mouza from three
 * spinners filled from a local SQLite database; on first run that database is copied from the
 * app's assets. Setting an adapter makes a spinner report a selection, so loadDistricts starts a
 * chain: the district listener fills blocks, the block listener fills mouzas, and the mouza
 * listener enables the search button. Each pick is written to the "jasacademy" preferences and
 * shown at index 0 on the next start. Submitting joins the three codes and opens
 * Daag_Khatiyan_Activity with that code and the mouza text. A banner ad loads once the ad SDK is
 * initialized.
 */
package bravatra.westbengallandrecord.appservice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bravatra.westbengallandrecord.R;

import app.callbacks.AdsSetup;
import app.land.AppSingleton;
import app.land.BhumiDbHelper;
import app.land.LandInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class dist_block_mouza_choice extends AppCompatActivity {



    /**
     * Rows from the last query of each level; the spinner strings are built from these.
     */
    public List<LandInfo> districtList;
    public List<LandInfo> blockList;
    public List<LandInfo> mouzaList;

    public Spinner districtSpinner, blockSpinner, mouzaSpinner;

    public AdView adView;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public BhumiDbHelper dbHelper;

    /**
     * Codes parsed from the selected spinner strings; the submit handler concatenates them.
     */
    public String districtCode,blockCode,mouzaCode, mouzaName,intentCode;


    /**
     * Display strings backing the spinners, each laid out as "[code]name". Index 0 holds either
     * the saved selection or a placeholder.
     */
    public List<String> districtValues = new ArrayList<String>();
    public List<String> blockValues = new ArrayList<String>();
    public List<String> mouzaValues = new ArrayList<String>();
    public List<String> blockChoices = new ArrayList<String>();
    public List<String> districtChoices = new ArrayList<String>();
    public List<String> mouzaChoices = new ArrayList<String>();


    /**
     * Selection read from preferences in onCreate. The listeners write new picks to preferences
     * but never change these fields, so comparisons always use the values from startup.
     */
    public String  district,  block, mouza;

    public Button submitButton;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dist_block_mouza_choose);


        districtSpinner = findViewById(R.id.dis);
        blockSpinner = findViewById(R.id.block);
        mouzaSpinner = findViewById(R.id.mouza);

        submitButton = findViewById(R.id.submit_for_fetch);


        adView = findViewById(R.id.add);



        // The ad request is built only inside the completion callback, so loading never starts
        // before the SDK is ready.
        AdsSetup.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                status.getAdapterStatusMap();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);

            }


        });

        // A failed load hides the banner, so no blank space is left in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
               adView.setVisibility(View.GONE);
            }
        });


        // Resets "ad_choice" to 0 each time this screen is created.
        prefs = getApplicationContext().getSharedPreferences("v_choice", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("ad_choice", 0);
        prefsEditor.apply();





        dbHelper = new BhumiDbHelper(this);
        // Existence is checked before any helper call, because opening the helper would create the
        // file and hide a first run.
        boolean dbExist = (getApplicationContext().getDatabasePath("bhumi_data.db")).exists();
        // on first run, copy the bundled database out of the assets
        if (!dbExist) {
            // Opening and closing the helper first creates the database file at the target path,
            // which the copy then overwrites.
            dbHelper.getReadableDatabase();
            dbHelper.closeDatabase();
            boolean success = true;
            String dbPath = getDatabasePath("bhumi_data.db").getPath();
            // Both streams are closed however the copy ends.
            try (InputStream is = getAssets().open("bhumi_data.db");
                 OutputStream os = new FileOutputStream(dbPath)) {
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // Copies in 1024-byte chunks and stops when read returns 0 or -1 at the end of the
                // asset.
                while ((bytesRead = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, bytesRead);
                }

                os.flush();

                Log.w("MainActivity", "DB copied");
            } catch (Exception e) {
                success = false;
                // The empty file the helper made is removed, so the next start copies again.
                deleteDatabase("bhumi_data.db");
                Toast.makeText(this, "Error" + e.toString(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            // If the copy fails, onCreate returns here, and none of the spinners or listeners
            // below get set up until the next start.
            if (success)
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_LONG).show();
            else
                return;
        }


        getSupportActionBar().setTitle("Quick Record Search");



        // All three must be non-null to count as a saved selection; otherwise placeholders are
        // used for every level.
        district = AppSingleton.getInstance(this).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).getString("district",null);
        block = AppSingleton.getInstance(this).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).getString("block",null);
        mouza = AppSingleton.getInstance(this).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).getString("mouza",null);

        // show the last saved selection first, otherwise the placeholders
        if(district != null&& block != null && mouza != null){

            // The saved district goes into districtChoices, which loadDistricts makes the district
            // spinner's list. Block and mouza go straight into their value lists.
            districtChoices.add(district);
            blockValues.add(block);
            mouzaValues.add(mouza);
        }
        else {

            districtChoices.add("-----জেলা-----");
            blockValues.add("-----ব্লক-----");
            mouzaValues.add("-----মৌজা-----");

        }



            // A new helper replaces the one used for the copy step; the load methods open and
            // close it for each query.
            dbHelper = new BhumiDbHelper(this);


                // Binding the district adapter here leads the spinner to report its first item,
                // which runs the listener below and fills the lower levels.
                loadDistricts();



        // changing the data
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View
                    selectedItemView, int position, long id) {


                ((TextView) districtSpinner.getSelectedView()).setTextColor(Color.WHITE);



                // Must be cleared and given its index 0 entry before loadBlocks appends rows, because
                // loadBlocks builds the block adapter on this same list.
                blockValues.clear();
                if(district != null && block != null && mouza != null){

                    // Keeps the saved block only when the chosen district is the saved one. For
                    // example, with saved "[12]X", choosing "[12]X" again keeps the saved block at
                    // index 0 and choosing "[13]Y" shows the placeholder.
                    if(district.equalsIgnoreCase(districtValues.get(position))){

                        blockValues.add(block);
                        // mouzaValues is not cleared here; the block listener clears it before any
                        // mouza rows are loaded.
                        mouzaValues.add(mouza);
                    }
                    else {
                        blockValues.add("-----ব্লক-----");
                        mouzaValues.add("-----মৌজা-----");
                    }

                } else{

                    blockValues.add("-----ব্লক-----");
                    mouzaValues.add("-----মৌজা-----");

                }


                // commit writes synchronously, so the choice is stored before the next level
                // loads.
                AppSingleton.getInstance(getApplicationContext()).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).edit().putString("district",districtValues.get(position)).commit();


                // items look like "[code]name"; keep the code
                districtCode = String.valueOf(districtSpinner.getSelectedItem()).split("]")[0].substring(1);


                loadBlocks(districtCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        blockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View
                    selectedItemView, int position, long id) {


                // Emptied so the loadMouzas call below starts from the index 0 entry added here and does
                // not keep the previous block's mouzas.
                mouzaValues.clear();
                ((TextView) blockSpinner.getSelectedView()).setTextColor(Color.WHITE);



                if(district!=null) {

                    if (block != null && mouza != null) {

                        // Same check as for districts: the saved mouza is shown first only while
                        // the saved block is selected.
                        if (block.equalsIgnoreCase(blockValues.get(position))) {

                            mouzaValues.add(mouza);
                        } else {
                            mouzaValues.add("-----মৌজা-----");
                        }

                    } else {

                        mouzaValues.add("-----মৌজা-----");

                    }
                }else {

                    mouzaValues.add("-----মৌজা-----");
                }




                AppSingleton.getInstance(getApplicationContext()).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).edit().putString("block",blockValues.get(position)).commit();

                // Uses districtCode from the last district pick, so blocks must have been chosen
                // under the current district.
                blockCode = String.valueOf(blockSpinner.getSelectedItem()).split("]")[0].substring(1);
                loadMouzas(districtCode,blockCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        mouzaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View
                    selectedItemView, int position, long id) {

                // Stores the full "[code]name" string, which onCreate later puts at index 0 of the
                // mouza list.
                AppSingleton.getInstance(getApplicationContext()).appContext.getSharedPreferences("jasacademy", MODE_PRIVATE).edit().putString("mouza",mouzaValues.get(position)).commit();

                mouzaCode = String.valueOf(mouzaSpinner.getSelectedItem()).split("]")[0].substring(1);



                // Holds the whole displayed string, including the bracketed code, and is sent to
                // the next screen as is.
                mouzaName = mouzaValues.get(position);

                ((TextView) mouzaSpinner.getSelectedView()).setTextColor(Color.WHITE);

                // the placeholder is not a real mouza, so searching stays disabled
                if(mouzaName.equalsIgnoreCase("-----মৌজা-----")){
                    submitButton.setEnabled(false);
                    // Alpha 128 makes the disabled button look half transparent; 255 makes it
                    // fully opaque again.
                    submitButton.getBackground().setAlpha(128);
                }else {
                    submitButton.setEnabled(true);
                    submitButton.getBackground().setAlpha(255);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: district "12", block "034" and mouza "101" give "12034101". The codes
                // are joined with no separator.
                intentCode = districtCode+blockCode+mouzaCode;

                Intent intent = new Intent(dist_block_mouza_choice.this, Daag_Khatiyan_Activity.class);

                intent.putExtra("IntentCode", intentCode);
                intent.putExtra("MouzaName", mouzaName);

                startActivity(intent);

            }
        });



    }

    /**
     * Reads one row per district code, appends "[code]name" strings after the index 0 entry, and
     * binds the district spinner.
     */
    private void loadDistricts(){



                ArrayList<LandInfo> rows = new ArrayList<LandInfo>();

                dbHelper.open();

            // Grouping by DCODE keeps one row per district code.
            Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM Dcode group by DCODE", null);
                // On an empty result moveToFirst fails, isAfterLast is then true, and the loop
                // adds nothing.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    rows.add(new LandInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                    cursor.moveToNext();
                }
                cursor.close();
                dbHelper.closeDatabase();

                // Getting stored data
                districtList = rows;


                // iteate through the data to show in the spinner
                if (districtList.size() > 0) {

                    // Only the first pass differs, and only in loadDistricts, where it aliases the list.
                    // In loadBlocks and loadMouzas both branches do the same thing.
                    int c = 0;
                    for (int i = 0; i < districtList.size(); i++) {
                        if (c == 0) {
                            // After this line districtValues and districtChoices are the same
                            // list, so the listener's districtValues.get(position) indexes what
                            // the spinner shows.
                            districtValues=districtChoices;

                            districtValues.add("[" + districtList.get(i).khatiyanNo + "]" + districtList.get(i).ownerName);
                            c = 1;
                        } else {

                            districtValues.add("[" + districtList.get(i).khatiyanNo + "]" + districtList.get(i).ownerName);

                        }
                    }
                }

                // The adapter wraps districtChoices directly, so appended rows and the index 0
                // entry appear together.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtChoices);
                // Drop down layout style - list view with radio button
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to the spinner
                districtSpinner.setAdapter(adapter);




    }

    /**
     * Loads the blocks of one district and appends them to blockValues, which the district
     * listener has just reset to a single index 0 entry.
     */
    private void loadBlocks(String districtCode){



                ArrayList<LandInfo> rows = new ArrayList<LandInfo>();


                dbHelper.open();
            // The code is bound as a query argument rather than pasted into the SQL text.
            Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM BCODE WHERE Dcode = ?", new String[]{districtCode});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    rows.add(new LandInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                    cursor.moveToNext();
                }
                cursor.close();
                dbHelper.closeDatabase();

                blockList = rows;

                // blockChoices grows by one placeholder on every call; the block spinner shows
                // blockValues instead.
                blockChoices.add("-----ব্লক-----");


                // iteate through the data to show in the spinner
                if (blockList.size() > 0) {

                    int c = 0;
                    for (int i = 0; i < blockList.size(); i++) {
                        if (c == 0) {
                            blockValues.add("[" + blockList.get(i).khatiyanNo + "]" + blockList.get(i).plotNo);


                            c = 1;
                        } else {
                            blockValues.add("[" + blockList.get(i).khatiyanNo + "]" + blockList.get(i).plotNo);

                        }
                    }
                }


                // A fresh adapter is set on each call, which makes the block spinner report a
                // selection again and reload the mouzas.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, blockValues);
                // Drop down layout style - list view with radio button
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to the spinner
                blockSpinner.setAdapter(adapter);



    }


    /**
     * Loads the mouzas of one district and block pair and appends them to mouzaValues after the
     * index 0 entry added by the block listener.
     */
    private void loadMouzas(String districtCode, String blockCode){



                ArrayList<LandInfo> rows = new ArrayList<LandInfo>();


                dbHelper.open();
            // Columns are named so that their order matches the positional arguments passed to
            // LandInfo below.
            Cursor cursor = dbHelper.database.rawQuery("SELECT DCODE, BCODE, MOUCODE, uni_mouname, eng_mouname, idn, mouname FROM Moucode WHERE Dcode = ? and Bcode = ?", new String[]{districtCode,blockCode});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    rows.add(new LandInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
                    cursor.moveToNext();
                }
                cursor.close();
                dbHelper.closeDatabase();


                mouzaList = rows;


                mouzaChoices.add("-----মৌজা-----");

                // iteate through the data to show in the spinner
                if (mouzaList.size() > 0) {

                    int c = 0;
                    for (int i = 0; i < mouzaList.size(); i++) {
                        if (c == 0) {
                            // The spinner string comes from the LandInfo fields shareArea and
                            // khatiyanShare, in the "[code]name" form the listeners parse.
                            mouzaValues.add("[" + mouzaList.get(i).shareArea + "]" + mouzaList.get(i).khatiyanShare);


                            c = 1;
                        } else {
                            mouzaValues.add("[" + mouzaList.get(i).shareArea + "]" + mouzaList.get(i).khatiyanShare);

                        }
                    }
                }

                // Binding this adapter makes the mouza listener run, which sets the button state
                // for the first entry.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mouzaValues);
                // Drop down layout style - list view with radio button
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to the spinner
                mouzaSpinner.setAdapter(adapter);



    }





    /**
     * Releases the ad while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        // Pauses the ad before the framework pause. onResume resumes it after the framework
        // resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Closes this screen directly with finish.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
