/*
 * Shows a car model's dealer price quotes for series cid in a pull-to-refresh list. newInstance
 * stores name, style_name, sid, cid and act as arguments. onCreateView reads them back in initView
 * and then calls requestList with act, whose response replaces the shared lists backing the
 * adapter. requestListSearch posts filter values to a caller-given path and replaces the same
 * lists. The hint view tv_tishi_baojia is shown whenever a response yields no rows and hidden when
 * rows arrive.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarDetailsAdapter;
import com.gartania.toucw.bean.ShaixuanInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价页面
 */
public class BaoJiaFragment extends BaseFragment {

    private PullToRefreshListView mlistView;
    private CarDetailsAdapter madapter;
    /**
     * Single list instance handed to the adapter in initView; every response clears and refills it
     * in place, so the adapter keeps seeing the same object.
     */
    public ArrayList<ShaixuanInfo> lists;
    /**
     * Snapshots of lists taken after a requestList response for act "1", "2" and "3" respectively;
     * each stays null until that act has been loaded once, and each is a fresh copy unaffected by
     * later changes to lists.
     */
    public ArrayList<ShaixuanInfo> m4s_lists;
    public ArrayList<ShaixuanInfo> mgeneral_store_lists;
    public ArrayList<ShaixuanInfo> magency_lists;
    private String name;
    private String style_name;
    private String sid;
    private String cid;
    /**
     * Packs the five values into the argument bundle so they survive fragment re-creation;
     * initView reads them back by the same keys.
     */
    public static BaoJiaFragment newInstance(String name , String style_name,String sid,String cid,String act) {
        BaoJiaFragment fragment = new BaoJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name" ,name);
        bundle.putString("style_name" ,style_name);
        bundle.putString("sid" ,sid);
        bundle.putString("cid" ,cid);
        bundle.putString("act" ,act);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        // initView must run first: it assigns cid and act from the arguments, and requestList
        // reads cid and is passed act.
        initView(view);
        requestList(act);

        return view;
    }
    private TextView tv_tishi_baojia;
    private void initView(View view) {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        style_name = bundle.getString("style_name");
        sid = bundle.getString("sid");
        cid = bundle.getString("cid");
        act = bundle.getString("act");

        tv_tishi_baojia = (TextView) view.findViewById(R.id.tv_model_indicate);

        mlistView = (PullToRefreshListView) view.findViewById(R.id
                .ptr_listview_only);
        lists = new ArrayList<ShaixuanInfo>();

        madapter = new CarDetailsAdapter(getActivity(),lists, style_name,cid);
        mlistView.setAdapter(madapter);
    }
    /**
     * Set from the arguments in initView; requestList's own parameter of the same name shadows it
     * inside that method.
     */
    private String act;
    public void requestList(final String act) {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj","dhkj");
        map.put("a_i" ,"a");
        map.put("cid",cid);
        map.put("act" ,act);
        final String current_act = act;
        MyHttpUtils.post("http://api.carsite.example/interface/brand/shop_store", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                // An empty response changes nothing, so the list, hint and snapshots keep their
                // previous state.
                if (!StringUtils.isEmpty(result)) {

                    List<ShaixuanInfo> parserJson = parserJson(result);
                    if (parserJson != null) {
                        if (parserJson.size() > 0) {
                            tv_tishi_baojia.setVisibility(View.GONE);
                            lists.clear();
                            lists.addAll(parserJson);
                            madapter.notifyDataSetChanged();
                        } else {
                            lists.clear();
                            madapter.notifyDataSetChanged();
                            tv_tishi_baojia.setVisibility(View.VISIBLE);
                        }
                        // Copies lists after it has been refilled; for act "2" with three rows,
                        // mgeneral_store_lists becomes a new three-element list and the other two
                        // snapshots are untouched. An act other than these three values is
                        // displayed but not cached.
                        if("1".equals(current_act)){
                            m4s_lists = new ArrayList<ShaixuanInfo>();
                            m4s_lists.addAll(lists);
                        }else if("2".equals(current_act)){
                            mgeneral_store_lists = new ArrayList<ShaixuanInfo>();
                            mgeneral_store_lists.addAll(lists);
                        }else if("3".equals(current_act)){
                            magency_lists = new ArrayList<ShaixuanInfo>();
                            magency_lists.addAll(lists);
                        }

                    }
                }
            }
        });
    }

    /**
     * Reads the "data" array of the response and maps each element to ShaixuanInfo with fastjson;
     * a missing "data" or invalid JSON is caught, and the empty list created up front is returned.
     */
    private List<ShaixuanInfo> parserJson(String jsonString) {
        List<ShaixuanInfo> list = new ArrayList<ShaixuanInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            list = JSON.parseArray(jsonArray.toString(), ShaixuanInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /*
    处理筛选的数据
     */
    public void requestListSearch(String path, String Sales, String Price, String purchase, String promotion, String region) {

        // Posts the sales, price, purchase, promotion and region filters with cid to the given
        // path; unlike requestList it sends no act and leaves the per-act snapshots unchanged.
        Map<String ,String> map = new HashMap<String ,String>();
        map.put("dhkj","dhkj");
        map.put("a_i" , "a");
        map.put("cid",cid);
        map.put("sales" , Sales);
        map.put("price" , Price);
        map.put("purchase" ,purchase);
        map.put("promotion" ,promotion);
        map.put("region" ,region);
        map.put("dhkj" , "dhkj");
        MyHttpUtils.post(path, map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                if (!StringUtils.isEmpty(result)) {
                     List<ShaixuanInfo> parser = parser(result);
                    // parser returns null on a parse failure, which is handled the same as an
                    // empty result.
                    if (parser != null && parser.size() > 0) {
                        lists.clear();
                        tv_tishi_baojia.setVisibility(View.GONE);
                        lists.addAll(parser);
                        madapter.notifyDataSetChanged();
                    }else {
                        tv_tishi_baojia.setVisibility(View.VISIBLE);
                        lists.clear();
                        madapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Same parsing as parserJson, except it starts from null, so a JSONException yields null
     * instead of an empty list.
     */
    private List<ShaixuanInfo> parser(String json) {
        List<ShaixuanInfo> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            list = JSON.parseArray(jsonArray.toString(), ShaixuanInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
