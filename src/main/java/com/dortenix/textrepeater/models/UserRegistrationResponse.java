package com.dortenix.textrepeater.models;

/**
 * The server's answer to users/register.
 */
public class UserRegistrationResponse {
    private int userId;
    private String deviceId;

    public int getUserId() { return userId; }
}
