/*
 * Plays the mp3 tracks bundled in the app's assets on one screen with play/pause, next/previous,
 * repeat, a seek bar and elapsed/total time labels, and shows each track's title, subtitle, mantra
 * text, background image and description, all looked up by the two-digit form of the track index.
 * onCreate builds songsList from two asset folders, sets up a MediaPlayer and at once opens the
 * playlist screen; the chosen index comes back through onActivityResult into playSong. playSong
 * resets the player, updates the static currentSongIndex and refreshes the texts and the image,
 * and track completion and the navigation buttons all move that index and call playSong again,
 * wrapping at both ends. A Handler reposts a timer task every 100 ms to keep the seek bar in step
 * while playing. The options menu actions set the current track's image as wallpaper, copy its
 * audio out and register it as the ringtone, open store pages or quit.
 */
package com.mibetor.dzambhala;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Track completion arrives in onCompletion and seek bar drags arrive in the three SeekBar
 * callbacks further down.
 */
public class MainActivity extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MainActivity";
	// song information
	public static int currentSongIndex = -1;

	// Player
	private ImageButton btnPlay;
	/**
	 * Its checked state is read in onRepeatPressed to set bRepeat.
	 */
	private ToggleButton btnRepeat;
	/**
	 * Its range is treated as a percentage: the timer task writes getProgressPercentage into it,
	 * and onStopTrackingTouch turns the thumb position back into milliseconds.
	 */
	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;

    public static int textsize =22;
	TextView chantsLabel;
    TextView subLabel;
    TextView mantrasText;

    ImageButton signi;
    ToggleButton toggle;
    ToggleButton togT;
    TextView songT;

	// Media Player
	private MediaPlayer mMediaPlayer;

	// Handler to update UI timer, progress bar, etc,.
    final Context mContext = MainActivity.this;
/**
 * Fixed at false, so the debug log lines it guards in onActivityResult and onCompletion are never
 * written.
 */
private final boolean ENABLE_LOG =false;
	/**
	 * Final and true, so the early returns in the seek bar callbacks and in updateProgressBar
	 * never fire.
	 */
	private final boolean bShowProgressBar = true;
	/**
	 * Created when the activity object is built, so the timer task it posts runs on the UI thread
	 * and may touch views directly.
	 */
	private final Handler mHandler = new Handler();
private final boolean bPaused=false;

	/**
	 * Set only by onRepeatPressed; onCompletion replays the same track instead of advancing while
	 * it is true.
	 */
	private boolean bRepeat = false;
	/**
	 * Becomes true on the first playSong call and stays true; onResume restarts the timer task
	 * only once this is set.
	 */
	private boolean bSongInited = false;
    private final boolean bUpdateIdol = false;
	private Utilities utils;

    /**
     * Holds the most recent asset listing; matching entries are rewritten in place without their
     * ".mp3" suffix as songs are added.
     */
    private String[] allFilesInAssets;

	public String ringtoneName;
	public String appName;
	private AdView adView;
/**
 * Written only by the connectivity receiver and read by Falling, which refuses to start the
 * animation while it is false.
 */
public boolean isConnected;
    private BroadcastReceiver networkChangeReceiver;
    DropAnimationView view;
/**
 * Scroll view whose background ChangeIdol and the wallpaper code keep in step with the current
 * track's image.
 */
private ScrollView oSplashBG;

    @Override
	@SuppressLint("SourceLockedOrientationActivity")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        setTheme(R.style.AppTheme);

        // The ad library is initialized before the banner view is created and asked to load.
        AudienceNetworkAds.initialize(this);
        // For test devices
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
// tablet
        boolean tabletSize = getResources().getBoolean(R.bool.is_tablet);
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.fan_banner), tabletSize ?
                AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        Log.d("tag", "on create");
        networkChangeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // getActiveNetworkInfo gives null when no default network is up, which is the only
                // case treated as disconnected.
                ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo=connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo==null){
                    isConnected = false;
                    Log.d("Tag", "Not Connected");

                } else {

                    isConnected = true;
                    Log.d("Tag", "Connected");
                }

            }
        };
        // Keeps isConnected in step with connectivity broadcasts until onDestroy unregisters it.
        // isConnected is false until the first broadcast is delivered.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// Fills songsList from the "tracks" asset folder and creates the first MediaPlayer, so the
		// later listing adds its entries after these.
		initialize();


oSplashBG = findViewById(R.id.thumb_scroll);

