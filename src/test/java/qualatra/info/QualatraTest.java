/*
 * Robolectric tests of the quote screen against a QuoteApi server that Host.startApi starts before
 * each test from stubs/api/quotes.json. open builds Qualatra from extras and settles its load;
 * assertions then check the adapter rows, hasMore, the action bar title, toasts and the saved
 * favorite.
 */
package qualatra.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import quoteapi.QuoteApi;

@RunWith(RobolectricTestRunner.class)
public class QualatraTest {
    private QuoteApi api;

    @Before
    public void startApi() throws Exception {
        // A new server for each test, replacing the previous one, so stopping it in one test does
        // not affect the next.
        api = Host.startApi();
    }

    /**
     * The extras come as key, value pairs: open("MODE", "random") puts MODE=random; an odd count
     * makes the loop read past the end and throw.
     */
    static Qualatra open(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        Qualatra screen = Robolectric.buildActivity(Qualatra.class, intent).setup().get();
        Host.settle();
        return screen;
    }

    private static Object row(Qualatra screen, int position, String key) {
        return ((Map) screen.getListAdapter().getItem(position)).get(key);
    }

    /** The action bar's Nth action button: home, refresh, search. */
    static void clickAction(Qualatra screen, int n) {
        // The action buttons sit in the action bar's third child, in the order onCreate added
        // them.
        ViewGroup actions = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.actionbar)).getChildAt(2);
        actions.getChildAt(n).performClick();
    }

    @Test
    public void randomShowsOneQuoteAndRefreshShowsAnother() {
        Qualatra screen = open("MODE", "random", "TEMA", "Случайная цитата");
        assertEquals(1, screen.getListAdapter().getCount());
        Object first = row(screen, 0, "nid");
        // A random quote may repeat, so refresh up to 50 times until the nid changes; the test
        // fails only if all 50 come back the same.
        for (int i = 0; i < 50 && first.equals(row(screen, 0, "nid")); i++) {
            clickAction(screen, 1);
            Host.settle();
        }
        assertEquals(1, screen.getListAdapter().getCount());
        assertNotEquals(first, row(screen, 0, "nid"));
    }

    @Test
    public void newListsTenAndTheNextPageIsAppended() {
        Qualatra screen = open("MODE", "new", "TEMA", "Новые цитаты");
        // The first page holds 10 rows; menu item 1 loads page 1, which adds 4 more, and the
        // unchanged first row shows they were appended.
        assertEquals(10, screen.getListAdapter().getCount());
        assertTrue(screen.hasMore);
        Object firstOfPage = row(screen, 0, "nid");

        shadowOf(screen).clickMenuItem(1);
        Host.settle();
        assertEquals(14, screen.getListAdapter().getCount());
        assertEquals(firstOfPage, row(screen, 0, "nid"));
        assertFalse(screen.hasMore);
    }

    @Test
    public void searchListsTheMatchesUnderTheWords() {
        Qualatra screen = open("MODE", "search", "KEYS", "друг");
        assertEquals(2, screen.getListAdapter().getCount());
        assertEquals("Старый друг лучше новых двух.", row(screen, 0, "body"));
        ViewGroup bar = screen.findViewById(R.id.actionbar);
        assertEquals("друг", ((TextView) bar.getChildAt(0)).getText().toString());
    }

    @Test
    public void longPressSavesTheQuoteToFavorites() {
        Qualatra screen = open("MODE", "search", "KEYS", "друг");
        Host.longPress(screen.getListView(), 1, "Сохранить в избранное");
        assertEquals("Цитата сохранена", ShadowToast.getTextOfLatestToast());

        // The assertion reads columns 1 to 4 as body, source, nid and tid.
        Cursor saved = new FavoritesDb(screen).open().queryFavorites();
        assertTrue(saved.moveToFirst());
        assertEquals("Друг познаётся не в беде, а в дороге. | Путевые заметки | 8 | 203", saved.getString(1) + " | "
                + saved.getString(2) + " | " + saved.getInt(3) + " | " + saved.getInt(4));
    }

    @Test
    public void failedOrEmptyLoadsSaySoWithoutRows() {
        // For this TID the API returns nothing to list, so the response exists but no rows are
        // made, and the "not found" toast appears.
        Qualatra none = open("MODE", "random", "TID", "9999");
        assertEquals(0, none.getListAdapter().getCount());
        assertEquals("Цитаты не найдены", ShadowToast.getTextOfLatestToast());

        // With the server stopped the fetch fails, response stays null and the failure toast
        // appears.
        api.stop();
        Qualatra failed = open("MODE", "new");
        assertEquals(0, failed.getListAdapter().getCount());
        assertEquals("Не удалось загрузить цитаты", ShadowToast.getTextOfLatestToast());
    }
}
