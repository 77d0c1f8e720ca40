/*
 * Holds one favourites list in a static field, so every instance reads and replaces the same list.
 */
package com.pelranex.sms.collection;

import java.util.ArrayList;

public class SpreadFavlist {

	// Shared across all instances
	private static ArrayList<String> fav_list;

	public ArrayList<String> getFav_list() {
		return fav_list;
	}

	public void setFav_list(ArrayList<String> fav_list) {
		SpreadFavlist.fav_list = fav_list;
	}

}
