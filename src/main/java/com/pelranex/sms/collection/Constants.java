/*
 * Holds the ad unit id used by the interstitial ads and the app's store link.
 */
package com.pelranex.sms.collection;

public class Constants {

	public static String AD_UNIT_ID_GOES_HERE = "ca-app-pub-0000000000000000/0000000000";
	public static String appLink = "https://play.google.com/store/apps/details?id=com.pelranex.sms.collection";
}
