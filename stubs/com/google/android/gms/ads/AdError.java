package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network behind it. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
