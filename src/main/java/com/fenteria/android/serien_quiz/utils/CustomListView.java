package com.fenteria.android.serien_quiz.utils;

/**
 * One row of the series list in ChooserActivity: the series title and whether it is chosen.
 */
public class CustomListView {

	private String table;
	/**
	 * Starts false, so a new row is not chosen.
	 */
	private boolean selected;

	public CustomListView(String table) {
		this.table = table;
	}

	public String getTable() {
		return table;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
