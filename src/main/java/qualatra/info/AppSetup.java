package qualatra.info;

import android.content.Context;

/**
 * App-wide start-up, between the analytics and the ads. The app's own code needs none yet: each
 * screen opens the database and loads its quotes itself, and RemoteQuoteFetcher reads the API
 * setting on every request.
 */
public final class AppSetup {

    /**
     * Has no body, so it reads nothing from the context and its place in start-up order does not
     * matter.
     */
    public static void init(Context context) {
    }
}
