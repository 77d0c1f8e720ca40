// Stand-in for the ad service's SDK, which is not rebuilt here: it serves no ad.
package com.google.ads;

/** Something that loads and shows ads; the app compares the one a callback names with its own. */
public interface Ad {
}
