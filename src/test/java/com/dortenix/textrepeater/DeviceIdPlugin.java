package com.dortenix.textrepeater;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.UUID;

/**
 * Gives each test's device an ANDROID_ID, as a real device has, before the app starts.
 */
public class DeviceIdPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }
}
