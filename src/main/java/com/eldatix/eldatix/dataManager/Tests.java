package com.eldatix.eldatix.dataManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored answer of one question. status is 1 correct, 0 wrong and 3 unanswered; the indexes
 * are 1-based slots, 0 meaning none.
 */
@DatabaseTable(tableName = "tests")
public class Tests {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int categoryId;
	@DatabaseField
	private int questionId;
	@DatabaseField
	private int status;
	@DatabaseField
	private int clickedIndex;
	@DatabaseField
	private int correctIndex;

	// ORMLite builds rows through this constructor.
	public Tests() {
	}

	public Tests(int categoryId, int questionId, int status, int clickedIndex, int correctIndex) {
		this.categoryId = categoryId;
		this.questionId = questionId;
		this.status = status;
		this.clickedIndex = clickedIndex;
		this.correctIndex = correctIndex;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getClickedIndex() {
		return clickedIndex;
	}

	public void setClickedIndex(int clickedIndex) {
		this.clickedIndex = clickedIndex;
	}

	public int getCorrectIndex() {
		return correctIndex;
	}

	public void setCorrectIndex(int correctIndex) {
		this.correctIndex = correctIndex;
	}
}
