/*
 * Static helpers shared by the screens: two portal address fields, start-up of the ads SDK that
 * passes the caller's listener straight through, and a storage-mode check based on the running API
 * level.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Holds the portal addresses that Flashscreen sets, starts the ads SDK for every screen, and tells
 * whether saved records still need the storage permission.
 */
public class AdsSetup {
    public static String homeUrl;
    public static String refreshUrl;

    public static void initialize(Activity activity, OnInitializationCompleteListener listener) {
        MobileAds.initialize(activity, listener);
    }

    /**
     * 1 where the storage permission no longer applies (Android 10, API 29, and later), else 0.
     */
    public static int getStorageMode() {
        // For example, API 28 gives 0, while API 29 or API 30 gives 1.
        return Build.VERSION.SDK_INT >= 29 ? 1 : 0;
    }
}
