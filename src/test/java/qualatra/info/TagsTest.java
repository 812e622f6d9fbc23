package qualatra.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Robolectric uses these shadow classes nested in Host in place of its own for the tab activity,
 * tab host, tab widget, tab spec and local activity manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.TabActivityShadow.class, Host.TabHostShadow.class, Host.TabWidgetShadow.class,
        Host.TabSpecShadow.class, Host.LocalActivityManagerShadow.class})
public class TagsTest {
    // JUnit builds a new instance for each test, so each test takes this resolver from the
    // Robolectric application of its own run.
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    @Before
    public void startApi() throws Exception {
        Host.startApi();
    }

    // Uri.encode keeps spaces and Cyrillic letters inside one path segment. Each row's columns are
    // joined by single spaces and the row ends with ";", so two rows give "a b;c d;" and no rows
    // give "".
    private String suggestions(String words) {
        Cursor rows = resolver.query(Uri.parse("content://QualatraTags/search_suggest_query/" + Uri.encode(words)), null, null, null, null);
        StringBuilder found = new StringBuilder();
        while (rows.moveToNext()) {
            for (int i = 0; i < rows.getColumnCount(); i++)
                found.append(i == 0 ? "" : " ").append(rows.getString(i));
            found.append(";");
        }
        return found.toString();
    }

    @Test
    public void suggestionsCarryTheTagAndItsVocabularyIcon() {
        // vocabularies 10 and 5 are in the provider's list, 7 is not
        assertEquals("202 2130837531 Старый учитель 202 Старый учитель;", suggestions("СТАРЫЙ"));
        // Like the upper-case query above, this fragment comes from inside the second word, so
        // matching ignores case and need not start at the beginning of the name.
        assertEquals("204 2130837543 Записки садовника 204 Записки садовника;", suggestions("садов"));
        assertEquals("205 -1 Ночные разговоры 205 Ночные разговоры;", suggestions("ночные"));
        // No tag matches, so the cursor is empty and the helper returns the empty string.
        assertEquals("", suggestions("нет такого"));
        // the bare suggest path carries no text and searches for the empty string
        assertEquals(10, resolver.query(Uri.parse("content://QualatraTags/search_suggest_query"), null, null, null, null).getCount());
        // A selection string makes the provider throw IllegalArgumentException, which reaches the
        // caller through ContentResolver.query.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(
                Uri.parse("content://QualatraTags/search_suggest_query/люб"), null, "name = ?", null, null));
    }

    // The result depends on which tab the TabHost shows, so callers read it again after every
    // setCurrentTab.
    private static Activity tab(TabQualatra tabs) {
        return tabs.getLocalActivityManager().getCurrentActivity();
    }

    // An extra that is not set shows as "null" in the joined string.
    private static String extras(Activity tab) {
        Intent intent = tab.getIntent();
        return intent.getStringExtra("MODE") + " " + intent.getStringExtra("TID") + " " + intent.getStringExtra("TEMA");
    }

    @Test
    public void aTopicOpensRandomAndNewTabs() {
        Intent topic = new Intent().putExtra("TID", "30").putExtra("TEMA", "Цитаты о жизни");
        // setup() drives the activity through create, start and resume before the tabs are read.
        TabQualatra tabs = Robolectric.buildActivity(TabQualatra.class, topic).setup().get();
        Host.settle();
        TabHost host = tabs.getTabHost();
        // The random tab comes first and is current at start; the new tab is index 1.
        assertEquals(2, host.getTabWidget().getTabCount());
        assertEquals("random 30 Цитаты о жизни", extras(tab(tabs)));
        assertEquals(1, ((Qualatra) tab(tabs)).getListAdapter().getCount());

        // After the switch, the local activity manager's current activity is the new tab, so the
        // same helpers now read that tab.
        host.setCurrentTab(1);
        Host.settle();
        assertEquals("new 30 Цитаты о жизни", extras(tab(tabs)));
        assertEquals(4, ((Qualatra) tab(tabs)).getListAdapter().getCount());
        // The tab that is not selected gets tab_inactive and the selected one gets tab_active;
        // each is checked through the resource id the background drawable was created from.
        assertEquals(R.drawable.tab_inactive, shadowOf(host.getTabWidget().getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tab_active, shadowOf(host.getTabWidget().getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aChosenSuggestionOpensItsTagsTabs() {
        // The tag id arrives as the bare data Uri "202" and its name in EXTRA_DATA_KEY; the
        // assertions show they become TID and TEMA of the tab.
        Intent suggestion = new Intent("Qualatra.intent.action.VIEW_SUGGESTION_RESULT").setData(Uri.parse("202"))
                .putExtra(SearchManager.EXTRA_DATA_KEY, "Старый учитель");
        TabQualatra tabs = Robolectric.buildActivity(TabQualatra.class, suggestion).setup().get();
        Host.settle();
        assertEquals("random 202 Старый учитель", extras(tab(tabs)));
        // Each list item is a Map, and the first quote's "source" is the tag name.
        assertEquals("Старый учитель", ((Map) ((Qualatra) tab(tabs)).getListAdapter().getItem(0)).get("source"));
    }

    @Test
    public void searchWordsGoToTheQuoteScreen() {
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "друг");
        TabQualatra tabs = Robolectric.buildActivity(TabQualatra.class, search).setup().get();
        // For a search, TabQualatra starts Qualatra with MODE "search" and the words as KEYS, and
        // then finishes itself.
        Intent quotes = shadowOf((Activity) tabs).getNextStartedActivity();
        assertEquals(Qualatra.class.getName(), quotes.getComponent().getClassName());
        assertEquals("search друг", quotes.getStringExtra("MODE") + " " + quotes.getStringExtra("KEYS"));
        assertTrue(tabs.isFinishing());
    }
}
