/*
 * Action bar button with the refresh icon that calls the activity's refresh() when tapped.
 */
package qualatra.info;

import com.markupartist.android.widget.ActionBar;

final class RefreshAction implements ActionBar.Action {

    final Qualatra activity;

    RefreshAction(Qualatra activity) {
        this.activity=activity;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.btn_refresh;
    }

    @Override
    public final void performAction() {
        this.activity.refresh();
    }
}
