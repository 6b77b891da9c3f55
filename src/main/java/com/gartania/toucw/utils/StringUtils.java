/*
 * Text helpers for checking and masking phone numbers, turning numeric strings into two-decimal
 * values, formatting and parsing dates, and capping decimal places in a price EditText.
 */
package com.gartania.toucw.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

	public static boolean isEmpty(String str) {
		// Whitespace-only text also counts as empty.
		return str == null || str.trim().length() == 0;
	}

	//手机号码
	public static boolean checkPhone(String phone) {
		// Matches 11 digits: a leading 1, a second digit from 3 to 9, then nine more. A null phone
		// throws.
		return phone.matches("^1[3-9]\\d{9}$");
	}

	//固定电话，区号可带横线
	public static boolean checkTelePhone(String phone) {
		// Example: "010-12345678" and "07551234567" both match.
		return phone.matches("^0\\d{2,3}-?\\d{7,8}$");
	}

	//手机号中间四位显示为*
	public static String setPhone(String phone) {
		// Example: "13812345678" becomes "138****5678". replaceAll masks every 11-digit run it
		// finds.
		return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
	}

	//除以divisor后保留两位小数
	public static String saveTwoPoints(String str, int divisor) {
		if (isEmpty(str)) {
			return "";
		}
		// Example: ("12345", 100) gives "123.45". Non-numeric text throws NumberFormatException,
		// and divisor 0 throws ArithmeticException.
		return new BigDecimal(str.trim()).divide(new BigDecimal(divisor), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	//元换算成万元，保留两位小数
	public static double getMoney(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		// Example: "123456" yuan gives 12.35 (wan yuan).
		return Double.parseDouble(saveTwoPoints(str, 10000));
	}

	public static double stringToDouble(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		// Rounds half-up to two decimals, so "3.145" gives 3.15.
		return Double.parseDouble(saveTwoPoints(str, 1));
	}

	//今天的日期 yyyy-MM-dd
	public static String getDate() {
		return getTime(new Date());
	}

	public static String getTime(Date date) {
		// A new SimpleDateFormat is built on each call because the class is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	public static Date getTimeDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			// Unparsable text gives null, so callers must check for it.
			return null;
		}
	}

	//当前时间，用于文件名
	public static String getTimeData() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}

	//价格输入框最多两位小数
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				// Example: "12.345" has length 6 minus dot index 2 = 4 > 3, so it is cut to
				// "12.34".
				if (str.contains(".") && str.length() - str.indexOf(".") > 3) {
					str = str.substring(0, str.indexOf(".") + 3);
					// setText fires this watcher again, but the cut text passes the check, so it
					// does not recurse further. The cursor is then moved to the end.
					editText.setText(str);
					editText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
