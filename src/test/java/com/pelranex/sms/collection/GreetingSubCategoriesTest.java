/*
 * Checks the Home screen. Robolectric.setupActivity runs it through to the resumed state. The
 * tests cover the category list, each row's name and icon, the intent that opens a category's
 * messages, the three tabs, and the dialog that back opens. JUnit builds a new instance for each
 * test, so each test gets a fresh Home through the field.
 */
package com.pelranex.sms.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreetingSubCategoriesTest {

	private final GreetingSubCategories home = Robolectric.setupActivity(GreetingSubCategories.class);

	@Test
	public void homeListsCategoriesAndOpensOne() {
		ListView list = home.findViewById(R.id.greetinglist);
		// Fourteen categories, with Eid Mubarak at index 5; reordering the categories breaks these
		// indexes.
		assertEquals(14, list.getAdapter().getCount());
		View row = list.getAdapter().getView(5, null, list);
		assertEquals("Eid Mubarak", ((TextView) row.findViewById(R.id.categoryname)).getText().toString());
		// getCreatedFromResId names the drawable resource that the row's icon was loaded from.
		assertEquals(R.drawable.eid_sms, shadowOf(((ImageView) row.findViewById(R.id.category_icon))
				.getDrawable()).getCreatedFromResId());

		// The chosen category's messages travel in the started intent as the SMS string-list
		// extra.
		list.performItemClick(row, 5, 5);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SMSActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Sweet dishes, new clothes and warm hugs. Eid Mubarak!",
				started.getStringArrayListExtra("SMS").get(1));
	}

	@Test
	public void tabsOpenAboutAndRefuseEmptyFavorites() {
		// A fresh test has no stored favorites, so the Favorites tab only shows a toast.
		home.findViewById(R.id.SecTab).performClick();
		assertEquals("Favorite list is empty.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.thirdTab).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, about.getFlags());
		// Built from the intent Home started, the same path by which the system would launch it.
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals(R.drawable.abou_hover,
				shadowOf(screen.findViewById(R.id.wall_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void backAsksBeforeExit() {
		// Each back press opens a new dialog, which getLatestDialog returns. No only closes it and
		// leaves Home running; the rate button opens Constants.appLink in a view intent; OK
		// finishes Home.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.noButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_us_button).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Constants.appLink, rate.getDataString());

		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		assertTrue(home.isFinishing());
	}
}
