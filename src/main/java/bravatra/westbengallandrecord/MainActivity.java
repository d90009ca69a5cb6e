package bravatra.westbengallandrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.b.c.g;
import b.b.c.h;
import b.h.b.p;

import bravatra.westbengallandrecord.appservice.dist_block_mouza_choice;

import app.callbacks.AdsSetup;
import app.callbacks.AppUpdateSuccessListener;
import app.callbacks.ExitClickListener;
import app.callbacks.InterstitialLoadListener;
import app.callbacks.RateClickListener;
import app.callbacks.RatingPromptTimer;
import app.callbacks.SnackbarRestartListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import d.b.b.a.a.e_2;
import d.b.b.a.a.k;
import d.b.b.a.a.v.c_2;
import d.b.b.b.n.d_2;
import d.b.b.b.r.n;
import d.b.b.b.r.o;
import d.b.b.c.a.a.w;

/**
 * This is the home screen, with six cards that each open a screen. It loads a banner and an
 * interstitial after ad initialization and listens for app update install states between onStart
 * and onDestroy.
 */
public class MainActivity extends h{
    // banner and interstitial ads
    public AdView bannerAd;
    public d.b.b.a.a.x.a_2 interstitialAd;

    public d.b.b.c.a.a.b_2 appUpdateManager;
    public CardView plotCard;
    public CardView savedRecordCard ;
    public CardView calendarCard ;
    public CardView converterCard ;
    public CardView quickSearchCard ;
    public CardView eRegCard ;
    public SharedPreferences prefs ;
    public SharedPreferences.Editor prefsEditor;
    public int myChoice;