/////////////text on off

        togT = findViewById(R.id.tog_text);
        // Checked hides the mantra text and shows the text_on background; unchecked shows it again
        // with text_off. INVISIBLE keeps the text's space in the layout, so nothing around it
        // moves.
        togT.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override

            public void onClick(View v)
            {
                if(togT.isChecked())
                {
                    mantrasText.setVisibility(View.INVISIBLE);
                    // Clearing the off/on captions keeps the toggle showing only its background
                    // drawable.
                    togT.setTextOff(null);
                    togT.setBackgroundResource(R.drawable.text_on);


                } else{
                    mantrasText.setVisibility(View.VISIBLE);
                    togT.setTextOn(null);
                    togT.setBackgroundResource(R.drawable.text_off);

                }


            }
        });
//////////////////////////////////////////////////////////////
        appName=this.getString(R.string.app_name);

		btnPlay = findViewById(R.id.btnPlay);
		btnRepeat = findViewById(R.id.btnRepeat);
		chantsLabel = findViewById(R.id.chantsLabel);
        subLabel = findViewById(R.id.subLabel);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/joes_str.ttf");
        mantrasText=findViewById(R.id.mantrasText);

        mantrasText.setVisibility(View.VISIBLE);
        // Selection is what lets a marquee-ellipsized TextView scroll; the same call is made on
        // the labels in playSong.
        mantrasText.setSelected(true);
        mantrasText.bringToFront();
        mantrasText.invalidate();
        mantrasText.setTypeface(myTypeface);

        toggle = findViewById(R.id.coin_btn);
        // Fires on every change in both directions, and Falling decides from the checked state
        // whether to start or stop the animation.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Falling();

            }

        });

		// Getting all songs list
		try {
			// Each name ending in ".mp3" or ".MP3" becomes a map with its title and the folder
			// "music"; playSong rebuilds the asset path as folder + "/" + title + ".mp3", so
			// "aud_00.mp3" becomes title "aud_00" and opens "music/aud_00.mp3". The position in
			// songsList is the track index used for all title_NN, sub_NN and img_NN lookups.
			allFilesInAssets = getResources().getAssets().list("music");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if(allFilesInAssets!=null){
    		for( int m=0;m <allFilesInAssets.length; m++ ){
        		if(allFilesInAssets[m].endsWith(".mp3") || allFilesInAssets[m].endsWith(".MP3")){
        			allFilesInAssets[m] = allFilesInAssets[m].replace(".mp3", "");
            		final HashMap<String, String> song = new HashMap<>();
            		song.put("songTitle", allFilesInAssets[m]);
            		song.put("songPath", "music");
            		songsList.add(song);
        		}
    		}
    	}

		// Mediaplayer: the one made in initialize() is released before it is replaced
		mMediaPlayer.release();
		mMediaPlayer = new MediaPlayer();
		// A fresh MediaPlayer has no listener, so without this line track endings would never
		// reach onCompletion.
		mMediaPlayer.setOnCompletionListener(this); // Important

		// The playlist screen opens straight away; its result code, not this request code, is what
		// onActivityResult checks.
		openPlayListActivity(100);
	}//end of onCreate


    /**
     * Starts or stops the falling animation to match the coin toggle, but only while isConnected
     * is true; otherwise it shows a short toast and leaves both the animation and the toggle
     * background unchanged.
     */
    private void Falling() {
        if (isConnected) {
            // The view is looked up only on the connected branch, so the field stays null until
            // the first call made while connected.
            view = findViewById(R.id.drop_animation_view);

            if (toggle.isChecked()) {

                toggle.setBackgroundResource(R.drawable.tog_on);
                view.bringToFront();
                view.invalidate();


                // Seven drawables are handed over before startAnimation so the animation has
                // images to draw.
                view.setDrawables(R.drawable.fall01, R.drawable.fall02, R.drawable.fall03, R.drawable.fall04, R.drawable.fall05, R.drawable.fall06, R.drawable.fall07);

                view.startAnimation();

            } else {
                toggle.setBackgroundResource(R.drawable.tog_off);
                view.stopAnimation();

            }

        } else {
            // The application context is used for the toast, so it does not depend on this
            // activity's window.
            Context context = getApplicationContext();
            String text = context.getString(R.string.network_conn_error);
            int duration = Toast.LENGTH_SHORT;
            Toast.makeText(context, text, duration).show();
        }
    }

	    /* The following are Activity lifecycle methods */
	@Override
	public void onStart() {
		super.onStart();
		Log.d("MainActivity","onStart");
    }
    public void onStop() {
		super.onStop();
		Log.d("MainActivity","onStop");
		// Stops the 100 ms timer task from reposting itself while the screen is not visible;
		// onResume posts it again.
		mHandler.removeCallbacks(mUpdateTimeTask);
    }
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("MainActivity", "onResume");

		resumeApp();
		// Before any track has played, the player has no data source, so the timer is not
		// restarted.
		if (bSongInited){	// if song is playing
			updateProgressBar();
		}
	}
    /**
     * Removing any pending copy first keeps at most one idol task queued, posted 5000 ms ahead;
     * with bUpdateIdol false nothing is posted.
     */
    public void updateIdolBG(){
		if (bUpdateIdol){
	    	mSplashHandler.removeCallbacks(mUpdateIdolTask);
	    	mSplashHandler.postDelayed(mUpdateIdolTask, 5000);
		}
    }
	@Override
	protected void onPause() {
    	super.onPause();
		Log.d("MainActivity","onPause");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     	super.onActivityResult(requestCode, resultCode, data);
     	if(ENABLE_LOG)Log.d("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
     	// Result from Play List Activity
     	if(resultCode == 100){
     		// Only a result code of 100 is acted on, and the chosen track arrives as the
     		// "songIndex" extra.
     		currentSongIndex = data.getExtras().getInt("songIndex");
     		// play selected song
     		playSong(currentSongIndex);
     	}
     }


     @Override
 	protected void onSaveInstanceState(Bundle outState) {
 		super.onSaveInstanceState(outState);
 	}

	/**
	 * Pauses playback and opens PlayListActivity; the request code is passed through unchanged and
	 * is not checked when the result comes back.
	 */
	public void openPlayListActivity(int nRequestCode) {

    	// pause song when user starts select song in playlist activity
    	mMediaPlayer.pause();

    	Intent i = new Intent(getApplicationContext(), PlayListActivity.class);
	    startActivityForResult(i, nRequestCode);
    }
	/**
	 * Function to play a song
	 * @param songIndex - index of song
	 * */

	public void playSong(int songIndex){

        // reset returns the player to its idle state, which setDataSource needs whether or not a
        // track was loaded before. An index outside 0..size-1 is forced to 0 along with
        // currentSongIndex: with six tracks, -1 or 6 both become 0.
        try{

            mMediaPlayer.reset();
            if (!bSongInited){
                bSongInited=true;
            }
             // Every caller in this class passes currentSongIndex, so the mantra text below, which
             // reads the field, matches the track being opened.
             int MAX = songsList.size();
             if( (songIndex < 0) || (songIndex > (MAX - 1)) )
             {
             	Log.d("MainActivity", "Value of currentSongIndex in playSong = " + currentSongIndex);
                 	currentSongIndex = 0;
                 	songIndex = 0;
             }

//gets translated translation in textView. May be used in toast as well
            if (currentSongIndex==0){
                mantrasText.setText(getString(R.string.mantra00));
            }else if (currentSongIndex==1){
                mantrasText.setText(getString(R.string.mantra01));
            }else if (currentSongIndex==2){
                mantrasText.setText(getString(R.string.mantra02));
            }else if (currentSongIndex==3){
                mantrasText.setText(getString(R.string.mantra03));
            }else if (currentSongIndex==4){
                mantrasText.setText(getString(R.string.mantra04));
            }else if (currentSongIndex==5){
                mantrasText.setText(getString(R.string.mantra05));
            }

                // Asset path is folder plus title plus ".mp3", for example "music" and "aud_03"
                // give "music/aud_03.mp3"; the descriptor's offset and length locate the track
                // inside the packaged assets.
                AssetFileDescriptor afd = getAssets().openFd(songsList.get(songIndex).get("songPath") + "/" + songsList.get(songIndex).get("songTitle") +".mp3");
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();

                // Prepare mediaplayer
                mMediaPlayer.prepare();
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.start();

                updateIdolBG();
 //dynamic transition from mantras_string
			ChangeIdol();
                // The string name is built from the two-digit index, so index 3 reads "title_03"
                // and "sub_03".
                chantsLabel.setText(getResources().getString(getResourceId("title_" + String.format(Locale.getDefault(), "%02d", songIndex), "string", getPackageName())));
                chantsLabel.setSelected(true);
                subLabel.setText(getResources().getString(getResourceId("sub_" + String.format(Locale.getDefault(), "%02d", songIndex), "string", getPackageName())));
                subLabel.setSelected(true);

                // Changing Button Image to pause image
                btnPlay.setBackgroundResource(R.drawable.btn_pause);

          }catch (IllegalArgumentException | IllegalStateException | IOException e) {
        // Any of the caught failures only logs the trace; the play button image and labels are
        // left as they were.
        e.printStackTrace();
    }
    }

//Audio description
    public boolean Signi(View v)
{
    // Before a track is chosen the index is -1, which names no title or text: nothing is shown.
    if (currentSongIndex < 0) return false;
    // Title is the current track's title_NN string followed by " :" and the message is the
    // description text from readTxt; OK just cancels the dialog. The method returns false on both
    // paths.
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

// set title
    alertDialogBuilder.setTitle(getResources().getString(getResourceId("title_" + String.format(Locale.getDefault(), "%02d", currentSongIndex), "string", getPackageName())) + " :");
// set dialog message dialog text
    alertDialogBuilder.setMessage(readTxt());
// set ok_button click listener override onClick.

    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()

    {
@Override

public void onClick(DialogInterface dialog, int which) {

    dialog.cancel();

}

});

// display a message
alertDialogBuilder.show();
        return false;
        }

    /**
     * Picks one raw text file from the current app_name, which differs between localized
     * resources, and the current index, then reads it all into a string. The byte stream is
     * decoded with the platform default charset, which on Android is UTF-8.
     */
    private String readTxt() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;

        // One group of four localized app names selects the files ending in "rus", the next group
        // of two selects those ending in "cn", and every other app name falls back to the plain
        // signiNN files.
        if (getResources().getString(R.string.app_name).equals("Пять мантр богатства Дзамбалы")
                || getResources().getString(R.string.app_name).equals("Бес байлық Дзамбала мантра")
                || getResources().getString(R.string.app_name).equals("Беш байлык Дзамбала Мантра")
                || getResources().getString(R.string.app_name).equals("Таван байялгийн Дамбалын тарни")
        ) {

            if (currentSongIndex == 0) {
                inputStream = this.getResources().openRawResource(R.raw.signi00rus);
            } else if (currentSongIndex == 1) {
                inputStream = this.getResources().openRawResource(R.raw.signi01rus);
            } else if (currentSongIndex == 2) {
                inputStream = this.getResources().openRawResource(R.raw.signi02rus);
            } else if (currentSongIndex == 3) {
                inputStream = this.getResources().openRawResource(R.raw.signi03rus);
            } else if (currentSongIndex == 4) {
                inputStream = this.getResources().openRawResource(R.raw.signi04rus);
            } else if (currentSongIndex == 5) {
                inputStream = this.getResources().openRawResource(R.raw.signi05rus);
            }
        } else if (getResources().getString(R.string.app_name).equals("五路财神咒与财宝天王")||getResources().getString(R.string.app_name).equals("五路財神咒與財寶天王")) {
            if (currentSongIndex == 0) {
                inputStream = this.getResources().openRawResource(R.raw.signi00cn);
            } else if (currentSongIndex == 1) {
                inputStream = this.getResources().openRawResource(R.raw.signi01cn);
            } else if (currentSongIndex == 2) {
                inputStream = this.getResources().openRawResource(R.raw.signi02cn);
            } else if (currentSongIndex == 3) {
                inputStream = this.getResources().openRawResource(R.raw.signi03cn);
            } else if (currentSongIndex == 4) {
                inputStream = this.getResources().openRawResource(R.raw.signi04cn);
            } else if (currentSongIndex == 5) {
                inputStream = this.getResources().openRawResource(R.raw.signi05cn);
            }
        } else {

            if (currentSongIndex == 0) {
                inputStream = this.getResources().openRawResource(R.raw.signi00);
            } else if (currentSongIndex == 1) {
                inputStream = this.getResources().openRawResource(R.raw.signi01);
            } else if (currentSongIndex == 2) {
                inputStream = this.getResources().openRawResource(R.raw.signi02);
            } else if (currentSongIndex == 3) {
                inputStream = this.getResources().openRawResource(R.raw.signi03);
            } else if (currentSongIndex == 4) {
                inputStream = this.getResources().openRawResource(R.raw.signi04);
            } else if (currentSongIndex == 5) {
                inputStream = this.getResources().openRawResource(R.raw.signi05);
            }


        }

        // read returns one byte at a time and -1 at end of stream, so the loop copies the whole
        // file before closing it.
        try {
            int i = inputStream.read();
            while (i != -1) {

                outputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toString();
    }
//looks up a resource id by its name

    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {

        // getIdentifier gives 0 rather than throwing when no resource has that name; -1 comes back
        // only if the lookup itself throws.
        try {

            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);

        } catch (Exception e) {

            e.printStackTrace();

            return -1;

        }

    }

    /**
     * Two-step lookup: the string img_NN holds a name part, and the drawable is img_ followed by
     * that value. For index 2, if string "img_02" holds "x", the background becomes drawable
     * "img_x". The full "package:drawable/name" form lets type and package be null.
     */
    public void ChangeIdol() {

        int imageId = getResources().getIdentifier(this.getPackageName() + ":drawable/img_" + getResources().getString(getResourceId("img_" + String.format(Locale.getDefault(), "%02d", currentSongIndex), "string", getPackageName())),null,null);
        oSplashBG.setBackgroundResource(imageId);

    }
	 /**
     * On Song Playing completed
     * if repeat is ON play same song again
     */
    public void onCompletion(MediaPlayer arg0) {
    	if(ENABLE_LOG)Log.d("MainActivity", "onCompletion!");
    	// check for repeat is ON or OFF
    	Log.d("MainActivity", "Value of currentSongIndex before onCompletion = " + currentSongIndex);

			// With six tracks, songsListCount is 5: after track 4 the next is 5, and after track 5
			// nextSong 6 is past the end, so playback wraps to 0. Repeat replays the current index
			// before either case is checked.
			int nextSong = currentSongIndex + 1;
			int songsListCount = songsList.size() - 1;
    	if(bRepeat) {
    		//repeat() is ON play same song again
    		playSong(currentSongIndex);
    	} else if ( nextSong <= songsListCount ) {
    		// play next song
    		currentSongIndex = nextSong;
    		playSong(nextSong);
    	} else {
			currentSongIndex = 0;
			playSong(0);
    	}
    }

    public void onPlayPressed(View v) {
		// Acts as a toggle on the player's own state: playing becomes paused with the play image,
		// anything else starts and shows the pause image.
		if(mMediaPlayer.isPlaying()){
			if(mMediaPlayer!=null){
				mMediaPlayer.pause();
				// Changing button image to play button
				btnPlay.setBackgroundResource(R.drawable.btn_play);
                // Drops any pending idol task while paused; the resume branch reposts it through
                // updateIdolBG.
                mSplashHandler.removeCallbacks(mUpdateIdolTask);
			}
		} else if(mMediaPlayer!=null){
			// Resume song
			mMediaPlayer.start();
			// Changing button image to pause button
			btnPlay.setBackgroundResource(R.drawable.btn_pause);
            updateIdolBG();
		}
	}


    /**
     * Function to play next song
     *          */
    public void onNextPressed(View v) {
    	// check if next song is there or not
		if(currentSongIndex < (songsList.size() - 1)){
			// Advances with wrap-around: with six tracks, index 5 goes to 0, and the -1 left
			// before any selection goes to 0 as well.
			currentSongIndex = currentSongIndex + 1;
			playSong(currentSongIndex);
		} else {
			// play first song
			currentSongIndex=0;
			playSong(0);
		}
	}
    /**
     * Function to play previous song
     * @param v
     *  */
    public void onPreviousPressed(View v) {
    	// Steps back with wrap-around: index 0, and the initial -1, both go to the last index,
    	// size - 1.
    	if(currentSongIndex > 0) {
    		currentSongIndex = currentSongIndex - 1;
    		playSong(currentSongIndex);
    	} else {
    		// play last song
    		currentSongIndex = songsList.size() -1;
			playSong(currentSongIndex);
    	}
    }
    /**
     * Function to select/deselect repeat
     *
     * Note: repeat action removed. It is made in onCompletion().
     *          */
    public void onRepeatPressed(View v){
    	// The button's checked state has already flipped when this runs, so it is copied into
    	// bRepeat and its image is matched.
    	if(btnRepeat.isChecked()){
    		bRepeat = true;
    		btnRepeat.setBackgroundResource(R.drawable.img_btn_repeat);
    	} else {
    		bRepeat = false;
    		btnRepeat.setBackgroundResource(R.drawable.img_btn_norepeat);
    	}
    }
    /**
     * On yes, the wallpaper is set before the options menu is closed and playback resumed; no does
     * nothing.
     */
    public void askSetAsWallpaper(){
    	String message_title = getString(R.string.ask_wallpaper_title);
    	String message_desc = getString(R.string.ask_wallpaper_desc);

    	String message_options_yes = getString(R.string.options_yes);

        new AlertDialog.Builder(this)
    	.setTitle(message_title)
    	.setMessage(message_desc)
    	.setPositiveButton(message_options_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	MainActivity.this.confirmSetAsWallpaper();
            	MainActivity.this.CloseOptionsMenu();
            }
        })
        .setNegativeButton(getString(R.string.options_no), null)
        .show();
    }

