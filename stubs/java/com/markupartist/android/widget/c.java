// Stand-in for the action bar widget library, which no registry serves under these names: the action
// that starts an intent, shown with the app's icon.
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;

public class c implements b {
    private final Context context;
    private final Intent intent;

    public c(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public int a() {
        return context.getApplicationInfo().icon;
    }

    @Override
    public void b() {
        context.startActivity(intent);
    }
}
