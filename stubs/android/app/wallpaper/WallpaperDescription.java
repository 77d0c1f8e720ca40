// Stand-in: Robolectric 4.18.1's wallpaper shadow names this class of Android SDK 36, which the
// SDK 35 jar lacks; without it the first use of WallpaperManager throws NoClassDefFoundError.
// Nothing calls it, so it is empty.
package android.app.wallpaper;

/**
 * No members at all, unlike the SDK 36 class of this name.
 */
public class WallpaperDescription {
}
