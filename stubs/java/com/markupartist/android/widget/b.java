// Stand-in for the action bar widget library, which no registry serves under these names: an action.
package com.markupartist.android.widget;

public interface b {
    /** The drawable that the action's button shows. */
    int a();

    /** Performs the action. */
    void b();
}
