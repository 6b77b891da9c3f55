/*
 * One-method callback in which latitude and longitude arrive as strings, along with the full and
 * short address.
 */
package com.gartania.toucw.utils;

/**
 * 回调给调用者地址信息
 */
public interface SendData {
	public void setData(String address,String addressShort,String lat,String lon);
}
