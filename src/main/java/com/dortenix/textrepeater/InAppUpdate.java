/*
 * Drives Google Play flexible in-app updates for one activity. The host calls checkForAppUpdate to
 * query Play and, if an allowed update exists, start the update flow; it must forward activity
 * results to onActivityResult, call onResume on resume and onDestroy on teardown. A
 * download-finished state, seen either by the registered install listener or by the query in
 * onResume, shows a persistent snackbar whose RESTART action calls completeUpdate.
 */
package com.dortenix.textrepeater;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdate {
    private static final String TAG = "InAppUpdate";
    private final Activity parentActivity;
    private final AppUpdateManager appUpdateManager;
    /**
     * Flexible updates download in the background while the app stays usable; installing waits for
     * completeUpdate.
     */
    private final int appUpdateType = AppUpdateType.FLEXIBLE;
    /**
     * Matched against the request code in onActivityResult, so results for other requests are
     * ignored there.
     */
    private final int MY_REQUEST_CODE = 500;
    InstallStateUpdatedListener stateUpdatedListener;

    public InAppUpdate(Activity activity) {
        parentActivity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(parentActivity);
        // Created here but only registered with the manager in checkForAppUpdate, so no install
        // states arrive before that call.
        stateUpdatedListener = installState -> {
            Log.d(TAG, "Install state updated: " + installState.installStatus());
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        };
    }

    public void checkForAppUpdate() {
        Log.d(TAG, "Checking for app update");
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(info -> {
            boolean isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
            // The update flow starts only when Play reports an available update and also allows
            // the flexible type for it.
            boolean isUpdateAllowed = info.isUpdateTypeAllowed(appUpdateType);
            Log.d(TAG, "Update available: " + isUpdateAvailable);
            Log.d(TAG, "Update allowed: " + isUpdateAllowed);

            if (isUpdateAvailable && isUpdateAllowed) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, appUpdateType, parentActivity, MY_REQUEST_CODE);
                    Log.d(TAG, "Update flow started");
                } catch (IntentSender.SendIntentException e) {
                    Log.e(TAG, "Error starting update flow", e);
                }
            }
        });
        // Registered right away, before the asynchronous info task above has finished.
        appUpdateManager.registerListener(stateUpdatedListener);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Update accepted; nothing to do
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast(parentActivity.getApplicationContext(), "Update canceled by user");
            } else {
                checkForAppUpdate();
            }
        }
    }

    private void popupSnackBarForCompleteUpdate() {
        Log.d(TAG, "Update downloaded, showing snackbar for complete update");
        // LENGTH_INDEFINITE keeps the snackbar on screen until the action is tapped or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(parentActivity.findViewById(android.R.id.content),
                "An update has been downloaded and will be installed when the app restarts",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> {
            Log.d(TAG, "Snackbar action clicked, completing update");
            // Tells Play to install the downloaded update, which restarts the app.
            appUpdateManager.completeUpdate();
        });
        snackbar.show();
    }

    public void onResume() {
        Log.d(TAG, "onResume");
        // Queries again on each resume so that a download which finished while the activity was
        // not showing still gets the restart snackbar.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackBarForCompleteUpdate();
                    }
                });
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Pairs with the registration in checkForAppUpdate so the manager stops calling back into
        // this activity.
        appUpdateManager.unregisterListener(stateUpdatedListener);
    }

    private void showToast(Context context, String message) {
        Log.d(TAG, "Showing toast: " + message);
        // Shows a short Snackbar on the activity's content root, not a Toast.
        Snackbar.make(parentActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
