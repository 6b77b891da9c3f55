/*
 * Builds vertical slide animations for a view: moveToViewBottom moves it down from its own place
 * by its full height, and moveToViewLocation brings it back up from there. Each call returns a new
 * 500 ms animation.
 */
package com.gartania.toucw.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

  private static final String TAG = AnimationUtils.class.getSimpleName();
  /**
   * 筛选条件从原位移动到下方
   */
  public static TranslateAnimation moveToViewBottom() {
    TranslateAnimation mHiddenAction = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    mHiddenAction.setDuration(500);
    return mHiddenAction;
  }

  /**
   * 筛选条件展示从下方移动到原位
   */
  public static TranslateAnimation moveToViewLocation() {
    TranslateAnimation mHiddenAction = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        , Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    mHiddenAction.setDuration(500);
    return mHiddenAction;
  }
}
