/*
 * Shows cities and returns the chosen city, with its carorg code, to WeiZhangChaXunActivity as a
 * "name&carorg" extra. City data comes from WZCXUtils.parser. With a "data" index it lists that
 * group's cities; otherwise it lists only the preset "city" argument and looks up its code by name
 * in getCar. goBack sets a result code from the "id" argument and finishes the host activity.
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
import com.gartania.toucw.activity.WeiZhangChaXunActivity;
import com.gartania.toucw.bean.City;
import com.gartania.toucw.bean.Content;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.WZCXUtils;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment {
    /*
     * 显示城市列表
	 */
    private PullToRefreshListView lv_city;
    private String dataIndex;
    private List<City> parser;
    private String name;
    /**
     * Read with getInt, so it is 0 when the argument is absent; goBack maps 1 to result code 4 and
     * anything else to 5.
     */
    private int id;
    private ArrayList<String> list;
    private String city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        lv_city = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        lv_city.setMode(PullToRefreshBase.Mode.DISABLED);
        Bundle bundle = getArguments();
        dataIndex = bundle.getString("data");
        city = bundle.getString("city");
        id = bundle.getInt("id");

        parser = WZCXUtils.parser(getActivity());
        if (dataIndex != null) {
            // The cast requires WZCXUtils.getContent to return an ArrayList.
            list = (ArrayList<String>) WZCXUtils.getContent(parser, Integer.parseInt(dataIndex));
            lv_city.setAdapter(new CommonAdapter<String>(getActivity(), list, R.layout.item_string_textview) {
                @Override
                public void convert(ViewHolder helper, String item) {
                    helper.setText(R.id.txt_item_string_textview, item);
                }
            });

            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // One is subtracted because the pull-to-refresh list counts its header row in
                    // position.
                    name = list.get(position - 1);
                    // The displayed name and its carorg are taken at the same index, which relies
                    // on getContent listing the group's entries in the same order as getList.
                    Content content = parser.get(Integer.parseInt(dataIndex)).getList().get(position - 1);
                    String carorg = content.getCarorg();
                    // A result is sent only when both parts exist; otherwise the click does
                    // nothing.
                    if (name != null && carorg != null) {
                        goBack(name + "&" + carorg);
                    }
                }
            });
        } else if (city != null) {
            final List<String> cityNames = new ArrayList<String>();
            cityNames.add(city);
            lv_city.setAdapter(new CommonAdapter<String>(getActivity(), cityNames, R.layout.item_string_textview) {
                @Override
                public void convert(ViewHolder helper, String item) {
                    helper.setText(R.id.txt_item_string_textview, item);
                }
            });

            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    name = cityNames.get(position - 1);
                    String car = getCar(name);
                    if (name != null && car != null) {
                        goBack(name + "&" + car);
                    }

                }
            });
        }


        return view;
    }

    /*
    * 通过名字拿到carorg
    * */
    private String getCar(String name) {
        // Stays null when no region matches, which makes the caller skip goBack.
        String carorg = null;
        for (int i = 0; i < parser.size(); i++) {
            List<Content> contents = parser.get(i).getList();
            for (int j = 0; j < contents.size(); j++) {
                String region_name = contents.get(j).getRegion_name();
                // The loops do not stop at a match, so when a name repeats, the last matching
                // carorg is returned.
                if (region_name.equals(name)) {
                    carorg = contents.get(j).getCarorg();
                }
            }
        }
        return carorg;
    }

    /*
    * 返回数据
    * */
    private void goBack(String s) {
        Intent intent = new Intent(getActivity(), WeiZhangChaXunActivity.class);
        // The extra joins name and carorg with "&", so name "A" with carorg "b" gives "A&b".
        intent.putExtra("data", s);
        if (id == 1) {
            getActivity().setResult(4, intent);
        } else {
            getActivity().setResult(5, intent);
        }
        getActivity().finish();
    }
}
