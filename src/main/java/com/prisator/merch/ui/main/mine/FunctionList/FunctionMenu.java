/*
 * Holds the list of function entries, starting empty; setItems stores the given list reference
 * itself.
 */
package com.prisator.merch.ui.main.mine.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenu {
	private List<FunctionItem> items;

	public FunctionMenu() {
		items = new ArrayList<>();
	}

	public List<FunctionItem> getItems() {
		return items;
	}

	public void setItems(List<FunctionItem> items) {
		this.items = items;
	}
}
