/*
 * Collects the inputs for one remote query and shows the outcome in a child fragment. The inputs
 * are a province abbreviation picked from a popup grid, a plate type from a picker, a city name
 * read from tv_city, and three text entries returned by QueryNumberActivity. When the search
 * button is tapped, showData converts the city name to pinyin and checks that every field is
 * non-empty before request posts them. parserOut then replaces the linear_fragment_wzcx container
 * with HaveDataFragment (status 1003) or NoDataSearchFragment. Either way, clearData resets the
 * stored field values afterwards.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.PositionAllActivity;
import com.gartania.toucw.activity.QueryNumberActivity;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.pickview.OptionsPickerView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchWZCXFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rel_jjh;
    private OptionsPickerView pvOptions;
    /**
     * Only read here, in showData; this class never sets its text itself.
     */
    public TextView tv_city;
    private TextView tv_provice;
    private PopupWindow pop;
    private TextView tv_car_num,tv_car_pai,tv_car_jia,tv_search,tv_car;
    private RelativeLayout relative_numbei_leixing;
    private String user_id;
    /**
     * Sent as plate_php. It starts as the first abbreviation shown, is overwritten by the popup
     * grid, and is restored by clearData.
     */
    private String cJiancheng = "京";
    //car_plate
    private String cPai_num = "";
    //发动机号
    private String fdj_num = "";
    //车架号
    private String cj_num = "";
    //city_cat
    private String city_cat = "";
    //lx_pup(车牌类型）
    private String car_num = "01";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view  = inflater.inflate(R.layout.fragment_search_wzcx,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rel_jjh = (RelativeLayout) view.findViewById(R.id.relative_chengshi_jiancheng_fragment_search);
        relative_numbei_leixing = (RelativeLayout)view.findViewById(R.id.relative_numbei_leixing);
        tv_car = (TextView) view.findViewById(R.id.edt_car_wzcx);
        tv_city = (TextView) view.findViewById(R.id.edt_city_wzcx);
        tv_provice = (TextView) view.findViewById(R.id.txt_provice_wzcx);
        tv_car_num = (TextView) view.findViewById(R.id.edt_car_num_wzcx);
        tv_car_pai = (TextView)view.findViewById(R.id.edt_car_pai_wzcx);
        tv_car_jia = (TextView) view.findViewById(R.id.edt_car_jia_wzcx);
        tv_search = (TextView) view.findViewById(R.id.txt_go_search_wzcx);


        // Every tappable view routes to the single onClick below, which dispatches on the view id.
        relative_numbei_leixing.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        rel_jjh.setOnClickListener(this);
        tv_car_num.setOnClickListener(this);
        tv_car_pai.setOnClickListener(this);
        tv_car_jia.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_numbei_leixing:
                setPickerView();
                break;
            case R.id.edt_city_wzcx:
                //点击进入选择城市
                Intent intent_ciyty = new Intent(getActivity(), PositionAllActivity.class);
                // Started without a result request, so onActivityResult never receives the city.
                intent_ciyty.putExtra("type","0");
                startActivity(intent_ciyty);
                break;
            case R.id.relative_chengshi_jiancheng_fragment_search://点击弹出popupwindow
                setPop();
                break;
            case R.id.edt_car_num_wzcx:
                // The request code and the "data" extra match: 1 is the plate, 2 the engine
                // number, 3 the frame number. onActivityResult only accepts a reply whose result
                // code equals its request code.
                Intent intent_car_num = new Intent(getActivity(), QueryNumberActivity.class);
                intent_car_num.putExtra("data","1");
                startActivityForResult(intent_car_num,1);
                break;
            case R.id.edt_car_pai_wzcx:
                Intent intent_pai = new Intent(getActivity(), QueryNumberActivity.class);
                intent_pai.putExtra("data","2");
                startActivityForResult(intent_pai,2);
                break;
            case R.id.edt_car_jia_wzcx:
                Intent intent_car_jia = new Intent(getActivity(), QueryNumberActivity.class);
                intent_car_jia.putExtra("data","3");
                startActivityForResult(intent_car_jia,3);
                break;
            case R.id.txt_go_search_wzcx:
                showData();
                break;
            default:
                break;
        }
    }

    private void setPop() {
        final String[] array = getResources().getStringArray(R.array.city_jiancheng);
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city_jiancheng, null);
        // A new full-screen popup is built on every tap. The background drawable,
        // outside-touchable and focusable settings let a touch outside or the back key dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景
        pop.setBackgroundDrawable(new ColorDrawable());

        //设置动画
        pop.setAnimationStyle(android.R.style.Animation_Dialog);



        GridView gv = (GridView) view.findViewById(R.id.gv_item_city_jiancheng);
        // The adapter views the same array the click handler indexes, so grid position N always
        // maps to array[N].
        List<String> list2 = Arrays.asList(array);
        CommonAdapter<String> adapter = new CommonAdapter<String>(getActivity(), list2, R.layout.item_gv_city_jiancheng) {


            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.txt_item_gv_city_jiancheng, item);
            }
        };
        gv.setAdapter(adapter);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(tv_provice);
        //获得对应的缩写
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping position 0, for example, stores array[0] as the abbreviation, shows it
                // in tv_provice and closes the popup.
                cJiancheng = array[position];
                tv_provice.setText(array[position]);
                pop.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the user backs out, or a missing extra leaves every field
        // unchanged.
        String extra = data != null ? data.getStringExtra("data") : null;
        if(extra !=null){
            // Both codes must agree. For example, request 2 with result 2 stores the text as the
            // engine number and shows it in tv_car_pai, while request 2 with result 1 is ignored.
            if(requestCode ==1 && resultCode == 1){
                cPai_num = extra;
                tv_car_num.setText(extra);
            }else if(requestCode == 2 && resultCode == 2){
                fdj_num = extra;
                tv_car_pai.setText(extra);
            }
            else if(requestCode ==3&& resultCode==3){
                cj_num = extra;
                tv_car_jia.setText(extra);
            }

        }

    }

    //设置pickerview
    public void setPickerView() {
        ArrayList<String> options1Items = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.car_leixing);
        // A fresh picker is created on each tap, filled from the car_leixing string array.
        pvOptions = new OptionsPickerView<String>(getActivity());
        for (int i = 0; i < strings.length; i++) {
            options1Items.add(strings[i]);
        }
        final ArrayList<String> items = options1Items;
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.setTitle("");
        // The picker preselects index 1, but car_num only changes when the user confirms a choice.
        pvOptions.setCyclic(false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // The code is built by prefixing "0" to the 1-based position. Position 0 gives "01"
            // and position 4 gives "05", but position 9 would give "010", not "10".
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = items.get(options1);
                //车牌类型编号，由选中位置得出
                car_num="0"+(options1+1);
                tv_car.setText(tx);
            }
        });

        pvOptions.show();
    }



    /**
     * user_id is reread from stored parameters on each call, defaulting to "0", so clearData
     * blanking it has no effect on the next request. The map holds the fields gathered by the
     * form.
     */
    private void request() {
        //获取用户id
        user_id = getParameter("userid", "0");
        Map<String, String> map = new HashMap<>();
        map.put("dhkj","dhkj");
        //a_i固定值a
        map.put("a_i", "a");
        //user_id
        map.put("user_id", user_id);
        //city_cid
        map.put("city_cid", city_cat);
        //car_plate_php
        map.put("plate_php", cJiancheng);
        //car_plate
        map.put("plate", cPai_num);
        //lx_pup
        map.put("lx_pup",car_num);
        //fdjh
        map.put("motor", fdj_num);
        //cjh
        map.put("vehicle", cj_num);

        Log.i("weizhang","weizhang-----"+map.toString());
        // The callback skips a null result and also skips parsing once the fragment is detached
        // (getActivity() is null), so the fragment transactions below are never attempted without
        // an activity.
        MyHttpUtils.post("http://api.carquery.example/interface/Peccancy/inquire", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                if(result!=null && getActivity()!=null){
                    parserOut(result);
                }
            }
        });
    }

    /**
     * If the body is not JSON or has no integer "status", JSONException is caught and printed. In
     * that case there is no navigation and the fields are not cleared, so the user can retry with
     * the same input.
     */
    private void parserOut(String string) {
        try {
            JSONObject object = new JSONObject(string);
            int status = object.getInt("status");
            //如果返回值是"1003",存在有数据
            if (1003 == status) {
               // The raw "data" value is forwarded as a string, so HaveDataFragment does its own
               // parsing.
               String data = object.getString("data");
                //跳转到有数据展示页面
                goHaveData(data);
                //清除
                clearData();
            } else {
            //转换下一个Fragment
                goNoData();
                //清除
                clearData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goNoData() {
        // The back-stack entry lets the back key return to this form. commitAllowingStateLoss lets
        // the commit proceed even if the activity has already saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.linear_fragment_wzcx,new NoDataSearchFragment()).addToBackStack(null).commitAllowingStateLoss();
    }

    private void goHaveData(String info) {
        //有数据
        HaveDataFragment fragment = new HaveDataFragment();
        Bundle bundle= new Bundle();
        bundle.putString("data",info);
        fragment.setArguments(bundle);
        // The same container and back-stack handling as goNoData, with the response data passed in
        // the "data" argument.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.linear_fragment_wzcx,fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Only the stored values are reset. The text views are left as they are.
     */
    private void clearData() {
         user_id ="";
         city_cat ="";
         cJiancheng = "京";
        //car_plate
         cPai_num ="";
         // back to the default type that the form shows again (大型汽车)
         car_num = "01";
        //发动机号
         fdj_num = "";
        //车架号
         cj_num ="";
    }


    /**
     * 检查是否为空不为空点击事件
     */
    private void showData() {
        // Non-Chinese text such as "Beijing" converts to "", which fails the check and shows the
        // error dialog instead of sending a request.
        String str = tv_city.getText().toString();
        city_cat = hzpy(str);
        if (!StringUtils.isEmpty(city_cat) && !StringUtils.isEmpty(cJiancheng) && !StringUtils.isEmpty(cPai_num) && !StringUtils.isEmpty(car_num)
                && !StringUtils.isEmpty(fdj_num) && !StringUtils.isEmpty(cj_num)) {
            request();
        } else {
            showDialog("查询失败，查询信息不能为空");
        }
    }



    //获取汉字的拼音
    public String hzpy(String city3) {
        // Each character is converted to its first pinyin reading in uppercase with a trailing
        // tone digit, lowercased, and then stripped of its last character (the digit). For
        // example, "北京" gives BEI3 and JING1, which become "beijing". A character with several
        // readings always uses the first.
        String str = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        //设置输出格式:全部小写或者全部大写
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        //输出带声调数字的拼音
        format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);


        for (int i = 0; i < city3.length(); i++) {
            //得到指定位置的char对象
            char c = city3.charAt(i);

            try {
                //      将处理结果放入到字符数组中
                String[] vals = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // Characters that are not Han, such as Latin letters, digits and spaces, return
                // null and are silently dropped from the result.
                if (vals != null) {
                    //取出数组中的第一个元素
                    int length = vals[0].length();
                    //去掉末尾的声调数字
                    str += vals[0].toLowerCase().substring(0,length-1);
                }


            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return str;
    }


}
