/*
 * Stand-in for the in-app billing inventory (see IabHelper): the purchases the store owns.
 */
package com.eldatix.eldatix.inapppurchase;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
