/*
 * Wraps one ProgressDialog created in the constructor. showDialogCircle sets it up and shows it as
 * a cancelable spinner, and diss dismisses it, so callers pair the two on the same instance.
 */
package com.gartania.toucw.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.gartania.toucw.R;

public class ProgressDialogUtlis {

  private Context context;
  private ProgressDialog dialog;
  public ProgressDialogUtlis(Context context) {
    this.context = context;
    dialog = new ProgressDialog(context);
  }

  private void showDialog() {        //年轮圆形提示框
//  indeterminate  true为进度不定，false为进度确定
    ProgressDialog.show(context, "更新", "正在更新中", false, true, new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        Toast.makeText(context, "cancle", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * 圆形环状
   */
  public void showDialogCircle() {
    // Repeated calls reuse and reconfigure the same dialog instance.
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  //设置风格为圆形进度条；
    dialog.setCancelable(true);    //设置进度条是否可以按退回键取消
    dialog.setCanceledOnTouchOutside(true);
    dialog.setMessage("拼命加载中……");
    dialog.show();
  }

  public void diss(){
    dialog.dismiss();
  }

  private void showDialogHer() {
    // Replacing the field means a later diss dismisses this horizontal dialog rather than the
    // spinner.
    dialog =new ProgressDialog(context);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialog.setCancelable(true);//设置进度条是否可以按退回键取消
    dialog.setCanceledOnTouchOutside(true);
    dialog.setMax(100);//设置最大进度
    dialog.setIcon(R.mipmap.ic_launcher);//设置提示的titile的图标，默认是没有的，可用去掉
    dialog.setTitle("更新");
    dialog.setMessage("更新中……");
    dialog.show();

    new Thread(new Runnable() {
      @Override
      public void run() {
        int i = 0;
        // Advances 1 step per second for 100 steps, about 100 seconds, then dismisses. An
        // interrupt skips that step's increment but the loop goes on.
        while (i < 100) {
          try {
            Thread.sleep(1000);
            dialog.incrementProgressBy(1);//每隔一秒进度增加1.
            i++;
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        dialog.dismiss();
      }
    }).start();
  }

}
