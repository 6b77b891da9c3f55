/*
 * Collects a star rating and text for a comment, then posts them with ids taken from stored
 * parameters and the launching intent. setData runs in onCreate after initView, so the intent
 * values are read once, and the rating listener keeps comment_rank current as a string. On submit
 * the text is trimmed and checked, requestList sends the form, and parser turns the reply status
 * into a message. On success it returns RESULT_OK and closes.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.widget.CustomEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论
 */
public class NewPinglunActivity extends BaseActivity {

    private static final String TAG = "NewPinglunActivity";
    private RatingBar ratingBar;
    private CustomEditText et_neirong;
    private String userid;
    /**
     * Request fields, all empty except comment_rank. It starts at 5, so an untouched rating bar
     * still sends a value.
     */
    private String user_name = "", user_mobile = "", comment_type = "", fields_id = "",
            fields_value = "", comment_rank = "5", content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "发表评论",
                "1", "", 0, false);
        setData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pinglun;
    }

    @Override
    public void initMyView() {
        et_neirong = (CustomEditText) findViewById(R.id.editText_neirong_pinglun);
        findViewById(R.id.button_pinglun).setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar_pinglun);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rat, boolean b) {
                // Stored as the float's text, so four stars become 4.0 and a cleared bar becomes
                // 0.0, the value onClick checks for.
                comment_rank = rat + "";
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> params) {
    }

    //获取传进来的值
    private void setData() {
        userid = this.getParameter("userid", "0");
        user_name = this.getParameter("name", "");
        user_mobile = getParameter("login_mobile", "0");
        Intent intent = getIntent();
        comment_type = intent.getStringExtra("comment_type");
        // A missing fields_id is sent as an empty string; comment_type and fields_value are used
        // as given, null included.
        if (intent.getStringExtra("fields_id") == null) {
            fields_id = "";
        } else {
            fields_id = intent.getStringExtra("fields_id");
        }
        fields_value = intent.getStringExtra("fields_value");
    }

    /**
     * Takes content as a parameter, so the trimmed text checked in onClick is exactly what is
     * sent.
     */
    public void requestList(String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", userid);
        map.put("user_name", user_name);
        map.put("user_mobile", user_mobile);
        map.put("comment_type", comment_type);
        map.put("fields_id", fields_id);
        map.put("fields_value", fields_value);
        map.put("comment_rank", comment_rank);
        map.put("content", content);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/comment/addcomment", TAG, map,
                new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        parser(result);
                    }
                });
    }

    private void parser(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            // Status 1003 means accepted: the caller gets RESULT_OK and this screen closes. 2002
            // means the user has already commented. Any other value, or an unreadable reply, shows
            // the failure message.
            if ("1003".equals(status + "")) {
                showToast("评论提交成功");
                setResult(RESULT_OK);
                finish();
            } else if (status == 2002) {
                showToast("您已评论");
            } else {
                showToast("评论提交失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("评论提交失败");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_pinglun:
                content = et_neirong.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast("评论不能为空");
                } else if (comment_rank.equals("0.0")) {
                    showToast("评论星数不能为空");
                } else {
                    requestList(content);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
