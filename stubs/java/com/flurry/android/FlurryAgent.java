// Stand-in for the Flurry analytics SDK: no served version has onStartSession(Context, String). It
// only logs the sessions and events that it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static final class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        /**
         * This stub ignores the settings and the key, while Flurry's build starts the agent with
         * them.
         */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "configured for " + context.getPackageName());
        }
    }
}
