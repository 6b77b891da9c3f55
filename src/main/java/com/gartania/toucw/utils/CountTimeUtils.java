/*
 * Counts down on a TextView, showing the whole seconds left on each tick and a plain retry label
 * when done.
 */
package com.gartania.toucw.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountTimeUtils extends CountDownTimer {
  private TextView tv;
  private long time;
  public CountTimeUtils(long millisInFuture, long countDownInterval, TextView tv) {
    super(millisInFuture, countDownInterval);
    this.time = millisInFuture;
    this.tv = tv;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (millisUntilFinished > 0){
      // Integer division truncates, so 5999 ms shows 5.
      tv.setText(millisUntilFinished / 1000 +"s后重新获取");
    }
  }

  @Override
  public void onFinish() {
    tv.setText("重新获取");
  }
}
