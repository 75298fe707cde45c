package com.mibetor.dzambhala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

    static final int TRACK_MS = 4000;

    private Host() {}

    /** Starts MainActivity from the launcher intent and delivers the connectivity broadcast. */
    static ActivityController<MainActivity> start() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts the playlist screen that the activity asked for. */
    static PlayListActivity openPlaylist(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PlayListActivity.class, next.intent).setup().get();
    }

    /** Taps row n of the playlist and hands its result back to MainActivity. */
    static void choose(PlayListActivity playlist, int n, MainActivity main) {
        ListView list = playlist.getListView();
        shadowOf(list).performItemClick(n);
        ShadowActivity result = shadowOf(playlist);
        shadowOf(main).receiveResult(new Intent(main, PlayListActivity.class), result.getResultCode(), result.getResultIntent());
    }

    /** The activity's player. */
    static MediaPlayer player(MainActivity main) throws Exception {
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
