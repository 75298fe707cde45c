/*
 * Drives the app under Robolectric with native rendering: starts the main activity, opens the
 * playlist, optionally picks the track from the track system property, then prints each screen's
 * texts and saves it as a PNG under target/screens.
 */
package com.mibetor.dzambhala;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app: mvn -q test -Dtest=RunApp [-Dtrack=N] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> main = Host.start();
        PlayListActivity playlist = Host.openPlaylist(main);
        show("Playlist screen", playlist, "playlist");
        String track = System.getProperty("track");
        if (track != null && !track.isEmpty()) {
            // A non-numeric track value makes parseInt throw and fails the run, while an empty one
            // is skipped.
            Host.choose(playlist, Integer.parseInt(track), main);
        }
        show("Main screen", main.get(), "main");
    }

    private static void show(String title, Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY at the window's current size keeps layout at that size, and a zero width or
        // height would make createBitmap below throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + title + "\n" + Host.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The result of mkdirs is ignored, so a missing directory shows up as an error when the
        // stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
