/*
 * Home screen of the app: it shows the dashboard layout, sets up analytics and app services, and
 * gives each button a click handler that starts another activity. The random and new buttons pass
 * a MODE and a TEMA title in the extras, while the topic buttons pass a TID string and a TEMA
 * title. The options menu opens the favorites list, the site or the store page. onStart and onStop
 * bracket an analytics session.
 */
package qualatra.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.internal.afb;

public class Main extends Activity {
	
   	/**
   	 * Set on each onCreate and never cleared here, so it refers to the most recently created Main.
   	 */
   	public static Main instance=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard_layout);
		
	    // configure Flurry
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.withContinueSessionMillis(10)
				.build(this, "YOUR_FLURRY_API_KEY");
		
        // AppSetup.init receives this activity before any button is wired.
        AppSetup.init(this);
		
		afb.a().a(this, "YOUR_ADMOB_APP_ID");
		
		// Each new Main replaces the previous value.
		instance = this;
		
        // Random and new feeds go to Qualatra with a MODE; topic buttons go to TabQualatra with a TID
        // instead.
        Button btn = findViewById(R.id.home_btn_random);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,Qualatra.class);
       	    // Both keys go into one Bundle, which putExtras copies into the intent.
       	    Bundle bundle = new Bundle();
      		// MODE selects the feed: random here, new for the news button.
      		bundle.putString("MODE", "random");
       		bundle.putString("TEMA", "Случайная цитата");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_news);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		// This button builds its intent from the application context rather than the activity;
       		// setClass only needs a context to resolve the package.
       		i.setClass(getApplicationContext(),Qualatra.class);
       	    Bundle bundle = new Bundle();
      		bundle.putString("TEMA", "Новые цитаты");
     		bundle.putString("MODE", "new");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_life);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		// Topic buttons differ only in their TID and TEMA strings; TID travels as a String,
       		// not an int.
       		bundle.putString("TID", "30");
       		bundle.putString("TEMA", "Цитаты о жизни");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_love);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		bundle.putString("TID", "61");
       		bundle.putString("TEMA", "Цитаты о любви");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_friend);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		bundle.putString("TID", "60");
       		bundle.putString("TEMA", "Цитаты о дружбе");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_people);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		bundle.putString("TID", "61");
       		bundle.putString("TEMA", "Цитаты о людях");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
        btn = findViewById(R.id.home_btn_relationship);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		bundle.putString("TID", "97");
       		bundle.putString("TEMA", "Цитаты об отношениях");
       		i.putExtras(bundle);
       		startActivity(i);
        }});

        btn = findViewById(R.id.home_btn_fun);
        btn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	Intent i = new Intent();
       		i.setClass(Main.this,TabQualatra.class);
       	    Bundle bundle = new Bundle();
       		bundle.putString("TID", "41");
       		bundle.putString("TEMA", "Смешные цитаты");
       		i.putExtras(bundle);
       		startActivity(i);
        }});
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

	    // Ids 1 to 3 are the cases in onOptionsItemSelected; the third argument sets the item
	    // order.
	    menu.add(0, 1, 1, R.string.menu_favorites);
	    menu.add(0, 2, 2, R.string.go_to_site);
	    menu.add(0, 3, 3, R.string.leave_feedback);

        return result;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
	        case 1:
	        {
	    		Intent i = new Intent();
		   		// Opens the saved quotes list.
		   		i.setClass(getApplicationContext(),FavoritesList.class);
		   		startActivity(i);
	            break;
	        }
	        case 2:
	        {
	    		String url="https://quotes-site.example/";

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		        startActivity(intent);
			    
		        // Only the site link logs an event; the favorites and store items send none.
		        FlurryAgent.logEvent("Go to site from menu");

	            break;
	        }
	        case 3:
	        {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("market://details?id=qualatra.info"));
		        startActivity(intent);

	            break;
	        }
            default:
            	// Unknown ids go to the default handling; handled ones return true below.
            	return super.onOptionsItemSelected(item);
        }
        
		return true;
    }
	
	@Override
	public void onStart() {

	    super.onStart();
	    
	    // A session starts on each onStart and ends in onStop.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {

	    super.onStop();

	    FlurryAgent.onEndSession(this);
	}

	    
}
