/*
 * Lists the car models of one series, grouped under titled headers, for picking a model inside one
 * of several host activities. onCreateView reads sid and bid from the arguments. getData then
 * posts the request with each parameter passed through DES3.encode. On success, parserJson turns
 * the "data" object into one ChoiceInfo per key, getList flattens those groups into header and
 * model rows, and setListView builds the adapter with the host activity. A failed request or
 * unreadable response leaves the list as it was.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.AddCarActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.MyCarXinXiActivity;
import com.gartania.toucw.activity.ShangJiaFaBuActivity;
import com.gartania.toucw.activity.XinXiXiangQingActivity;
import com.gartania.toucw.adapter.CarBrandChildAdapter;
import com.gartania.toucw.bean.ChoiceInfo;
import com.gartania.toucw.bean.ChoiceListInfo;
import com.gartania.toucw.bean.DataContentChildInfo;
import com.gartania.toucw.utils.DES3;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandChildFragment extends BaseFragment {

    private ListView lv_car_child;//ListView控件
    private String sid;
    private String bid;
    private CarBrandChildAdapter adapter;
    private HttpUtils httpUtils = new HttpUtils();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_child_fragment, container, false);
        initView(view);
        // initView must run first, since getData encodes the sid read there.
        getData();
        return view;
    }

    private void initView(View view){
        lv_car_child = (ListView) view.findViewById(R.id.lv_car_child);
        Bundle bundle = getArguments();
        sid = bundle.getString("sid");//车系ID
        bid = bundle.getString("bid");
    }
    //设置ListView
    private void setListView(List<DataContentChildInfo> list){
        // The branches differ only in the cast, so the adapter constructor receives the host as
        // its own class, together with the sid and bid taken from the arguments.
        if(getActivity() instanceof XinXiXiangQingActivity ){
            XinXiXiangQingActivity activity =(XinXiXiangQingActivity) getActivity();
            adapter = new CarBrandChildAdapter(getActivity(),list,sid,bid,activity);
        }else if (getActivity() instanceof DuiBiActivity ) {
            DuiBiActivity activity = (DuiBiActivity) getActivity();
            adapter = new CarBrandChildAdapter(getActivity(), list, sid, bid, activity);
        }else if(getActivity() instanceof ShangJiaFaBuActivity){
            ShangJiaFaBuActivity activity = (ShangJiaFaBuActivity) getActivity();
            adapter = new CarBrandChildAdapter(getActivity(), list, sid, bid, activity);
        }else if(getActivity() instanceof MyCarXinXiActivity){
            MyCarXinXiActivity activity = (MyCarXinXiActivity) getActivity();
            adapter = new CarBrandChildAdapter(getActivity(), list, sid, bid, activity);
        }else if (getActivity() instanceof AddCarActivity ) {
            AddCarActivity activity = (AddCarActivity) getActivity();
            adapter = new CarBrandChildAdapter(getActivity(), list, sid, bid, activity);
        }
        lv_car_child.setAdapter(adapter);
    }

    //后台
    private void  getData(){
        //数据加密
        String dhkj = "dhkj";
        String a_i = "a";
        // The stored user id defaults to "0" when none has been saved.
        String user_id = getParameter("userid","0");
        String desTest1 = null,desTest2= null,desTest3= null,desTest4= null;
        // All four values are encoded before any of them is placed in the request body.
        try {
             desTest1 = DES3.encode(dhkj);
             desTest2 = DES3.encode(a_i);
             desTest3 = DES3.encode(user_id);
             desTest4 = DES3.encode(sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Sent as a form body of name-value pairs dhkj, a_i, userid and sid, each holding its
        // encoded value.
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        NameValuePair pair = new BasicNameValuePair("dhkj" , desTest1);
        NameValuePair pair1 = new BasicNameValuePair("a_i" , desTest2);
        NameValuePair pair2 = new BasicNameValuePair("userid" ,desTest3);
        NameValuePair pair3 = new BasicNameValuePair("sid" , desTest4);
        parameter.add(pair);
        parameter.add(pair1);
        parameter.add(pair2);
        parameter.add(pair3);
        params.addBodyParameter(parameter);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.carsite.example/interface/brand/choiceCar", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //解析JSon数据
                List<ChoiceInfo> list = parserJson(responseInfo.result);
                // parserJson returns null on any JSON error, so nothing new is shown in that case.
                if (list != null) {
                    //展示数据
                    setListView(getList(list));
                }
            }
            // Failures are ignored; the list keeps whatever it showed before.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    //数据的解析
    private List<ChoiceInfo> parserJson(String jsonString) {
        // Builds one ChoiceInfo per key of the "data" object, titled with the key and holding that
        // key's array mapped to ChoiceListInfo; groups follow the order the keys iterator yields.
        List<ChoiceInfo> list = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            Iterator<String> keys = jsonObject1.keys();
            list = new ArrayList<ChoiceInfo>();
            while(keys.hasNext()){
                ChoiceInfo choiceInfo = new ChoiceInfo();
                String key = keys.next();//键
                choiceInfo.setTitle(key);
                JSONArray jsonArray = jsonObject1.getJSONArray(key);
                List<ChoiceListInfo> parseArray = JSON.parseArray(jsonArray.toString(), ChoiceListInfo.class);
                choiceInfo.setList(parseArray);
                list.add(choiceInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any error discards the groups parsed so far and returns null, so a single non-array
            // value under any key hides the whole list.
            list = null;
        }
        return list;
    }

    //处理请求到的数据
    private List<DataContentChildInfo> getList(List<ChoiceInfo> list1){
        // Flattens the groups into one row list for the adapter. Each group gives a header row of
        // type "1" carrying the title, followed by one row of type "0" per model with its fields
        // copied. For group A with two models and group B with one, the result is A, model, model,
        // B, model: five rows.
        List<DataContentChildInfo> listContent = new ArrayList<DataContentChildInfo>();
        for(int i = 0; i <list1.size(); i++){
            DataContentChildInfo dataContentChildInfo1 = new DataContentChildInfo();
            String title = list1.get(i).getTitle();
            dataContentChildInfo1.setTitle(title);
            dataContentChildInfo1.setType("1");//设置类型
            listContent.add(dataContentChildInfo1);
            List<ChoiceListInfo> list2 = list1.get(i).getList();
            for(int j = 0;j<list2.size();j++){
                DataContentChildInfo dataContentChildInfo2 = new DataContentChildInfo();
                ChoiceListInfo choiceListInfo = list2.get(j);
                dataContentChildInfo2.setId(choiceListInfo.getId());
                dataContentChildInfo2.setCar_id(choiceListInfo.getCar_id());//车系ID
                dataContentChildInfo2.setStyle_name(choiceListInfo.getStyle_name());//车型名
                dataContentChildInfo2.setGuidePrice(choiceListInfo.getGuidePrice());//价格
                dataContentChildInfo2.setMaxPower(choiceListInfo.getMaxPower());//最大功率
                dataContentChildInfo2.setSweptVolume(choiceListInfo.getSweptVolume());//排量
                dataContentChildInfo2.setAirIntakeForm(choiceListInfo.getAirIntakeForm());//进气形式
                dataContentChildInfo2.setCarStyleId(choiceListInfo.getCarStyleId());
                dataContentChildInfo2.setMin_price(choiceListInfo.getMin_price()); //商家的最低价格
                dataContentChildInfo2.setType("0");//设置类型
                listContent.add(dataContentChildInfo2);
            }
        }
        return listContent;
    }
}