/**
 * Opens the playlist, then closes the options dialog and resumes.
 */
public void menuTrackSelection(View v){
		openPlayListActivity(100);
		closeOptionsDialog();
		resumeApp();
}

    public void confirmSetAsWallpaper(){
		final String strWallChangedMsg = getString(R.string.wallpaper_changed);

    	// Before a track is chosen the index is -1, which names no image: the wallpaper stays.
    	if (currentSongIndex < 0) return;
    	final int resId;
		// Same two-step lookup as ChangeIdol: string img_NN names the image part, which is joined
		// to "img_" to find the drawable.
		resId = this.getResources().getIdentifier(getPackageName() + ":drawable/img_" + getResources().getString(getResourceId("img_" + String.format(Locale.getDefault(), "%02d", currentSongIndex), "string", getPackageName())),null,null);

    	// Display height and width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Screen size in pixels sets both the scaled bitmap and the suggested wallpaper size.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        Bitmap b0 = BitmapFactory.decodeResource(getResources(), resId);
        // Scaling goes to the exact screen width and height, so an image with a different aspect
        // ratio is stretched, for example 1000x1500 to 1080x2340.
        Bitmap b1 = Bitmap.createScaledBitmap(b0, width, height, true);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        wallpaperManager.setWallpaperOffsetSteps(1, 1);
        wallpaperManager.suggestDesiredDimensions(width, height);
        try
        {
            // setBitmap can throw IOException; the confirmation toast is shown only when it
            // returns normally.
            wallpaperManager.setBitmap(b1);
            displayText(strWallChangedMsg);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    public void menuRateMyAppPressed(View v) {
    	final String sAppId = getPackageName();
        try {
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + sAppId)));
        } catch (ActivityNotFoundException anfe) {
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + sAppId)));
        }
    	closeOptionsDialog();
    }
    public void menuSetAsWallpaperPressed(View v){
    	askSetAsWallpaper();
	}

    public void menuMoreGamesPressed(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
    	closeOptionsDialog();
    }
    /**
     * Starts the player, reruns the onResume steps so the timer task is posted again once a track
     * has played, then closes the menu.
     */
    public void menuResumePressed(View v) {
    	// Resuming Media Play
    	mMediaPlayer.start();
    	onResume();
    	CloseOptionsMenu();
    }

    public void menuExitPressed(View v) {
    	confirmQuitApplication();
    }
    public void closeOptionsDialog(){
    	OptionsMenu.closeDialog();
    }
    /**
     * Called when the options menu opens; besides pausing, it drops any queued idol task.
     */
    public void pauseApp(){
    	if(mMediaPlayer!=null){
    		mMediaPlayer.pause();
            mSplashHandler.removeCallbacks(mUpdateIdolTask);
    	}

    }
    public void resumeApp(){
        updateIdolBG();
    }
    /**
     * Long toast placed in the middle of the screen, used for the wallpaper and ringtone results.
     */
    public void displayText(String text){
    	Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
    	toast.setGravity(Gravity.CENTER, 0, 0);
    	toast.show();
    }
    /**
     * The app name is appended to the description. On yes the task moves to the back and the
     * process is ended; no only dismisses the dialog.
     */
    public void confirmQuitApplication() {
    	String message_title = getString(R.string.confirm_quit_title);
    	String message_desc = getString(R.string.confirm_quit_desc) + appName;
    	String message_options_yes = getString(R.string.options_yes);

        new AlertDialog.Builder(this)
    	.setIcon(R.drawable.ic_launcher)
    	.setTitle(message_title)
    	.setMessage(message_desc)
    	.setPositiveButton(message_options_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	moveTaskToBack(true);
        		android.os.Process.killProcess(android.os.Process.myPid());
        		System.exit(1);
               }
        })
        .setNegativeButton(getString(R.string.options_no), null)
        .show();
    }

    public void onOptionsPressed(View v) {
    	DisplayOptionsMenu();
    }

	/**
	 * Opens the menu with this activity as context and pauses playback behind it.
	 */
	public void DisplayOptionsMenu() {
		OptionsMenu.launchOptionsMenu(mContext);
        pauseApp();
	}
    public void CloseOptionsMenu() {
        closeOptionsDialog();
        resumeApp();
	}

    public void onPlaylistPressed(View v) {
	    	openPlayListActivity(100);
    }
	/**
	 * Reads the ringtone folder name and app name, finds the player views, lists the "tracks"
	 * asset folder into songsList, creates the first MediaPlayer and wires the seek bar and
	 * completion listeners. onCreate relies on all of this before it replaces the player.
	 */
	protected void initialize() {

	    ringtoneName = getString(R.string.rt_name);
	    appName = getString(R.string.app_name);

		btnPlay = findViewById(R.id.btnPlay);
		btnRepeat = findViewById(R.id.btnRepeat);
		songProgressBar = findViewById(R.id.songProgressBar);
		songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

		// Getting all songs list
		try {
			allFilesInAssets = getResources().getAssets().list("tracks");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if(allFilesInAssets!=null){
    		for( int m=0;m <allFilesInAssets.length; m++ ){
        		if(allFilesInAssets[m].endsWith(".mp3") || allFilesInAssets[m].endsWith(".MP3")){
        			allFilesInAssets[m] = allFilesInAssets[m].replace(".mp3", "");
            		final HashMap<String, String> song = new HashMap<>();
            		song.put("songTitle", allFilesInAssets[m]);
            		song.put("songPath", "music");
            		songsList.add(song);
        		}
    		}
    	}
		// Mediaplayer
		mMediaPlayer = new MediaPlayer();
		utils = new Utilities();
		// Registers this activity so onStartTrackingTouch and onStopTrackingTouch can pause the
		// timer and seek.
		songProgressBar.setOnSeekBarChangeListener(this); // Important
		mMediaPlayer.setOnCompletionListener(this); // Important
	}
	 /**
     * Background Runnable thread
     * */
    private final Runnable mUpdateTimeTask = new Runnable() {
    	// Reads duration and position from the player, shows both through
    	// Utilities.milliSecondsToTimer, moves the bar by getProgressPercentage, then reposts
    	// itself for 100 ms later. It keeps running until onStop or a seek bar touch removes it.
    	public void run() {
			long totalDuration = mMediaPlayer.getDuration();
			long currentDuration = mMediaPlayer.getCurrentPosition();

			// Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = (utils.getProgressPercentage(currentDuration, totalDuration));
            songProgressBar.setProgress(progress);

            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
		}
	 };
	 /**
     * On Progress Bar Touch
     *          */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    	// Nothing is done while the thumb moves; seeking happens only on release in
    	// onStopTrackingTouch.
    	if(!bShowProgressBar)return;
    }
     /**
     * On Progress Bar Touch
     *          */
    public void onStartTrackingTouch(SeekBar seekBar) {
    	// Without this the timer would keep moving the thumb under the user's finger.
    	if(!bShowProgressBar)return;
    	// remove message Handler from updating progress bar
    	mHandler.removeCallbacks(mUpdateTimeTask);
	}

    /**
     * When user stops moving the progress hanlder
     *          */
    public void onStopTrackingTouch(SeekBar seekBar) {
    	if(!bShowProgressBar)return;
    	// Removed again before updateProgressBar posts it, so only one copy of the timer task is
    	// ever queued.
    	mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mMediaPlayer.getDuration();
		// Utilities.progressToTimer turns the bar's progress and the track duration in
		// milliseconds into the position to seek to.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

		// forward or backward to certain seconds
		mMediaPlayer.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	private void updateProgressBar() {
		if(!bShowProgressBar)return;
		// The first timer run is 100 ms away; after that the task keeps itself going.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}
    /**
     * The ringtone dialog opens only when the storage write permission is already granted;
     * otherwise the permission flow starts instead.
     */
    public void menuSetAsRingTonePressed(View v) {
		//Check for WRITE_EXTERNAL_STORAGE permission for SD card data access
		if (ContextCompat.checkSelfPermission(MainActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
			askExternalStoragePermission();
		}else{
			askSetAsRingtone();
		}
	}
	protected void askExternalStoragePermission() {
		Log.i("MainActivity", "WRITE_EXTERNAL_STORAGE denied");
		bAskPermInProgress=true;
		// A rationale dialog comes first when the system says one should be shown; its OK button
		// then makes the same request.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setMessage(this.getString(R.string.sdcard_permission_text))
					.setTitle(this.getString(R.string.permission_required));
			builder.setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Log.i("MainActivity", "Clicked");
					makeRequest();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}else{
			//Just ask for permission if no explicit denial by user
			makeRequest();
		}
	}
	protected void makeRequest(){
		// 112 is the request code that comes back with this permission's result.
		ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				112);
	}
    /**
     * Only yes goes on to copy and register the ringtone.
     */
    public void askSetAsRingtone(){
    	String message_title = this.getString(R.string.ask_ringtone_title);
    	String message_desc = this.getString(R.string.ask_ringtone_desc);
    	String message_options_yes = this.getString(R.string.options_yes);
    	String message_options_no = this.getString(R.string.options_no);
        new AlertDialog.Builder(this)
    	.setIcon(R.drawable.ic_launcher)
    	.setTitle(message_title)
    	.setMessage(message_desc)
    	.setPositiveButton(message_options_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	MainActivity.this.confirmSetAsRingtone();
            }
        })
        .setNegativeButton(message_options_no, null)
        .show();
	}


	/**
	 * Reads "music/aud_NN.mp3" for the current index into memory, writes it as rt_trackNN.mp3
	 * under the external storage root in a folder named by ringtoneName and then appName,
	 * registers that file in MediaStore, and sets it as the default ringtone when writing settings
	 * is allowed. For index 4 that is "music/aud_04.mp3" copied to "rt_track04.mp3".
	 */
	public void confirmSetAsRingtone() {
		String strRTFailMsg = this.getString(R.string.ringtone_fail);

		/* Opening the file using inputstream*/

			InputStream inputRingtone = null;
			try {
				inputRingtone = this.getAssets().open("music/" + "aud_" + String.format("%02d", currentSongIndex) + ".mp3");
				byte [] buffer;
				// The buffer is sized by available() and filled by one read call before the stream
				// is closed.
				buffer = new byte[inputRingtone.available()];
				inputRingtone.read(buffer);
				inputRingtone.close();


// The label lets a FileNotFoundException leave the block after its toast, skipping the MediaStore
// registration.
writeRingtone:	try {
					String strRingtonePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ringtoneName + "/" + appName + "/";
					String strTitle = "rt_track" + String.format("%02d", currentSongIndex) + ".mp3";

					FileOutputStream fos =null;
					// mkdirs creates every missing parent of the ringtone folder.
					if (!new File(strRingtonePath).exists()) {
						new File(strRingtonePath).mkdirs();
					}
					try {
						fos = new FileOutputStream(strRingtonePath + strTitle);

						fos.write(buffer);

						fos.flush();
					} catch (FileNotFoundException e) {
						Log.d("MainActivity", "FileNotFoundException : " + e);
						displayText(strRTFailMsg);
						break writeRingtone;
					} finally {
						// Closing in finally runs on success and when the write fails, while the
						// null check covers an open that never succeeded.
						if (fos != null) fos.close();
					}

					//Saving the file path in content provider

					File outRingtone = new File(strRingtonePath, strTitle);
					String path = outRingtone.getAbsolutePath();
					ContentValues values = new ContentValues();
					// The row points at the file just written and marks it as a ringtone only, not
					// as a notification, alarm or music track.
					values.put(MediaStore.MediaColumns.DATA, path);
					values.put(MediaStore.MediaColumns.TITLE, outRingtone.getName());
					values.put(MediaStore.MediaColumns.SIZE, outRingtone.length());
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
					values.put(MediaStore.Audio.Media.ARTIST, "artist");
					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);

					//Insert it into the database
					ContentResolver resolver = getContentResolver();
					// The content URI is chosen from the path, so a file on external storage maps
					// to the external audio table.
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
					//First delete the old data if any
					resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
					//Now insert new data
					final Uri newUri = resolver.insert(uri, values);
					// Changing the system ringtone needs the write-settings grant; without it the
					// user is sent to that settings screen and must start over once it is granted.
					if (android.provider.Settings.System.canWrite(MainActivity.this)) {
						try {
							RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
							if (newUri != null) {
								// The string setting is written only when the insert returned a
								// URI.
								Settings.System.putString(resolver, Settings.System.RINGTONE, newUri.toString());
							}
							displayText(getString(R.string.ringtone_changed));
							CloseOptionsMenu();
						} catch (Throwable e) {
							Log.d("MainActivity", "Error : " + e);
							displayText(strRTFailMsg);
							CloseOptionsMenu();
						}
					}else{
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
						builder.setMessage(this.getString(R.string.write_settings_desc))
								.setTitle(this.getString(R.string.write_settings_title));
						builder.setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Log.i("MainActivity", "Clicked");
								Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
								// The package: URI opens the write-settings page for this app
								// rather than the general list.
								intent.setData(Uri.parse("package:" + getPackageName()));
								startActivity(intent);
								closeOptionsDialog();
							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
					}
				} catch (IOException e) {
					Log.d("MainActivity", "IOException : " + e);
					displayText(strRTFailMsg);
				}
			} catch (IOException e1) {
				Log.d("MainActivity", "IOException : " + e1);
				displayText(strRTFailMsg);
			}
		}

	/**
	 * Releases the player, unregisters the receiver registered in onCreate, and destroys the ad
	 * view before the activity itself is torn down.
	 */
	@Override
	public void onDestroy() {
		mMediaPlayer.release();
		unregisterReceiver(networkChangeReceiver);
		if(adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Filled first by initialize and then by onCreate; list positions are the track indices used
	 * by playSong, the navigation buttons and every NN resource name.
	 */
	private final ArrayList<HashMap<String, String>> songsList = new ArrayList<>();

	private final int nCurrentSplash = 0;
    /**
     * The idol task has its own handler, so removing it never touches the timer task on mHandler.
     */
    private final Handler mSplashHandler = new Handler();
    private final Runnable mUpdateIdolTask = new Runnable() {
	    public void run() {

	    }
	 };

	private boolean bAskPermInProgress =false;
    /**
     * On Back Button press
     */
    @Override
    public void onBackPressed(){
    	         super.onBackPressed();
    }
}
