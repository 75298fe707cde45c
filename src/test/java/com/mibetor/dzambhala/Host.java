package com.mibetor.dzambhala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Does the host's part: the launcher, the system's broadcasts and the device's decoder. */
final class Host {

    /**
     * Every track reports 4000 ms, so tests can idle past a track's end and predict the time
     * labels.
     */
    static final int TRACK_MS = 4000;

    private Host() {}

    /** Starts MainActivity from the launcher intent and delivers the connectivity broadcast. */
    static ActivityController<MainActivity> start() {
        // Must be set before the activity prepares a player, or the player gets no duration.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Gives the activity's connectivity receiver a network state before any test touches the
        // coins.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast and any work the start posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Stops MainActivity behind the playlist screen that it asked for, and starts that screen. */
    static PlayListActivity openPlaylist(ActivityController<MainActivity> main) {
        ShadowActivity.IntentForResult next = shadowOf(main.get()).getNextStartedActivityForResult();
        // Pauses and stops main first, as the system does when another screen covers it.
        main.pause().stop();
        return Robolectric.buildActivity(PlayListActivity.class, next.intent).setup().get();
    }

    /** Taps row n of the playlist and hands its result back to MainActivity as it comes back. */
    static void choose(PlayListActivity playlist, int n, ActivityController<MainActivity> main) {
        ListView list = playlist.getListView();
        shadowOf(list).performItemClick(n);
        ShadowActivity result = shadowOf(playlist);
        // Restart, then the result, then resume: the result reaches MainActivity before it
        // resumes.
        main.restart();
        // The intent names PlayListActivity so the shadow can match the result to the request made
        // with code 100.
        shadowOf(main.get()).receiveResult(new Intent(main.get(), PlayListActivity.class), result.getResultCode(), result.getResultIntent());
        main.resume();
    }

    /** The app started, with track n chosen on its playlist screen. */
    static ActivityController<MainActivity> play(int n) {
        ActivityController<MainActivity> main = start();
        choose(openPlaylist(main), n, main);
        return main;
    }

    /** The activity's player. */
    static MediaPlayer player(MainActivity main) throws Exception {
        // Reads the private field by name; renaming mMediaPlayer breaks every test that calls
        // this.
        Field field = MainActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(main);
    }

    /** The resource a view's background was made from. */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The texts a screen shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown, non-empty texts are collected, in depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
