/*
 * Lists the saved favorite messages in a ListView, with the same bottom tabs and load-then-show
 * interstitial as the about screen. onCreate builds the helpers, binds the tab views, then hands
 * the list from SpreadFavlist to an inner adapter. Each row opens a dialog, built by the adapter,
 * whose favorite button toggles the message through DataManager. Removing a message stores the
 * shorter list, refreshes the adapter and closes the dialog.
 */
package com.pelranex.sms.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;

public class FavoriteGreeting extends Activity implements AdListener,
		View.OnClickListener {

	private ImageView homeBtn, favBtn, wallBtn;
	private View firstTab, SecondTab, ThirdTab, ForthTab;
	private SpreadFavlist spreadFavlist;
	private DataManager dataManager;
	private MylistAdapter adapter;
	private ListView favListview;
	/**
	 * Static, so its value is shared by every instance and by DataManager, which also clears it on
	 * a first add.
	 */
	static boolean fav_flag = true;
	private ArrayList<String> favlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoritegreeting);
		creatobjects();
		iniviews();
		setListener();
		// Runs after creatobjects because it reads from the spreadFavlist created there.
		managfavlistview();
		ShowIntertiateAd();
	}

	private InterstitialAd interstitialAd;

	void ShowIntertiateAd() {

		// Create an interstitial ad.
		interstitialAd = new InterstitialAd(this,
				Constants.AD_UNIT_ID_GOES_HERE);

		// Set the class instance as the callback for the interstitial ad.
		interstitialAd.setAdListener(this);

		// Initiate a generic request.
		AdRequest adRequest = new AdRequest();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
	}

	private void creatobjects() {
		spreadFavlist = new SpreadFavlist();
		dataManager = new DataManager(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	private void iniviews() {
		firstTab = findViewById(R.id.firstTab);
		SecondTab = findViewById(R.id.SecTab);
		ThirdTab = findViewById(R.id.thirdTab);
		homeBtn = (ImageView) findViewById(R.id.home_img);
		favBtn = (ImageView) findViewById(R.id.fav_img);
		wallBtn = (ImageView) findViewById(R.id.wall_img);
		// Highlights the favorites tab icon as the current screen.
		favBtn.setBackgroundResource(R.drawable.fav_hover);
	}

	private void setListener() {
		firstTab.setOnClickListener(this);
		SecondTab.setOnClickListener(this);
		ThirdTab.setOnClickListener(this);
	}

	private void managfavlistview() {
		favListview = (ListView) findViewById(R.id.favsmslist);
		favlist = spreadFavlist.getFav_list();
		// The adapter keeps a reference to this list object, and its rows are redrawn from it on
		// notifyDataSetChanged.
		adapter = new MylistAdapter(this, favlist);
		favListview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The second tab is this screen, so its click falls to default and does nothing.
		switch (v.getId()) {
		case R.id.firstTab:
			intent = new Intent(this, GreetingSubCategories.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		case R.id.thirdTab:
			intent = new Intent(this, AboutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Caches a row's child views in its tag so that recycled rows skip findViewById.
	 */
	private class RowHolder {
		TextView rowTextview;
		TextView counter_text;
		RelativeLayout baselayout;
	}

	private class MylistAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<String> mArrayList;
		private ArrayList<String> favList;
		private Context mContext;
		/**
		 * Scratch value holding the 1-based number of the row last bound.
		 */
		private int cunter;

		public MylistAdapter(Context mContext, ArrayList<String> mArray) {
			mArrayList = mArray;
			this.mContext = mContext;
			mInflater = LayoutInflater.from(mContext);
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

		@Override
		public View getView(final int positon, View convertview, ViewGroup gp) {

			RowHolder holder;
			// Inflates only when no recycled row is offered; otherwise it reuses the holder stored
			// in the row's tag.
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

			// Set on every bind because a recycled view may carry another row's background; rows
			// 0, 2 and 4 get frstrowbg, and rows 1 and 3 get secndrow.
			if (positon % 2 == 0)
				holder.baselayout.setBackgroundResource(R.drawable.frstrowbg);
			else
				holder.baselayout.setBackgroundResource(R.drawable.secndrow);
			// Rows are numbered from 1, so position 0 shows "1".
			cunter = positon + 1;
			holder.counter_text.setText(Integer.toString(cunter));
			holder.rowTextview.setText(mArrayList.get(positon));
			// A new listener is attached on each bind so that the captured position matches the
			// row now shown.
			convertview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog works on the list SpreadFavlist returns at tap time, falling back
					// to an empty list if it has none.
					favList = spreadFavlist.getFav_list();
					if (favList == null)
						favList = new ArrayList<String>();
					showSMSDialog(favList, mContext, mArrayList.get(positon));
				}
			});

			return convertview;
		}

		public void showSMSDialog(final ArrayList<String> favlist,
				final Context context, final String sms) {
			final Dialog smsDialog = new Dialog(context, R.style.CustomStyle);
			smsDialog.setContentView(R.layout.smsdialog);
			smsDialog.setCanceledOnTouchOutside(true);
			TextView text = (TextView) smsDialog
					.findViewById(R.id.dialog_sms_text);
			text.setText(sms);
			final Button fav_btn = (Button) smsDialog
					.findViewById(R.id.dialog_fav_btn);
			// Always starts as unfav_btn because every row here is already a favorite.
			fav_btn.setBackgroundResource(R.drawable.unfav_btn);
			Button shar_btn = (Button) smsDialog
					.findViewById(R.id.dialog_share_btn);
			fav_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike DataManager's dialog, removal here also refreshes this list and
					// dismisses the dialog; additions update only SpreadFavlist.
					if (favlist.size() == 0) {
						favlist.add(sms);
						spreadFavlist.setFav_list(favlist);
						fav_btn.setBackgroundResource(R.drawable.unfav_btn);
						Toast.makeText(context, "Added to favorite.",
								Toast.LENGTH_LONG).show();
						fav_flag = false;
					} else if (dataManager.isFav(favlist, sms)) {
						// favidex is called only after isFav has confirmed a match, since it
						// returns 0 when none is found.
						favlist.remove(dataManager.favidex(favlist, sms));
						spreadFavlist.setFav_list(favlist);
						dataManager.StoreFavlist(favlist);
						fav_btn.setBackgroundResource(R.drawable.fav_btn);
						// Makes the ListView rebuild its rows and count from the adapter's list.
						adapter.notifyDataSetChanged();
						smsDialog.dismiss();
						Toast.makeText(context, "Removed from favorite.",
								Toast.LENGTH_LONG).show();
					} else {
						favlist.add(favlist.size(), sms);
						spreadFavlist.setFav_list(favlist);
						fav_btn.setBackgroundResource(R.drawable.unfav_btn);
						Toast.makeText(context, "Added to favorite.",
								Toast.LENGTH_LONG).show();
					}
				}
			});

			shar_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// Unlike DataManager's share action, this one also fills in a subject line.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, sms);
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Happy New Year 2016");
					context.startActivity(Intent.createChooser(sharingIntent,
							"Share"));
				}
			});
			smsDialog.show();

		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Shows the ad only when the loaded one is this activity's interstitial.
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

}
