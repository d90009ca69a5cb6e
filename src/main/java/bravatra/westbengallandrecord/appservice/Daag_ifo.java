/*
 * Fetches and lists the plot records of one khatian, identified by three values passed in the
 * launching intent. onCreate stores those values, shows a progress dialog and calls fetchData,
 * which runs a KhatianFetchTask to POST a JSON body to the configured service address off the main
 * thread. onPostExecute then dismisses the dialog, turns the JSON array reply into LandRecord and
 * Tenant lists and binds them to the RecyclerView through OwnerListAdapter. A reply that cannot be
 * parsed opens a dialog whose Retry repeats fetchData with the same stored values. A banner ad is
 * requested once AdsSetup reports that initialization is done, and it is hidden if loading fails.
 */
package bravatra.westbengallandrecord.appservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

import app.land.RefreshOnUiRunnable;
import app.land.OwnerListAdapter;
import app.land.LandRecord;
import app.land.Tenant;
import app.callbacks.AdsSetup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Daag_ifo extends AppCompatActivity {

    /**
     * Zero; used as the start of the possessor loop, as the "has possessors" threshold and as the
     * post delay in milliseconds in the task's error path.
     */
    public static final int START_INDEX = 0;

    public RecyclerView recyclerView;
    /**
     * Replaced by a new list on every parsed reply, so a retry replaces the rows rather than
     * adding to them.
     */
    public ArrayList<LandRecord> plots;
    public ArrayList<Tenant> owners;
    /**
     * Together with firstPart and secondPart, set from the extras "idn", "fn" and "sn" in onCreate
     * and read by every fetchData call, including retries, so onCreate must set them before the
     * first fetch.
     */
    public String idNumber;
    public String firstPart;
    public String secondPart;
    public ProgressDialog progressDialog;
    public AdView adView;

    /**
     * Reached from onPostExecute when the reply is not a JSON array or lacks an expected key;
     * Close only dismisses, leaving the list empty.
     */
    public void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Connection Error")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts a fresh task with the same stored values; the progress dialog is
                        // shown again because the last onPostExecute dismissed it, and the next
                        // one dismisses it again.
                        fetchData();
                        progressDialog.create();
                        progressDialog.show();

                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_dager_info);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // An absent extra is null, and org.json's put with a null value removes the key, so the
        // body then lacks that key.
        idNumber = intent.getStringExtra("idn");
        firstPart = intent.getStringExtra("fn");
        secondPart = intent.getStringExtra("sn");

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(Daag_ifo.this);
        progressDialog.setMessage("Loading Data from Server....");
        progressDialog.setCanceledOnTouchOutside(false);
        // Shown before the request starts and dismissed when onPostExecute gets the answer.
        progressDialog.show();
        fetchData();
        adView = findViewById(R.id.add);
            AdsSetup.initialize(Daag_ifo.this,new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initializationStatus.getAdapterStatusMap();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A new task is made on each call because an AsyncTask instance can execute only once; the URL
     * is params[0] and the body params[1].
     */
    public void fetchData() {
        KhatianFetchTask task = new KhatianFetchTask();
        task.execute(serviceUrl(this, "KhatianWisePlotInformationMobileService"),
                requestBody(idNumber, firstPart, secondPart));
    }

    /**
     * Builds the POST body. Only the three values vary; the key names must match what the
     * service expects.
     */
    public static String requestBody(String idNumber, String firstPart, String secondPart) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("idn", idNumber);
            postData.put("pt1", firstPart);
            postData.put("pt2", secondPart);
            postData.put("reqFrom", "05");
            postData.put("password", "RGxrvmBaGeZ=UC4esmCYmRxjTLOOPnQJsERLBcIfAOA6WIhyQV5xDFWGgs11");
            postData.put("signature", "1.2.840.113549.1.1.11");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData.toString();
    }

    /**
     * A service's address under the base address set in "v_choice" ("service_url"); the
     * land-record service is its default.
     */
    public static String serviceUrl(Context context, String service) {
        // The service name is appended directly to the base, so a stored base must end with "/";
        // with nothing stored, the default base plus the name plus "/" is returned.
        return context.getSharedPreferences("v_choice", Context.MODE_PRIVATE).getString("service_url",
                "https://bravatra.gov.in/NizamWebservice/service/") + service + "/";
    }


    public class KhatianFetchTask extends AsyncTask<String, String, String> {

        public Daag_ifo activity = Daag_ifo.this;

        /**
         * Returns the body on HTTP 200, "msg_error_service_connection" for any other status,
         * "Error: ..." if reading fails, and the exception text if connecting or writing fails;
         * none of these error strings is a JSON array, so each ends in the retry dialog.
         */
        @Override
        public String doInBackground(String... params) {
            String urlString = params[0]; // URL to call
            String data = params[1]; // POST data
            String result = ""; // To store result of the request

            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                // Asks the server to close the connection after this single reply.
                connection.setRequestProperty("Connection", "close");

                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.writeBytes(data);
                out.flush();
                out.close();

                int responseCode = connection.getResponseCode();
                // Every status other than 200 counts as failure, including other 2xx codes.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    result = "msg_error_service_connection";
                } else {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        String line;
                        StringBuilder sb = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            // Lines are trimmed and joined without separators, so the reply
                            // reaches onPostExecute as one line.
                            sb.append(line.trim());
                        }
                        result = sb.toString();
                        reader.close();
                    } catch (Exception e) {
                        result = "Error: " + e.getMessage();
                    }
                }
                connection.disconnect();
            } catch (Exception ex) {
                // Background thread has no looper, so post to the main thread
                new Handler(Looper.getMainLooper()).postDelayed(new RefreshOnUiRunnable(this), START_INDEX);
                result = ex.toString();
            }

            return result;
        }


        @Override
        public void onPostExecute(String result) {
            // Dismissed before parsing so the dialog closes on both the success and the error
            // path.
            progressDialog.dismiss();
            try {
                // The error strings from doInBackground throw JSONException here and lead to
                // showErrorDialog.
                JSONArray jsonArray = new JSONArray(result);
                plots = new ArrayList<>();
                // One list for the possessors of every plot that has details.
                owners = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    LandRecord plot = new LandRecord();
                    String entryText = jsonArray.getString(i);
                    // Each element is read as text and parsed again, so both a nested object and a
                    // string holding an object are accepted.
                    JSONObject entry = new JSONObject(entryText);

                    String classification = (String) entry.get("PLOT_CLASSIFICATION");
                    String shareArea = (String) entry.get("PLOT_SHARE_AREA");
                    String plotNo = (String) entry.get("PLOT_NO");
                    String share = (String) entry.get("PLOT_SHARE");
                    String possessorName = (String) entry.get("POSESSOR_NAME");

                    // OwnerListAdapter reads these fields, so the assignments here decide which
                    // value appears where in each row.
                    plot.ownerType = plotNo;
                    plot.ownerName = classification;
                    plot.khatiyanShare = share;
                    plot.shareArea = shareArea;

                    // get and getJSONArray throw JSONException when the key is missing, which
                    // sends the whole reply to the error dialog even though ERROR is not stored.
                    String error = (String) entry.get("ERROR");
                    JSONArray possessorDetails = entry.getJSONArray("POSESSOR_DETAIL");

                    Log.d("length poc",String.valueOf(possessorDetails.length()));
                    // Every plot is added; hasRemarks is "1" when it has at least one possessor
                    // and "0" otherwise.
                    if(possessorDetails.length()>START_INDEX){
                        plot.hasRemarks = "1";
                        plots.add(plot);
                        // Possessors of all plots go into the single owners list in plot order,
                        // e.g. plot A with two and plot B with one give three tenants, A's first.
                        for(int n = START_INDEX; n < possessorDetails.length(); n++){
                            Tenant tenant = new Tenant();
                            entryText = possessorDetails.getString(n);
                            entry = new JSONObject(entryText);

                            // All four keys must be present, POC_GURDIAN included, or getString
                            // throws and the error dialog opens.
                            String address = entry.getString("POC_ADDRESS");
                            String name = entry.getString("POC_NAME");
                            String remarks = entry.getString("POC_REMARKS");
                            String guardian = entry.getString("POC_GURDIAN");
                            tenant.tenantName = address;
                            tenant.tenantNid = name;
                            tenant.tenantAddress = remarks;
                            owners.add(tenant);
                        }
                    }
                    else {
                        plot.hasRemarks = "0";
                        plots.add(plot);
                    }
                }
                // Adapter and layout manager are set anew after each parsed reply.
                OwnerListAdapter ownerListAdapter = new OwnerListAdapter(Daag_ifo.this,plots,owners);
                recyclerView.setAdapter(ownerListAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

            } catch (JSONException e) {
                showErrorDialog();
                e.printStackTrace();
            }
        }
    }


}
