/*
 * Single-method callback that receives a response body passed on by MyHttpUtils.post.
 */
package com.gartania.toucw.net;

/**
 * MyHttpUtils.post的回调，在主线程中执行
 */
public abstract class StringCallBack {

	public abstract void stringCallback(String result);
}
