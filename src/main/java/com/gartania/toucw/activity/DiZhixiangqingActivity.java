/*
 * Adds a new store address or edits and deletes an existing one. With no intent extras the screen
 * stays in add mode; when the extras carry province, city and area names, jieshou fills the form,
 * retitles the screen and shows the delete icon. The address text opens ChoiceCityActivity, whose
 * reply replaces the region ids. The save button runs panduan, which validates the fields and
 * phone numbers before getData picks the add or update request from the title text. Add, update
 * and a confirmed delete each post to their own endpoint and, on success, return RESULT_OK and
 * finish so the list screen reloads.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DiZhixiangqingActivity extends BaseActivity {


    private TextView tv_address;
    private EditText et_name, ed_cellPhone, ed_telePhone;
    private EditText ed_xianxi_address;
    private Button button;
    private TextView tv_action_name;
    private String name;
    private ToggleButton tog_btn;
    private ImageView iv_delect;
    /**
     * Sent as the "s" parameter; nothing in this class changes it from "1".
     */
    private String s_type = "1";
    private String user_id;
    private String store;
    private String address;
    /**
     * Server id of the address being edited; it is null in add mode and is sent by update and
     * delect only.
     */
    private String user_address_id;
    private String str_tele_phone;
    private String str_cell_phone;
    private String province;
    private String city;
    private String area;
    /**
     * The three ids hold the last region picked in ChoiceCityActivity and are copied into
     * province, city and area.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    private static final String TAG = "DiZhixiangqingActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收
        jieshou();
        initView(true, true, name, "1", "", 0, false);
    }




    @Override
    public int getLayout() {
        return R.layout.activity_dizhix;
    }

    @Override
    public void initMyView() {
        // Default title for add mode; jieshou changes it to "门店地址" when region names arrive in the
        // intent.
        name = "新增门店地址";
        user_id = getParameter("userid", "");
        ed_xianxi_address = (EditText) findViewById(R.id.ed_xianxi_address);
        tv_action_name = (TextView) findViewById(R.id.tv_action_name1);
        iv_delect = (ImageView) findViewById(R.id.img_head_right);
        iv_delect.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        button = (Button) findViewById(R.id.shiButton);
        button.setOnClickListener(this);
        ed_telePhone = (EditText) findViewById(R.id.ed_tele_phone);
        ed_cellPhone = (EditText) findViewById(R.id.ed_cell_phone);
        // Compares the title view against the add-mode title so the delete icon stays hidden for a
        // new address.
        if (tv_action_name.getText().toString().trim().equals("新增门店地址")) {
            iv_delect.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        //没有数据加载
    }

    /**
     * The delete request runs only from the confirm button; cancel just dismisses the dialog.
     */
    protected void dialogDelect() {
        final DialogShowUtils dialog = new DialogShowUtils(this, true);
        dialog.setTitle("应用提示");
        dialog.setMessage("是否要删除？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the edited form with user_address_id so the server updates that record rather than
     * creating one.
     */
    protected void update() {
        store = et_name.getText().toString().trim();
        address = ed_xianxi_address.getText().toString().trim();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dhkj", "dhkj");
        hashMap.put("a_i", "a");
        hashMap.put("user_id", user_id);
        hashMap.put("p", province);
        hashMap.put("c", city);
        hashMap.put("a", area);
        hashMap.put("s", s_type);
        hashMap.put("address", address);
        hashMap.put("store", store);
        hashMap.put("user_address_id", user_address_id);
        // The phone fields are the values panduan last read from the form.
        hashMap.put("mobile", str_cell_phone);
        hashMap.put("tel", str_tele_phone);
        MyOkHttpUtils.downjson("http://api.app.example/interface/updateversion/updateaddress", TAG, hashMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object data = jsonObject.get("status");
                    // org.json gives a small integer as an Integer, so this matches the number
                    // 1003; a quoted string would not match and no toast would show.
                    if (data.equals(1003)) {
                        showToast("修改成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if (data.equals(0)) {
                        showToast("由于网络原因操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the address id for deletion; a failure or an unparsable reply leaves the screen open.
     */
    private void delect() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dhkj", "dhkj");
        hashMap.put("a_i", "a");
        hashMap.put("user_id", user_id);
        hashMap.put("id", user_address_id);
        MyOkHttpUtils.downjson("http://api.app.example/interface/Updateversion/deladdress", TAG, hashMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object data = jsonObject.get("data");
                    Object status = jsonObject.get("status");
                    // These two status codes mean the server refused the delete because items are
                    // still attached to the address.
                    if (status.equals(1031)) {
                        showToast("请先删除此地址下的车源再来重新尝试");
                    }
                    if (status.equals(20023)){
                        showToast("请先删除此地址下的服务再来重新尝试");}
                    // Checked apart from the status checks, so a status toast and a data toast can
                    // both appear for one reply.
                    if (data.equals(1)) {
                        showToast("删除成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if (data.equals(0)) {
                        showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reads the extras set by the list screen's row click; the add button sends none, so every
     * field stays null.
     */
    private void jieshou() {
        Intent intent = getIntent();
        store = intent.getStringExtra("store");
        String province_name = intent.getStringExtra("province_name");
        String city_name = intent.getStringExtra("city_name");
        String area_name = intent.getStringExtra("area_name");
        String place = intent.getStringExtra("place");
        String is_tacit = intent.getStringExtra("is_tacit");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        area = intent.getStringExtra("area");
        // The "place" extra fills both the address field and the address text box.
        address = intent.getStringExtra("place");
        user_address_id = intent.getStringExtra("ID");
        // The list screen does not send "tel" or "mobile", so these stay null unless another
        // caller sets them.
        str_tele_phone = intent.getStringExtra("tel");
        str_cell_phone = intent.getStringExtra("mobile");
        ed_cellPhone.setText(str_cell_phone);
        ed_telePhone.setText(str_tele_phone);
        et_name.setText(store);
        // All three region names must be present to switch into edit mode.
        if (province_name != null && area_name != null && city_name != null) {
            tv_address.setText(province_name + "省" + city_name + "市" + area_name);
            name="门店地址";
            button.setText("保存");
            iv_delect.setVisibility(View.VISIBLE);
            iv_delect.setImageResource(R.mipmap.delect);
        }
        ed_xianxi_address.setText(place);
    }
    /**
     * Reads the form again, checks the required fields, then checks whichever phone numbers were
     * filled in; getData runs only when every filled number passes.
     */
    public void panduan(){
        store = et_name.getText().toString().trim();
        address = ed_xianxi_address.getText().toString().trim();
        str_tele_phone = ed_telePhone.getText().toString().trim();
        str_cell_phone = ed_cellPhone.getText().toString().trim();
        // Province, city and area come from the intent or from the city picker, not from the form,
        // so an untouched region in add mode fails here.
        if (!StringUtils.isEmpty(store) && !StringUtils.isEmpty(province) && !StringUtils.isEmpty(city) && !StringUtils.isEmpty(area) && !StringUtils.isEmpty(address) && !StringUtils.isEmpty(s_type)) {
            // When both numbers are given, both must be valid; e.g. a valid landline with a bad
            // mobile shows only the mobile message.
            if((!StringUtils.isEmpty(str_tele_phone)&&!StringUtils.isEmpty(str_cell_phone))){
                //如果电话号码正确
                if(StringUtils.checkTelePhone(str_tele_phone)&&StringUtils.checkPhone(str_cell_phone)){
                    getData();
                    //如果固定电话不正确，手机正确
                }else if((!StringUtils.checkTelePhone(str_tele_phone))&&StringUtils.checkPhone(str_cell_phone)){
                    showToast("请输入正确的固定电话");
                    //如果固定电话正确，手机不正确
                }else if(StringUtils.checkTelePhone(str_tele_phone)&&(!StringUtils.checkPhone(str_cell_phone))){
                    showToast("请输入正确的手机号");
                    //都不正确
                }else {
                    showToast("请输入正确的联系方式");
                }
                //手机号码为空
            }else  if(!StringUtils.isEmpty(str_tele_phone)&&StringUtils.isEmpty(str_cell_phone)){
                if(StringUtils.checkTelePhone(str_tele_phone)){
                getData();}else{
                    showToast("请输入正确的固定电话");
                }
                //如果固定电话为空
            }else if(StringUtils.isEmpty(str_tele_phone)&&!StringUtils.isEmpty(str_cell_phone)){
                if(StringUtils.checkPhone(str_cell_phone)){
                    getData();
                }else {
                    showToast("请输入正确的手机号");
                }
                //都为空
            }else if(StringUtils.isEmpty(str_tele_phone)&&StringUtils.isEmpty(str_cell_phone)){
                showToast("联系方式不能为空");
            }
        } else {
            showToast("保存信息不能为空！");
        }
    }

    /**
     * Picks the request from the title text: "门店地址" updates and "新增门店地址" adds; any other title
     * sends nothing.
     */
    private void getData() {
        if (tv_action_name.getText().toString().trim().equals("门店地址")) {
            update();
        } else if (tv_action_name.getText().toString().trim().equals("新增门店地址")) {
            xinzeng();
        }
    }

    /**
     * Same fields as update but without user_address_id, so the server creates a new record.
     */
    private void xinzeng() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dhkj", "dhkj");
        hashMap.put("a_i", "a");
        hashMap.put("user_id", user_id);
        hashMap.put("p", province);
        hashMap.put("c", city);
        hashMap.put("a", area);
        hashMap.put("s", s_type);
        hashMap.put("address", address);
        hashMap.put("store", store);
        hashMap.put("mobile", str_cell_phone);
        hashMap.put("tel", str_tele_phone);
        MyOkHttpUtils.downjson("http://api.app.example/interface/updateversion/addaddress", TAG, hashMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                     int status = jsonObject.getInt("status");
                    // 1003 means saved and 1020 means the address already exists; every other
                    // status shows the network-failure message.
                    if (status==(1003)) {
                        showToast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if (status==(1020)) {
                        showToast("地址已存在");
                    } else {
                        showToast("由于网络原因操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker replies with resultCode 1; any other code leaves the region unchanged.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    String dizhi = data.getStringExtra("data");
                    tv_address.setText(dizhi);
                    province_id = data.getStringExtra("province_id");
                    city_id = data.getStringExtra("city_id");
                    county_id = data.getStringExtra("county_id");
                }
                // These run even when data is null, in which case the ids from an earlier pick are
                // kept, or null if there was none.
                province = province_id;
                city = city_id;
                area = county_id;
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The address text opens the city picker with request code 0, the button starts
        // validation, and the header icon asks to confirm a delete.
        switch (v.getId()) {
            case R.id.tv_address:
                Intent intent_city_choose = new Intent(this, ChoiceCityActivity.class);
                startActivityForResult(intent_city_choose, 0);
                break;
            case R.id.shiButton:
                panduan();
                break;
            case R.id.img_head_right:
                dialogDelect();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the add, update or delete request still tagged with TAG, so its callback does
        // not touch a finished screen.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
