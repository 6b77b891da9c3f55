/*
 * Base screen for the app. onCreate places the subclass's getLayout content inside a shared frame
 * with a title bar, wires the bar's back, text and icon views to onClick, and then calls
 * initMyView. Subclasses call initView after super.onCreate, so their views already exist by then
 * and may already have set the title. onClick finishes the screen on back unless ownBack was set,
 * and subclasses that override onClick call super first to keep this.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * 界面基类：标题栏 + getLayout()的内容
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	private boolean ownBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setScreen(this);
		setContentView(R.layout.activity_base);
		// Inflating with a root attaches the subclass layout to the content frame, so its ids are
		// found by the activity's findViewById.
		getLayoutInflater().inflate(getLayout(), (ViewGroup) findViewById(R.id.fl_content_base));
		View bar = findViewById(R.id.rl_title_base);// 先设，initMyView可覆盖
		bar.findViewById(R.id.image_back).setOnClickListener(this);
		bar.findViewById(R.id.tv_share).setOnClickListener(this);
		bar.findViewById(R.id.img_head_right).setOnClickListener(this);
		// initMyView runs inside super.onCreate, so fields it sets are ready when the subclass
		// then calls initView and loadData.
		initMyView();
	}

	/**
	 * 设置标题栏（界面已在onCreate中建好，initMyView已执行）
	 * @param showBar   是否显示标题栏（false：界面有自己的标题栏）
	 * @param showBack  是否显示返回键
	 * @param title     标题
	 * @param rightMode 右边："2"文字rightText，"3"图片rightIcon，其他不显示
	 * @param ownBack   返回键由子类自己处理
	 */
	public void initView(boolean showBar, boolean showBack, String title, String rightMode, String rightText,
			int rightIcon, boolean ownBack) {
		// Stored before the showBar check so it applies even when the bar is hidden, because
		// onClick reads it.
		this.ownBack = ownBack;
		View bar = findViewById(R.id.rl_title_base);
		if (!showBar) {
			bar.setVisibility(View.GONE);
			return;
		}
		ImageView image_back = (ImageView) bar.findViewById(R.id.image_back);
		TextView tv_share = (TextView) bar.findViewById(R.id.tv_share);
		ImageView img_head_right = (ImageView) bar.findViewById(R.id.img_head_right);
		TextView tv_title = (TextView) bar.findViewById(R.id.tv_action_name1);
		// Replaces only an empty title, so a title that initMyView already set is kept.
		if (tv_title.getText().length() == 0) {// initMyView已设的标题优先
			tv_title.setText(title);
		}
		image_back.setVisibility(showBack ? View.VISIBLE : View.GONE);
		// Any other mode, such as the "1" passed by the screens here, leaves both right-hand views
		// as the layout defined them.
		if ("2".equals(rightMode)) {
			tv_share.setText(rightText);
			tv_share.setVisibility(View.VISIBLE);
		} else if ("3".equals(rightMode)) {
			img_head_right.setImageResource(rightIcon);
			img_head_right.setVisibility(View.VISIBLE);
		}
	}

	public abstract int getLayout();

	public abstract void initMyView();

	public abstract void loadData(HashMap<String, String> map);

	@Override
	public void onClick(View v) {
		// Clicks on the two right-hand views also reach here and do nothing unless a subclass
		// handles them.
		if (v.getId() == R.id.image_back && !ownBack) {
			finish();
		}
	}

	//获取sr中的参数（字段初始化时也可调用）
	public String getParameter(String key, String defValue) {
		return SharedPreferencesUtil.getStringData(MyApplication.getMyApplication(), key, defValue);
	}

	//保存数据
	public void saveParameter(String key, String value) {
		SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), key, value);
	}

	//吐丝
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	//提示框
	public void showDialog(String title, String message) {
		final DialogShowUtils dialog = new DialogShowUtils(this, true);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
