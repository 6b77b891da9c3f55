/*
 * Three linked wheels pick a province, a city and an area, and the confirm button returns the
 * chosen names and ids to the caller. The region tree is read from a cached address.txt or, when
 * no usable cache exists, downloaded and then cached. getC turns the tree into a province array
 * plus name-keyed maps of cities and areas. Turning a wheel refills the wheels below it through
 * updateCities and updateAreas and records its index in p_id, c_id or a_id. The confirm button
 * uses those indexes to look the ids back up in jAvabean, which works because the arrays are built
 * in the same order as its lists.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.FileUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceCityActivity extends BaseActivity implements OnWheelChangedListener {
    private WheelView mProvince;
    private WheelView mCity;
    private WheelView mArea;
    private Button bt;
    private JAvabean jAvabean;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    private String mCurrentAreaName = "";
    private String[] mProvinceDatas;
    private Map<String, String[]> mCitisDatasMap = new LinkedHashMap<String, String[]>();
    private Map<String, String[]> mAreaDatasMap = new LinkedHashMap<String, String[]>();
    /**
     * Wheel positions at the last change; they index jAvabean's province, city and area lists
     * directly.
     */
    private int p_id = 0 ;
    private int c_id = 0;
    private int a_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false,false,"","","",0,false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choice_city;
    }

    @Override
    public void initMyView() {
        mProvince = (WheelView) findViewById(R.id.id_province);
        mCity = (WheelView) findViewById(R.id.id_city);
        mArea = (WheelView) findViewById(R.id.id_district);
        bt = (Button) findViewById(R.id.btn_confirm);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is returned until the region data has loaded.
                if (jAvabean == null || jAvabean.getData() == null) {
                    return;
                }
                String pid = jAvabean.getData().get(p_id).getId();
                String cid = jAvabean.getData().get(p_id).getChild().get(c_id).getId();
                List<JAvabean.DataEntity.ChildEntity.ChildEntity1> areaList = jAvabean.getData().get(p_id).getChild().get(c_id).getChild();
                // A city without an area list sends an empty county id.
                String aid = areaList == null ? "" : areaList.get(a_id).getId();
                Intent intent = new Intent();
                // The text is built from names as "<province>省<city>市<area>", and result code 1
                // carries it together with the three ids.
                intent.putExtra("data", mCurrentProviceName+"省" + mCurrentCityName +"市"+ mCurrentAreaName);
                intent.putExtra("province_id",pid);
                intent.putExtra("city_id",cid);
                intent.putExtra("county_id",aid);
                setResult(1,intent);
                finish();
            }
        });

        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);
        getDataFromLoca();
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Reads the selected city from the current province's city array, then rebuilds the area wheel
     * and resets it to the first entry. A city with no areas gets a single empty entry, so the
     * wheel always has at least one item.
     */
    private void updateAreas() {
        int pCurrent = mCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mAreaDatasMap.get(mCurrentCityName);

        if (null == areas) {
            areas = new String[]{""};
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mArea.setCurrentItem(0);
        mCurrentAreaName = areas[0];
    }

    /**
     * Same pattern one level up: rebuilds the city wheel for the selected province, resets it to
     * index 0, then cascades into updateAreas.
     */
    private void updateCities() {
        int pCurrent = mProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * A cached file is used only if it parses to a bean with data; otherwise the list is fetched.
     * The response is saved to address.txt only after it parses, so a reply that fails to parse
     * never overwrites the cache.
     */
    private void getDataFromLoca(){
        final FileUtils fileUtils = new FileUtils(this);
        boolean have = fileUtils.isHave("address.txt");
        if (have) {
            String s = fileUtils.bufferReadFile("address.txt");
            jAvabean = parserJson(s);
            have = jAvabean != null && jAvabean.getData() != null;
        }
        if (have) {
            getC(jAvabean);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("a_i", "a");
            hashMap.put("dhkj", "dhkj");
            MyOkHttpUtils.downjson("http://api.app.example/interface/user/Alladdresslist", "ChoiceCityActivity", hashMap, new MyStringCallBack() {
                @Override
                public void stringReturn(String result) {
                    JAvabean bean = parserJson(result);
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    fileUtils.saveFile(result, "address.txt");
                    jAvabean = bean;
                    getC(jAvabean);
                }
            });
        }
    }

    /**
     * Walks the province, city and area tree in order. Province names fill mProvinceDatas by
     * index, each province's city names are stored under its name, and each city's area names are
     * stored under the city's name when that city has areas.
     */
    private void getC(JAvabean jAvabean) {
        List<JAvabean.DataEntity> data = jAvabean.getData();
        if (data != null) {
            mProvinceDatas = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                JAvabean.DataEntity dataEntity = data.get(i);
                String province_name = dataEntity.getRegion_name();
                mProvinceDatas[i] = province_name;
                List<JAvabean.DataEntity.ChildEntity> child = dataEntity.getChild();

                String[] cs = new String[child.size()];
                for (int j = 0; j < child.size(); j++) {
                    JAvabean.DataEntity.ChildEntity childEntity = child.get(j);
                    String city_name = childEntity.getRegion_name();
                    cs[j] = city_name;
                    List<JAvabean.DataEntity.ChildEntity.ChildEntity1> child1 = childEntity.getChild();
                    if (child1 != null) {
                        String[] as = new String[child1.size()];
                        for (int m = 0; m < child1.size(); m++) {
                            JAvabean.DataEntity.ChildEntity.ChildEntity1 childEntity1 = child1.get(m);
                            String area_name = childEntity1.getRegion_name();
                            as[m] = area_name;
                        }
                        mAreaDatasMap.put(city_name, as);
                    }
                }
                mCitisDatasMap.put(province_name, cs);
            }
        }

        // The wheels are set up after the arrays exist, and then both lower wheels are filled for
        // the initial selection.
        mProvince.setVisibleItems(7);
        mCity.setVisibleItems(7);
        mArea.setVisibleItems(7);
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        updateCities();
        updateAreas();
    }

    /**
     * The org.json parse rejects text that is not a JSON object before fastjson maps it onto
     * JAvabean.
     */
    private JAvabean parserJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return JSON.parseObject(object.toString(), JAvabean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The lower wheels are refilled before the new index is stored.
        if (wheel == mProvince) {
            updateCities();
            p_id = newValue;
        } else if (wheel == mCity) {
            updateAreas();
            c_id = newValue;
        } else if (wheel == mArea) {
            // The area name is read by index from the current city's area array.
            mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[newValue];
            a_id = newValue;
        }
    }

    /**
     * Shows the three current names joined together as a toast.
     */
    public void showChoose(View view) {
        showToast(mCurrentProviceName + mCurrentCityName + mCurrentAreaName);
    }
}
