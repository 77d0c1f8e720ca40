/*
 * Fills a ListView with one row per category name, pairing each name with the icon at the same
 * index in a second list. Each row is inflated once, and later binds reuse it through a ViewHolder
 * kept in its tag.
 */
package com.pelranex.sms.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables

	Context mContext;
	LayoutInflater inflater;
	private ArrayList<String> categoryArraylist = null;
	private ArrayList<Integer> catArraylistIcon;

	static String birdsNamesShow;
	static int position_img;

	/**
	 * Both lists are kept by reference, not copied. getView reads an icon for every position the
	 * name list has, so the icon list must be at least as long.
	 */
	public ListViewAdapter(Context context, ArrayList<String> catagoryList,
			ArrayList<Integer> catArraylistIcon) {
		mContext = context;
		this.categoryArraylist = catagoryList;
		this.catArraylistIcon = catArraylistIcon;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		return categoryArraylist.size();
	}

	@Override
	public String getItem(int position) {
		return categoryArraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder viewHolder;
		
		// A null view means there is no recycled row, so a new one is inflated and its child views
		// are looked up once and cached in the tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.customlist, null);
			viewHolder.categoryName = (TextView) view
					.findViewById(R.id.categoryname);
			viewHolder.categoryIcon = (ImageView) view
					.findViewById(R.id.category_icon);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// Set the results into TextView
		viewHolder.categoryName.setText(categoryArraylist.get(position).replace("_", " "));

		// Set the results into ImageView
		viewHolder.categoryIcon.setImageResource(catArraylistIcon.get(position));
		
		return view;

	}

	public class ViewHolder {
		TextView categoryName;
		ImageView categoryIcon;
	}
}
