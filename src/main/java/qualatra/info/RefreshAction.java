package qualatra.info;

final class RefreshAction implements com.markupartist.android.widget.b {

    final Qualatra activity;

    RefreshAction(Qualatra activity) {
        this.activity=activity;
    }

    @Override
    public final int a() {
        return R.drawable.btn_refresh;
    }

    @Override
    public final void b() {
        this.activity.refresh();
    }
}
