/*
 * ORMLite maps this class to the paidStatus table, with a generated id and one int column; the
 * download test expects one row with status 0 after startup.
 */
package com.eldatix.eldatix.dataManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The purchase state: purchaseStatus is 0 unpaid and 1 paid.
 */
@DatabaseTable(tableName = "paidStatus")
public class PaidStatus {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int purchaseStatus;

	public int getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(int purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
}
