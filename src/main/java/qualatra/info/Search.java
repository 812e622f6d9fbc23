/*
 * Shows the search layout and nothing else; the activity keeps no state or handlers.
 */
package qualatra.info;

import android.app.Activity;
import android.os.Bundle;

public class Search extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.search);
    }

}
