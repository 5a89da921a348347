/*
 * Runs the consent flow before ads are used. It first refreshes the consent status, then shows the
 * consent form when the platform requires one. After that, it starts the Mobile Ads SDK only if
 * canRequestAds reports ads may be requested. Failures are logged, and the app carries on without
 * ads starting from this call.
 */
package com.dortenix.textrepeater;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks for the user's consent, shows the consent form when it is required, and initialises the
 * Mobile Ads SDK once ads may be requested.
 */
public class initMobileAds {
    private static final String TAG = "initMobileAds";

    public static void requestConsentForm(Activity activity) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Calls run in order: the consent info update, then the form step in the success callback,
        // then ads start-up in the form's completion callback.
        consentInformation.requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    // A form error is only logged. The canRequestAds check below still runs, so
                    // consent stored earlier can still let ads start.
                    if (formError != null) {
                        Log.w(TAG, "Consent form error: " + formError.getMessage());
                    }
                    if (consentInformation.canRequestAds()) {
                        MobileAds.initialize(activity);
                    }
                }),
                formError -> Log.w(TAG, "Consent info update failed: " + formError.getMessage()));
    }
}
