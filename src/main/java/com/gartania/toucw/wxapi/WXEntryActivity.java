/*
 * Adds nothing of its own, so all behaviour comes from WXCallbackActivity in the Umeng social
 * library.
 */
package com.gartania.toucw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
