/*
 * Single-method callback that receives a downjson response body as a string.
 */
package com.gartania.toucw.net;

/**
 * MyOkHttpUtils.downjson的回调，在主线程中执行
 */
public abstract class MyStringCallBack {

	public abstract void stringReturn(String result);
}
