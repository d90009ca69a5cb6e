/*
 * Lazily creates one shared instance, whose constructor stores the given Context in a static
 * field. Later getInstance calls return that same instance and leave the stored Context unchanged.
 */
package app.land;

import android.content.Context;

public class AppSingleton {
    public static AppSingleton instance;
    public static Context appContext;

    public AppSingleton(Context context) {
        appContext = context;
    }

    synchronized public static AppSingleton getInstance(Context context) {
        if (instance == null)
            instance = new AppSingleton(context);
        return instance;
    }
}
