/* Stand-in for the Google Mobile Ads SDK's initialization status (no package registry serves the SDK). */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /**
     * The values are Object here, not the SDK's AdapterStatus.
     */
    Map<String, Object> getAdapterStatusMap();
}
