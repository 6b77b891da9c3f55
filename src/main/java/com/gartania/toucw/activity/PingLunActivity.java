/*
 * Collects a comment text and a star rating and posts them to the comment endpoint, together with
 * the user's stored identity and the target taken from the launching Intent. onCreate calls
 * setData after initView, so the fields are filled before any click can send them. The rating
 * listener keeps comment_rank up to date, and onClick sends the trimmed text through requestList.
 * parser turns the server's status into a toast, and only on success does it return RESULT_OK and
 * close the screen.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunActivity extends BaseActivity {
	
	private static final String TAG = "PingLunActivity";
	private EditText et_neirong;
	private RatingBar ratingBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "发表评论", "1", "", 0, false);
		setData();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_pinglun;
	}

	@Override
	public void initMyView() {
		et_neirong = (EditText) findViewById(R.id.editText_neirong_pinglun);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar_pinglun);
		findViewById(R.id.button_pinglun).setOnClickListener(this);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The rating is stored as text, so a rating of 3.5 becomes "3.5". If the bar is
				// never touched, comment_rank keeps its starting value of "5".
				comment_rank=rating+"";
				
			}
		});

	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	private String user_id;
	private String user_name="";
	private String user_mobile="";
	private String comment_type="";
	private String fields_id="";
	private String fields_value="";
	private String comment_rank="5";
	private String content = "";
	private void setData() {
		user_id=getParameter("userid", "0");
		user_name = getParameter("name", "");
		user_mobile = getParameter("login_mobile", "0");
		Intent intent=getIntent();
		// Only fields_id falls back to "" when its extra is absent. comment_type and fields_value
		// are stored exactly as getStringExtra returns them, which can be null.
		comment_type = intent.getStringExtra("comment_type");
		if(intent.getStringExtra("fields_id")==null)
		{
			fields_id ="";
		}else{
			fields_id = intent.getStringExtra("fields_id");
		}
		fields_value = intent.getStringExtra("fields_value");
	}

	public void requestList(String content) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		map.put("user_name", user_name);
		map.put("user_mobile", user_mobile);
		map.put("comment_type", comment_type);
		map.put("fields_id", fields_id);
		map.put("fields_value", fields_value);
		map.put("comment_rank", comment_rank);
		map.put("content", content);
		// The request is tagged with TAG so that onDestroy can cancel it by the same tag. The
		// reply string goes straight to parser.
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/comment/addcomment", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				parser(result);
			}
		});
	}

	private void parser(String string) {
		try {
			JSONObject jObject = new JSONObject(string);
			int status = jObject.getInt("status");
			// Comparing the decimal text of status with "1003" is the same as testing status ==
			// 1003.
			if ("1003".equals(""+status)) {
				showToast("评论提交成功");
				setResult(RESULT_OK);
				finish();
			}else if (status ==2002) {
				showToast("您已评论");
			}else {
				// Any other status, and any reply that is not JSON or has no integer "status",
				// ends in the failure toast; the screen stays open so the user can retry.
				showToast("评论提交失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showToast("评论提交失败");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_pinglun:
			// Input made only of whitespace trims to "" and is rejected here, before any request
			// is sent.
			content = et_neirong.getText().toString().trim();
			if (content.isEmpty()) {
				showToast("评论不能为空");
			}else {
				requestList(content);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
