/*
 * Checks DataManager against the app's real resources under Robolectric. It covers splitting a
 * category's messages into a list, matching favorites without regard to case, and that storing a
 * shorter favorites list also removes the entries a longer one wrote to SharedPreferences.
 */
package com.pelranex.sms.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());

	@Test
	public void splitMStringReadsWindows1252AndDropsTheTrailingSeparator() {
		// An unknown category gives an empty list, not null and not an exception.
		assertTrue(dataManager.splitMString("no such category").isEmpty());
		ArrayList<String> college = dataManager.splitMString("College");
		assertEquals(3, college.size());
		// The é is the character that tells whether the category text was decoded correctly, and
		// index 1 is a message in the middle of the three.
		assertEquals("Meet me at the caf\u00e9 after the last class: coffee is on me.", college.get(1));
	}

	@Test
	public void favoritesMatchIgnoringCase() {
		ArrayList<String> favorites = new ArrayList<>(Arrays.asList("Good night", "Happy Eid"));
		assertTrue(dataManager.isFav(favorites, "happy eid"));
		assertEquals(1, dataManager.favidex(favorites, "HAPPY EID"));
		// A prefix is no match: only case is ignored, and the whole string must be equal.
		assertFalse(dataManager.isFav(favorites, "Happy"));
	}

	@Test
	public void storeFavlistClearsWhatALongerListLeft() {
		dataManager.StoreFavlist(new ArrayList<>(Arrays.asList("a", "b", "c")));
		dataManager.StoreFavlist(new ArrayList<>(Arrays.asList("z")));
		assertEquals(Arrays.asList("z"), dataManager.getFavList());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fav_pref", 0);
		// After the list of three comes the list of one, and no msgs2 entry may survive from the
		// longer list.
		assertNull(prefs.getString("msgs2", null));
	}
}
