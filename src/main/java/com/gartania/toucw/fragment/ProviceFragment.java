/*
 * Lists province names that WZCXUtils loads with the activity as context. Tapping one replaces the
 * host container with a CityFragment that receives the tapped index and the "id" integer from this
 * fragment's own arguments.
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
import com.gartania.toucw.bean.City;
import com.gartania.toucw.utils.WZCXUtils;

import java.util.List;

public class ProviceFragment extends BaseFragment {
    private CityFragment cFragment;
    private ListView lv_city;
    private List<City> parser;
    /**
     * Read from the arguments in initView and passed on unchanged to CityFragment.
     */
    private int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_provice,container,false);
        initView(view);
        setList();
        return view;
    }

    private void initView(View view) {
        lv_city = (ListView) view.findViewById(R.id.lv_city_fragment_provice);
        id = getArguments().getInt("id");
    }

    private void setList() {
        parser = WZCXUtils.parser(getActivity());
        // The list's positions follow the order of the names returned here, and that position is
        // what setFragment sends on.
        List<String> city = WZCXUtils.getCity(parser);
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
        cFragment = new CityFragment();
        Bundle bundle=new Bundle();
        // The index is passed as a string under "data", together with id.
        bundle.putString("data",""+position);
        bundle.putInt("id",id);
        cFragment.setArguments(bundle);
        // Replaces the host container's content without adding to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.linear_position_fragment,cFragment).commit();
    }
}
