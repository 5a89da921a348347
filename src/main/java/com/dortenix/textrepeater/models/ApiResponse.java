/*
 * Gson fills these private fields by reflection and there are no setters. So a body without a
 * success key reads as false, and a missing data or error stays null.
 */
package com.dortenix.textrepeater.models;

/**
 * The server's envelope: {"success":true,"data":...} or {"success":false,"error":{"message":...}}.
 */
public class ApiResponse<T> {
    private boolean success;
    private T data;
    private ApiError error;

    public boolean isSuccess() { return success; }

    public T getData() { return data; }

    public ApiError getError() { return error; }

    public static class ApiError {
        private String message;

        public String getMessage() { return message; }
    }
}
