// Stand-in for the host: Robolectric's ShadowWallpaperManager names this class, which SDK 35 lacks,
// so WallpaperManager can't load without it. Nothing uses it.
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
