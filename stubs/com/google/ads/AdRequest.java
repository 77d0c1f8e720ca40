// Stand-in for the ad service's SDK, which is not rebuilt here: it serves no ad.
package com.google.ads;

/** A request for an ad. */
public class AdRequest {

	/** Why no ad came; this stand-in only ever answers NO_FILL. */
	public enum ErrorCode {
		/**
		 * The SDK's enum also has INVALID_REQUEST, NETWORK_ERROR and INTERNAL_ERROR.
		 */
		NO_FILL
	}
}
