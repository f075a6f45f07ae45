package com.quatetro.countryoutline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Grid adapter for one level's countries. A country whose points entry is not -1 has been played:
 * its checkmark and name are shown, and its cell is disabled.
 */
public class CountryAdapter extends BaseAdapter {

	long starttime = System.currentTimeMillis();
	private Context mContext;
	Level lvl;
	private LayoutInflater inflater;
	



	// Gets the context so it can be used later
	public CountryAdapter(Context c,Level lvl) {
		mContext = c;
		this.lvl = lvl;
		inflater = LayoutInflater.from(mContext);
	}
	// Total number of things contained within the adapter
	public int getCount() {
		return lvl.countries.size();
	}
	// Require for structure, not really used in my code.
	public Object getItem(int position) {
		return null;
	}
	// Require for structure, not really used in my code. Can
	// be used to get the id of an item in the adapter for
	// manual control. 
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("ViewTag")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.v("country","time getview in:"+(System.currentTimeMillis() - starttime));
		View gridView = convertView;
		String current = lvl.countries.get(position);
		// Locale.US keeps the lowercasing the same on every device locale. For example, "Ab"
		// becomes "c_ab_mini".
		String identifier = "c_"+current.toLowerCase(Locale.US)+"_mini";
		int resId = mContext.getResources().getIdentifier(identifier, "drawable", mContext.getPackageName());

		// Inflate only when there is no recycled view. Child views are stored as tags under their
		// own ids so reused cells skip findViewById.
		if (gridView == null) {
			gridView = inflater.inflate(R.layout.country_square, parent, false);
			// cache the child views as tags on the recycled view
			gridView.setTag(R.id.grid_item_image, gridView.findViewById(R.id.grid_item_image));
			gridView.setTag(R.id.grid_checkmark, gridView.findViewById(R.id.grid_checkmark));
			gridView.setTag(R.id.country_name, gridView.findViewById(R.id.country_name));
		}
		ImageView picture = (ImageView) gridView.getTag(R.id.grid_item_image);
		ImageView mark = (ImageView) gridView.getTag(R.id.grid_checkmark);
		TextView countryName = (TextView) gridView.getTag(R.id.country_name);
		// -1 means the country has not been played yet.
		if(lvl.pointsHighscore.get(position) != -1){
			mark.setVisibility(View.VISIBLE);
			countryName.setVisibility(View.VISIBLE);
		}
		else{
			mark.setVisibility(View.INVISIBLE);
			countryName.setVisibility(View.INVISIBLE);
		}
		picture.setImageResource(resId);
		countryName.setText(Constants.countryNames.get(current));
		
		Log.v("country","time getview out:"+(System.currentTimeMillis() - starttime));
		return gridView;
	}
	
	/**
	 * Returning false makes the grid ask isEnabled for each position instead of treating every
	 * cell as clickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return lvl.pointsHighscore.get(position) == -1;
	}
}
