/*
 * Sends free-text feedback to the complaint endpoint. initMyView binds the confirm button to
 * commit, which posts the user id and content only when the text is non-empty. The callback maps
 * status 1003 to success and closes the screen, 1034 to a network-check message and anything else
 * to a failure toast. onDestroy passes TAG to cancleTag.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 * 
 */
public class YiJianFanKuiActivity extends BaseActivity {
	private static final String TAG = "YiJianFanKuiActivity";
	private EditText edit_shuru;
	private Button btn_ensure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "意见反馈", "1", "", 0,false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_yijianfankui;
	}

	@Override
	public void initMyView() {
		edit_shuru = (EditText) findViewById(R.id.edit_shuru);
		btn_ensure = (Button) findViewById(R.id.btn_ensure);

		btn_ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commit();
			}
		});

	}

	@Override
	public void loadData(HashMap<String, String> params) {

	}

	public void commit() {
		String content = edit_shuru.getText().toString();
		// Only the length is checked, so text made only of spaces still counts as content and is
		// sent.
		if (content.length() > 0) {
			HashMap<String, String> params = new HashMap<>();
			// Stored user id, with "" when none is stored.
			String user_id = getParameter("userid", "");
			params.put("dhkj", "dhkj");
			params.put("user_id", user_id);
			params.put("content", content);
			MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_user/website_complain",TAG,params ,new MyStringCallBack() {
				
				@Override
				public void stringReturn(String result) {
					try {
						JSONObject object = new JSONObject(result);
						// optString returns "" when status is missing, so that case falls through
						// to the generic failure toast.
						String status = object.optString("status");
						if (status.equals("1003")) {
							showToast("您的意见已经提交");
							finish();
						} else if (status.equals("1034")) {
							showToast("请检查您的网络是否正常");
						} else {
							showToast("意见提交失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("意见提交失败");
					}
				}
			});
		} else {
			showToast("请您输入内容");
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
