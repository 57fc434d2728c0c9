/*
 * Stand-in for an in-app billing purchase (see IabHelper): the item bought.
 */
package com.eldatix.eldatix.inapppurchase;

public class Purchase {

	private String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase of " + sku;
	}
}
