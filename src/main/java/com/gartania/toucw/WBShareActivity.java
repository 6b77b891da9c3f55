package com.gartania.toucw;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博接口的分享回调
 */
public class WBShareActivity extends WBShareCallBackActivity{
}
