/*
 * Shows all car brands sorted by the pinyin of their names and, on a tap, swaps in a
 * CarBrandListFragment for that brand. getData posts the brand-list request and adds the second
 * list from ZhaoCheUtil.parserBrandList into list_brand_list. setData then converts those brands
 * to SortModel rows, sorts them with PinyinComparator and binds the adapter. The click handler
 * reads from the same sorted SourceDateList, so a tapped position maps to the brand shown there.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.DuiBiCarBrandAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.charater.CharacterParser;
import com.gartania.toucw.charater.PinyinComparator;
import com.gartania.toucw.charater.SortModel;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.ZhaoCheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandFragment extends BaseFragment{
    private CharacterParser characterParser;//将汉字转换成拼音
    private ArrayList<BrandListInfo> list_brand_list;
    private ListView lv_PinPai_XinXi;
    private DuiBiCarBrandAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Kept as a field so the click listener can look up the row at the tapped position in the
     * order the adapter displays.
     */
    private List<SortModel> SourceDateList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_brand_fragment, container, false);
        initView(view);
        getData();

        return view;
    }

    /**
     * 初始化View
     * @param view
     */
    private void initView(View view){
        list_brand_list = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        lv_PinPai_XinXi = (ListView) view.findViewById(R.id.lv_PinPai_XinXi);
    }

    /**
     * setData 方法
     * 设置
     */
    private void setData(ArrayList<BrandListInfo> brandListInfo) {
        // Filling and sorting must finish before the adapter is built, since the adapter and the
        // click lookups share this sorted list.
        SourceDateList = filledData(brandListInfo);//将请求的结果填充ListView
        Collections.sort(SourceDateList, pinyinComparator);//排序
        adapter = new DuiBiCarBrandAdapter(MyApplication.getMyApplication(), SourceDateList);
        lv_PinPai_XinXi.setAdapter(adapter);
        lv_PinPai_XinXi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bid = SourceDateList.get(position).getId();
                String logo = SourceDateList.get(position).getUrl();
                //改变fragment
                CarBrandListFragment fragment = new CarBrandListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bid",bid);//品牌ID
                bundle.putString("logo" ,logo);
                fragment.setArguments(bundle);
                // Replaces whatever occupies linear_drawer_XinXi with the brand's model list,
                // passing its bid and logo url as arguments.
                getFragmentManager().beginTransaction().replace(R.id.linear_drawer_XinXi, fragment).commit();
            }
        });
    }
    /**
     * 字母排序的方法
     * 为ListView填充数据
     * @return
     */
    private List<SortModel> filledData(ArrayList<BrandListInfo> list_brand_list) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (BrandListInfo l : list_brand_list) {
            SortModel sortModel = new SortModel();
            sortModel.setId(l.getId());
            sortModel.setName(l.getBrand_name());
            sortModel.setUrl(l.getBrand_logo());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(l.getBrand_name());
            // Takes the first pinyin letter as the section key: a name whose pinyin starts with
            // "b" files under "B", while one starting with a digit or other non-letter files under
            // "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    /**
     * 获取数据
     */
    private void getData(){
        Map<String ,String> map = new HashMap<>();
        map.put("dhkj","dhkj");
        map.put("a_i","a");
        MyHttpUtils.post("http://api.carsite.example/interface/brand/brand_list", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                // Only the list at index 1 of the parsed result is used; a null result adds
                // nothing, and with no brands setData is not called, so the list stays empty.
                List<List<BrandListInfo>> resultList = ZhaoCheUtil.parserBrandList(result);
                if (resultList != null)
                    list_brand_list.addAll(resultList.get(1));
                if(list_brand_list.size()>0){
                    setData(list_brand_list);
                }
            }

        });
    }
}
