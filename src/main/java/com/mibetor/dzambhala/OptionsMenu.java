/*
 * Shows an options dialog built from the options_menu layout, creating it on the UI thread of the
 * calling activity. The dialog is kept in one static field, so launchOptionsMenu must run before
 * closeDialog, and each launch replaces the reference held. Cancelling the dialog hands control
 * back to the activity's back handling.
 */
package com.mibetor.dzambhala;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

class OptionsMenu {
	/**
	 * Holds only the most recently created dialog, which is the one closeDialog dismisses.
	 */
	static private Dialog mDialog;

	// Public interface to the OptionsMenu
	static void launchOptionsMenu(Context context) {
		showOptionsMenuFromUiThread(context);
	}

    // Shows the options menu on the UI thread of the given activity.
    private static void showOptionsMenuFromUiThread(final Context context) {
		try {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.w("Menu", " Options Menu displayed");
					showOptionsMenu(context);
				}
			});
		} catch (Exception e) {
		}
	}

	private static void showOptionsMenu(final Context context) {
		String appName = context.getString(R.string.app_name);
		mDialog = new Dialog(context);
		// Only low and medium density screens reach the rotation check; every other density always
		// gets the formatted title.
		if ( context.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_LOW
			&& context.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_MEDIUM ) {
			mDialog.setTitle(String.format(context.getString(R.string.options_title), appName));
		} else {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// For example, a medium-density display rotated to ROTATION_90 takes the no-title
			// branch, while ROTATION_0 keeps the title.
			int orientation = wm.getDefaultDisplay().getRotation();
			if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) {
				// Low or medium density with a rotation of 90 or 270: no title.
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			} else {
				mDialog.setTitle(String.format(context.getString(R.string.options_title),appName));
			}
		}
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.options_menu,null));
        mDialog.show();
        // Outside touches do not cancel the dialog, so this runs on cancels such as the back key,
        // and the context must then be a MainActivity.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        	@Override
        	public void onCancel(DialogInterface dialog) {
        		((MainActivity)context).onBackPressed();
        	}
       	});	
	}

    /**
     * mDialog is null until a menu has been shown, so this must follow a launch.
     */
    static void closeDialog() {
		mDialog.dismiss();
	}

}
