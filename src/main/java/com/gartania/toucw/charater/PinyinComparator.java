package com.gartania.toucw.charater;

import java.util.Comparator;

/**
 * Orders SortModels by their letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel a, SortModel b) {
		if (a.getSortLetters().equals(b.getSortLetters())) {
			return 0;
		}
		if (a.getSortLetters().equals("#")) {
			return 1;
		}
		if (b.getSortLetters().equals("#")) {
			return -1;
		}
		return a.getSortLetters().compareTo(b.getSortLetters());
	}
}
