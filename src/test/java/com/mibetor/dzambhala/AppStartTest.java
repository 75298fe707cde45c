/*
 * Checks the launch path through Host: MainActivity asks for the playlist screen with request code
 * 100 and sets a non-default typeface on the mantra text. The second test taps row 3 and follows
 * the result back into MainActivity, checking that the player runs and that the labels, mantra and
 * images show track 3.
 */
package com.mibetor.dzambhala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensThePlaylist() {
        MainActivity main = Host.start().get();
        // peek leaves the request queued, so the second peek below sees the same one.
        Intent next = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(PlayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        assertNotEquals(Typeface.DEFAULT, ((TextView) main.findViewById(R.id.mantrasText)).getTypeface());
    }

    @Test
    public void playlistListsTheTracksAndATapPlaysOne() throws Exception {
        ActivityController<MainActivity> controller = Host.start();
        MainActivity main = controller.get();
        PlayListActivity playlist = Host.openPlaylist(controller);
        ListView list = playlist.getListView();
        // Six mp3 tracks are expected in the assets.
        assertEquals(6, list.getAdapter().getCount());
        String rows = Host.texts(list);
        // texts walks the tree depth-first, so each row's title is followed by its subtitle before
        // the next row's title.
        assertTrue(rows, rows.startsWith("Yellow Jambhala\nMantra of the yellow wealth deity\nWhite Jambhala"));

        // Taps the row, restarts MainActivity, delivers the playlist's result, then resumes it.
        Host.choose(playlist, 3, controller);

        assertTrue(playlist.isFinishing());
        assertEquals(3, MainActivity.currentSongIndex);
        assertTrue(Host.player(main).isPlaying());
        assertEquals("Red Jambhala", ((TextView) main.findViewById(R.id.chantsLabel)).getText().toString());
        assertEquals("Mantra of the red wealth deity", ((TextView) main.findViewById(R.id.subLabel)).getText().toString());
        assertEquals("Om Jambhala Ratna Siddhi Hum", ((TextView) main.findViewById(R.id.mantrasText)).getText().toString());
        // The backdrop follows the chosen index, img_03 for track 3.
        assertEquals(R.drawable.img_03, Host.background(main.findViewById(R.id.thumb_scroll)));
        assertEquals(R.drawable.btn_pause, Host.background(main.findViewById(R.id.btnPlay)));
    }
}
