package qualatra.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;

import quoteapi.QuoteApi;

/**
 * The host's part under Robolectric, for the launcher and the tests: shadows that let the real
 * TabHost run its tabs (@Config(shadows = ...)), the quote API stand-in beside the app, and waiting
 * for the app's loads.
 */
public final class Host {

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabWidget.class)
    public static class TabWidgetShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** Starts each tab's activity once, as Android does, and shows its window in the tab. */
    @Implements(LocalActivityManager.class)
    public static class LocalActivityManagerShadow {
        private final HashMap<String, Activity> started = new HashMap<>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // A tab seen before gets its existing activity back, with its state, instead of being
            // created again.
            current = started.get(id);
            if (current == null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Driven up to resume, as a tab that is showing.
                current = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null until the first tab has started.
            return current;
        }
    }

    private static PausedExecutorService tasks;
    private static QuoteApi api;

    /** Starts the quote API stand-in, in place of the one before, and points the app's qualatra.api setting at it. */
    public static QuoteApi startApi() throws Exception {
        // A new paused executor on each start keeps tasks from a previous test out of this one.
        // AsyncTasks wait in it until settle() runs them.
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        if (api != null)
            api.stop();
        api = new QuoteApi("stubs/api/quotes.json");
        // RemoteQuoteFetcher reads this setting on every request, so it takes effect even after
        // the app has started.
        System.setProperty("qualatra.api", api.url());
        return api;
    }

    /** Long-presses a list row and picks the context-menu item with that title. */
    public static void longPress(ListView list, int row, String title) {
        // getChildAt counts from the first row on screen, so the list position is shifted by that
        // amount. The row must be visible.
        list.getChildAt(row - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // contentEquals is used because menu titles are CharSequences, not necessarily
            // Strings.
            if (title.contentEquals(((MenuItem) items.getItem(i)).getTitle())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new IllegalArgumentException("no context-menu item " + title);
    }

    /** Runs the app's background tasks and its main looper until both are idle. */
    public static void settle() {
        // Needs startApi() first, since tasks is null before it. Idling the looper can queue new
        // tasks, so both run again until runAll finds nothing.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.runAll() > 0);
    }
}
