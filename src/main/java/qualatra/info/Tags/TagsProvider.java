/*
 * Search suggestion provider for tags. query accepts only suggestion URIs with no selection,
 * arguments or sort order, takes the lowercased last path segment as the search text and passes it
 * to getSuggestions. getSuggestions runs a TagSearch and builds an in-memory cursor with one row
 * per Tag, choosing an icon from the tag's vid. Insert, update, delete and getType do nothing.
 */
package qualatra.info.Tags;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import qualatra.info.R;

import java.util.List;

public class TagsProvider extends ContentProvider {
    /**
     * Read once when URI_MATCHER is built at class load, so changing it later does not change
     * which URIs match.
     */
    public static String AUTHORITY = "QualatraTags";

    /**
     * Column order must match the value order in each addRow call in getSuggestions.
     */
    private static final String[] COLUMNS = {
            "_id",  // must include this column
            SearchManager.SUGGEST_COLUMN_ICON_1,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
    };

    private static final int SEARCH_SUGGEST = 0;
    private static final int SHORTCUT_REFRESH = 1;

    /**
     * Built in a static initializer, after AUTHORITY has its value.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    /**
     * Builds up a UriMatcher for search suggestion and shortcut refresh queries.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT_REFRESH);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Returns false although the provider does no setup.
        return false;
    }

    /**
     * Returns a Cursor over all tags that match the given query
     *
     * @param query The string to search for
     * @return Cursor over all tags that match.
     */
    private static Cursor getSuggestions(String query) {
        Log.d("qualatra.info.Tags.TagsProvider", "getSuggestions() - " + query);
        // A null query (the bare suggest path) is searched as empty text.
        TagSearch ts = new TagSearch(query);
        List<Tag> result = ts.fetchTags();

        // In-memory rows only, rebuilt on every query.
        final MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for(Tag entry: result) {
            // drawable resource id of the icon for the tag's vocabulary
            long res_id;
            // Each known vid picks its drawable; for example vid 27 gives tag_vocabulary_27.
            switch(entry.vid) {
                case 10:
                    res_id = R.drawable.tag_vocabulary_10;
                    break;
                case 28:
                    res_id = R.drawable.tag_vocabulary_28;
                    break;
                case 31:
                    res_id = R.drawable.tag_vocabulary_31;
                    break;
                case 25:
                    res_id = R.drawable.tag_vocabulary_25;
                    break;
                case 27:
                    res_id = R.drawable.tag_vocabulary_27;
                    break;
                case 24:
                    res_id = R.drawable.tag_vocabulary_24;
                    break;
                // Two vids share one icon: both 5 and 34 use tag_vocabulary_5.
                case 5:
                case 34:
                    res_id = R.drawable.tag_vocabulary_5;
                    break;
                case 12:
                    res_id = R.drawable.tag_vocabulary_12;
                    break;
                case 32:
                    res_id = R.drawable.tag_vocabulary_32;
                    break;
                case 29:
                    res_id = R.drawable.tag_vocabulary_29;
                    break;
                case 3:
                    res_id = R.drawable.tag_vocabulary_3;
                    break;
                case 4:
                    res_id = R.drawable.tag_vocabulary_4;
                    break;
                case 6:
                    res_id = R.drawable.tag_vocabulary_6;
                    break;
                case 13:
                    res_id = R.drawable.tag_vocabulary_13;
                    break;
                case 9:
                    res_id = R.drawable.tag_vocabulary_9;
                    break;
                // Any other vid, including the 0 left by a failed Tag parse, puts "-1" in the icon
                // column.
                default:
                    res_id = -1;
            }

            // The tag id fills both the row id and the intent data, and the name fills both the
            // display text and the intent extra data.
            cursor.addRow(new String[] {String.valueOf(entry.tid),
                                        String.valueOf(res_id),
                                        entry.name,
                                        String.valueOf(entry.tid),
                                        entry.name});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        Log.d("qualatra.info.Tags.TagsProvider", "query() - " + uri.getLastPathSegment().toLowerCase());

        // Search text must come in the URI path, so any selection, selection argument or sort
        // order is rejected.
        if (!TextUtils.isEmpty(selection)) {
            throw new IllegalArgumentException("selection not allowed for " + uri);
        }
        if (selectionArgs != null && selectionArgs.length != 0) {
            throw new IllegalArgumentException("selectionArgs not allowed for " + uri);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            throw new IllegalArgumentException("sortOrder not allowed for " + uri);
        }

        // Shortcut URIs match SHORTCUT_REFRESH but have no case here, so they throw like unknown
        // URIs.
        switch (URI_MATCHER.match(uri)) {
            case SEARCH_SUGGEST:
                String query = null;
                if (uri.getPathSegments().size() > 1) {
                    query = uri.getLastPathSegment().toLowerCase();
                }
                return getSuggestions(query);
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

}
