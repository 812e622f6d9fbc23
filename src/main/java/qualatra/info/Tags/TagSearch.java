/*
 * Runs a remote tag search: fetchTags builds a search URL from the query, parses the returned text
 * as a JSON object and turns each element of its "matches" array into a Tag.
 */
package qualatra.info.Tags;

import qualatra.info.RemoteQuoteFetcher;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagSearch {
    private String query;

    public final List fetchTags() {
        List tags = new LinkedList();

        try{
            // The query is URL-encoded, for example "love & war" becomes "love+%26+war" after
            // keys=.
            String json_string = RemoteQuoteFetcher.fetchDecrypted(RemoteQuoteFetcher.apiUrl() + "?mode=search-tags&keys=" + URLEncoder.encode(query, "UTF-8"));
            JSONObject json_object = new JSONObject(json_string);

            JSONArray json_array;
            if(json_object.has("matches")) {
                json_array = json_object.getJSONArray("matches");
            } else {
                json_array = null;
            }
            // Any exception from here down is caught below, leaving only the tags added before it.
            for(int i = 0; i < json_array.length(); ++i) {
                tags.add(new Tag(this, json_array.getJSONObject(i)));
            }

        } catch (Exception ex) {
            // Errors are printed, not thrown, so callers get a possibly empty list and cannot tell
            // failure from no matches.
            ex.printStackTrace();
        }

        return tags;
    }

    public TagSearch(final String query) {
        super();
        // A null query is stored as "", so fetchTags always has text to encode.
        this.query = query == null ? "" : query;
    }
}
