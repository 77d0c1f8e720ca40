/*
 * Drives the favorites screen by the path a user takes to reach it. Two favorites are saved
 * through DataManager, Home is started, its second tab is clicked, and the intent Home started is
 * used to build FavoriteGreeting. The tests then click rows built by the adapter and read the
 * dialog each click opened, to check removal, sharing and the Home tab.
 */
package com.pelranex.sms.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteGreetingTest {

	/** Two saved favorites, then Home's Favorites tab. */
	private FavoriteGreeting openFavorites() {
		// Stored before Home starts, because Home reads the saved favorites when it starts, and
		// its Favorites tab starts nothing while that list is empty.
		new DataManager(RuntimeEnvironment.getApplication())
				.StoreFavlist(new ArrayList<>(Arrays.asList("first", "second")));
		GreetingSubCategories home = Robolectric.setupActivity(GreetingSubCategories.class);
		home.findViewById(R.id.SecTab).performClick();
		return Robolectric.buildActivity(FavoriteGreeting.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	private Dialog tapFavorite(FavoriteGreeting screen, int position) {
		ListView list = screen.findViewById(R.id.favsmslist);
		// The row comes from the adapter and is clicked directly, so the dialog comes from a
		// listener on the row view itself, not from an item click of the list.
		list.getAdapter().getView(position, null, list).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void removingAFavoriteSavesRefreshesAndCloses() {
		FavoriteGreeting screen = openFavorites();
		ListView list = screen.findViewById(R.id.favsmslist);
		assertEquals(2, list.getAdapter().getCount());

		Dialog dialog = tapFavorite(screen, 0);
		dialog.findViewById(R.id.dialog_fav_btn).performClick();
		// Removal must do three things: dismiss the dialog, refresh the adapter in place, and
		// persist the change, which a new DataManager then reads back.
		assertFalse(dialog.isShowing());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("second", list.getAdapter().getItem(0));
		assertEquals(Arrays.asList("second"), new DataManager(screen).getFavList());
	}

	@Test
	public void shareSendsTheFavorite() {
		FavoriteGreeting screen = openFavorites();
		tapFavorite(screen, 1).findViewById(R.id.dialog_share_btn).performClick();
		// The started intent is a wrapper, and the ACTION_SEND with the favorite's text sits in
		// its EXTRA_INTENT.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("second", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void homeTabReturnsHome() {
		FavoriteGreeting screen = openFavorites();
		screen.findViewById(R.id.firstTab).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(GreetingSubCategories.class.getName(), home.getComponent().getClassName());
		// The flags must equal CLEAR_TOP exactly, so any added flag fails this check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}
}
