/*
 * Looks up one mouza's land records on a JSON web service. The search buttons lead to
 * fetchPlotData or fetchKhatiyanDetails, which start AsyncTasks that POST through post on a
 * background thread and fill recyclerView on the main thread. A plot search chains two requests,
 * owners then possessors, and only the second one dismisses progressDialog on success. firstNumber
 * and secondNumber must hold the entered numbers before a fetch runs, and progressDialog must
 * exist before any task finishes, since every result and error path dismisses it.
 */
package bravatra.westbengallandrecord.appservice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

import app.callbacks.AdsSetup;
import app.land.AdLoadCallback;
import app.land.DaagListAdapter;
import app.land.FetchDataClickListener;
import app.land.FetchKhatiyanClickListener;
import app.land.LandRecord;
import app.land.OpenDetailsClickListener;
import app.land.ServerErrorCodeOneRunnable;
import app.land.ServerErrorCodeTwoRunnable;
import app.land.ServerErrorDialogRunnable;
import app.land.TenantPopupClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches one mouza (its code comes in as "IntentCode") on the land-record service: the owners and
 * possessors of a plot, or the owners of a khatian; "plots of khatian" opens Daag_ifo.
 */
public class Daag_Khatiyan_Activity extends AppCompatActivity {

    /**
     * Mouza code from the launching intent, used in every request body; it is null if the launcher
     * gave no IntentCode.
     */
    public String intentCode;
    /**
     * Read each time a request body is built, together with secondNumber and intentCode. The
     * possessor request reads them again when it starts, so a change made between the two requests
     * also changes the second one.
     */
    public String firstNumber;
    public String secondNumber;
    /**
     * Not created in this class, so it must be set before a task completes; Retry shows it again
     * for the new request.
     */
    public ProgressDialog progressDialog;
    /**
     * Read by onBackPressed; null means Back finishes the screen at once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced as a whole by each successful possessor answer, never appended to.
     */
    public ArrayList<LandRecord> tenantList;
    /**
     * One list serves both searches; each successful owner answer replaces its adapter.
     */
    public RecyclerView recyclerView;
    public Button possessorsButton;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daag_khatiyan);

        Intent intent = getIntent();
        intentCode = intent.getStringExtra("IntentCode");
        ((TextView) findViewById(R.id.mouza_name)).setText(intent.getStringExtra("MouzaName"));

        EditText plotFirst = findViewById(R.id.plot_no1);
        EditText plotSecond = findViewById(R.id.plot_no2);
        EditText khatianFirst = findViewById(R.id.khatian_no1);
        EditText khatianSecond = findViewById(R.id.khatian_no2);
        // Plot and khatian searches each get their own pair of inputs, and khatian_plots reuses
        // the khatian pair.
        findViewById(R.id.search_plot).setOnClickListener(
                new FetchDataClickListener(this, plotFirst, plotSecond));
        findViewById(R.id.search_khatian).setOnClickListener(
                new FetchKhatiyanClickListener(this, khatianFirst, khatianSecond));
        findViewById(R.id.khatian_plots).setOnClickListener(
                new OpenDetailsClickListener(this, khatianFirst, khatianSecond));
        // Shown once a plot search has brought its possessors.
        possessorsButton = findViewById(R.id.possessors);
        possessorsButton.setOnClickListener(new TenantPopupClickListener(this));

        recyclerView = findViewById(R.id.recyclerview);
        // Vertical and not reversed, so rows appear in the service's order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adView = findViewById(R.id.add);
        // Ad loading waits for SDK initialization, and the banner and the interstitial share one
        // AdRequest.
        AdsSetup.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initializationStatus.getAdapterStatusMap();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // AdLoadCallback is handed this screen, whose interstitialAd field onBackPressed
                // reads.
                InterstitialAd.load(Daag_Khatiyan_Activity.this, getString(R.string.intertial),
                        adRequest, new AdLoadCallback(Daag_Khatiyan_Activity.this));
            }
        });
        // Registered before the banner request, which only starts in the initialization callback.
        // A failed load sets the banner to GONE, so it takes no layout space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the plot search: the plot's owners, then its possessors.
     */
    public void fetchPlotData() {
        // The owner and possessor services get the same body; only the service name differs.
        new PlotInfoTask().execute(Daag_ifo.serviceUrl(this, "PlotWiseOwnerInformationMobileService"),
                Daag_ifo.requestBody(intentCode, firstNumber, secondNumber));
    }

    /**
     * Starts the khatian search: the khatian's owners.
     */
    public void fetchKhatiyanDetails() {
        // A single request; OwnerDetailsTask ends the khatian search on its own.
        new OwnerDetailsTask().execute(Daag_ifo.serviceUrl(this, "KhatianWiseOwnerInformationMobileService"),
                Daag_ifo.requestBody(intentCode, firstNumber, secondNumber));
    }

    /**
     * Sends the JSON body and returns the answer text; a status other than 200 throws.
     */
    public static String post(String urlString, String data) throws IOException {
        // Opens one connection per call; the Connection: close header and disconnect keep it from
        // being reused.
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Connection", "close");
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // The body must be ASCII, because writeBytes sends only the low byte of each char.
        out.writeBytes(data);
        out.flush();
        out.close();
        // Any status other than 200, including 204 or a redirect, becomes an IOException, which
        // ServiceTask sends to its error runnable.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("msg_error_service_connection");
        // The answer is decoded as UTF-8 whatever charset the server names.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            // Lines are trimmed and joined with no separator, so the result is one line. JSON
            // parsing is unaffected, because whitespace between tokens carries no meaning.
            sb.append(line.trim());
        }
        reader.close();
        connection.disconnect();
        return sb.toString();
    }

    /**
     * Owners from the answer, each row with its khatian, share and share area.
     */
    public ArrayList<LandRecord> owners(String result) throws JSONException {
        // Throws JSONException if the answer is not an array or if any row lacks one of the five
        // keys, so one bad row fails the whole list. An answer of [] gives an empty list and an
        // empty table.
        JSONArray jsonArray = new JSONArray(result);
        ArrayList<LandRecord> records = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject owner = jsonArray.getJSONObject(i);
            LandRecord record = new LandRecord();
            record.ownerName = owner.getString("OWNER_NAME");
            record.guardianName = owner.getString("GURDIAN_NAME");
            // Owner rows put the khatian number in ownerType, while possessor rows below use that
            // field for the name.
            record.ownerType = owner.getString("KHATIAN_NO");
            record.khatiyanShare = owner.getString("OWNER_SHARE");
            record.shareArea = owner.getString("OWNER_SHARE_AREA");
            records.add(record);
        }
        return records;
    }

    /**
     * Retry runs the plot search again for code "1" and the khatian search for "2".
     */
    public void showRetryError(String message, final String code) {
        // Dismissed before the dialog so the spinner does not sit over it.
        progressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.show();
                        // Code "1" reruns the full plot chain, owners then possessors; any other
                        // code reruns the khatian search.
                        if (code.equals("1"))
                            fetchPlotData();
                        else
                            fetchKhatiyanDetails();
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    /**
     * Like showRetryError but with no retry: the user can only close it, and no request is
     * repeated.
     */
    public void showServerErrorDialog(String message) {
        progressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown first; AdDismissCallback closes the screen after it.
        if (interstitialAd != null)
            interstitialAd.show(this);
        else
            finish();
    }

    /**
     * Posts the request in the background; when it fails, the main looper runs the task's error
     * runnable and onPostExecute gets null.
     */
    public abstract class ServiceTask extends AsyncTask<String, String, String> {

        /**
         * Exposes the outer screen to code that is given the task, such as the error runnables.
         */
        public Daag_Khatiyan_Activity activity = Daag_Khatiyan_Activity.this;

        /**
         * Called only on failure, giving a fresh runnable each time; each subclass picks the error
         * path for its own request.
         */
        public abstract Runnable errorRunnable();

        @Override
        public String doInBackground(String... params) {
            try {
                // params[0] is the URL and params[1] the JSON body, in the order that execute
                // passed them.
                return post(params[0], params[1]);
            } catch (Exception ex) {
                // Background thread has no looper, so post to the main thread
                new Handler(Looper.getMainLooper()).post(errorRunnable());
                // null tells onPostExecute to do nothing, since the error runnable is already
                // queued to inform the user.
                return null;
            }
        }
    }

    /**
     * The plot's owners; on success the possessors are asked for with PlotSearchTask.
     */
    public class PlotInfoTask extends ServiceTask {

        @Override
        public Runnable errorRunnable() {
            return new ServerErrorCodeOneRunnable(this);
        }

        @Override
        public void onPostExecute(String result) {
            // The failure already went to the error runnable, so returning here leaves the whole
            // reaction to it.
            if (result == null)
                return;
            try {
                // Owners are shown before the possessors are requested, and the progress dialog
                // stays up until PlotSearchTask finishes.
                recyclerView.setAdapter(new DaagListAdapter(activity, owners(result)));
                // Started only after the owner answer parses, so a bad owner answer never triggers
                // the possessor request.
                new PlotSearchTask().execute(Daag_ifo.serviceUrl(activity,
                        "PlotWisePossessorInformationMobileService"),
                        Daag_ifo.requestBody(intentCode, firstNumber, secondNumber));
            } catch (JSONException e) {
                // A malformed owner answer stops the chain; Retry with code "1" runs both requests
                // again.
                showRetryError("Connection Error", "1");
            }
        }
    }

    /**
     * The plot's possessors into tenantList, shown by the possessors button.
     */
    public class PlotSearchTask extends ServiceTask {

        @Override
        public Runnable errorRunnable() {
            // A possessor failure gets a plain error dialog without retry, while the owner list
            // already shown stays in place.
            return new ServerErrorDialogRunnable(this);
        }

        @Override
        public void onPostExecute(String result) {
            if (result == null)
                return;
            try {
                JSONArray jsonArray = new JSONArray(result);
                ArrayList<LandRecord> possessors = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    // TenantRecordAdapter shows shareArea, ownerType and khatiyanShare as tg, tn
                    // and ta.
                    LandRecord possessor = new LandRecord();
                    possessor.shareArea = entry.getString("POC_GURDIAN");
                    possessor.ownerType = entry.getString("POC_NAME");
                    possessor.khatiyanShare = entry.getString("POC_ADDRESS");
                    possessors.add(possessor);
                }
                // Assigned only after the whole array parses, so a bad answer keeps the previous
                // list.
                tenantList = possessors;
                // The button is revealed only on success, and nothing in this class hides it
                // again.
                possessorsButton.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            } catch (JSONException e) {
                // A malformed answer leaves tenantList and the button as they were, and there is
                // no retry.
                showServerErrorDialog("Connection Error");
            }
        }
    }

    /**
     * The khatian's owners.
     */
    public class OwnerDetailsTask extends ServiceTask {

        @Override
        public Runnable errorRunnable() {
            // Failures of the khatian request take the error path for code two.
            return new ServerErrorCodeTwoRunnable(this);
        }

        @Override
        public void onPostExecute(String result) {
            if (result == null)
                return;
            try {
                recyclerView.setAdapter(new DaagListAdapter(activity, owners(result)));
                // The khatian search is one request, so the dialog closes as soon as the owners
                // are shown.
                progressDialog.dismiss();
            } catch (JSONException e) {
                // Retry with code "2" runs fetchKhatiyanDetails again with the current numbers.
                showRetryError("Connection Error", "2");
            }
        }
    }
}
