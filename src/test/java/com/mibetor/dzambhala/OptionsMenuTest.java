/*
 * Opens MainActivity's options dialog with btnOptions and picks entries by finding the button with
 * the entry's text in the dialog's view tree, then answers any follow-up AlertDialog by its
 * button. Tests cover the entries shown, resume, wallpaper, ringtone with its storage and settings
 * permissions, the store and developer links, track selection and exit. Robolectric shadows stand
 * in for the wallpaper manager, package manager and app ops, and MediaStoreStandIn takes
 * media-store writes.
 */
package com.mibetor.dzambhala;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsMenuTest {

    private static Dialog openMenu(MainActivity main) {
        main.findViewById(main.getResources().getIdentifier("btnOptions", "id", main.getPackageName())).performClick();
        // Idling lets the click's posted work run so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly; gives null when none
     * does, so choose then throws a NullPointerException.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void choose(Dialog menu, String entry) {
        button(menu.getWindow().getDecorView(), entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * which is a DialogInterface button constant; the dialog is returned so its message can still
     * be read after it closes.
     */
    private static AlertDialog answer(int which) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ask;
    }

    @Test
    public void menuShowsTheEntriesPausesAndBackCancels() throws Exception {
        MainActivity main = Host.play(0).get();
        Dialog menu = openMenu(main);
        assertTrue(menu.isShowing());
        for (String entry : new String[]{"Resume", "Set as wallpaper", "Set as ringtone", "Rate this app",
                "More apps", "Track selection", "Exit"}) {
            assertNotNull(entry, button(menu.getWindow().getDecorView(), entry));
        }
        // Opening the menu pauses playback.
        assertFalse(Host.player(main).isPlaying());
        // Backing out of the menu finishes MainActivity itself, not just the dialog.
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumePlaysAndCloses() throws Exception {
        MainActivity main = Host.play(0).get();
        Dialog menu = openMenu(main);
        choose(menu, "Resume");
        assertTrue(Host.player(main).isPlaying());
        assertFalse(menu.isShowing());
    }

    @Test
    public void wallpaperIsTheTrackImageScaledToTheDisplay() {
        MainActivity main = Host.play(2).get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(main);
        Dialog menu = openMenu(main);
        choose(menu, "Set as wallpaper");
        // Declining leaves the system wallpaper unset.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        choose(menu, "Set as wallpaper");
        answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics display = main.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, wallpaper.getWidth());
        assertEquals(display.heightPixels, wallpaper.getHeight());
        // Samples one pixel at a fixed fraction of the height, which lands on the same part of the
        // image only if the image is scaled to the full display.
        assertEquals(0xFF43A047, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() * 500 / 640));
        assertEquals("Wallpaper changed", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void wallpaperBeforeAnyTrackIsLeftAsItIs() {
        // With no track chosen, confirming still writes no wallpaper.
        MainActivity.currentSongIndex = -1;
        MainActivity main = Host.start().get();
        choose(openMenu(main), "Set as wallpaper");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void ringtoneAsksForStorageFirst() {
        MainActivity main = Host.play(0).get();
        // Showing a rationale makes the app explain first; confirming it then asks for storage
        // with request code 112.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        choose(openMenu(main), "Set as ringtone");
        AlertDialog rationale = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Storage access is needed to save the ringtone.", shadowOf(rationale).getMessage().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    /**
     * Granting storage first skips the rationale and the permission request.
     */
    private static MainActivity ringtoneAllowed(int track) {
        MainActivity main = Host.play(track).get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    @Test
    public void ringtoneIsCopiedEnteredAndSet() throws Exception {
        MainActivity main = ringtoneAllowed(2);
        // Registering the provider under media makes the app's MediaStore insert land in
        // media.rows.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Dialog menu = openMenu(main);
        choose(menu, "Set as ringtone");
        answer(DialogInterface.BUTTON_POSITIVE);

        // Track 2's asset aud_02.mp3 is expected as rt_track02.mp3 under Ringtones/Wealth Mantras
        // on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Ringtones/Wealth Mantras/rt_track02.mp3");
        try (InputStream track = main.getAssets().open("music/aud_02.mp3")) {
            assertArrayEquals(track.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        assertEquals(1, media.rows.size());
        assertEquals(file.getAbsolutePath(), media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(media.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        // 1 is the id the provider gives its first inserted row.
        assertEquals(1, ContentUris.parseId(ringtone));
        assertEquals("Ringtone changed", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void ringtoneWithoutWriteSettingsOpensTheSettingsScreen() {
        MainActivity main = ringtoneAllowed(0);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        // With WRITE_SETTINGS errored the app cannot set the ringtone, so the second yes below
        // accepts opening the settings screen for this package.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        choose(openMenu(main), "Set as ringtone");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.mibetor.dzambhala", settings.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Chooses entry and checks that the menu closed and that an ACTION_VIEW intent was started,
     * which it returns.
     */
    private static Intent viewed(MainActivity main, String entry) {
        Dialog menu = openMenu(main);
        choose(menu, entry);
        assertFalse(menu.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void rateOpensTheStorePage() {
        // Robolectric starts any intent unless checkActivities is on, so the market link is used
        // as is.
        assertEquals("market://details?id=com.mibetor.dzambhala", viewed(Host.play(0).get(), "Rate this app").getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity main = Host.play(0).get();
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web page resolves, to the browser added below, so
        // the app must fall back to it.
        shadowOf(main.getApplication()).checkActivities(true);
        String page = "http://play.google.com/store/apps/details?id=com.mibetor.dzambhala";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        assertEquals(page, viewed(main, "Rate this app").getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", viewed(Host.play(0).get(), "More apps").getDataString());
    }

    @Test
    public void trackSelectionOpensThePlaylist() throws Exception {
        MainActivity main = Host.play(0).get();
        Dialog menu = openMenu(main);
        choose(menu, "Track selection");
        assertFalse(menu.isShowing());
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PlayListActivity.class.getName(), next.intent.getComponent().getClassName());
        // The same request code 100 as the playlist request at launch.
        assertEquals(100, next.requestCode);
    }

    @Test
    public void exitAsksAndNoKeepsTheAppRunning() {
        MainActivity main = Host.play(0).get();
        choose(openMenu(main), "Exit");
        // Saying no closes the question and leaves the activity running.
        AlertDialog confirm = answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith("Wealth Mantras"));
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());
    }
}
