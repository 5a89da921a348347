/*
 * Immutable holder of the six ad event fields. They are set once in the constructor and only read
 * by serialization. With ModernApiClient's Gson naming, each field goes out under its snake_case
 * key, so deviceId becomes device_id.
 */
package com.dortenix.textrepeater.models;

/**
 * The body of ads/track, the same fields that UserRegistrationHelper.trackAdEvent posts.
 */
public class AdTrackingRequest {
    private final String deviceId;
    private final String adType;
    private final String eventType;
    private final String adUnitId;
    private final String appVersion;
    private final String sessionId;

    public AdTrackingRequest(String deviceId, String adType, String eventType, String adUnitId,
                             String appVersion, String sessionId) {
        this.deviceId = deviceId;
        this.adType = adType;
        this.eventType = eventType;
        this.adUnitId = adUnitId;
        this.appVersion = appVersion;
        this.sessionId = sessionId;
    }
}
