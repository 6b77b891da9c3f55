/*
 * An Android Activity subclass with no members, so all its behavior comes from Activity.
 */
package com.gartania.toucw.wxapi;

import android.app.Activity;

public class WBShareActivity extends Activity{

}
