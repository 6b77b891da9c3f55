/*
 * Lets the user pick a city, either from one province's city list or from a single preset city,
 * using region data parsed from a local address file. A click either stores the city and returns
 * result code 12 to the host activity, or posts the city and its province to the server through
 * addcity, which on success restarts the customer info screen. The click handlers and addcity
 * share the city and province fields, so both must be set before addcity is called.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CityAllFragment extends BaseFragment {
    private PullToRefreshListView lv_city;
    private String dataIndex;
    private FileUtils fileUtils;
    private JAvabean jAvabean;
    private String city;
    private String province;
    private String type;
    /**
     * Result code sent back to the calling activity when the city is only stored locally, for type
     * "0".
     */
    protected static final int ResultCode = 12;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        lv_city = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        // Pulling is disabled because the list is built once and not reloaded.
        lv_city.setMode(PullToRefreshBase.Mode.DISABLED);
        Bundle bundle = getArguments();
        dataIndex = bundle.getString("data");
        city = bundle.getString("city");
        province = bundle.getString("province_name");
        type = bundle.getString("type");


        fileUtils = new FileUtils(getActivity());
        // The region tree comes from "address.txt" read through FileUtils, and both branches below
        // depend on jAvabean.
        String readFile = fileUtils.bufferReadFile("address.txt");
        jAvabean = CityListUtils.parserJson(readFile);
        // A "data" argument is a province index parsed as an int, so "3" selects the fourth city
        // list returned by getCityCn; it must be numeric and in range.
        if (dataIndex != null) {
            final List<List<String>> cityCn = CityListUtils.getCityCn(jAvabean);
            final List<String> cities = cityCn.get(Integer.parseInt(dataIndex));
            lv_city.setAdapter(new CommonAdapter<String>(getActivity(), cities, R.layout.item_string_textview) {
                @Override
                public void convert(ViewHolder helper, String item) {
                    helper.setText(R.id.txt_item_string_textview, item);
                }
            });

            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The pull-to-refresh list counts its header row in position, so one is
                    // subtracted to get the index into the adapter data.
                    city = cities.get(position - 1);
                    // Type "0" keeps the choice local; any other type, including null, saves it on
                    // the server.
                    if (type != null && type.equals("0")) {
                        saveParameter("city", city);
                        Intent intent = new Intent();
                        getActivity().setResult(ResultCode, intent);
                        getActivity().finish();
                    } else {
                        addcity();// 保存地址到服务器
                    }
                }
            });
        } else {
            // Without a province index, a "city" argument is shown as a one-row list; with neither
            // argument the list stays empty.
            if (city != null) {
                final List<String> cityList = new ArrayList<String>();
                cityList.add(city);
                lv_city.setAdapter(new CommonAdapter<String>(getActivity(), cityList, R.layout.item_string_textview) {
                    @Override
                    public void convert(ViewHolder helper, String item) {
                        helper.setText(R.id.txt_item_string_textview, item);
                    }
                });

                lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        city = cityList.get(position - 1);
                        List<JAvabean.DataEntity> data = jAvabean.getData();
                        // Finds the province that owns the chosen city. break leaves only the
                        // inner loop, so if the name appears under several provinces the last one
                        // wins. With no match, province keeps the "province_name" argument.
                        for (int i = 0; i < data.size(); i++) {
                            List<JAvabean.DataEntity.ChildEntity> cityCn = data.get(i).getChild();
                            for (int j = 0; j < cityCn.size(); j++) {
                                if (cityCn.get(j).getRegion_name().equals(city)) {
                                    province = data.get(i).getRegion_name();
                                    break;
                                }
                            }
                        }


                        if (type != null && type.equals("0")) {
                            saveParameter("city", city);
                            Intent intent = new Intent();
                            getActivity().setResult(ResultCode, intent);
                            getActivity().finish();
                        } else {
                            addcity();// 保存地址到服务器
                        }

                    }
                });
            }
        }

        return view;
    }

    /**
     * Reads the user id and integral flag saved earlier, defaulting to empty strings, and sends
     * them with the current city and province fields.
     */
    public void addcity() {

        String yonghu = getParameter("userid", "");
        String integral_flag = getParameter("integral_flag", "");

        Map<String, String> params = new HashMap<String, String>();
        params.put("dhkj", "dhkj");
        params.put("a_i", "a");
        params.put("user_id", yonghu);
        params.put("city", city);
        params.put("province", province);
        params.put("integral_flag", integral_flag);

        MyHttpUtils.post("http://api.carportal.example/interface/Updateversion/addcity", params, new StringCallBack() {
            @Override
            public void stringCallback(String json) {
                // The response can arrive after the fragment is detached; getActivity then returns
                // null and the screen updates below would fail.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    // Only status "1003" counts as success; other statuses are ignored without any
                    // feedback.
                    if (status.equals("1003")) {
                        showToast("保存成功");
                        // Any open customer info screen is finished first, so the newly started
                        // one replaces it instead of stacking on top of it.
                        if (CustomerInfoActivity.activity != null) {
                            CustomerInfoActivity.activity.finish();
                        }
                        Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