    @Override
    public void onBackPressed() {
       // Back never finishes this activity directly. It shows an Exit dialog where Yes goes to
       // ExitClickListener, No only dismisses because it has a null listener, and Rate goes to
       // RateClickListener.
       final g.a_2 myDialog = new g.a_2(this);
                    AlertController.b_2 dialogParams = myDialog.a;
                    dialogParams.d = "Exit";
                    dialogParams.f = "Are you want to exit?";
                    ExitClickListener exitListener = new ExitClickListener(MainActivity.this);
                    dialogParams.i = "Yes";
                    dialogParams.j = exitListener;

                    dialogParams.k = "No";
                    dialogParams.l = null;
                    RateClickListener rateListener = new RateClickListener(MainActivity.this);
                    dialogParams.g = "Rate 5*";
                    dialogParams.h = rateListener;
                    myDialog.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        plotCard = (CardView) findViewById(R.id.plot_btn);
        savedRecordCard = (CardView)findViewById(R.id.saved_record);
        calendarCard = (CardView)findViewById(R.id.calender);
        converterCard = (CardView)findViewById(R.id.converter);
        quickSearchCard = (CardView)findViewById(R.id.quick_search);
        eRegCard = (CardView)findViewById(R.id.e_reg);
        bannerAd = (AdView)findViewById(R.id.add);

        // Both ad requests are made only inside the initialization callback, so no ad loads before
        // initialization completes.
        AdsSetup.initialize(MainActivity.this, new c_2() {
            @Override
            public void a(d.b.b.a.a.v.b_2 initializationStatus) {
                initializationStatus.a();
                e_2.a_2 builder = new e_2.a_2();
                e_2 bannerRequest = new e_2(builder);
                bannerAd.a(bannerRequest);
                d.b.b.a.a.x.a_2.a(MainActivity.this,getString(R.string.intertial),new e_2(new e_2.a_2()),
                        new InterstitialLoadListener(MainActivity.this));
            }
        });
        // A banner that fails to load is set to GONE so its slot takes no space.
        bannerAd.setAdListener(new d.b.b.a.a.c_2() {
            @Override
            public void c(k adError) {
                bannerAd.setVisibility(View.GONE);
            }
        });
         prefs = getApplicationContext().getSharedPreferences("v_choice", 0);
         prefsEditor = prefs.edit();
        // A value of 0, which is also the default when the key was never written, starts the
        // rating prompt timer with 1000 ms arguments.
        myChoice = prefs.getInt("mychoice",0);
        if (myChoice==0){
            RatingPromptTimer ratingPrompt = new RatingPromptTimer(this,1000L,1000L);
            ratingPrompt.start();
        }
        b.b.c.t actionbar = (b.b.c.t)q();
        actionbar.e.setTitle("\u09ac\u09be\u0982\u09b2\u09be\u09b0 \u09ad\u09c2\u09ae\u09bf");

        plotCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While interstitialAd is set, the click hands off to it instead of starting
                // Main2Activity here. While it is null, the card opens Main2Activity directly.
                if (interstitialAd != null) {
                    interstitialAd.d(MainActivity.this);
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
                // Storage mode 1 opens the list without any permission check. In other modes on
                // API 23 and later, a missing WRITE_EXTERNAL_STORAGE grant sends a request with
                // code 1 and this click does not open the list.
                if (AdsSetup.getStorageMode() == 1)
                {
                    Intent recordActivity = new Intent (getApplicationContext(),Saved_Record.class);
                    // Saved_Record reads "sig" with a default of 0.
                    recordActivity.putExtra("sig",2);
                    startActivity(recordActivity);
                }
                else
                {
                boolean finalPermissionValue = true;
                // Ask for storage access first when it has not been granted yet
                if (Build.VERSION.SDK_INT >= 23
                        && MainActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    b.h.b.a_2.c(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    finalPermissionValue = false;
                }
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
        switch (itemid) {
            // The update and Rate items open the same store listing for this package.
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
                // Share sends the store link as plain text through a chooser titled "Send App".
                p shareBuilder = new p(this);
                shareBuilder.b_4.setType("text/plain");
                shareBuilder.c = "Send App";
                String shareText = "http://play.google.com/store/apps/details?id=" + getPackageName();
                shareBuilder.b_4.putExtra(Intent.EXTRA_TEXT, (CharSequence) shareText);
                shareBuilder.a.startActivity(Intent.createChooser(shareBuilder.a(), shareBuilder.c));

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        w updateComponent;
        // The update component is built once, under the class lock, so concurrent onStart calls
        // share a single instance. The application context is preferred, and the activity is used
        // only when it is null.
        synchronized (d_2.class) {
            if (d_2.a == null) {
                Context applicationContext = getApplicationContext();
                d.b.b.c.a.a.h updateModule = new d.b.b.c.a.a.h(applicationContext == null ? this
                        : applicationContext);
                d_2.j(updateModule, d.b.b.c.a.a.h.class);
                d_2.a = new w(updateModule);
            }
            updateComponent = d_2.a;
        }
        // The listener registered here is removed in onDestroy. It has to be registered before
        // update info is requested so it can see later install states.
        appUpdateManager = updateComponent.f.a();
        appUpdateManager.c(installStateListener);
        d.b.b.c.a.h.o<d.b.b.c.a.a.a_2> appUpdateInfoTask = appUpdateManager.b();
        // The update info result is handled by AppUpdateSuccessListener, not in this class.
        appUpdateInfoTask.b(d.b.b.c.a.h.d_2.a, new AppUpdateSuccessListener(this));

        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17326 is examined here, and results for other codes go no further than
        // the super call.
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

                case 1: // in-app update failed
                    if (resultCode == 1) {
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
     * This builds an indefinite snackbar with a white RESTART action, attaches it to the nearest
     * suitable parent, and then hands it to the snackbar manager.
     */
    public static void showUpdateSnackbar(MainActivity update) {
        View view = update.findViewById(android.R.id.content);
        ViewGroup targetParent = null;

        // Walk up the view hierarchy until we find a suitable parent
        while (true) {
            // The search walks up from the content view. A CoordinatorLayout ends it at once. A
            // FrameLayout is kept as the fallback, and the content FrameLayout also ends the
            // search.
            if (view instanceof CoordinatorLayout) {
                targetParent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                // Remember any FrameLayout as a fallback; the content view ends the search
                targetParent = (ViewGroup) view;
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }

            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }

        // This is reached when no CoordinatorLayout or FrameLayout was found on the way up. The
        // snackbar needs a ViewGroup parent.
        if (targetParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. " + "Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(targetParent.getContext());

        // Use the Material layout when the theme defines a snackbar button style
        final TypedArray ta = targetParent.getContext().obtainStyledAttributes(Snackbar.o);
        // A value of -1 means the theme lacks the snackbar button style attribute, so the design
        // layout is inflated instead of the Material one.
        final int snackbarButtonStyleResId = ta.getResourceId(0, -1);
        // The array is recycled here, so ta must not be read after this line.
        ta.recycle();

        final boolean hasSnackbarButtonStyleAttr = snackbarButtonStyleResId != -1;
        final int inflateLayoutId =
                hasSnackbarButtonStyleAttr
                        ? R.layout.mtrl_layout_snackbar_include
                        : R.layout.design_layout_snackbar_include;
        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(inflateLayoutId, targetParent, false);


        Snackbar snackbar = new Snackbar(targetParent, content, content);

        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText("An update has just been downloaded.");
        // The snackbar stays until its action is used or it is dismissed.
        snackbar.e = Snackbar.LENGTH_INDEFINITE;

        SnackbarRestartListener listener = new SnackbarRestartListener(update);
        // Set up the new action
        final TextView tv = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        // The literal is never empty, so the RESTART action is always visible and wired to the
        // listener.
        if (TextUtils.isEmpty("RESTART") ) {
            snackbar.n = false;
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
        } else {
            snackbar.n = true;
            tv.setVisibility(View.VISIBLE);
            tv.setText("RESTART");
            tv.setOnClickListener(
                    new n(snackbar, listener));
        }
        int cr =  update.getResources().getColor(R.color.white);
(((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView()).setTextColor(cr);

        // The duration is read once and used by all three manager paths below.
        final int length = snackbar.i();

        final o manager = o.b();
        final o.b_2 managerCallback = snackbar.i;
        // Under the manager's lock, one of three things happens. If this snackbar is already
        // current, its duration is updated and it is rescheduled. If it is already queued, only
        // its duration changes. Otherwise a new record becomes the next one in d. After that, the
        // next record is shown at once only when nothing is current or a(c, 4) returns false.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                // This snackbar is the one currently shown, so just update its duration
                o.c_2 record = manager.c;
                record.b = length;

                // and re-schedule it
                manager.b.removeCallbacksAndMessages(record);
                manager.g(manager.c);
                return;
            } else if (manager.d(managerCallback)) {
                // Means that the callback is already queued, so we'll just update the duration
                manager.d.b = length;
            } else {
                // Else, we need to create a new record and queue it
                manager.d = new o.c_2(length, managerCallback);
            }

            if (manager.c == null || !manager.a(manager.c, 4)) {
                // If we currently don't have a record, clear out any current record and schedule a new
                manager.c = null;
                manager.h();
                return;
            }
        }
    }

    /**
     * Only install status 11 shows the restart snackbar, and every other state is ignored. The
     * cast assumes this listener only ever receives InstallState objects.
     */
    public d.b.b.c.a.d.b_2 installStateListener = new d.b.b.c.a.d.b_2() {
        @Override
        public void a(Object o) {
            InstallState installState = (InstallState) o;
            if (installState.c() == 11) {
                Log.d("InstallDownloded","InstallStatus sucsses");
                showUpdateSnackbar(MainActivity.this);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * This removes the install listener that onStart registered.
     */
    @Override
    public void onDestroy() {
        if (installStateListener!=null)
        appUpdateManager.e(installStateListener);
        super.onDestroy();
    }

}
