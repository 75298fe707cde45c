/*
 * Builds one row per .mp3 asset under music, in the order the asset list returns them, and finds
 * each row's icon, title and subtitle by the row's position written as two digits, such as
 * icon_00, title_00 and sub_00.
 */
package com.mibetor.dzambhala;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lists the tracks in assets/music in MainActivity's order. A tap returns result code 100 with
 * the row's index as "songIndex".
 */
public class PlayListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist);

        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        String[] files = new String[0];
        try {
            files = getAssets().list("music");
        } catch (IOException e) {
            // On failure files stays empty and the list shows no rows.
            e.printStackTrace();
        }
        for (String file : files) {
            if (file.endsWith(".mp3") || file.endsWith(".MP3")) {
                // Counting rows instead of files means non-mp3 assets leave no gap: the third mp3
                // gets 02 whatever precedes it.
                String nn = String.format(Locale.US, "%02d", rows.size());
                HashMap<String, Object> row = new HashMap<>();
                row.put("icon", getResources().getIdentifier("icon_" + nn, "drawable", getPackageName()));
                // Each mp3 needs matching title_NN and sub_NN strings, because getString throws
                // Resources.NotFoundException for the id 0 that getIdentifier gives when a name is
                // missing.
                row.put("songTitle", getString(getResources().getIdentifier("title_" + nn, "string", getPackageName())));
                row.put("subTitle", getString(getResources().getIdentifier("sub_" + nn, "string", getPackageName())));
                rows.add(row);
            }
        }
        setListAdapter(new SimpleAdapter(this, rows, R.layout.playlist_item,
                new String[]{"icon", "songTitle", "subTitle"},
                new int[]{R.id.listImage, R.id.songTitle, R.id.subTitle}));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        in.putExtra("songIndex", position);
        setResult(100, in);
        finish();
    }
}
