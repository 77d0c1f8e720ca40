/*
 * Shows the about screen with a bottom tab bar and, on creation, requests an interstitial ad that
 * is shown as soon as it loads. onCreate inflates the layout, looks up the tab views, makes this
 * activity their click listener, then starts the ad load; onReceiveAd later displays the ad. The
 * favorites tab opens FavoriteGreeting only when SpreadFavlist reports a non-empty list.
 */
package com.pelranex.sms.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AboutActivity extends Activity implements AdListener,
		View.OnClickListener {

	private ImageView homeBtn, favBtn, wallBtn;
	private View firstTab, SecondTab, ThirdTab;
	private SpreadFavlist spreadFavlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		init();
		setListener();
		// Runs after the views are bound; loading is asynchronous, so the ad appears from
		// onReceiveAd, not here.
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

	private void init() {
		spreadFavlist = new SpreadFavlist();
		firstTab = findViewById(R.id.firstTab);
		SecondTab = findViewById(R.id.SecTab);
		ThirdTab = findViewById(R.id.thirdTab);
		homeBtn = (ImageView) findViewById(R.id.home_img);
		favBtn = (ImageView) findViewById(R.id.fav_img);
		wallBtn = (ImageView) findViewById(R.id.wall_img);
		// Marks the third tab's icon as the active one on this screen.
		wallBtn.setBackgroundResource(R.drawable.abou_hover);

	}

	private void setListener() {
		firstTab.setOnClickListener(this);
		SecondTab.setOnClickListener(this);
		ThirdTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The third tab is registered too but falls through to default, so tapping it does nothing
		// here.
		switch (v.getId()) {
		case R.id.firstTab:
			Intent intent = new Intent(this, GreetingSubCategories.class);
			// CLEAR_TOP finishes any activities above an existing instance in the back stack
			// instead of piling up another screen on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.SecTab:
			// A null list and an empty list both lead to the toast, so FavoriteGreeting is never
			// opened with nothing to show.
			if (spreadFavlist.getFav_list() != null
					&& spreadFavlist.getFav_list().size() > 0) {
				Intent intent1 = new Intent(this, FavoriteGreeting.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
			} else
				Toast.makeText(this, "Favorite list is empty.",
						Toast.LENGTH_LONG).show();
			break;
		default:
			break;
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
