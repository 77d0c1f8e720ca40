/*
 * Shows the message texts passed in the launching intent under the "SMS" key as a numbered list
 * with alternating row backgrounds, plus tabs to the category screen, the favourites screen and an
 * about screen. Tapping a row hands the whole message and the shared favourites list to
 * DataManager's dialog. The favourites live in SpreadFavlist's static field, and that list is
 * written out through DataManager when the activity pauses, if it holds any entries.
 */
package com.pelranex.sms.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SMSActivity extends Activity implements View.OnClickListener {

	private ArrayList<String> mArrayList;

	private ListView mListView;
	private View firstTab, SecondTab, ThirdTab;
	private DataManager dataManager;

	private SpreadFavlist spreadFavlist;
	private ImageView homeBtn, favBtn, wallBtn;

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsscreen);
		CreatObjects();
		AccesViews();
		AddListeners();
		// CreatObjects runs first because the row adapter's getView and click handler both use
		// dataManager and spreadFavlist.
		ManagSMSList();
	}

	private void CreatObjects() {
		dataManager = new DataManager(SMSActivity.this);
		spreadFavlist = new SpreadFavlist();

	}

	private void AccesViews() {
		firstTab = findViewById(R.id.firstTab);
		SecondTab = findViewById(R.id.SecTab);
		ThirdTab = findViewById(R.id.thirdTab);
		homeBtn = (ImageView) findViewById(R.id.home_img);
		favBtn = (ImageView) findViewById(R.id.fav_img);
		wallBtn = (ImageView) findViewById(R.id.wall_img);

	}

	private void AddListeners() {
		firstTab.setOnClickListener(this);
		SecondTab.setOnClickListener(this);
		ThirdTab.setOnClickListener(this);
	}

	private void ManagSMSList() {
		mListView = (ListView) findViewById(R.id.smslist);

		mArrayList = getIntent().getStringArrayListExtra("SMS");
		// Without the extra, no adapter is set and the list stays empty.
		if (mArrayList != null) {
			MylistAdapter adapter = new MylistAdapter(SMSActivity.this, mArrayList);
            mListView.setAdapter(adapter);
            
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// When the shared list is null or empty, the store call is skipped rather than writing an
		// empty list.
		if (spreadFavlist.getFav_list() != null && spreadFavlist.getFav_list().size() > 0) {
			dataManager.StoreFavlist(spreadFavlist.getFav_list());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.firstTab:
			intent = new Intent(SMSActivity.this,
					GreetingSubCategories.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			break;

		case R.id.SecTab:
			// The favourites screen opens only when the shared list holds at least one entry;
			// otherwise a toast is shown instead.
			if (spreadFavlist.getFav_list() != null
					&& spreadFavlist.getFav_list().size() > 0) {
				intent = new Intent(SMSActivity.this,
						FavoriteGreeting.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			} else {
				Toast.makeText(SMSActivity.this, "Favorite list is empty.",
						Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.thirdTab:
			intent = new Intent(SMSActivity.this, AboutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		}

	}

	private class MylistAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<String> mArrayList;
		private ArrayList<String> favList;
		private int cunter;

		public MylistAdapter(Context context, ArrayList<String> mArrayList) {
			this.mArrayList = mArrayList;
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int positon, View convertview, ViewGroup parent) {

			RowHolder holder;

			if (convertview == null) {
				holder = new RowHolder();
				convertview = mInflater.inflate(R.layout.smslistrow, null);

				holder.counter_text = (TextView) convertview
						.findViewById(R.id.counter_text);
				holder.rowTextview = (TextView) convertview
						.findViewById(R.id.rowtextview);
				holder.baselayout = (RelativeLayout) convertview
						.findViewById(R.id.baseLayout);

				convertview.setTag(holder);
			} else {
				holder = (RowHolder) convertview.getTag();
			}

			// Alternate row backgrounds
			if (positon % 2 == 0) {
				// Both branches set a background because recycled rows keep their previous one;
				// even positions, such as row 0, get frstrowbg.
				holder.baselayout.setBackgroundResource(R.drawable.frstrowbg);
			} else {
				holder.baselayout.setBackgroundResource(R.drawable.secndrow);
			}

			// The counter is one-based, so position 0 shows 1.
			cunter = positon + 1;
			holder.counter_text.setText(Integer.toString(cunter));

			// The row shows the message with every occurrence of the string returned by
			// extractDigits removed, while the click handler passes the unaltered message.
			holder.rowTextview.setText(mArrayList.get(positon).replace(
					dataManager.extractDigits(mArrayList.get(positon)), ""));

			convertview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The shared list is read at click time, so favourites changed elsewhere are
					// seen. A null list is replaced by a new empty one that is not stored back
					// into SpreadFavlist.
					favList = spreadFavlist.getFav_list();
					if (favList == null) {
						favList = new ArrayList<String>();
					}
					dataManager.showSMSDialog(favList, mContext,
							mArrayList.get(positon));
				}
			});
			return convertview;
		}

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mArrayList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

	}

	private class RowHolder {
		TextView counter_text;
		TextView rowTextview;
		RelativeLayout baselayout;
	}

}
