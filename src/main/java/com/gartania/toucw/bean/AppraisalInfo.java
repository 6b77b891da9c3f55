/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.gartania.toucw.bean;

public class AppraisalInfo {
}
