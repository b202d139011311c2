/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): an ad request. Nothing is fetched
 * with it, so the test devices it names change nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
