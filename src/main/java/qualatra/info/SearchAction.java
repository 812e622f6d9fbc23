package qualatra.info;

final class SearchAction implements com.markupartist.android.widget.b {

    final Qualatra activity;

    SearchAction(Qualatra activity) {
        this.activity=activity;
    }


    @Override
    public final int a() {
        return R.drawable.ic_menu_search;
    }

    @Override
    public final void b() {
        this.activity.onSearchRequested();
    }
}
