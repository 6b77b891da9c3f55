/*
 * An empty public class that adds no fields or methods to Object.
 */
package com.gartania.toucw.bean;

public class GoodsCategoryHotInfo {
}
