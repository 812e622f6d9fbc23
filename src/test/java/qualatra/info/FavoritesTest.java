/*
 * Robolectric tests of the favorites screen: quotes are written with FavoritesDb, FavoritesList is
 * built, and its adapter rows, toasts and started intents are checked. The tests rely on each one
 * starting with no saved quotes.
 */
package qualatra.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Saves nid 7 first and nid 14 second, so list order shows whether the newest comes first.
     */
    private static FavoritesList saveTwoAndOpen() {
        FavoritesDb database = new FavoritesDb(RuntimeEnvironment.getApplication()).open();
        database.insertFavorite("Старый друг лучше новых двух.", "Народная мудрость", 7, 201);
        database.insertFavorite("Дорога учит тому, чего не знает карта.", "Путевые заметки", 14, 203);
        database.close();
        return Robolectric.buildActivity(FavoritesList.class).setup().get();
    }

    @Test
    public void listsTheSavedQuotesNewestFirst() {
        ListAdapter rows = saveTwoAndOpen().getListAdapter();
        assertEquals(2, rows.getCount());
        // The second insert is expected at row 0.
        assertEquals("Путевые заметки", ((Map) rows.getItem(0)).get("source"));
        assertEquals("Старый друг лучше новых двух.", ((Map) rows.getItem(1)).get("body"));
    }

    @Test
    public void deleteRemovesTheQuoteAndReloads() {
        FavoritesList list = saveTwoAndOpen();
        // A deletion shows a toast and starts the screen again instead of changing the list in
        // place, so the test builds a new activity from that intent to see the result.
        Host.longPress(list.getListView(), 0, "Удалить");
        assertEquals("Цитата удалена", ShadowToast.getTextOfLatestToast());

        Intent reload = shadowOf(list).getNextStartedActivity();
        ListAdapter rows = Robolectric.buildActivity(FavoritesList.class, reload).setup().get().getListAdapter();
        assertEquals(1, rows.getCount());
        assertEquals("Народная мудрость", ((Map) rows.getItem(0)).get("source"));
    }

    @Test
    public void shareSendsTheQuoteItsSourceAndLink() {
        FavoritesList list = saveTwoAndOpen();
        Host.longPress(list.getListView(), 1, "Поделиться");

        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Expected format: the body in guillemets, " - ", the source, then the site's node link
        // ending in the quote's nid, 7.
        assertEquals("«Старый друг лучше новых двух.» - Народная мудрость https://quotes-site.example/node/7",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyListSaysThatNothingIsSaved() {
        // Nothing is saved here, so the list is empty and the screen says so in a toast.
        FavoritesList list = Robolectric.buildActivity(FavoritesList.class).setup().get();
        assertEquals(0, list.getListAdapter().getCount());
        assertEquals("Сохраненных цитат пока нет!", ShadowToast.getTextOfLatestToast());
    }
}
