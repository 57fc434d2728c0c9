/*
 * Shows a rating prompt and, depending on the answer, a follow-up dialog. A "yes" opens a dialog
 * that leads to the store listing for APP_PNAME. A "not really" opens one that leads to a feedback
 * web page. Both answers store "dontshowagain" in the "Version_Code" preferences. Every button
 * that opens a link first asks CheckInternet for connectivity and shows a no-internet toast
 * instead when offline. All three dialogs are built with one shared AlertDialog.Builder.
 */
package com.eldatix.eldatix.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import com.eldatix.eldatix.R;
import com.eldatix.eldatix.classes.CheckInternet;

public class AppRater {
	private final static String APP_PNAME = "com.eldatix.eldatix";// Package Name
	Context mContext;
	SharedPreferences pref;
	AlertDialog.Builder builder;
	
	/**
	 * Created once per AppRater and reused. Each dialog method therefore sets the message and both
	 * buttons itself, replacing what the previous dialog set before create() is called.
	 */
	private AlertDialog.Builder getBuilder() {
		if (builder== null) {
			builder = new AlertDialog.Builder(mContext);
		}
		return builder;
	}
	
	public AppRater(Context context) {
		this.mContext = context;
		// Uses the preferences file the application class also uses, so "dontshowagain" sits next
		// to the purchase-status flag.
		pref = mContext.getSharedPreferences("Version_Code", 0);
	}
	
	public void createNegativeDialog () {
		
		builder =getBuilder();
		builder.setMessage(mContext.getString(R.string.neagtive_dialog_message));
		builder.setPositiveButton(mContext.getString(R.string.ok_sure), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CheckInternet checkInternet = new CheckInternet(mContext);
				// When offline, the toast is the only effect and no browser is started.
				if (!checkInternet.isInternetAvalable()) {
					Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_LONG).show();
				} else {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.app-maker.example/road-signs-app-feedback-android.html")));
					dialog.dismiss();
				}
			}
		});
		
		builder.setNegativeButton(mContext.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog =  builder.create();
		dialog.show();
	}
	
	public void createPositiveDialog () {
		
		builder =getBuilder();
		builder.setMessage(mContext.getString(R.string.positive_dialog_message));
		builder.setPositiveButton(mContext.getString(R.string.ok_sure), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				CheckInternet checkInternet = new CheckInternet(mContext);
				if (!checkInternet.isInternetAvalable()) {
					Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_LONG).show();
				} else {
					// The market scheme hands the request to the store app with the package name
					// as the listing id.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + APP_PNAME)));
					dialog.dismiss();
				}
			}
		});
		
		builder.setNegativeButton(mContext.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog =  builder.create();
		dialog.show();
	}
	
	
	public void showRateDialog() {
		
		// A single editor is created here and captured by both listeners; it must be final so the
		// anonymous classes can use it.
		final SharedPreferences.Editor editor = pref.edit();
		builder = getBuilder();
		// The string resource is passed through Html.fromHtml, so markup in it is shown formatted,
		// not as literal tags.
		builder.setMessage(Html.fromHtml(mContext.getString(R.string.apprating_dialog_message)));
		builder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				CheckInternet checkInternet = new CheckInternet(mContext);
				// When offline, a "yes" tap does not store "dontshowagain", unlike the negative
				// branch, which stores it without any connectivity check.
				if (!checkInternet.isInternetAvalable()) {
					Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_LONG).show();
				} else {
					dialog.dismiss();
					editor.putBoolean("dontshowagain", true); 
					editor.commit(); 
					// The follow-up dialog is built on the same builder, so it replaces this
					// dialog's message and buttons.
					createPositiveDialog ();
				}
			}
		});
		
		builder.setNegativeButton(mContext.getString(R.string.not_really), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Save preference so we don't bother them again
				editor.putBoolean("dontshowagain", true); 
				// commit writes synchronously, so the flag is saved before the next dialog is
				// shown.
				editor.commit(); 
				createNegativeDialog();
			}
		});
		
		
		AlertDialog dialog =  builder.create();
		dialog.show();
	}
}
