/*
 * One tag from a tag search result, holding tid, name and vid read from a JSON object, plus the
 * TagSearch that produced it.
 */
package qualatra.info.Tags;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tag {
    final TagSearch owner;
    int tid;
    String name;
    int vid;

    public Tag(final TagSearch owner, final JSONObject json_object) {
        super();
        this.owner = owner;
        try{
            // All three keys must be present; if any is missing the code falls through to the
            // error values below.
            if(json_object.has("name") && json_object.has("tid") && json_object.has("vid")) {
                tid = json_object.getInt("tid");
                name = json_object.getString("name");
                vid = json_object.getInt("vid");
                return;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Reached on a missing key or JSONException; vid keeps its default 0, which TagsProvider
        // maps to no icon.
        tid = -1;
        name = "Error: error parsing json object";
    }
}
