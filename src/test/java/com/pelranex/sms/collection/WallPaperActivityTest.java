/*
 * Moves the wallpaper pager to its second page, presses the set button, and compares the bitmap
 * held by Robolectric's WallpaperManager shadow with green.png loaded from the assets through
 * DataManager, showing that the button uses the page on screen.
 */
package com.pelranex.sms.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallPaperActivityTest {

	@Test
	public void setsTheShownPageAsWallpaper() throws Exception {
		WallPaperActivity screen = Robolectric.setupActivity(WallPaperActivity.class);
		ViewPager pager = screen.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());

		// Page 1 must be green.png; sameAs requires equal size, config and pixels.
		pager.setCurrentItem(1);
		screen.findViewById(R.id.setasWallpaper_btn).performClick();
		assertEquals("Wallpaper is set.", ShadowToast.getTextOfLatestToast());
		Bitmap shown = new DataManager(screen).getBitmapFromAssets(screen, "green.png");
		Bitmap set = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(shown.sameAs(set));
	}
}
