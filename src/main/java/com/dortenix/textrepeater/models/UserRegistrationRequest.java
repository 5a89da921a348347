/*
 * Immutable holder of the device fields sent to users/register. With ModernApiClient's Gson, names
 * go out in snake_case and null fields are skipped by default. A null deviceId therefore arrives
 * with no device_id key, which ApiTest expects the server to reject.
 */
package com.dortenix.textrepeater.models;

/**
 * The body of users/register, the same fields that UserRegistrationHelper posts.
 */
public class UserRegistrationRequest {
    private final String deviceId;
    private final String fcmToken;
    private final String appVersion;
    private final String androidVersion;
    private final String deviceModel;

    public UserRegistrationRequest(String deviceId, String fcmToken, String appVersion,
                                   String androidVersion, String deviceModel) {
        this.deviceId = deviceId;
        this.fcmToken = fcmToken;
        this.appVersion = appVersion;
        this.androidVersion = androidVersion;
        this.deviceModel = deviceModel;
    }
}
