package com.gartania.toucw.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items shown behind one row of a SwipeMenuListView.
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
