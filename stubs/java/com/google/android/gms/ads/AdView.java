// Stand-in for the Google Mobile Ads SDK: a plain banner view. loadAd answers on the main looper,
// loaded when an ad unit id is set and failed otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Drops the listener, so a pending load answers no one, and the shown ad. */
    public void destroy() {
        adListener = null;
        setText("");
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                setText("Ad " + adUnitId);
                setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                listener.onAdLoaded();
            }
        });
    }
}
