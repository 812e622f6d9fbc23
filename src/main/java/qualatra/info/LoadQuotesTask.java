/*
 * Loads quotes off the UI thread for a Qualatra screen: the progress indicator shows first, the
 * background step stores the response and a has-more flag on the owner, then the indicator is
 * hidden and the owner's run() uses them. A failed fetch leaves the response null.
 */
package qualatra.info;

import android.os.AsyncTask;
import android.view.View;

import com.markupartist.android.widget.ActionBar;

import org.json.JSONException;

public final class LoadQuotesTask extends AsyncTask {

    public ActionBar actionBar;
    final Qualatra owner;

    public LoadQuotesTask(Qualatra parent) {
        this.owner = parent;
        this.actionBar = owner.findViewById(R.id.actionbar);
    }

    @Override
    protected final void onPreExecute() {
        actionBar.setProgressBarVisibility(View.VISIBLE);
    }

    private Long fetchQuotes() {
        try {
            owner.response = owner.fetchQuotes();
        } catch (Exception e) {
            e.printStackTrace();
            owner.response = null;
        }

        owner.hasMore = false;
        try {
            if (owner.response != null) {
                if (owner.response.has("matches") || owner.response.has("quote")) {
                    owner.hasMore = false;
                } else if (owner.response.has("quotes")) {
                    // hasMore is true only for a quotes array of ten or more items with no matches
                    // or quote key; ten quotes give true, nine give false.
                    owner.hasMore = owner.response.getJSONArray("quotes").length() >= 10;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public final Object doInBackground(Object... params) {
        return this.fetchQuotes();
    }

    @Override
    protected final void onPostExecute(Object result) {
        actionBar.setProgressBarVisibility(View.GONE);
        owner.run();
        super.onPostExecute(result);
    }
}
