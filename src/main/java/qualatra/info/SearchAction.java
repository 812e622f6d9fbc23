/*
 * Action bar button with the search icon that calls onSearchRequested on the Qualatra activity
 * when tapped.
 */
package qualatra.info;

import com.markupartist.android.widget.ActionBar;

final class SearchAction implements ActionBar.Action {

    final Qualatra activity;

    SearchAction(Qualatra activity) {
        this.activity=activity;
    }


    @Override
    public final int getDrawable() {
        return R.drawable.ic_menu_search;
    }

    @Override
    public final void performAction() {
        this.activity.onSearchRequested();
    }
}
