/*
 * isInternetAvalable is true only when the system reports an active network that is connected; a
 * null active network, as the no-network tests set, gives false.
 */
package com.eldatix.eldatix.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected.
 */
public class CheckInternet {

	private Context context;

	public CheckInternet(Context context) {
		this.context = context;
	}

	public boolean isInternetAvalable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
