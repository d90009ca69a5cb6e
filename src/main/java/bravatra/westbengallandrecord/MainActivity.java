/*
 * Home screen that wires six cards to other screens, loads a banner ad and an interstitial ad once
 * ad setup reports completion, and starts a rating prompt timer while the stored choice is still
 * zero. onStart creates an update manager, registers installStateListener on it and asks for
 * update info. When that listener sees a downloaded update it calls showUpdateSnackbar, whose
 * RESTART action is handled by SnackbarRestartListener. onDestroy removes the listener again, so
 * it depends on onStart having set appUpdateManager first. Back presses open an exit dialog, and
 * the options menu opens the store page, the Policy screen or a share chooser.
 */
package bravatra.westbengallandrecord;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bravatra.westbengallandrecord.appservice.dist_block_mouza_choice;

import app.callbacks.AdsSetup;
import app.callbacks.AppUpdateSuccessListener;
import app.callbacks.ExitClickListener;
import app.callbacks.InterstitialLoadListener;
import app.callbacks.RateClickListener;
import app.callbacks.RatingPromptTimer;
import app.callbacks.SnackbarRestartListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.InstallStatus;

public class MainActivity extends AppCompatActivity{
    // banner and interstitial ads
    public AdView bannerAd;
    /**
     * Nothing in this class assigns this field; the plot card handler only reads it, and it opens
     * Main2Activity directly while the field is null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Replaced by a new instance on every onStart, and onDestroy unregisters the listener from
     * whichever instance is current at that point.
     */
    public AppUpdateManager appUpdateManager;
    public CardView plotCard;
    public CardView savedRecordCard ;
    public CardView calendarCard ;
    public CardView converterCard ;
    public CardView quickSearchCard ;
    public CardView eRegCard ;
    public SharedPreferences prefs ;
    /**
     * Opened in onCreate, but nothing in this class writes to it or commits it.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Read from key mychoice in the v_choice preferences; 0, which is also the default when the
     * key is missing, starts the rating prompt timer.
     */
    public int myChoice;

