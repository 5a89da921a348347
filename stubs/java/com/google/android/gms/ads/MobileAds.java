// Stand-in for the Google Mobile Ads SDK (not served by any registry reached here): only the
// members this app calls. No network; ads answer on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "Ads stand-in initialized");
    }
}
