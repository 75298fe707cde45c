/*
 * Drives MainActivity's main-screen controls after Host.play has chosen a track, moving the main
 * looper's simulated clock so that progress updates and the end of each TRACK_MS-long track fire.
 * Tests check the player's state, the static currentSongIndex, the labels and the resources that
 * button backgrounds were created from. Native graphics mode lets coinsShown render the drop view
 * into a real bitmap and read its pixels.
 */
package com.mibetor.dzambhala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    /** Buttons that only the layout names. */
    private static void click(MainActivity main, String id) {
        click(main, main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Runs every main-looper task that falls due within ms of simulated time, including delayed
     * posts.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playPausesAndResumes() throws Exception {
        MainActivity main = Host.play(1).get();
        MediaPlayer player = Host.player(main);
        click(main, R.id.btnPlay);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, Host.background(main.findViewById(R.id.btnPlay)));
        click(main, R.id.btnPlay);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause, Host.background(main.findViewById(R.id.btnPlay)));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        MainActivity main = Host.play(5).get();
        click(main, "btnNext");
        assertEquals(0, MainActivity.currentSongIndex);
        assertEquals("Yellow Jambhala", text(main, R.id.chantsLabel));
        click(main, "btnPrevious");
        assertEquals(5, MainActivity.currentSongIndex);
        assertEquals("Vaishravana", text(main, R.id.chantsLabel));
        assertEquals("Om Vaishravanaya Svaha", text(main, R.id.mantrasText));
        assertEquals(R.drawable.img_05, Host.background(main.findViewById(R.id.thumb_scroll)));
        click(main, "btnPrevious");
        assertEquals("Black Jambhala", text(main, R.id.chantsLabel));
    }

    @Test
    public void trackEndPlaysTheNextOrWithRepeatTheSameAgain() throws Exception {
        MainActivity main = Host.play(5).get();
        // The extra 100 ms lets the completion at 4000 ms fire with a margin.
        idleFor(Host.TRACK_MS + 100);
        assertEquals(0, MainActivity.currentSongIndex);
        assertEquals("Yellow Jambhala", text(main, R.id.chantsLabel));

        // With repeat on, the end of the track plays the same index again instead of moving on.
        click(main, R.id.btnRepeat);
        assertEquals(R.drawable.img_btn_repeat, Host.background(main.findViewById(R.id.btnRepeat)));
        idleFor(Host.TRACK_MS + 100);
        assertEquals(0, MainActivity.currentSongIndex);
        assertTrue(Host.player(main).isPlaying());

        click(main, R.id.btnRepeat);
        assertEquals(R.drawable.img_btn_norepeat, Host.background(main.findViewById(R.id.btnRepeat)));
        idleFor(Host.TRACK_MS + 100);
        assertEquals(1, MainActivity.currentSongIndex);
    }

    @Test
    public void progressFollowsThePlayerAndADragSeeks() throws Exception {
        MainActivity main = Host.play(2).get();
        idleFor(1050);
        assertEquals("0:01", text(main, R.id.songCurrentDurationLabel));
        assertEquals("0:04", text(main, R.id.songTotalDurationLabel));
        SeekBar bar = main.findViewById(R.id.songProgressBar);
        // On a 0 to 100 bar, 25 marks one quarter of the 4 s track.
        assertEquals(25, bar.getProgress());

        bar.setProgress(75);
        // Calling the listener by hand stands in for the end of a drag; 75 of 100 seeks to 3000
        // ms, read as 0:03.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idleFor(150);
        assertEquals("0:03", text(main, R.id.songCurrentDurationLabel));
    }

    @Test
    public void textToggleHidesAndShowsTheMantra() {
        MainActivity main = Host.play(0).get();
        click(main, R.id.tog_text);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mantrasText).getVisibility());
        assertEquals(R.drawable.text_on, Host.background(main.findViewById(R.id.tog_text)));
        click(main, R.id.tog_text);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mantrasText).getVisibility());
        assertEquals(R.drawable.text_off, Host.background(main.findViewById(R.id.tog_text)));
    }

    /**
     * Needs a laid-out view, since createBitmap rejects a zero width or height. Every other pixel
     * in each direction is sampled, and any non-transparent one counts as a drawn drop.
     */
    private static boolean coinsShown(MainActivity main) {
        View view = main.findViewById(R.id.drop_animation_view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void coinsFallOnlineAndStop() {
        MainActivity main = Host.play(0).get();
        click(main, R.id.coin_btn);
        // A second of simulated time gives the drop view enough frames to spawn drops.
        idleFor(1000);
        assertEquals(R.drawable.tog_on, Host.background(main.findViewById(R.id.coin_btn)));
        assertTrue(coinsShown(main));
        click(main, R.id.coin_btn);
        idleFor(100);
        assertEquals(R.drawable.tog_off, Host.background(main.findViewById(R.id.coin_btn)));
        assertFalse(coinsShown(main));
    }

    @Test
    public void coinsAreRefusedOfflineAndTurningOffAfterARefusalWorks() {
        MainActivity main = Host.play(0).get();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes the device look offline; the broadcast and idleFor(0) deliver
        // the change to the activity's receiver.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(0);
        click(main, R.id.coin_btn);
        idleFor(1000);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.tog_off, Host.background(main.findViewById(R.id.coin_btn)));
        assertFalse(coinsShown(main));

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(0);
        // The test expects this first click after the refusal, with the network back, to leave the
        // button off and nothing drawn.
        click(main, R.id.coin_btn);
        assertEquals(R.drawable.tog_off, Host.background(main.findViewById(R.id.coin_btn)));
        assertFalse(coinsShown(main));
    }

    /**
     * Plays track 0, taps btnSigni and checks the latest AlertDialog's title exactly and its
     * message by its start.
     */
    private static void assertDescription(String title, String start) {
        MainActivity main = Host.play(0).get();
        click(main, "btnSigni");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith(start));
    }

    @Test
    public void descriptionShowsTheTrackText() {
        assertDescription("Yellow Jambhala :", "Yellow Jambhala holds");
    }

    @Test
    @Config(qualifiers = "zh")
    public void descriptionIsChineseByTheChineseName() {
        assertDescription("Yellow Jambhala :", "黄财神");
    }

    @Test
    @Config(qualifiers = "ru")
    public void descriptionIsRussianByTheRussianName() {
        assertDescription("Yellow Jambhala :", "Жёлтый Дзамбала");
    }

    @Test
    public void descriptionBeforeAnyTrackShowsNoDialog() {
        // -1 means no track has been chosen; it is set before start because Host.start chooses
        // none.
        MainActivity.currentSongIndex = -1;
        MainActivity main = Host.start().get();
        click(main, "btnSigni");
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void playlistAgainPausesTheTrack() throws Exception {
        MainActivity main = Host.play(0).get();
        // Reopening the playlist pauses playback before starting the screen for result.
        click(main, "btnPlaylist");
        assertFalse(Host.player(main).isPlaying());
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PlayListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stopHaltsTheProgressResumeRestartsItDestroyReleases() throws Exception {
        ActivityController<MainActivity> controller = Host.play(0);
        MainActivity main = controller.get();
        idleFor(150);
        controller.pause().stop();
        // The label stays at 0:00 while stopped, though the player keeps running, so after
        // resuming it reads 0:02, about 2.3 s in.
        idleFor(2000);
        assertEquals("0:00", text(main, R.id.songCurrentDurationLabel));
        controller.restart().resume();
        idleFor(150);
        assertEquals("0:02", text(main, R.id.songCurrentDurationLabel));

        MediaPlayer player = Host.player(main);
        // Destroying releases the player into the END state and unregisters the connectivity
        // receiver.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
