/*
 * Shows a set of image files from the app's assets in a swipeable pager, with a banner ad, tab
 * buttons and a button that sets the shown image as the wallpaper. DataManager supplies the file
 * names, and the adapter decodes each page's bitmap when the page is created. The page change
 * listener records the selected index in image_pos, and the click listener later reads that index
 * to choose which file becomes the wallpaper.
 */
package com.pelranex.sms.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class WallPaperActivity extends Activity{

	private ViewPager mPagerview;
	private MyPagerAdapter mAdapter;
	private DataManager dManager;
	private View firstTab;
	private View SecondTab;
	private View ThirdTab;
	private SpreadFavlist spreadFavlist;
	private String[] images_name_array;
	String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID"; 
	private View set_as_wall_btn;
	/**
	 * Starts at 0, the pager's first page, and changes only through onPageSelected.
	 */
	private int image_pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaperscreen);

		AdView mAdView = (AdView) findViewById(R.id.adlayout);
		AdRequest adRequest = new AdRequest();
	
		mAdView.loadAd(adRequest);
		
		dManager = new DataManager(WallPaperActivity.this);
		spreadFavlist = new SpreadFavlist();
		
		
		mPagerview = (ViewPager) findViewById(R.id.viewpager);
	
	
	
		firstTab=findViewById(R.id.firstTab);
	 	SecondTab =findViewById(R.id.SecTab);
		ThirdTab = findViewById(R.id.thirdTab);
		
		firstTab.setOnClickListener(clicklister);
		SecondTab.setOnClickListener(clicklister);
		ThirdTab.setOnClickListener(clicklister);
		
		// The third tab is highlighted to mark this screen; the click listener has no case for it,
		// so tapping it falls through to default and does nothing.
		ThirdTab.setBackgroundResource(R.drawable.selected_top_btn);
		
		set_as_wall_btn = findViewById(R.id.setasWallpaper_btn);
		set_as_wall_btn.setOnClickListener(clicklister);
		
		
		// The adapter and the wallpaper button both index this same array, so page position n
		// always maps to images_name_array[n].
		images_name_array = dManager.getFileList(WallPaperActivity.this);
	
		mAdapter = new MyPagerAdapter(WallPaperActivity.this,images_name_array);
		
		mPagerview.setAdapter(mAdapter);
		
		mPagerview.setOnPageChangeListener(mPageChangeListener);
	
	}// end oncreate
	
	
	View.OnClickListener clicklister = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.firstTab:
			{
			
				Intent categoryIntent =new Intent(WallPaperActivity.this,GreetingSubCategories.class);
				// With CLEAR_TOP, if GreetingSubCategories is already in the task, the activities
				// above it are finished rather than a second copy being stacked.
				categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(categoryIntent);
			}
				break;
				
			case R.id.SecTab:
			{
				
				// Favorites opens only when the list is non-null and has at least one entry;
				// otherwise a toast is shown.
				if(spreadFavlist.getFav_list() != null && spreadFavlist.getFav_list().size() > 0 ){
					
					Intent categoryIntent =new Intent(WallPaperActivity.this,FavoriteGreeting.class);
					categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(categoryIntent);
				}
				else
				{
					
				Toast.makeText(WallPaperActivity.this, "Favorite list is" +
					" empty.", Toast.LENGTH_LONG).show();
				}
			}
			break;
			case R.id.setasWallpaper_btn:
				
				// The file at the last selected index is decoded again from assets rather than
				// reusing the bitmap shown on the page.
				dManager.setImageAsWallpaper(dManager.getBitmapFromAssets(WallPaperActivity.this,images_name_array[image_pos]));
			
			break;
				
			
			default:
				break;
			}
			
		}
	};


	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int pos) {
			image_pos = pos;
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
	private class MyPagerAdapter extends PagerAdapter {

		private String[] img_res;
		private LayoutInflater mInflater;
		private Context mContext;
		private ImageView mImageView;

		public MyPagerAdapter(Context context,String[] img_res2) {
			this.img_res = img_res2;
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Inflated without a parent, so the view must be added to the container by hand below.
			View layout = mInflater.inflate(R.layout.viewpage_image, null);

			mImageView = (ImageView) layout.findViewById(R.id.wall_imageview);
			// A bitmap is decoded each time a page is created, so a page swiped out of range and
			// back is decoded again.
			mImageView.setImageBitmap(dManager.getBitmapFromAssets(mContext,img_res[position]));

			container.addView(layout);

			return layout;
		}

		@Override
		public int getCount() {
			return img_res.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The key returned by instantiateItem is the page view itself, so identity comparison
			// is enough.
			return arg0 == arg1;
		}

		/**
		 * Removes the view that instantiateItem returned as this page's key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}


	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
}//end wall class
