/*
 * Immutable holder for one function entry; only the icon name and title have getters, while
 * action, param and extra are stored without any accessor here.
 */
package com.prisator.merch.ui.main.mine.FunctionList;

public class FunctionItem {

	private String iconName;
	private String title;
	private String action;
	private String param;
	private String extra;

	public FunctionItem(String iconName, String title, String action,
			String param, String extra) {
		this.iconName = iconName;
		this.title = title;
		this.action = action;
		this.param = param;
		this.extra = extra;
	}

	public String getIconName() {
		return iconName;
	}

	public String getTitle() {
		return title;
	}
}
