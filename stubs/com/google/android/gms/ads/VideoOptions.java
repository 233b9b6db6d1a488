// Stand-in for the Google Mobile Ads SDK (not served here): VideoOptions and its Builder.
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static class Builder {
        /**
         * False by default; the SDK defaults to muted.
         */
        public boolean startMuted;
    }
}
