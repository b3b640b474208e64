package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, and the
 * SDK 35 that the tests run on lacks it; this empty class lets WallpaperManager load there.
 */
public final class WallpaperDescription {
}
