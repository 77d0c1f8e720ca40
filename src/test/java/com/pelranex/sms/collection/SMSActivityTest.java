/*
 * Exercises the message list reached from Home's fifth category. openCool clicks row 4 in Home and
 * builds SMSActivity from the intent Home started, then returns the controller so that a test can
 * pause it. The tests read the rows and the dialog a click opens. They check the favorite toggle
 * against the list that SpreadFavlist shares, sharing through a chooser, and that favorites saved
 * on pause are read back by Home on a new start.
 */
package com.pelranex.sms.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {

	/**
	 * The full text of the second Cool message; in the list row the same text appears with its
	 * digits taken out.
	 */
	private static final String ERROR_404 = "Error 404: Monday motivation not found.";

	/** Starts Home and taps its "Cool" row, as a user does. */
	private ActivityController<SMSActivity> openCool() {
		GreetingSubCategories home = Robolectric.setupActivity(GreetingSubCategories.class);
		ListView categories = home.findViewById(R.id.greetinglist);
		// A null row view works here because Home's item handler acts on the position, not on the
		// clicked view.
		categories.performItemClick(null, 4, 4);
		return Robolectric.buildActivity(SMSActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private View row(SMSActivity screen, int position) {
		ListView list = screen.findViewById(R.id.smslist);
		return list.getAdapter().getView(position, null, list);
	}

	private Dialog tapMessage(SMSActivity screen, int position) {
		row(screen, position).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private int favButtonImage(Dialog dialog) {
		return shadowOf(dialog.findViewById(R.id.dialog_fav_btn).getBackground()).getCreatedFromResId();
	}

	@Test
	public void messagesAreNumberedWithoutDigits() {
		View second = row(openCool().get(), 1);
		// Row 1 shows counter 2, so the numbering starts at 1.
		assertEquals("2", ((TextView) second.findViewById(R.id.counter_text)).getText().toString());
		// The digits 404 are removed but their surrounding spaces stay, giving "Error :"; the
		// dialog above still shows the full text.
		assertEquals("Error : Monday motivation not found.",
				((TextView) second.findViewById(R.id.rowtextview)).getText().toString());
	}

	@Test
	public void favoriteButtonAddsThenRemoves() {
		SMSActivity screen = openCool().get();
		Dialog dialog = tapMessage(screen, 1);
		assertEquals(ERROR_404, ((TextView) dialog.findViewById(R.id.dialog_sms_text)).getText().toString());

		dialog.findViewById(R.id.dialog_fav_btn).performClick();
		assertEquals("Added to favorite.", ShadowToast.getTextOfLatestToast());
		// Once the message is a favorite, the button switches to unfav_btn, the image that offers
		// removal.
		assertEquals(R.drawable.unfav_btn, favButtonImage(dialog));
		// A new SpreadFavlist sees the added message, so the list is shared state, not held per
		// instance.
		assertEquals(Arrays.asList(ERROR_404), new SpreadFavlist().getFav_list());
		// A second dialog for the same message also opens in the favorite state, so that state
		// comes from the shared list.
		assertEquals(R.drawable.unfav_btn, favButtonImage(tapMessage(screen, 1)));

		// The first dialog, still held, toggles back on a second click.
		dialog.findViewById(R.id.dialog_fav_btn).performClick();
		assertEquals("Removed from favorite.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav_btn, favButtonImage(dialog));
		assertTrue(new SpreadFavlist().getFav_list().isEmpty());
	}

	@Test
	public void shareSendsTheMessage() {
		SMSActivity screen = openCool().get();
		tapMessage(screen, 1).findViewById(R.id.dialog_share_btn).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(ERROR_404, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void favoritesSavedOnPauseComeBackOnNewStart() {
		ActivityController<SMSActivity> controller = openCool();
		tapMessage(controller.get(), 1).findViewById(R.id.dialog_fav_btn).performClick();
		// The pause must persist the shared list, because the list is emptied next and only
		// storage can bring it back.
		controller.pause();

		// a new start of the app: the shared list is gone until Home reads it back
		new SpreadFavlist().setFav_list(new ArrayList<String>());
		// Starting Home alone must restore the saved favorites into SpreadFavlist.
		Robolectric.setupActivity(GreetingSubCategories.class);
		assertEquals(Arrays.asList(ERROR_404), new SpreadFavlist().getFav_list());
	}
}
