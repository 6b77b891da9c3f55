/*
 * Hosts four tab fragments (MainFragment, LookCarFragment, ShangChengFragment,
 * PersonalCenterFragment) in one container. showFragment hides every fragment already created,
 * then shows the chosen one, creating and adding it on first use; showButton swaps the four icons
 * to match. onCreate registers a network receiver that onDestroy unregisters, and loadData caches
 * the service phone number in shared preferences. onRestart reads preference values to decide
 * whether the main fragment must reload. Two back presses within two seconds clear the saved city
 * and end the process.
 */
package com.gartania.toucw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.fragment.PersonalCenterFragment;
import com.gartania.toucw.fragment.ShangChengFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.net.NetWorkUtils;
import com.gartania.toucw.receiver.NetWorkReceiver;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements OnClickListener {

	private static final String TAG = "HomeActivity";
	private NetWorkUtils netUtils;
	/**
	 * Static and shared with the TimerTask thread; it is true only during the two seconds after a
	 * first back press.
	 */
	private static Boolean isExit = false;
	private ImageView iv_home, iv_zhaoche, iv_shangcheng, iv_mcenter;
	private LookCarFragment fragmentLookCar;
	public MainFragment fragmentMain;// 主界面fragment
	private ShangChengFragment fragmentShangCheng;
	/**
	 * Static reference to the instance, set in initMyView, that ScreenBroadCastReceiver uses to
	 * reach the window.
	 */
	public static HomeActivity activity;
	public static boolean flag_mainfragment;
	public boolean flag_zhaochefragment, flag_shangchengFragment;
	/**
	 * Set once the personal center fragment is created; from then on, every onRestart posts a
	 * message with arg1 6 to the application handler.
	 */
	public static boolean isNewFragment;
	private NetWorkReceiver receiver;
	private PersonalCenterFragment personalCenterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册网络监听广播
		registerMReceiver();
		initView(false, false, "", "", "", 0, false);
		initMyView();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_home;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// The value is -1 when the extra is absent. Only 3 selects the ShangChengFragment tab; any
		// other value, such as 2, ends on the main tab.
		int fragment_id = intent.getIntExtra("fragment_id", -1);
		String out = intent.getStringExtra("out");
		if (out != null) {
			if (out.equals("1")) {
				fragmentMain.request();
			}
		}
		if (fragment_id == 3) {
			// This call already adds the ShangChengFragment, so the showFragment(3) at the end of
			// the method only shows the existing instance.
			showFragment(3);
		}
		netUtils = new NetWorkUtils(this);
		iv_home = (ImageView) findViewById(R.id.imag_home_main);
		iv_zhaoche = (ImageView) findViewById(R.id.imag_home_zhaoche);
		iv_shangcheng = (ImageView) findViewById(R.id.imag_home_shangcheng);
		iv_mcenter = (ImageView) findViewById(R.id.imag_home_mcenter);
		iv_home.setOnClickListener(this);
		iv_zhaoche.setOnClickListener(this);
		iv_shangcheng.setOnClickListener(this);
		iv_mcenter.setOnClickListener(this);
		activity = HomeActivity.this;
		loadData(null);

		if (!netUtils.isConnected()) {
			Toast.makeText(HomeActivity.this, "当前没有网络连接,请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		showFragment(fragment_id == 3 ? 3 : 1);
		showButton(fragment_id == 3 ? 3 : 1);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// 获取客服电话
		HashMap<String, String> map2 = new HashMap<>();
		map2.put("a_i", "a");
		map2.put("dhkj", "dhkj");
		// The response is read as JSON with a "phone" field, and its value is cached under
		// "service_tel". A parse failure only prints the stack trace and leaves any earlier cached
		// value in place.
		MyOkHttpUtils.downjson("http://api.app.example/interface/common/get_phone", TAG, map2, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					String phone = obj.getString("phone");
					SharedPreferencesUtil.saveStringData(HomeActivity.this,
							"service_tel", phone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imag_home_main:
			showFragment(1);
			showButton(1);
			break;
		case R.id.imag_home_zhaoche:
			showFragment(2);
			showButton(2);
			break;
		case R.id.imag_home_shangcheng:
			showFragment(3);
			showButton(3);
			break;
		case R.id.imag_home_mcenter:
			showFragment(4);
			showButton(4);
			break;
		}
	}

	public void showFragment(int position) {
		// Skips the transaction once the activity is finishing, so no fragment change is committed
		// after that point.
		if (!isFinishing()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Hiding every existing fragment first leaves only the selected one visible in the
			// shared container.
			hindFragment(ft);
			switch (position) {
			case 1:
				if (fragmentMain != null) {
					ft.show(fragmentMain);
				} else {
					fragmentMain = new MainFragment();
					ft.add(R.id.linear_layout_home_fragment, fragmentMain);
					// These flags record that a fragment was created; onRestart relies on
					// flag_shangchengFragment to know that fragmentShangCheng is non-null.
					flag_mainfragment = true;
				}
				break;
			case 2:
				if (fragmentLookCar != null) {
					ft.show(fragmentLookCar);
				} else {
					fragmentLookCar = new LookCarFragment();
					ft.add(R.id.linear_layout_home_fragment, fragmentLookCar);
					flag_zhaochefragment = true;
				}
				break;
			case 3:
				if (fragmentShangCheng != null) {
					ft.show(fragmentShangCheng);
				} else {
					fragmentShangCheng = new ShangChengFragment();
					ft.add(R.id.linear_layout_home_fragment, fragmentShangCheng);
					flag_shangchengFragment = true;
				}
				break;
			case 4:
				if (personalCenterFragment != null) {
					ft.show(personalCenterFragment);
				} else {
					isNewFragment = true;
					SharedPreferencesUtil.saveStringData(this, "isPersonalFragment", "1");
					personalCenterFragment = new PersonalCenterFragment();
					ft.add(R.id.linear_layout_home_fragment, personalCenterFragment);
				}
				break;
			}
			ft.commit();
		}
	}

	private void hindFragment(FragmentTransaction ft) {
		if (fragmentMain != null) {
			ft.hide(fragmentMain);
		}
		if (fragmentLookCar != null) {
			ft.hide(fragmentLookCar);
		}
		if (fragmentShangCheng != null) {
			ft.hide(fragmentShangCheng);
		}
		if (personalCenterFragment != null) {
			ft.hide(personalCenterFragment);
		}
	}

	/**
	 * Each call gives one icon its _y image and the others their _n image; a position outside 1 to
	 * 4 changes nothing.
	 */
	public void showButton(int position) {
		switch (position) {
		case 1:
			iv_home.setImageResource(R.mipmap.home_y);
			iv_zhaoche.setImageResource(R.mipmap.zhaoche_n);
			iv_shangcheng.setImageResource(R.mipmap.shangcheng_n);
			iv_mcenter.setImageResource(R.mipmap.mcenter_n);
			break;
		case 2:
			iv_home.setImageResource(R.mipmap.home_n);
			iv_zhaoche.setImageResource(R.mipmap.zhaoche_y);
			iv_shangcheng.setImageResource(R.mipmap.shangcheng_n);
			iv_mcenter.setImageResource(R.mipmap.mcenter_n);
			break;
		case 3:
			iv_home.setImageResource(R.mipmap.home_n);
			iv_zhaoche.setImageResource(R.mipmap.zhaoche_n);
			iv_shangcheng.setImageResource(R.mipmap.shangcheng_y);
			iv_mcenter.setImageResource(R.mipmap.mcenter_n);
			break;
		case 4:
			iv_home.setImageResource(R.mipmap.home_n);
			iv_zhaoche.setImageResource(R.mipmap.zhaoche_n);
			iv_shangcheng.setImageResource(R.mipmap.shangcheng_n);
			iv_mcenter.setImageResource(R.mipmap.mcenter_y);
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
		// 解绑广播。
		unregisterReceiver(receiver);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isNewFragment) {
			Message msg = Message.obtain();
			msg.arg1 = 6;
			MyApplication.getMyApplication().getHandler().sendMessage(msg);
		}
		if (flag_shangchengFragment) {
			fragmentShangCheng.setNumber();
		}

		// Everything below reads views of fragmentMain, so the remaining checks wait until it
		// exists.
		if (fragmentMain == null) {
			return;
		}
		// 登录状态与添加车辆按钮的可见性不一致时刷新fragmentMain
		String islogin = SharedPreferencesUtil.getStringData(HomeActivity.this, "isLogin", "");
		int myvisiblity = fragmentMain.tv_addcar.getVisibility();
		if (islogin.equals("1")) {
			if (myvisiblity == 0) {
				fragmentMain.request();
			}
		} else {
			if (myvisiblity == 8) {
				fragmentMain.request();
			}
		}

		// 用户更换城市
		String city = SharedPreferencesUtil.getStringData(HomeActivity.this, "city", "");
		// Compares the displayed location text with the saved "city". If the text does not contain
		// the saved value, the label is reset and the fragment reloads.
		String old_city = fragmentMain.tv_dingwei.getText().toString();
		if (!old_city.contains(city)) {
			fragmentMain.setDingwei();
			fragmentMain.request();
		}

		// 爱车标记为1时刷新
		String isbuy = SharedPreferencesUtil.getStringData(this, "mycar", "");
		// These three checks are independent, so one restart can call request up to three times.
		if (isbuy.equals("1")) {
			fragmentMain.request();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitBy2Click();
			break;
		}
		return false;
	}

	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true;
			showToast("再按一次退出程序");
			// 如果两秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
			tExit = new Timer();
			// Each first press schedules a new Timer whose task resets isExit after 2000 ms; a
			// second press inside that window takes the else branch.
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);

		} else {
			// 退出程序清除缓存的城市
			SharedPreferencesUtil.saveStringData(HomeActivity.this, "city", "");
			finish();
			// System.exit(0) ends the whole process after finish, so static state such as isExit,
			// activity and MyApplication.isOne does not carry over.
			System.exit(0);
		}
	}

	/**
	 * 设置亮度
	 * 
	 */
	public static class ScreenBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Scales the "size" extra, which defaults to 102, by 1/255: 102 gives 0.4 and 255
			// gives 1.0, the window's full brightness.
			int brightness = intent.getIntExtra("size", 102);
			// Uses the static activity field, so it acts on whichever HomeActivity last ran
			// initMyView.
			LayoutParams lp = activity.getWindow().getAttributes();
			lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
			activity.getWindow().setAttributes(lp);
		}
	}

	/**
	 * 注册网络监听广播
	 */
	public void registerMReceiver() {
		receiver = new NetWorkReceiver();
		IntentFilter filter = new IntentFilter();
		// Listens for Wi-Fi state, network state and connectivity changes; all three are delivered
		// to the same NetWorkReceiver.
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

}
