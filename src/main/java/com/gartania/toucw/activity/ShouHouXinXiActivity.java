/*
 * Collects return-shipping details for one after-sales order and submits them. The courier name
 * and tracking number come back from WuLiuCompanyActivity and WuLiuNumberActivity through
 * onActivityResult, while the note is typed into an EditText that a TextWatcher trims near 200
 * characters. The commit button calls loadData, which posts the three values with the user id,
 * user name and the "goods_back_order_id" extra, and closes the screen when the reply status is
 * "1003". Requests carry TAG and are cancelled in onDestroy.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouHouXinXiActivity extends BaseActivity {
    /**
     * Request codes for the two picker screens; onActivityResult pairs each with a result code of
     * the same value, 1 or 2.
     */
    private static final int WULIUCOMPANY_REQUEST = 1;
    private static final int WULIUNUMBER_REQUEST = 2;
    private EditText eit_shuoming;
    private TextView tv_wuliu_name ,tv_wuliu_number;
    /**
     * Set only in onActivityResult, so it stays null until the courier picker returns, and until
     * then loadData refuses to submit.
     */
    private String kuaidi_name;
    private String number;
    private String return_goods_id;
    private static final String TAG = "ShouHouXinXiActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "售后信息", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shouhouxinxi;
    }

    @Override
    public void initMyView() {
        // Sent to the server as return_goods_id.
        return_goods_id = getIntent().getStringExtra("goods_back_order_id");
        eit_shuoming = (EditText) findViewById(R.id.edit_wuliu_shuoming);
        tv_wuliu_name = (TextView) findViewById(R.id.tv_kuaidi_name);
        tv_wuliu_number = (TextView) findViewById(R.id.tv_kuaidi_name1);
        findViewById(R.id.btn_wuliu_commit).setOnClickListener(this);
        findViewById(R.id.relative_wuliu).setOnClickListener(this);
        findViewById(R.id.relative_wuliu1).setOnClickListener(this);
        // 文本输入框的监听事件，且只允许输入200字
        eit_shuoming.addTextChangedListener(new TextWatcher() {
            // temp keeps the CharSequence handed to beforeTextChanged, and its length decides
            // whether afterTextChanged trims.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = eit_shuoming.getSelectionStart();
                selectionEnd = eit_shuoming.getSelectionEnd();
                // When the length is over 200, the text from one character before the cursor
                // through the selection end is removed: with the cursor at 202 and no selection,
                // delete(201, 202) drops one character. The text is then set back and the cursor
                // is restored to its former start.
                if (temp.length() > 200) {
                    showToast("亲，请输入200字以内评论。");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    eit_shuoming.setText(s);
                    eit_shuoming.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

        // The map argument is ignored; every input comes from fields and views.
        String edit_content = eit_shuoming.getText().toString();

        // 判断是否填写了快递名称、物流编号和备注
        if (number != null && number.length() > 0 && kuaidi_name != null && kuaidi_name.length() > 0 && edit_content != null && edit_content.length() > 0) {
            String name = getParameter("name", "");

            HashMap<String,String> map1 = new HashMap<>();
            // Fixed dhkj entry, sent the same way in the address list request.
            map1.put("dhkj","dhkj");
            String user_id = getParameter("userid", "");
            map1.put("user_id", user_id);// 用户ID
            map1.put("return_goods_id", return_goods_id); // 售后单ID
            map1.put("shipp_sn", number);// 包裹号
            map1.put("shipp_name", kuaidi_name);// 快递名称
            map1.put("note", eit_shuoming.getText().toString());// 评论
            map1.put("user_name", name);// 用户名

            MyOkHttpUtils.downjson("http://api.mall.example/interface/goods_order/aftersale", TAG, map1, new MyStringCallBack() {
                @Override
                public void stringReturn(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only status "1003" counts as success; other statuses and unparsable
                        // replies leave the screen open with no message.
                        if (json.optString("status").equals("1003")) {
                            showToast("提交成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (kuaidi_name == null || !(kuaidi_name.length() >= 0) || kuaidi_name.length() == 0) {
            showToast("请填写快递名称");
        } else if (number == null || !(number.length() >= 0) || number.length() == 0) {
            showToast("请填写物流编号");
        } else if (edit_content == null || !(edit_content.length() >= 0) || edit_content.length() == 0) {
            showToast("请填写备注");
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.relative_wuliu:
                Intent intent = new Intent(this, WuLiuCompanyActivity.class);
                startActivityForResult(intent, WULIUCOMPANY_REQUEST);
                break;
            case R.id.relative_wuliu1:
                Intent intent1 = new Intent(this, WuLiuNumberActivity.class);
                startActivityForResult(intent1, WULIUNUMBER_REQUEST);
                break;
            case R.id.btn_wuliu_commit:
                loadData(null);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are read only when the result code is 1 for the courier or 2 for the number, not
        // RESULT_OK; any other code keeps the earlier value and label.
        if (requestCode == WULIUCOMPANY_REQUEST && resultCode == 1) {
            kuaidi_name = data.getStringExtra("kuaidi_name");
            tv_wuliu_name.setText(kuaidi_name);
        } else if (requestCode == WULIUNUMBER_REQUEST && resultCode == 2) {
            number = data.getStringExtra("number");
            tv_wuliu_number.setText(number);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under this screen's TAG.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