    @Override
    public void onBackPressed() {
       // A back press never finishes the activity directly; the dialog's three buttons decide
       // instead, and No passes a null listener so that it only dismisses the dialog.
       final AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
                    myDialog.setTitle("Exit");
                    myDialog.setMessage("Are you want to exit?");
                    ExitClickListener exitListener = new ExitClickListener(MainActivity.this);
                    myDialog.setPositiveButton("Yes", exitListener);

                    myDialog.setNegativeButton("No", null);
                    RateClickListener rateListener = new RateClickListener(MainActivity.this);
                    myDialog.setNeutralButton("Rate 5*", rateListener);
                    myDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each card and the banner
        // lookup would return null and the listener setup would fail.
        setContentView(R.layout.activity_main);

        plotCard = findViewById(R.id.plot_btn);
        savedRecordCard = findViewById(R.id.saved_record);
        calendarCard = findViewById(R.id.calender);
        converterCard = findViewById(R.id.converter);
        quickSearchCard = findViewById(R.id.quick_search);
        eRegCard = findViewById(R.id.e_reg);
        bannerAd = findViewById(R.id.add);

        // Both ad requests are made only inside this completion callback, so neither the banner
        // nor the interstitial is requested before AdsSetup finishes initializing.
        AdsSetup.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initializationStatus.getAdapterStatusMap();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest bannerRequest = builder.build();
                bannerAd.loadAd(bannerRequest);
                // The interstitial load result goes to InterstitialLoadListener, which is given
                // this activity; this method itself never stores the loaded ad.
                InterstitialAd.load(MainActivity.this,getString(R.string.intertial),new AdRequest.Builder().build(),
                        new InterstitialLoadListener(MainActivity.this));
            }
        });
        // The listener is attached right after the asynchronous setup call; a failed banner load
        // sets the view to GONE, so it takes no space in the layout.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAd.setVisibility(View.GONE);
            }
        });
         // The preferences come from the application context, in a private file named v_choice.
         prefs = getApplicationContext().getSharedPreferences("v_choice", MODE_PRIVATE);
         prefsEditor = prefs.edit();
        myChoice = prefs.getInt("mychoice",0);
        // Only a stored value of 0, including a missing key, creates and starts the timer, which
        // is given this activity and 1000L for both of its timing arguments.
        if (myChoice==0){
            RatingPromptTimer ratingPrompt = new RatingPromptTimer(this,1000L,1000L);
            ratingPrompt.start();
        }
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        actionbar.setTitle("\u09ac\u09be\u0982\u09b2\u09be\u09b0 \u09ad\u09c2\u09ae\u09bf");

        plotCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an interstitial is held, the tap only shows the ad and this handler starts
                // no screen; when none is held, Main2Activity opens at once.
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    Intent plotIntent = new Intent(getApplicationContext(), Main2Activity.class);
                    startActivity(plotIntent);
                }

            }
        });

        quickSearchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent quickSearchIntent = new Intent(getApplicationContext(),dist_block_mouza_choice.class);
                startActivity(quickSearchIntent);
            }
        });
        savedRecordCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage mode 1 opens the saved records at once with extra sig set to 2; any
                // other mode first checks the write-storage permission.
                if (AdsSetup.getStorageMode() == 1)
                {
                    Intent recordActivity = new Intent (getApplicationContext(),Saved_Record.class);
                    recordActivity.putExtra("sig",2);
                    startActivity(recordActivity);
                }
                else
                {
                boolean finalPermissionValue = true;
                // Ask for storage access first when it has not been granted yet
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && MainActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // The request uses code 1, and this class does not override
                    // onRequestPermissionsResult, so after granting the permission the user taps
                    // the card again to open the records.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    finalPermissionValue = false;
                }
                // Below API 23 the permission check is skipped, the flag stays true and
                // Saved_Record opens on the first tap.
                if (finalPermissionValue){
                    Intent recordActivity = new Intent (getApplicationContext(),Saved_Record.class);
                    recordActivity.putExtra("sig",2);
                    startActivity(recordActivity);
                }}

            }
        });
        calendarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent calIntent = new Intent (getApplicationContext(), Main3Activity.class);
                startActivity(calIntent);
            }
        });
        converterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent calculatorIntent = new Intent(getApplicationContext(),calculator.class);
                startActivity(calculatorIntent);
            }
        });
        eRegCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(MainActivity.this,Webreg.class);
                startActivity(webIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int itemid= item.getItemId();
        // Update and Rate both open the same store page, built from getPackageName(); any id not
        // listed here falls through to the superclass and returns its result.
        switch (itemid) {
            case R.id.update:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                return true;
            case R.id.Rate:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                return true;

            case R.id.privacy:
                intent = new Intent(this,Policy.class);
                startActivity(intent);
                return true;
            case R.id.Share:
                // Share sends that same store page address as plain text through a chooser titled
                // Send App.
                ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
                shareBuilder.setType("text/plain");
                shareBuilder.setChooserTitle("Send App");
                String shareText = "http://play.google.com/store/apps/details?id=" + getPackageName();
                shareBuilder.setText(shareText);
                shareBuilder.startChooser();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        // The listener is registered before the update query, so a download that finishes later
        // can still reach showUpdateSnackbar through it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Update info is handled by AppUpdateSuccessListener, which is given this activity; no
        // failure listener is added here.
        appUpdateInfoTask.addOnSuccessListener(new AppUpdateSuccessListener(this));

        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17326 is handled. For RESULT_OK, RESULT_CANCELED and
        // RESULT_IN_APP_UPDATE_FAILED the inner check matches its own case and returns, so no
        // toast or log is produced, and any other result code leaves the switch without action.
        if (requestCode == 17326) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (resultCode == Activity.RESULT_OK) {
                        return;
                    } else {
                        Toast.makeText(MainActivity.this, "RESULT_OK" + resultCode, Toast.LENGTH_LONG).show();

                        Log.d("RESULT_OK  :", "" + resultCode);
                        return;
                    }
                case Activity.RESULT_CANCELED:
                    if (resultCode == Activity.RESULT_CANCELED) {
                        return;
                    } else {
                        Toast.makeText(MainActivity.this, "RESULT_CANCELED" + resultCode, Toast.LENGTH_LONG).show();

                        Log.d("RESULT_CANCELED  :", "" + resultCode);
                    }

                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                        return;
                    } else {
                        Toast.makeText(MainActivity.this, "RESULT_IN_APP_UPDATE_FAILED" + resultCode, Toast.LENGTH_LONG).show();

                        Log.d("RESULT_IN_APP_FAILED:", "" + resultCode);
                    }
                    break;
            }
        }
    }

    /**
     * Picks a parent for the snackbar by walking up from the content view. A CoordinatorLayout is
     * taken at once; a FrameLayout is remembered and ends the search when it carries the content
     * id; the walk also stops at the window root. If findViewById returns null, no parent is found
     * and an IllegalArgumentException is thrown.
     */
    public static void showUpdateSnackbar(MainActivity activity) {
        View view = activity.findViewById(android.R.id.content);
        ViewGroup targetParent = null;

        // Walk up the view hierarchy until we find a suitable parent
        while (true) {
            if (view instanceof CoordinatorLayout) {
                targetParent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                // Remember any FrameLayout as a fallback; the content view ends the search
                targetParent = (ViewGroup) view;
                // The start view carries android.R.id.content, so when it is a FrameLayout the
                // loop stops on its first pass and the snackbar attaches to that view.
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }

            if (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a View, as at the top of the window hierarchy, sets view to
                // null, and the check below then ends the loop.
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }

        if (targetParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. " + "Please provide a valid view.");
        }

        SnackbarRestartListener listener = new SnackbarRestartListener(activity);
        int actionColor =  activity.getResources().getColor(R.color.white);
        // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or its RESTART action
        // hands control to SnackbarRestartListener.
        Snackbar.make(targetParent, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("RESTART", listener).setActionTextColor(actionColor).show();
    }

    /**
     * Only install status 11 shows the restart snackbar, and every other state is ignored. The
     * listener stays registered from onStart until onDestroy has run.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("InstallDownloded","InstallStatus sucsses");
                // showUpdateSnackbar throws when it finds no parent view, so this call relies on
                // the activity's content view being present.
                showUpdateSnackbar(MainActivity.this);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, from the manager created by the latest onStart.
        if (installStateListener!=null)
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

}
