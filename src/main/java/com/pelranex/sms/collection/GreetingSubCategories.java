package com.pelranex.sms.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Home screen listing one category per file in the "SMS" assets folder. Tapping a category opens
 * SMSActivity with that category's messages.
 */
public class GreetingSubCategories extends Activity implements AdListener,
		View.OnClickListener {
	// AssetManager to access the SMS folder in the assets.
	AssetManager am;
	String[] catagoryList;
	// ArrayList hold the SMS category names
	ArrayList<String> AdapterArraylist;
	ArrayList<Integer> catArraylistIcon;
	// variable for ListView
	private ListView lv;
	static ListViewAdapter adapter;
	private View firstTab, SecondTab, ThirdTab, ForthTab;
	ImageView homeBtn, favBtn, wallBtn;

	// initialize Images
	Integer[] testImgid = { R.drawable.anivrsry_sms, R.drawable.birthdy_sms,
			R.drawable.blessing_sms, R.drawable.college, R.drawable.cool_sms,
			R.drawable.eid_sms, R.drawable.frindship, R.drawable.jokes_sms,
			R.drawable.love_sms, R.drawable.morning_sms, R.drawable.rain_sms,
			R.drawable.romantc_sms, R.drawable.sad_sms,
			R.drawable.velentine_sms };
	private Dialog Dialog_On_Exit;
	private DataManager dataManager;
	private InterstitialAd interstitialAd;
	private ArrayList<String> smsList;
	private SpreadFavlist spreadFavlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		// Order matters: createObj fills catagoryList and the favorites before init builds the
		// adapter from catagoryList.
		createObj();
		init();
		setlisteners();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Intent intent;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The key "SMS" must match the extra name SMSActivity reads.
				smsList = dataManager.splitMString(AdapterArraylist
						.get(position));
				intent = new Intent(GreetingSubCategories.this,
						SMSActivity.class);
				intent.putStringArrayListExtra("SMS", smsList);
				// With CLEAR_TOP, if an SMSActivity is already in the task, the activities above
				// it are closed.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		// Create the interstitial ad and listen for its events.
		interstitialAd = new InterstitialAd(this,
				Constants.AD_UNIT_ID_GOES_HERE);
		// The listener is set before loadAd so onReceiveAd is called for this request.
		interstitialAd.setAdListener(this);
		AdRequest adRequest = new AdRequest();
		// Start loading the ad in the background.
		interstitialAd.loadAd(adRequest);

	}

	private void createObj() {
		// Access to assets root menu
		am = this.getResources().getAssets();
		dataManager = new DataManager(GreetingSubCategories.this);
		spreadFavlist = new SpreadFavlist();
		// The favorites go into the static field of SpreadFavlist, so SMSActivity's own
		// SpreadFavlist instance sees the same list.
		spreadFavlist.setFav_list(dataManager.getFavList());
		// try to access files list which contains in SMS
		try {
			catagoryList = am.list("SMS");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly. Only the dialog's OK button closes this screen.
		showExitDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	private void init() {
		firstTab = findViewById(R.id.firstTab);
		SecondTab = findViewById(R.id.SecTab);
		ThirdTab = findViewById(R.id.thirdTab);
		homeBtn = (ImageView) findViewById(R.id.home_img);
		favBtn = (ImageView) findViewById(R.id.fav_img);
		wallBtn = (ImageView) findViewById(R.id.wall_img);
		homeBtn.setBackgroundResource(R.drawable.home_hover);
		lv = (ListView) findViewById(R.id.greetinglist);
		// Instance ArrayList with ref to the category list length
		AdapterArraylist = new ArrayList<String>(catagoryList.length);
		// Instance ArrayList with ref to the IMAGES list length
		catArraylistIcon = new ArrayList<Integer>(testImgid.length);
		// Category names are the asset file names without the .txt extension
		for (String s : catagoryList) {
			// Every ".txt" in the name is removed, so "Love.txt" becomes "Love".
			String file = s.replace(".txt", "");
			// Logging the file names contains in AdapterArraylist
			Log.d("Tag", file);
			// Adding the category names in AdapterArraylist
			AdapterArraylist.add(file);
		}
		// for loop is used to access all images which is stored in testImgid
		// array
		for (int files : testImgid) {
			// Adding the IMAGES for Categories in catArraylistIcon
			catArraylistIcon.add(files);
		}
		// created Adapter Object and sending AdapterArraylist and catArraylistIcon
		// in ListViewAdapter overloaded constructor
		adapter = new ListViewAdapter(this, AdapterArraylist, catArraylistIcon);
		// setting the list of categories
		lv.setAdapter(adapter);
	}

	public void showExitDialog() {

		// A new dialog is built on each back press.
		final Dialog dialog = new Dialog(GreetingSubCategories.this,
				R.style.customDialogStyle);
		// setting custom layout to dialog
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		Button rateUs = (Button) dialog
				.findViewById(R.id.rate_us_button);
		rateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intentrate = new Intent(Intent.ACTION_VIEW);
				intentrate.setData(Uri
						.parse(Constants.appLink));
				startActivity(intentrate);
			}
		});

		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				GreetingSubCategories.this.finish();
			}
		});

		Button noButton = (Button) dialog
				.findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}
	private void Cancel_Exit_Dialog() {
		if (Dialog_On_Exit != null) {
			Dialog_On_Exit.cancel();
			Dialog_On_Exit.dismiss();
			Dialog_On_Exit = null;
			interstitialAd.show();
		}
	}

	private void setlisteners() {
		firstTab.setOnClickListener(this);
		SecondTab.setOnClickListener(this);
		ThirdTab.setOnClickListener(this);

	}

	/**
	 * firstTab has no case, so a tap on it here does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.SecTab:
			// The favorites screen opens only when the shared list is non-null and has at least
			// one entry. Otherwise only a toast is shown.
			if (spreadFavlist.getFav_list() != null
					&& spreadFavlist.getFav_list().size() > 0) {
				intent = new Intent(this, FavoriteGreeting.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			} else {
				Toast.makeText(this, "Favorite list is empty.",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.thirdTab:
			intent = new Intent(this, AboutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		}

	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onReceiveAd(Ad ad) {
		// The interstitial is shown as soon as it has loaded, not on a user action.
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

}
