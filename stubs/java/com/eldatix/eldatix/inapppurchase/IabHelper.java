/*
 * Stand-in for Google Play's in-app billing helper, which cannot be had here. No store is
 * reached: setup succeeds, the store owns nothing, and a purchase flow fails, so the user stays
 * unpaid. Only a test may let the store own an item, through setOwnedSkuForTest.
 */
package com.eldatix.eldatix.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	private static String ownedSku;

	private boolean debugLog;
	private int pendingRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	/**
	 * The key is not checked: there is no store to check it against.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * For tests only: lets the store own sku, or nothing when sku is null.
	 */
	public static void setOwnedSkuForTest(String sku) {
		ownedSku = sku;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("Setup finished.");
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		if (ownedSku != null) {
			inventory.addPurchase(new Purchase(ownedSku));
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		pendingRequestCode = requestCode;
		if (sku.equals(ownedSku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
					"No store is available to buy " + sku), null);
		}
	}

	/**
	 * No service is bound here, so there is nothing to release.
	 */
	public void dispose() {
	}

	/**
	 * Answers whether requestCode is the one of the last purchase flow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == pendingRequestCode;
	}

	private void logDebug(String msg) {
		if (debugLog) {
			Log.d("IabHelper", msg);
		}
	}
}
