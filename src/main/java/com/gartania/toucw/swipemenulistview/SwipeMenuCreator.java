package com.gartania.toucw.swipemenulistview;

/**
 * API to handle swipe menu creation
 */
public interface SwipeMenuCreator {

  /**
   * Implementations receive the menu to fill; this interface sets no rule on what they add.
   */
  void create(SwipeMenu menu);

}
