/*
 * Helper around a Context for the greeting screens: it reads SMS text files and images from
 * assets, sets wallpapers, keeps the favorite list in SharedPreferences and shows the message
 * dialog. splitMString builds on readTextFile. showSMSDialog uses isFav and favidex to toggle an
 * entry, passes the changed list to SpreadFavlist and, on removal, saves it through StoreFavlist.
 * getFavList reads back what StoreFavlist wrote.
 */
package com.pelranex.sms.collection;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

public class DataManager {

	private Context mContext;
	private String TAG;
	private SpreadFavlist spreadFavlist;

	public DataManager(Context mContext) {
		this.mContext = mContext;
		TAG = this.getClass().getSimpleName();
		spreadFavlist = new SpreadFavlist();
	}

	public void setImageAsWallpaper(Bitmap res) {
		WallpaperManager wallMgr = WallpaperManager.getInstance(mContext);
		try {
			wallMgr.setBitmap(res);
			Toast.makeText(mContext, "Wallpaper is set.", Toast.LENGTH_LONG)
					.show();
		} catch (Exception ex) {
			// Failures are only logged, and the success toast is skipped because it follows
			// setBitmap inside the try.
			Log.d(TAG, "Wallpaper Error: " + ex.toString());
		}
	}

	public String readTextFile(String txtname) {
		String result = "";
		AssetManager assetManager = mContext.getAssets();
		try {
			// Assets live under SMS/, so a name like "friends" opens SMS/friends.txt.
			InputStream input = assetManager.open("SMS/" + txtname + ".txt");
			// available() is taken as the full length, so the whole file is read with a single
			// read call into a buffer of that size.
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			// Any error, including a missing file, leaves result as the empty string, which
			// splitMString treats as no messages.
			result = new String(buffer, "windows-1252");
		} catch (Exception e) {
			e.toString();
		}
		return result;
	}

	public ArrayList<String> splitMString(String textname) {
		String content = readTextFile(textname);
		ArrayList<String> temp = new ArrayList<String>();
		if (!content.equalsIgnoreCase("")) {
			// Messages are separated by '#': "a#b#" gives [a, b] because split drops trailing
			// empty pieces, while a leading '#' yields an empty first entry.
			String StringArray[] = content.split("#");
			for (int i = 0; i < StringArray.length; i++) {
				temp.add(StringArray[i]);
			}
			return temp;
		} else
			return temp;
	}

	public String[] getFileList(Context context) {
		String[] templist = null;
		AssetManager assets = context.getAssets();
		try {
			templist = assets.list("newyearimages");
		} catch (Exception e) {

		}

		// Stays null if listing newyearimages fails, so callers must handle null.
		return templist;
	}

	public Bitmap getBitmapFromAssets(Context context, String fileName) {
		AssetManager assetManager = context.getAssets();
		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open("newyearimages/" + fileName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	 public  void StoreFavlist(ArrayList<String>  favlist) {
	 SharedPreferences favPref = mContext.getSharedPreferences("fav_pref",
	 Context.MODE_PRIVATE);
	 SharedPreferences.Editor favPref_Editor = favPref.edit();
	 // Clearing first drops msgs keys left over from a longer earlier list.
	 favPref_Editor.clear();
	
	 for (int i = 0; i < favlist.size(); i++) {
	 favPref_Editor.putString("msgs" + i, favlist.get(i));
	 }
	 // fav_size tells getFavList how many msgs keys to read; a list of two entries writes msgs0,
	 // msgs1 and fav_size=2.
	 favPref_Editor.putInt("fav_size", favlist.size());
	 favPref_Editor.commit();
	
	 }

	 public ArrayList<String> getFavList() {
	 ArrayList<String> temp = new ArrayList<String>();
	 SharedPreferences favPref = mContext.getSharedPreferences("fav_pref",
	 Context.MODE_PRIVATE);
	 // With nothing stored, the size defaults to 0 and an empty list is returned.
	 int size = favPref.getInt("fav_size", 0);
	 for (int i = 0; i < size; i++) {
	 temp.add(favPref.getString("msgs" + i, ""));
	 }
	 return temp;
	 }

	public boolean isFav(ArrayList<String> favlist, String fav_obj) {
		boolean isfav = false;
		for (int i = 0; i < favlist.size(); i++) {
			// Matching ignores case, so "Hi" and "HI" count as the same favorite.
			if (favlist.get(i).equalsIgnoreCase(fav_obj)) {
				isfav = true;
				break;
			}
		}
		return isfav;
	}

	public int favidex(ArrayList<String> favlist, String fav_obj) {
		// Returns 0 when no entry matches, so callers check isFav first to avoid removing the
		// first item.
		int index = 0;
		for (int i = 0; i < favlist.size(); i++) {
			if (favlist.get(i).equalsIgnoreCase(fav_obj)) {
				index = i;
				break;
			}
		}
		return index;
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
		// The unfav_btn background marks a message that is already a favorite, so tapping it
		// removes the message.
		if (isFav(favlist, sms))
			fav_btn.setBackgroundResource(R.drawable.unfav_btn);
		Button shar_btn = (Button) smsDialog
				.findViewById(R.id.dialog_share_btn);
		fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both add branches update only SpreadFavlist; only the removal branch also writes
				// to preferences through StoreFavlist.
				if (favlist.size() == 0) {
					favlist.add(sms);
					spreadFavlist.setFav_list(favlist);
					fav_btn.setBackgroundResource(R.drawable.unfav_btn);
					Toast.makeText(context, "Added to favorite.",
							Toast.LENGTH_LONG).show();
					FavoriteGreeting.fav_flag = false;
				} else if (isFav(favlist, sms)) {
					favlist.remove(favidex(favlist, sms));
					spreadFavlist.setFav_list(favlist);
					StoreFavlist(favlist);
					fav_btn.setBackgroundResource(R.drawable.fav_btn);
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
				String shareBody = sms;
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				context.startActivity(Intent
						.createChooser(sharingIntent, "Share"));
			}
		});

		smsDialog.show();
	}

	public String extractDigits(String src) {
		StringBuilder builder = new StringBuilder();
		// Keeps only digit characters, so "a1-b23" gives "123" and a string without digits gives
		// "".
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			if (Character.isDigit(c)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

}
