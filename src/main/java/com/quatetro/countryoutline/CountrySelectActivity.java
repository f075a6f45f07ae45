/*
 * Shows the countries of one level as a grid and opens a round for any country the player has not
 * yet scored. The level index arrives as the "level" intent extra and selects a Level from the
 * shared CountriesData instance, which feeds a CountryAdapter and the points label. A click on a
 * cell whose pointsHighscore entry is -1 plays a sound, logs an analytics event and starts
 * LevelSimpleActivity with the level and the cell position. onResume redraws the cells and points
 * so scores stored elsewhere show up, and onPause detaches drawable callbacks from the laid-out
 * cells.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class CountrySelectActivity extends Activity {

	CountriesData data;
	/**
	 * Level index from the intent extra, or -1 when the extra is missing.
	 */
	int currentLevel;
	long starttime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		starttime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_country_select);
		TextView tv = (TextView)findViewById(R.id.countrySelectTitleLabel);
		
		Intent intent = getIntent();
		currentLevel = intent.getIntExtra("level", -1);
		// The title shows the one-based number, so index 0 reads "Level 1".
		tv.setText("Level "+(currentLevel+1));
		
		TextView ptv = (TextView)findViewById(R.id.countrySelectPoints);
		
		// Any failure while loading data or wiring the grid is caught and printed, and the screen
		// then has no adapter or click listener.
		try {
			data = CountriesData.getInstance(this);

			GridView grid = (GridView) findViewById(R.id.gridView1);
			grid.setAdapter(new CountryAdapter(this,data.levels.get(currentLevel)));
			ptv.setText("Points\n"+data.points);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// -1 marks a country with no score yet, the same test the adapter's isEnabled
					// uses, so finished cells do nothing.
					if(data.levels.get(currentLevel).pointsHighscore.get(position) == -1){
						data.clickSound.play();
						EasyTracker easyTracker = EasyTracker.getInstance(CountrySelectActivity.this);
					    
					    easyTracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
					                    "button_press",  // Event action (required)
					                    "countrySelect_button",   // Event label
					                    (long) position)            // Event value
					        .build()
					    );
						Intent intent = new Intent(CountrySelectActivity.this,LevelSimpleActivity.class);
						intent.putExtra("level", currentLevel);
						// position is the index into the level's countries list, in the same order
						// the adapter shows them.
						intent.putExtra("country",position);
			        	startActivity(intent);
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onResume(){
		super.onResume();
		GridView grid = (GridView) findViewById(R.id.gridView1);
		// Makes the grid call getView again for visible cells, so checkmarks and names follow
		// scores stored while another activity was on top.
		grid.invalidateViews();
		
		TextView ptv = (TextView)findViewById(R.id.countrySelectPoints);
		ptv.setText("Points\n"+data.points);
	}
	@Override
	protected void onPause(){
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		// getCount is the adapter's item count, but getChildAt only returns cells that are laid
		// out, so the other indexes give null and are skipped.
		int count = gridView.getCount();

		for (int i = 0; i < count; i++) {
		    View v = gridView.getChildAt(i);
		    if(v!=null){
			    // CountryAdapter stored this ImageView as a tag under its own id when the cell was
			    // inflated.
			    ImageView image = (ImageView) v.getTag(R.id.grid_item_image);
			    if (image.getDrawable() != null) {
			    	// Clearing the callback unhooks the drawable from the view that displays it.
			    	image.getDrawable().setCallback(null);
			    }
		    }
		}
		super.onPause();
		
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	  GridView grid = (GridView) findViewById(R.id.gridView1);
	  grid.destroyDrawingCache();
	}
	
	/**
	 * Plays the click sound before the standard back navigation.
	 */
	public void onBackPressed(View v){
		data.clickSound.play();
		super.onBackPressed();
	}
}
