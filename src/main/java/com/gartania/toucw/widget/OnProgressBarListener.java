/*
 * Callback that receives a progress value together with its maximum.
 */
package com.gartania.toucw.widget;

public interface OnProgressBarListener
{
	public void onProgressChange(int max, int progress);
}
