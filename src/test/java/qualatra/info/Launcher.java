/*
 * Opens the launcher screen, then, for each step of -Dsteps, acts on the current screen, runs
 * background loads with Host.settle, opens any screens the step started, and prints the result.
 * The field screen always holds the activity that steps act on, and each open replaces it. suggest
 * and pick share state: pick reads the cursor and typed words left by the last suggest, so it has
 * to follow one. At the end the decor view of the last screen is drawn into a bitmap and written
 * to -Dpng, by default target/screen.png.
 */
package qualatra.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, run by the README's start command: starts the manifest's launcher activity through
 * Robolectric with the quote API stand-in beside it, then does the steps of -Dsteps as a user, and
 * Android's search dialog, would. It prints each screen that opens and saves the last one as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.TabActivityShadow.class, Host.TabHostShadow.class, Host.TabWidgetShadow.class,
        Host.TabSpecShadow.class, Host.LocalActivityManagerShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    // Namespace for reading android: attributes from the searchable XML.
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    // How many toasts have already been printed, so each toast is printed once.
    private int toasts;
    // Set by suggest and read by pick.
    private Cursor suggestions;
    private String typed;

    @Test
    public void start() throws Exception {
        Host.startApi();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print();

        // Example: -Dsteps "click home_btn_random; menu Ещё цитаты" gives two steps; an unset
        // property yields one empty string, which is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 2 keeps spaces in the argument: "longpress 1 Сохранить в избранное"
            // gives verb longpress and argument "1 Сохранить в избранное".
            String[] words = step.trim().split("\\s+", 2);
            if (words[0].isEmpty())
                continue;
            String arg = words.length > 1 ? words[1] : "";
            System.out.println("\n> " + step.trim());
            switch (words[0]) {
                case "click": click(arg); break;
                case "menu": menu(arg); break;
                case "longpress": longPress(arg); break;
                case "search": search(arg); break;
                case "suggest": suggest(arg); break;
                case "pick": pick(Integer.parseInt(arg)); break;
                // start NAME opens an activity named relative to the app package.
                case "start": open(new Intent().setClassName(app, app.getPackageName() + "." + arg)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            // Settling first lets loads started by the step finish before any new screens are
            // opened and the screen is printed.
            Host.settle();
            follow();
            print();
        }

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, and settle then finishes its
        // first load.
        screen = Robolectric.buildActivity(cls, intent).setup().get();
        Host.settle();
    }

    /** Opens each screen that the app started; prints what it handed to other apps. */
    private void follow() throws Exception {
        Intent next;
        // Drains every started intent. One aimed at this app becomes the new screen; any other is
        // only printed, showing the wrapped intent's action and text for a chooser (EXTRA_INTENT)
        // and the data string otherwise.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else {
                Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("handed to another app: " + next.getAction() + " " + (shared == null
                        ? next.getDataString() : shared.getAction() + " " + shared.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
    }

    /** The activity that takes menus: the current tab's in a tab screen. */
    private Activity target() {
        // For a tab screen, Host.LocalActivityManagerShadow reports the activity of the tab opened
        // last.
        return screen instanceof ActivityGroup ? ((ActivityGroup) screen).getLocalActivityManager().getCurrentActivity() : screen;
    }

    private void print() {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        print(screen.getWindow().getDecorView());
        // Only a new toast since the last print is shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Lists print one line per adapter item by building each row view afresh, so off-screen
        // rows appear too; the list's own children are not visited.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
                System.out.println("row " + i + ": " + texts(adapter.getView(i, null, (ViewGroup) view)));
            return;
        }
        // Button extends TextView, so it has to be tested first to get its brackets; an
        // ImageButton has no text and is printed by its id name.
        if (view instanceof Button)
            System.out.println("[" + ((Button) view).getText() + "]");
        else if (view instanceof TextView && ((TextView) view).length() > 0)
            System.out.println(((TextView) view).getText());
        else if (view instanceof ImageButton)
            System.out.println("[" + name(view) + "]");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }

    // Joins leaf texts depth-first, e.g. a row with a title and a body gives "title | body"; a
    // leaf that is neither TextView nor ViewGroup adds an empty string.
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.add(texts(((ViewGroup) view).getChildAt(i)));
        return String.join(" | ", texts);
    }

    /** A view's id name, with #N when several visible views share it. */
    private String name(View view) {
        String id = app.getResources().getResourceEntryName(view.getId());
        List<View> same = visible(screen.getWindow().getDecorView(), view.getId(), new ArrayList<>());
        // Example: if three visible views share the id quote_title and this is the second in
        // depth-first order, the result is "quote_title#1", the same index that click takes.
        return same.size() > 1 ? id + "#" + same.indexOf(view) : id;
    }

    // Depth-first, parent before children, skipping invisible subtrees; click and name both count
    // positions in this order.
    private static List<View> visible(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE)
            return found;
        if (view.getId() == id)
            found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            visible(((ViewGroup) view).getChildAt(i), id, found);
        return found;
    }

    /** click NAME or NAME#N: the view with that id name, or the one that takes its clicks. */
    private void click(String arg) {
        String[] name = arg.split("#");
        int id = app.getResources().getIdentifier(name[0], "id", app.getPackageName());
        // Without #N the first visible match is used; an index past the matches throws.
        View view = visible(screen.getWindow().getDecorView(), id, new ArrayList<>()).get(name.length > 1 ? Integer.parseInt(name[1]) : 0);
        // Climbs to the nearest clickable ancestor, so a text inside a clickable row can be named.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
    }

    /** menu TITLE: picks that options-menu item. */
    private void menu(String title) {
        Activity activity = target();
        // A new menu is created and prepared each time, as Android does, so items that depend on
        // state, such as Qualatra's item when hasMore is set, are present.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                // This route reaches the activity's onOptionsItemSelected.
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    /** longpress ROW TITLE: long-presses that list row and picks that context-menu item. */
    private void longPress(String arg) {
        String[] words = arg.split("\\s+", 2);
        // Uses the first visible list with the id android.R.id.list.
        ListView list = (ListView) visible(screen.getWindow().getDecorView(), android.R.id.list, new ArrayList<>()).get(0);
        Host.longPress(list, Integer.parseInt(words[0]), words[1]);
    }

    /** search WORDS: sends the words to the searchable activity, as the search dialog does. */
    private void search(String words) throws Exception {
        open(new Intent(Intent.ACTION_SEARCH).setComponent(searchable()).putExtra(SearchManager.QUERY, words));
    }

    /** suggest WORDS: lists the suggestions that the search dialog shows for those words. */
    private void suggest(String words) throws Exception {
        XmlResourceParser config = searchableConfig();
        typed = words;
        // Below the configured threshold no query is made: typed changes, but the cursor from the
        // previous suggest stays.
        if (words.length() < config.getAttributeIntValue(ANDROID, "searchSuggestThreshold", 0))
            return;
        Uri uri = Uri.parse("content://" + config.getAttributeValue(ANDROID, "searchSuggestAuthority") + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/" + Uri.encode(words));
        suggestions = app.getContentResolver().query(uri, null, null, null, null);
        // Reads the cursor to its end; pick moves it back with moveToPosition.
        while (suggestions.moveToNext()) {
            // The icon column is parsed as a resource id; a negative value is printed as none.
            long icon = Long.parseLong(suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
            System.out.println("suggestion " + suggestions.getPosition() + ": "
                    + suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
                    + " [icon " + (icon < 0 ? "none" : app.getResources().getResourceEntryName((int) icon)) + "]");
        }
    }

    /** pick N: chooses the Nth suggestion of the last list. */
    private void pick(int n) throws Exception {
        suggestions.moveToPosition(n);
        // Builds the intent the way the search dialog does for a chosen suggestion: the action
        // from searchSuggestIntentAction, the data and extra data from the row's columns, and
        // USER_QUERY from the typed words.
        open(new Intent(searchableConfig().getAttributeValue(ANDROID, "searchSuggestIntentAction"))
                .setComponent(searchable())
                .setData(Uri.parse(suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA))))
                .putExtra(SearchManager.EXTRA_DATA_KEY, suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)))
                .putExtra(SearchManager.USER_QUERY, typed));
    }

    /** The app's default searchable activity, from its manifest. */
    private ComponentName searchable() throws Exception {
        String name = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("android.app.default_searchable");
        // A manifest name may be relative, starting with ".", and is then prefixed with the
        // package.
        return new ComponentName(app, name.startsWith(".") ? app.getPackageName() + name : name);
    }

    private XmlResourceParser searchableConfig() throws Exception {
        XmlResourceParser config = app.getPackageManager().getActivityInfo(searchable(), PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), "android.app.searchable");
        // Moves the parser to the root element so that the attribute reads see its attributes.
        while (config.next() != XmlResourceParser.START_TAG) {
        }
        return config;
    }
}
