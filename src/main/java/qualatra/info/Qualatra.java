/*
 * Loads quotes from the remote API and lists them, choosing the request from the intent's MODE,
 * TID and KEYS extras. fetchQuotes builds and sends the request on the task's thread, and run
 * turns the JSON into row maps held in quoteRows, which the SimpleAdapter displays. The page field
 * is shared by both: fetchQuotes sends it for "new", and run clears the list only when it is 0, so
 * resetting it (refresh) replaces the list and raising it (the "more" menu item) appends. A long
 * press on a row saves that quote into FavoritesDb.
 */
package qualatra.info;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Quote screen: MODE random, new or search (with KEYS), narrowed by TID to a topic or tag, with TEMA
 * as its title. LoadQuotesTask fetches in the background, then run() shows what came back.
 */
public class Qualatra extends ListActivity {

	/**
	 * Read by run; null means the load failed, which run reports with a toast.
	 */
	public JSONObject response;
	/**
	 * Decides whether onPrepareOptionsMenu offers menu item 1, which loads the next page.
	 */
	public boolean hasMore;

	private String mode;
	private String tid;
	private String keys;
	// page of "new" that is loaded next; later pages are appended to the list
	private int page = 0;
	/**
	 * Each row is a HashMap with body, source, nid and tid. The adapter holds this list, so it is
	 * changed in place and never replaced.
	 */
	private final ArrayList quoteRows = new ArrayList();
	private SimpleAdapter adapter;

	/** The way home to the dashboard, closing the screens above it. */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, Main.class);
		// If Main is already in the back stack, the activities above it are finished instead of a
		// second Main being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must carry extras; getExtras returns null otherwise and the next line would
		// throw.
		Bundle extras = getIntent().getExtras();
		mode = extras.getString("MODE");
		tid = extras.getString("TID");
		keys = extras.getString("KEYS");

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qualatra_list_favorites);

		ActionBar actionBar = findViewById(R.id.actionbar);
		// A search is titled with its words; every other mode uses TEMA.
		actionBar.setTitle(keys != null ? keys : extras.getString("TEMA"));
		// The actions are added as home, refresh, search, and QualatraTest.clickAction picks them
		// by that index.
		actionBar.addAction(new ActionBar.IntentAction(this, createIntent(this)));
		actionBar.addAction(new RefreshAction(this));
		actionBar.addAction(new SearchAction(this));

		// Only source and body are shown; nid and tid stay in the row for saving to favorites.
		String[] from = new String[]{"source", "body"};
		int[] to = new int[]{R.id.quote_title, R.id.quote_body};
		adapter = new SimpleAdapter(this, quoteRows, R.layout.qualatra_list_item, from, to);
		setListAdapter(adapter);

		registerForContextMenu(getListView());

		new LoadQuotesTask(this).execute();
	}

	public void refresh() {
		// Back to page 0 so run clears the rows instead of appending.
		page = 0;
		new LoadQuotesTask(this).execute();
	}

	/** Runs on LoadQuotesTask's thread. */
	public JSONObject fetchQuotes() throws Exception {
		// Example: mode "new", no TID or KEYS, page 2 gives apiUrl() + "?mode=new&page=2"; mode
		// itself is not URL-encoded.
		String url = RemoteQuoteFetcher.apiUrl() + "?mode=" + mode;
		if (tid != null)
			url += "&tid=" + URLEncoder.encode(tid, "UTF-8");
		if (keys != null)
			url += "&keys=" + URLEncoder.encode(keys, "UTF-8");
		if ("new".equals(mode))
			url += "&page=" + page;
		// Any network or JSON failure propagates to the caller on the task's thread.
		return new JSONObject(RemoteQuoteFetcher.fetchDecrypted(url));
	}

	/** Shows the response that LoadQuotesTask has set: one "quote", a page of "quotes", or "matches". */
	public void run() {
		if (page == 0)
			quoteRows.clear();

		JSONArray quotes = null;
		if (response != null) {
			// A single "quote" object is wrapped in a one-element array so that one loop handles
			// every shape; with neither "quotes" nor "matches" present, optJSONArray yields null
			// and no rows are added.
			if (response.has("quote"))
				quotes = new JSONArray().put(response.optJSONObject("quote"));
			else
				quotes = response.optJSONArray(response.has("quotes") ? "quotes" : "matches");
		}
		for (int i = 0; quotes != null && i < quotes.length(); i++) {
			JSONObject quote = quotes.optJSONObject(i);
			HashMap row = new HashMap();
			row.put("body", quote.optString("body"));
			row.put("source", quote.optString("source"));
			// optInt yields 0 when the key is absent; the values are boxed as Integer, which the
			// save listener casts back.
			row.put("nid", quote.optInt("nid"));
			row.put("tid", quote.optInt("tid"));
			quoteRows.add(row);
		}
		adapter.notifyDataSetChanged();

		// "Not found" is tested after merging, so an empty later page appended to a non-empty list
		// shows no toast.
		if (response == null)
			Toast.makeText(getApplicationContext(), "Не удалось загрузить цитаты", Toast.LENGTH_LONG).show();
		else if (quoteRows.isEmpty())
			Toast.makeText(getApplicationContext(), "Цитаты не найдены", Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt each time the menu opens, so the item appears and disappears with hasMore.
		menu.clear();
		if (hasMore)
			menu.add(0, 1, 1, "Ещё цитаты");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != 1)
			return super.onOptionsItemSelected(item);

		// Raised before the task starts, so fetchQuotes asks for the next page and run appends to
		// it: after the first load, page 0 becomes 1.
		page++;
		new LoadQuotesTask(this).execute();
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The row is taken when the menu is built and captured for the listener, so the save uses
		// the pressed row even if the list changes later.
		final HashMap row = (HashMap) quoteRows.get(((AdapterView.AdapterContextMenuInfo) menuInfo).position);

		MenuItem save = menu.add("Сохранить в избранное");
		save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// A connection is opened for each save and closed right after the insert.
				FavoritesDb database = new FavoritesDb(Qualatra.this).open();
				database.insertFavorite((String) row.get("body"), (String) row.get("source"),
						(Integer) row.get("nid"), (Integer) row.get("tid"));
				database.close();

				Toast.makeText(getApplicationContext(), "Цитата сохранена", Toast.LENGTH_LONG).show();
				return true;
			}
		});
	}
}
