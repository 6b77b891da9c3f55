/*
 * Lists provinces from an address JSON and caches the raw response in "address.txt". getData reads
 * that file if it exists and otherwise fetches the JSON; both paths end in setList, which parses
 * the province names and binds them to the list. Tapping a province replaces the host container
 * with a CityAllFragment that receives the province's index and name and the "type" argument.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.utils.FileUtils;

import java.util.HashMap;
import java.util.List;

public class ProviceAllFragment extends BaseFragment {
    private CityAllFragment cFragment;
    private ListView lv_city;
    private List<String> city;
    private FileUtils fileUtils;
    /**
     * Taken from this fragment's arguments and only passed on unchanged to CityAllFragment.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_provice,container,false);
        initView(view);
        getData();
        return view;
    }

    private void initView(View view) {
        type = getArguments().getString("type");
        lv_city = (ListView) view.findViewById(R.id.lv_city_fragment_provice);
    }

    private void getData() {
        fileUtils = new FileUtils(getActivity());
        // A saved file is used as it is; nothing here refreshes it once it exists.
        if (!fileUtils.isHave("address.txt")) {
            cityWeather();
        }else{
            String s = fileUtils.bufferReadFile("address.txt");
            JAvabean jAvabean = CityListUtils.parserJson(s);
            setList(jAvabean);
        }
    }

    /**
     * The names are kept in the city field so that setFragment can look up the tapped province's
     * name by position.
     */
    private void setList(JAvabean jAvabean) {
        city = CityListUtils.getCityList(jAvabean);
        lv_city.setAdapter(new CommonAdapter<String>(getActivity(),city,R.layout.item_string_textview) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.txt_item_string_textview,item);
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setFragment(position);
            }
        });
    }

    private void setFragment(int position) {
        cFragment = new CityAllFragment();
        Bundle bundle=new Bundle();
        // The index is stored as a string under "data", next to the province name and type.
        bundle.putString("data",""+position);
        bundle.putString("province_name",city.get(position));
        bundle.putString("type",type);
        cFragment.setArguments(bundle);
        // Replaces whatever fills the host container without adding to the back stack, so Back
        // does not return to this list.
        getFragmentManager().beginTransaction().replace(R.id.linear_position_fragment,cFragment).commit();
    }
    public void cityWeather(){
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj","dhkj");
        map.put("a_i","a");
        MyHttpUtils.post("http://api.carapp.example/interface/user/Alladdresslist", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                // The raw response is saved only after it has been parsed into a non-empty list,
                // so the next visit fetches again if parsing it here fails.
                JAvabean jAvabean = CityListUtils.parserJson(result);
                setList(jAvabean);
                if (city != null && !city.isEmpty()) {
                    fileUtils.saveFile(result,"address.txt");
                }
            }
        });
    }
}
