/*
 * Plain mutable holder. ReviseActivity fills every field except category_id from one category of
 * RoadSign.txt, and its tap handler takes a non-null category_id to mean a search sign row.
 */
package com.eldatix.eldatix.beanclass;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the grids. A sign row made by the revision search also uses it, with
 * category_id pointing at its parent category.
 */
public class GridBean {

	/**
	 * paid stays a string, which callers compare with "1".
	 */
	private String id, name, description, cat_image, paid, category_id;
	/**
	 * Starts as an empty list, so a bean whose questions were never set still returns a list to
	 * iterate.
	 */
	private List<Questions> questions = new ArrayList<Questions>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCat_image() {
		return cat_image;
	}

	public void setCat_image(String cat_image) {
		this.cat_image = cat_image;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public List<Questions> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Questions> questions) {
		this.questions = questions;
	}
}
