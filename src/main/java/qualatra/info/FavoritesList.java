/*
 * Lists the saved quotes read from FavoritesDb and offers actions for each row. onCreate opens the
 * database and copies every cursor row into two parallel lists: quoteRows holds the display text
 * and quoteIds holds the numeric keys. It binds quoteRows to the list and then closes the
 * database. The long-press menu reads both lists at the pressed position to open the quote or its
 * source on the site, share it, or delete it; deleting reopens the database and restarts the
 * activity so the list is rebuilt. onStart and onStop begin and end the analytics session.
 */
package qualatra.info;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesList extends ListActivity  {
	
	/**
	 * Opened in onCreate and again for each delete, and closed after each use.
	 */
	FavoritesDb database;
	/**
	 * Same order and length as quoteIds; index i in both describes the same saved quote, which the
	 * context menu relies on.
	 */
	public ArrayList quoteRows;
	public ArrayList quoteIds;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
    	quoteRows = new ArrayList();
    	quoteIds = new ArrayList();
        
		// Must run before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qualatra_list_favorites);
        
        ActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle("Сохраненные цитаты");
        
        // The bar's one action opens the intent from Qualatra.createIntent.
        actionBar.addAction(new ActionBar.IntentAction(FavoritesList.this, Qualatra.createIntent(FavoritesList.this)));
        
        database = new FavoritesDb(FavoritesList.this);
        database.open();
        
        Cursor cursor = database.queryFavorites();
        startManagingCursor(cursor);
       
		HashMap row;
		HashMap ids;
        // A null or empty cursor shows the toast.
        if(cursor != null && cursor.moveToFirst())
        {
        	if(cursor.moveToFirst())
        	{
        		do 
        		{
        			// Each row gets fresh maps, since every list element keeps its own reference.
        			row = new HashMap();
        			ids = new HashMap();
        			
        			// Columns are looked up by name on every row; id is the local key used for
        			// deletion, while nid and tid build the site links.
        			int id = cursor.getInt(cursor.getColumnIndex("_id"));
        			int nid = cursor.getInt(cursor.getColumnIndex("nid"));
        			int tid = cursor.getInt(cursor.getColumnIndex("tid"));
        			String bodyTxt = cursor.getString(cursor.getColumnIndex("body"));
        			String sourcesTxt = cursor.getString(cursor.getColumnIndex("source"));
        			
        			row.clear();
        			row.put("body", bodyTxt);
        			row.put("source",sourcesTxt);
        			quoteRows.add(row);
        			
        			ids.clear();
        			ids.put("id",id);
        			ids.put("nid",nid);
        			ids.put("tid",tid);
        			quoteIds.add(ids);
        		}
        		while(cursor.moveToNext());
        	}
        }
		else
		{
			// Reached when the cursor is null or has no rows; the adapter below is still set, with
			// an empty list.
			Toast toast = Toast.makeText(getApplicationContext(), "Сохраненных цитат пока нет!", Toast.LENGTH_LONG);
	        toast.show(); 
		}
        
        String[] from = new String[]{"source", "body"};
        int[] to = new int[]{R.id.quote_title, R.id.quote_body};
        // Each row shows source in quote_title and body in quote_body.
        SimpleAdapter adapter = new SimpleAdapter(this, quoteRows, R.layout.qualatra_list_item, from, to);
        setListAdapter(adapter);   
        
        registerForContextMenu(getListView());
        
        // Closed once all rows are copied into the lists, which the adapter and menu use from here
        // on.
        database.close();
    }
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, v, menuInfo);
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
      // The position in the adapter matches the index into both lists, because each was filled in
      // cursor order.
      final int rowNumber = info.position;
      // This map carries only id, nid and tid; body and source stand in quoteRows at the same position.
      final HashMap map = (HashMap) quoteIds.get(rowNumber);
      final HashMap row = (HashMap) quoteRows.get(rowNumber);
      
      MenuItem menuItem0 = menu.add("Перейти к цитате");
      menuItem0.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    	  @Override
    	  public boolean onMenuItemClick(MenuItem item) {
    		  
			// Opens the quote's page in a browser by its nid.
			String url="https://quotes-site.example/node/" + map.get("nid");
			
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
	        startActivity(intent);
		    
	        FlurryAgent.logEvent("browserIntent: quote");
    		  
            return true;
          }
        }); 
  
      MenuItem menuItem1 = menu.add("Перейти к источнику");
      menuItem1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    	  @Override
    	  public boolean onMenuItemClick(MenuItem item) {
    		  
			// The source page is addressed by tid.
			String url="https://quotes-site.example/taxonomy/term/" + map.get("tid");

			Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent2);
		    
	        FlurryAgent.logEvent("browserIntent: source");
		    
    		  
            return true;
          }
        });
        
      MenuItem menuItem2 = menu.add("Поделиться");
      menuItem2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    	  @Override
    	  public boolean onMenuItemClick(MenuItem item) {
    		  
			// The shared text is the body in «», a dash, the source, then the quote's link.
			String textToShare = "«" + row.get("body") + "» - " + row.get("source") + " https://quotes-site.example/node/"+map.get("nid");
  
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT,textToShare);
			startActivity(Intent.createChooser(intent,"Share using"));				
		    
	        FlurryAgent.logEvent("sharingIntent");
    		  
            return true;
          }
        });
      
      MenuItem menuItem3 = menu.add("Удалить");
      menuItem3.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    	  @Override
    	  public boolean onMenuItemClick(MenuItem item) {
    		  
  			// onCreate closed the database, so it is reopened for the delete and closed again.
  			database.open();
  			database.deleteFavorite((Integer)map.get("id"));
  			database.close();

	  		Toast toast = Toast.makeText(getApplicationContext(), "Цитата удалена", Toast.LENGTH_LONG);
	  		toast.show(); 

	  		// Starting this activity's own intent and finishing the current one rebuilds the list
	  		// from the database without the deleted row.
	  		startActivity(getIntent());
	  		finish();
	  		
	        FlurryAgent.logEvent("quote was removed");
    		  
            return true;
          }
        });
      
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    boolean result = super.onCreateOptionsMenu(menu);
	 
	    // Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
	    menu.add(0, 1, 1, R.string.go_to_site);
	    menu.add(0, 2, 2, R.string.leave_feedback);
	    
	 
	    return result;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId())
        {
	        case 1:
	        {
	    		String url="https://quotes-site.example/";

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		        startActivity(intent);
			    
		        FlurryAgent.logEvent("Go to site from menu");

	            break;
	        }
	        case 2:
	        {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        // Opens the store page of package qualatra.info.
		        intent.setData(Uri.parse("market://details?id=qualatra.info"));
		        startActivity(intent);

	            break;
	        }
            default:
            	// Any other item goes to the default handling.
            	return super.onOptionsItemSelected(item);
        }
        
        // True marks the item as handled.
        return true;
    }
	
	@Override
	public void onStart() {

	    super.onStart();
	    
	    // Starts the analytics session; onStop ends it.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {

	    super.onStop();

	    FlurryAgent.onEndSession(this);
	}
	
}
