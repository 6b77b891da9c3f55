/*
 * Shows the weather and the driving-restriction numbers for the city saved under "city", and hosts
 * a SearchWZCXFragment below them. initMyView converts the city name to toneless pinyin with hzpy,
 * because both requests send that form as their city parameter, and then starts them through
 * loadData. parserTQ and parserXX turn each reply into text on the views. Taps open a city picker
 * or MapLookActivity, and onRestart re-reads the saved city and repeats both requests so that a
 * city chosen elsewhere takes effect.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.TianQiInfo;
import com.gartania.toucw.bean.WeiZhangInfo;
import com.gartania.toucw.fragment.SearchWZCXFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiZhangChaXunActivity extends BaseActivity {

    private final static String TAG = "WeiZhangChaXunActivity";

	private TextView tv_city;
	private TextView tv_tianqi;
	private TextView tv_xianxing;
	private TextView tv_wendu;
	private TextView tv_num_one;
	private TextView tv_num_two;
	private TextView tv_weizhang;
	private TextView tv_tietiao;
	private TextView tv_tingche;
    private SearchWZCXFragment searchFragment;

    /**
     * city is the display name; city_cat is its pinyin form, built by hzpy, and it is the only
     * form sent to the server.
     */
    private String city = "";
	private String city_cat = "";
	private String user_id;
	private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "违章查询", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wzcx;
    }

    @Override
    public void initMyView() {
        user_id = getParameter("userid", "");
        city = getParameter("city","");
        // Must run before loadData, because both requests read city_cat.
        city_cat = hzpy(city);
        date = StringUtils.getDate();
        tv_city = (TextView) findViewById(R.id.txt_location_wzcx);
        tv_tianqi = (TextView) findViewById(R.id.txt_tianqi_wzcx);
        tv_xianxing = (TextView) findViewById(R.id.txt_xianxing_wzcx);
        tv_wendu = (TextView) findViewById(R.id.txt_wendu_wzcx);
        tv_num_one = (TextView) findViewById(R.id.txt_num_one_wzcx);
        tv_num_two = (TextView) findViewById(R.id.txt_txt_two_wzcx);
        tv_weizhang = (TextView) findViewById(R.id.txt_weizhang_wzcx);
        tv_tietiao = (TextView) findViewById(R.id.txt_tietiao_wzcx);
        tv_tingche = (TextView) findViewById(R.id.txt_tingche_wzcx);
        tv_city.setOnClickListener(this);
        tv_weizhang.setOnClickListener(this);
        tv_tietiao.setOnClickListener(this);
        tv_tingche.setOnClickListener(this);
        // The requests start only after every view is bound, because their callbacks write to
        // these TextViews.
        loadData(null);
        setFragment();
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // 获取天气
        HashMap<String, String> map =new HashMap<>();
		// Both requests share TAG and run independently; either reply may arrive first, and each
		// one updates only its own views.
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("city", city_cat);
		map.put("user_id",user_id);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Webinterface/weather", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                parserTQ(result);
            }
        });
        // 获取限行信息
        HashMap<String, String> map2 =new HashMap<>();
		map2.put("a_i", "a");
		map2.put("dhkj", "dhkj");
		map2.put("city", city_cat);
		map2.put("user_id",user_id);
		// Only the restriction request carries the date, which comes from StringUtils.getDate.
		map2.put("date", date);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Webinterface/limitnumber", TAG, map2, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                parserXX(result);
            }
        });
    }

    @SuppressLint("DefaultLocale")
	public String hzpy(String city){
		String str="";
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		// Uppercase with tone numbers makes each reading end in one digit, which the loop then
		// strips off.
		format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);

		for (int i = 0; i < city.length(); i++) {
			char c = city.charAt(i);
			try {
				// A character can have several readings, and only the first is used. Example: the
				// reading "BEI3" is lowercased to "bei3" and cut to "bei", and the pieces for all
				// characters are joined with no separator.
				String[] poly = PinyinHelper.toHanyuPinyinStringArray(c, format);
				int l = poly[0].length();
				str = str + poly[0].toLowerCase().substring(0, l - 1);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return str;
	}

    private void setFragment() {
        // The transaction is skipped while the activity is finishing, so no fragment is added to a
        // closing screen.
        if (!isFinishing()) {
            searchFragment = new SearchWZCXFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.linear_fragment_wzcx,searchFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_location_wzcx:
                Intent intent_city = new Intent(this,PositionAllActivity.class);
                // Type "0" is the only extra passed to PositionAllActivity.
                intent_city.putExtra("type","0");
                startActivity(intent_city);
                break;
            case R.id.txt_weizhang_wzcx:
                // Each of the three tappable views sends its own code, 1, 2 or 3, to
                // MapLookActivity through goBD.
                goBD(1);
                break;
            case R.id.txt_tietiao_wzcx:
                goBD(2);
                break;
            case R.id.txt_tingche_wzcx:
                goBD(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The city is re-read on every restart, and both requests are repeated with its new pinyin
        // form.
        String newcity = getParameter("city", "");
        tv_city.setText(newcity);
        city = newcity;
        city_cat = hzpy(city);
        loadData(null);
        // The fragment's tv_city field is written directly, so this runs only once setFragment has
        // created the fragment.
        if (searchFragment != null) {
            String cityname = getParameter("city", "");
            searchFragment.tv_city.setText(cityname);
        }
    }
	private void parserTQ(String result) {
		JSONObject json;
		try {
			// getJSONObject throws when "result" is missing, and the catch then leaves the weather
			// views unchanged.
			json = new JSONObject(result).getJSONObject("result");
			TianQiInfo tianqi = JSON.parseObject(json.toString(), TianQiInfo.class);
			setTQ(tianqi);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setTQ(TianQiInfo tianqi) {
		tv_city.setText(city);
		tv_tianqi.setText(tianqi.getNow().getCond().getTxt());
		// Example: a min of 3 and a max of 12 are shown as "3°~12°".
		tv_wendu.setText(tianqi.getTmp().getMin()+"°~"+tianqi.getTmp().getMax()+"°");
	}

	private void parserXX(String result) {
		JSONArray array;
		try {
			array = new JSONObject(result).getJSONArray("result");
			// An array holding one empty string hides the three restriction views. For that array,
			// getJSONObject(0) fails on the string element, the exception is caught and setXX is
			// never reached, so the views stay hidden.
			if(array.toString().equals(("[\"\"]"))){
				tv_xianxing.setVisibility(View.GONE);
				tv_num_one.setVisibility(View.GONE);
				tv_num_two.setVisibility(View.GONE);
			}else{
				tv_xianxing.setVisibility(View.VISIBLE);
				tv_num_one.setVisibility(View.VISIBLE);
				tv_num_two.setVisibility(View.VISIBLE);
			}
			List<WeiZhangInfo> list_wz = new ArrayList<>();
			for(int i = 0 ; i < array.length() ; i++){
				WeiZhangInfo weizhang = new WeiZhangInfo();
				JSONObject json = array.getJSONObject(i);
				// getString throws for any missing key, which drops the whole reply rather than
				// one entry.
				weizhang.setId(json.getString("id"));
				weizhang.setVehicle_limit_id(json.getString("vehicle_limit_id"));
				weizhang.setCity_code(json.getString("city_code"));
				weizhang.setCity_code(json.getString("city_name"));
				weizhang.setDate(json.getString("date"));
				weizhang.setWeek(json.getString("week"));
				weizhang.setLimit_time(json.getString("limit_time"));
				weizhang.setArea(json.getString("area"));
				weizhang.setSummary(json.getString("summary"));
				weizhang.setNumberrule(json.getString("numberrule"));
				weizhang.setNumber(json.getString("number"));
				list_wz.add(weizhang);
			}

			setXX(list_wz);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setXX(List<WeiZhangInfo> list) {
		// Only the first entry is displayed.
		String num = list.isEmpty() ? "" : list.get(0).getNumber();
		if(list.isEmpty() || "不限行".equals(num)){
			tv_xianxing.setVisibility(View.GONE);
			tv_num_one.setVisibility(View.GONE);
			tv_num_two.setVisibility(View.GONE);
		}else{
			// Example: "1和6" splits into "1" and "6"; text without 和 fills only the first view and
			// leaves the second blank.
			String[] num_str = num.split("和");
			tv_num_one.setText(num_str[0]);
			tv_num_two.setText(num_str.length > 1 ? num_str[1] : "");
		}
	}

	private void goBD(int i) {
		Intent intent = new Intent(this,MapLookActivity.class);
		intent.putExtra("i", i);
		startActivity(intent);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);//key关闭网络
    }
}
