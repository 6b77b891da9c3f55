/*
 * Nested weather data, all strings: now.cond.txt holds a condition text and tmp holds min and max
 * temperatures. Reading the condition goes through getNow().getCond().getTxt(), and each of those
 * levels is null until set.
 */
package com.gartania.toucw.bean;

public class TianQiInfo {
	private Now now;
	private Tmp tmp;

	public Now getNow() {
		return now;
	}

	public void setNow(Now now) {
		this.now = now;
	}

	public Tmp getTmp() {
		return tmp;
	}

	public void setTmp(Tmp tmp) {
		this.tmp = tmp;
	}

	public static class Now {
		private Cond cond;

		public Cond getCond() {
			return cond;
		}

		public void setCond(Cond cond) {
			this.cond = cond;
		}
	}

	public static class Cond {
		private String txt;

		public String getTxt() {
			return txt;
		}

		public void setTxt(String txt) {
			this.txt = txt;
		}
	}

	public static class Tmp {
		private String min;
		private String max;

		public String getMin() {
			return min;
		}

		public void setMin(String min) {
			this.min = min;
		}

		public String getMax() {
			return max;
		}

		public void setMax(String max) {
			this.max = max;
		}
	}
}
