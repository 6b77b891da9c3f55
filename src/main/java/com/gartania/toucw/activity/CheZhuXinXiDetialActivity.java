/*
 * Shows the vehicle owner details of an insurance order and lets the user complete whichever ones
 * are missing before returning them to the caller. initMyView reads the order info from the
 * launching intent, fills each known field masked and locked in grey, and leaves each missing one
 * editable in orange with a hint. Clicks on the missing items open the photo upload screens, a
 * date picker or a province grid, and onActivityResult records the upload paths that come back.
 * When the flag_failure extra is true, the confirm button validates only the items whose flags are
 * still false and, once all ten flags are true, returns every value in the result bundle.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BaoXianOrderDetialInfo;
import com.gartania.toucw.bean.BaoXianOrderImageInfo;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CheZhuXinXiDetialActivity extends BaseActivity {

	/**
	 * Values sent back in the result bundle; each is set from the order info when present there,
	 * or from the form when the confirm step accepts it.
	 */
	private String name;
	private String chepai;
	private String chejia;
	private String fdj;
	private String zuowei;
	private String chuci;
	private String xsz;
	private String syx;
	private String province;

	/**
	 * One flag per required item; a true flag means the value is settled, so the confirm step
	 * skips re-reading that widget, and all ten must be true before a result is returned.
	 */
	private boolean flag_chezhu;
	private boolean flag_chepai;
	private boolean flag_chejia;
	private boolean flag_fdj;
	private boolean flag_zuowei;
	private boolean flag_chuci;
	private boolean flag_sfz;
	private boolean flag_xsz;
	private boolean flag_syx;
	private boolean flag_province;

	private EditText edit1_cz_name_detail;
	private EditText edit1_cz_chepai_detail;
	private EditText edit1_cz_chejiahao_detail;
	private EditText edit1_cz_fadongji_detail;
	private EditText edit1_cz_zuowei_detail;
	private TextView tv_cz_shehfenzheng_detail;
	private TextView tv_cz_chuci_detail;
	private TextView tv_cz_xingshizheng_detail;
	private TextView tv_cz_shangyexian_detail;
	private TextView tv_cz_province;

	/**
	 * Read from the launching intent; when false, the confirm button only closes the screen, with
	 * no checks and no result set.
	 */
	private boolean flag_failure;
	/**
	 * Upload paths read back after the upload screens; the identity card path goes straight into
	 * the result under "sfz", while the other two are copied into xsz and syx.
	 */
	private String path_return_syx;
	private String path_return_xsz;
	private String path_return_sfz;
	private TimePickerView pvTime;
	private BaoXianOrderDetialInfo info;

	/**
	 * Request codes tying each upload screen started in onClick to its branch in onActivityResult.
	 */
	private static final int REQUEST_SHENFEN=0;
	private static final int REQUEST_XINGSHIZHENG=1;
	private static final int REQUEST_SHANGYEXIAN=2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "车主信息", "1", "", 0, false);

	}

	@Override
	public int getLayout() {
		return R.layout.activity_chezhuxinxi_detail;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// The order info may be absent; then nothing below is prefilled and every flag stays
		// false.
		info = (BaoXianOrderDetialInfo) intent.getSerializableExtra("czinfo");
		// getBoolean yields false when the key is missing, which puts the confirm button into
		// close-only mode.
		flag_failure = intent.getExtras().getBoolean("flag_failure");

		edit1_cz_name_detail = (EditText) findViewById(R.id.edit1_cz_name_detail);
		edit1_cz_chepai_detail = (EditText) findViewById(R.id.edit1_cz_chepai_detail);
		edit1_cz_chejiahao_detail = (EditText) findViewById(R.id.edit1_cz_chejiahao_detail);
		edit1_cz_fadongji_detail = (EditText) findViewById(R.id.edit1_cz_fadongji_detail);
		edit1_cz_zuowei_detail = (EditText) findViewById(R.id.edit1_cz_zuowei_detail);

		findViewById(R.id.btn_cz_queding_detail).setOnClickListener(this);

		tv_cz_shehfenzheng_detail = (TextView) findViewById(R.id.tv_cz_shehfenzheng_detail);
		tv_cz_chuci_detail = (TextView) findViewById(R.id.tv_cz_chuci_detail);
		tv_cz_xingshizheng_detail = (TextView) findViewById(R.id.tv_cz_xingshizheng_detail);
		tv_cz_shangyexian_detail = (TextView) findViewById(R.id.tv_cz_shangyexian_detail);
		tv_cz_province = (TextView) findViewById(R.id.tv_quyv_detail); // 地区

		// Listeners are set before the prefill below because setOnClickListener makes a view
		// clickable again; the later setClickable(false) calls then lock the items that are
		// already known.
		tv_cz_province.setOnClickListener(this);
		tv_cz_shehfenzheng_detail.setOnClickListener(this);
		tv_cz_chuci_detail.setOnClickListener(this);
		tv_cz_xingshizheng_detail.setOnClickListener(this);
		tv_cz_shangyexian_detail.setOnClickListener(this);



		if (info != null) {
			String car_username = info.getCar_username();
			String license_number = info.getLicense_number();
			String frame_number = info.getFrame_number();
			String engine_number = info.getEngine_number();
			String seats_number = info.getSeats_number();
			String card_date = info.getCard_date();
			String province = info.getProvince();
			ArrayList<BaoXianOrderImageInfo> list_sfz = (ArrayList<BaoXianOrderImageInfo>) info
					.getList_id_card();
			ArrayList<BaoXianOrderImageInfo> list_xsz = (ArrayList<BaoXianOrderImageInfo>) info
					.getList_drice_card();
			ArrayList<BaoXianOrderImageInfo> list_syx = (ArrayList<BaoXianOrderImageInfo>) info
					.getList_car_image();
			// A known value is stored and flagged, shown masked, made non-focusable and greyed; a
			// two-character name, for example, shows its first character followed by "**".
			if (!StringUtils.isEmpty(car_username)) {
				flag_chezhu = true;
				name=car_username;
				edit1_cz_name_detail.setText(car_username.subSequence(0, 1)
						+ "**");
				edit1_cz_name_detail.setFocusable(false);
				edit1_cz_name_detail.setTextColor(Color.parseColor("#808080"));
			} else {
				edit1_cz_name_detail.setHint("请重新填写");
				edit1_cz_name_detail.setFocusable(true);
				edit1_cz_name_detail.setTextColor(Color.parseColor("#EDA457"));

			}
			// The plate shows its first three characters plus "***", so the stored number needs at
			// least three characters. The province is taken from the order and locked only
			// together with the plate.
			if (!StringUtils.isEmpty(license_number)) {
				flag_chepai = true;
				chepai=license_number;
				edit1_cz_chepai_detail.setText(license_number.subSequence(0, 3)
						+ "***");
				edit1_cz_chepai_detail.setFocusable(false);
				edit1_cz_chepai_detail.setTextColor(Color.parseColor("#808080"));
				flag_province = true;
				this.province=province;
				tv_cz_province.setText(province);
				tv_cz_province.setClickable(false);
			} else {
				edit1_cz_chepai_detail.setHint("请重新填写");
				edit1_cz_chepai_detail.setFocusable(true);
				edit1_cz_chepai_detail.setTextColor(Color.parseColor("#EDA457"));
				tv_cz_province.setClickable(true);
			}
			// Three visible characters plus fourteen asterisks, so a 17-character frame number
			// keeps its length on screen.
			if (!StringUtils.isEmpty(frame_number)) {
				flag_chejia = true;
				chejia=frame_number;
				edit1_cz_chejiahao_detail.setText(info.getFrame_number()
						.subSequence(0, 3)
						+ "**************");
				edit1_cz_chejiahao_detail.setFocusable(false);
				edit1_cz_chejiahao_detail.setTextColor(Color
						.parseColor("#808080"));
			} else {
				edit1_cz_chejiahao_detail.setHint("请重新填写");
				edit1_cz_chejiahao_detail.setFocusable(true);
				edit1_cz_chejiahao_detail.setTextColor(Color
						.parseColor("#EDA457"));
			}

			// Three visible characters followed by five asterisks, so the stored engine number
			// needs at least three characters.
			if (!StringUtils.isEmpty(engine_number)) {
				flag_fdj = true;
				fdj=engine_number;
				edit1_cz_fadongji_detail.setText(info.getEngine_number()
						.subSequence(0, 3)
						+ "*****");
				edit1_cz_fadongji_detail.setFocusable(false);
				edit1_cz_fadongji_detail.setTextColor(Color
						.parseColor("#808080"));
			} else {
				edit1_cz_fadongji_detail.setHint("请重新填写");
				edit1_cz_fadongji_detail
						.setTextColor(Color.parseColor("#EDA457"));
				edit1_cz_fadongji_detail.setFocusable(true);
			}

			// The seat count is shown in full, without masking.
			if (!StringUtils.isEmpty(seats_number)) {
				flag_zuowei = true;
				zuowei=seats_number;
				edit1_cz_zuowei_detail.setText(info.getSeats_number());
				edit1_cz_zuowei_detail.setFocusable(false);
				edit1_cz_zuowei_detail
						.setTextColor(Color.parseColor("#808080"));
			} else {
				edit1_cz_zuowei_detail.setHint("请重新填写");
				edit1_cz_zuowei_detail.setFocusable(true);
				edit1_cz_zuowei_detail
						.setTextColor(Color.parseColor("#EDA457"));
			}

			// A missing date arrives either as null or as the all-zero date string; both leave the
			// view clickable so the date picker can be opened.
			if (card_date == null || card_date.equals("0000-00-00")) {
				tv_cz_chuci_detail.setHint("请重新填写");
				tv_cz_chuci_detail.setClickable(true);
				tv_cz_chuci_detail.setTextColor(Color.parseColor("#EDA457"));
			} else {
				flag_chuci = true;
				chuci=card_date;
				tv_cz_chuci_detail.setText(card_date);
				tv_cz_chuci_detail.setClickable(false);
				tv_cz_chuci_detail.setTextColor(Color.parseColor("#808080"));
			}
			// Uploaded images are joined into one comma-separated string by getImages; for the
			// identity card it goes to path_return_sfz, which is what the result bundle uses.
			if (list_sfz != null && list_sfz.size() > 0) {
				flag_sfz = true;
				path_return_sfz = getImages(list_sfz);
				tv_cz_shehfenzheng_detail.setText("已经上传");
				tv_cz_shehfenzheng_detail.setClickable(false);
				tv_cz_shehfenzheng_detail
						.setTextColor(Color.parseColor("#808080"));
			} else {
				tv_cz_shehfenzheng_detail.setText("请重新上传");
				tv_cz_shehfenzheng_detail.setClickable(true);
				tv_cz_shehfenzheng_detail
						.setTextColor(Color.parseColor("#EDA457"));
			}
			if (list_xsz != null && list_xsz.size() > 0) {
				flag_xsz = true;
				xsz=getImages(list_xsz);
				tv_cz_xingshizheng_detail.setText("已经上传");
				tv_cz_xingshizheng_detail.setClickable(false);
				tv_cz_xingshizheng_detail.setTextColor(Color
						.parseColor("#808080"));
			} else {
				tv_cz_xingshizheng_detail.setText("请重新上传");
				tv_cz_xingshizheng_detail.setClickable(true);
				tv_cz_xingshizheng_detail.setTextColor(Color
						.parseColor("#EDA457"));
			}
			if (list_syx != null && list_syx.size() > 0) {
				flag_syx = true;
				syx=getImages(list_syx);
				tv_cz_shangyexian_detail.setClickable(false);
				tv_cz_shangyexian_detail.setText("已经上传");
				tv_cz_shangyexian_detail.setTextColor(Color.parseColor("#808080"));
			} else {
				tv_cz_shangyexian_detail.setText("请重新上传");
				tv_cz_shangyexian_detail.setClickable(true);
				tv_cz_shangyexian_detail.setTextColor(Color.parseColor("#EDA457"));
			}
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	/**
	 * Joins the image values of the list with commas and no trailing comma, e.g. three items a, b,
	 * c give "a,b,c"; a null or empty list gives an empty string.
	 */
	public String getImages(ArrayList<BaoXianOrderImageInfo> list) {
		String images = "";
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BaoXianOrderImageInfo imageInfo = list.get(i);
				String image = imageInfo.getImage();
				if (i != list.size() - 1) {
					images = images + image + ",";
				} else {
					images = images + image;
				}
			}
		}

		return images;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the province grid; reachable only while the view is clickable, which is when the
		// order had no plate.
		case R.id.tv_quyv_detail:
			setPop();
			break;
		// Each upload screen is started for a result; the returned path is picked up in
		// onActivityResult under the matching request code.
		case R.id.tv_cz_shehfenzheng_detail:
			Intent sfzIntent=new Intent(this,BXSFZActivity.class);
			startActivityForResult(sfzIntent,REQUEST_SHENFEN);
			break;
		case R.id.tv_cz_xingshizheng_detail:
			Intent xszIntent=new Intent(this,BXXSZActivity.class);
			startActivityForResult(xszIntent,REQUEST_XINGSHIZHENG);
			break;
		case R.id.tv_cz_shangyexian_detail:
			Intent syxIntent=new Intent(this,BXSYXActivity.class);
			startActivityForResult(syxIntent,REQUEST_SHANGYEXIAN);
			break;
		case R.id.tv_cz_chuci_detail:
			// A fresh picker is built on every click, starting at today's date and without
			// wrap-around scrolling.
			pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
			pvTime.setTime(new Date());
			pvTime.setCyclic(false);
			pvTime.setCancelable(true);
			pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					// Only dates before now are accepted. The chosen date is only written to the
					// view here; the confirm step reads it back from the text and sets flag_chuci.
					if (date.before(new Date())) {
						tv_cz_chuci_detail.setText(StringUtils.getTime(date));
					} else {
						showToast("请选择有效日期");
					}

				}
			});
			pvTime.show();
			break;
		case R.id.btn_cz_queding_detail:
			// In this mode each item whose flag is still false is re-read from its view. The
			// placeholder strings count as empty, which matters for the upload items, where
			// "请重新上传" is set as text and not as a hint.
			if(flag_failure){
				if(!flag_chezhu){
					String car_username=edit1_cz_name_detail.getText().toString().trim();
					if(!StringUtils.isEmpty(car_username)&&!car_username.equals("请重新填写")){
						flag_chezhu=true;
						name=car_username;
					}else{
						flag_chezhu=false;
					}
				}
				if(!flag_sfz){
					String id_card=tv_cz_shehfenzheng_detail.getText().toString().trim();
					if(!StringUtils.isEmpty(id_card)&&!id_card.equals("请重新上传")){
						flag_sfz=true;
						// The status text only shows that an upload happened; the path itself is
						// fetched again through getParameter.
						String path=getParameter("path_return_sfz", "");
						path_return_sfz=path;
					}else{
						flag_sfz=false;
					}
				}
				if(!flag_province){
					String province=tv_cz_province.getText().toString().trim();
					if(!StringUtils.isEmpty(province)&&!province.equals("请重新上传")){
						flag_province=true;
						this.province=province;
					}else{
						flag_province=false;
					}
				}
				if(!flag_chepai){
					String licensenumber=edit1_cz_chepai_detail.getText().toString().trim();

					if(!StringUtils.isEmpty(licensenumber)&&!licensenumber.equals("请重新填写")){
						// Exactly six letters or digits, not all digits and not all letters:
						// "A12345" passes, "123456" and "ABCDEF" fail.
						String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6}$";
						if(licensenumber.matches(pattern)){
							flag_chepai=true;
							chepai=licensenumber;
						}else{
							flag_chepai=false;
						}
					}else{
						flag_chepai=false;
					}
				}
				if(!flag_chejia){
					String framenumber=edit1_cz_chejiahao_detail.getText().toString().trim();

					if(!StringUtils.isEmpty(framenumber)&&!framenumber.equals("请重新填写")){
						// Same mixed rule with seventeen characters, so a frame number made only
						// of digits is rejected.
						String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{17}$";
						if(framenumber.matches(pattern)){
							flag_chejia=true;
							chejia=framenumber;
						}else{
							flag_chejia=false;
						}
					}else{
						flag_chejia=false;
					}
				}
				if(!flag_fdj){
					String enginenumber=edit1_cz_fadongji_detail.getText().toString().trim();

					if(!StringUtils.isEmpty(enginenumber)&&!enginenumber.equals("请重新填写")){
						// Four to eight letters or digits, all digits allowed: "1234" passes,
						// "123" and "123456789" fail.
						String pattern = "^[0-9A-Za-z]{4,8}$";
						if(enginenumber.matches(pattern)){
							flag_fdj=true;
							fdj=enginenumber;
						}else{
							flag_fdj=false;
						}
					}else{
						flag_fdj=false;
					}
				}
				if(!flag_zuowei){
					String seatsnumber=edit1_cz_zuowei_detail.getText().toString().trim();

					// The seat count has no format check; any non-empty text is accepted.
					if(!StringUtils.isEmpty(seatsnumber)&&!seatsnumber.equals("请重新填写")){
							flag_zuowei=true;
							zuowei=seatsnumber;
					}else{
						flag_zuowei=false;
					}
				}
				if(!flag_chuci){
					String time=tv_cz_chuci_detail.getText().toString().trim();
					if(!StringUtils.isEmpty(time)&&!time.equals("请重新填写")){
						flag_chuci=true;
						chuci=time;
					}else{
						flag_chuci=false;
					}
				}
				if(!flag_xsz){
					String drive_card=tv_cz_xingshizheng_detail.getText().toString().trim();
					if(!StringUtils.isEmpty(drive_card)&&!drive_card.equals("请重新上传")){
						flag_xsz=true;
						String path=getParameter("path_return_xsz", "");
						xsz= path;
					}else{
						flag_xsz=false;
					}
				}
				if(!flag_syx){
					String drive_card=tv_cz_shangyexian_detail.getText().toString().trim();
					if(!StringUtils.isEmpty(drive_card)&&!drive_card.equals("请重新上传")){
						flag_syx=true;
						String path=getParameter("path_return_syx", "");
						syx= path;
					}else{
						flag_syx=false;
					}
				}
				// All ten items must be settled. The stored values, not the widget texts, go into
				// the result, so masked displays such as "A12***" never reach the caller.
				if(flag_chezhu&&flag_sfz&&flag_province&&flag_chepai&&flag_chejia&&flag_fdj&&flag_zuowei&&flag_chuci&&flag_xsz&&flag_syx){
					Intent intent1=new Intent();
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("name", name);
					bundle.putString("sfz", path_return_sfz);
					bundle.putString("province", province);
					bundle.putString("chepai", chepai);
					bundle.putString("chejia", chejia);
					bundle.putString("fdj", fdj);
					bundle.putString("zuowei", zuowei);
					bundle.putString("chuci", chuci);
					bundle.putString("xsz", xsz);
					bundle.putString("syx", syx);
					intent.putExtras(bundle);
					// RESULT_OK and the bundle are set before finish so the caller receives them
					// in its own onActivityResult.
					setResult(Activity.RESULT_OK, intent);
					finish();
				}else{
					// Flags that became true stay true, so the next press re-checks only the items
					// still missing.
					showToast("请检查您的车主信息是否填写完整。");
				}
			}else{
				// Outside the flag_failure mode, confirm simply closes the screen and returns no
				// values.
				finish();
			}
			break;
		}
	}

	/**
	 * Shows the province abbreviations from the string array in a full-screen grid popup anchored
	 * under the province view; picking one sets both the stored province and its text, then
	 * dismisses the popup.
	 */
	private void setPop() {
		final String[] citys = getResources().getStringArray(
				R.array.city_jiancheng);

		final ArrayList<String> cities = new ArrayList<String>();
		for (int i = 0; i < citys.length; i++) {
			cities.add(citys[i]);
		}
		View mStationView = LayoutInflater.from(this).inflate(
				R.layout.item_city_jiancheng, null);
		final PopupWindow pop = new PopupWindow(mStationView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// The background drawable goes with the outside-touchable and focusable settings below, so
		// a touch outside the popup or the Back key dismisses it.
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		GridView gv = (GridView) mStationView
				.findViewById(R.id.gv_item_city_jiancheng);
		List<String> citieslist = Arrays.asList(citys);
		ArrayList<String> citienew = new ArrayList<String>(citieslist);

		CommonAdapter<String> commonAdapter = new CommonAdapter<String>(this,
				citienew, R.layout.item_gv_city_jiancheng) {
			@Override
			public void convert(ViewHolder holder, String item) {
				holder.setText(R.id.txt_item_gv_city_jiancheng, item);
			}
		};
		gv.setAdapter(commonAdapter);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		pop.showAsDropDown(tv_cz_province);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes citys directly because the adapter was built from a copy of the
				// same array in the same order.
				CheZhuXinXiDetialActivity.this.province=citys[position];
				tv_cz_province.setText(citys[position]);
				pop.dismiss();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch checks only that data is non-null; the path itself comes from getParameter,
		// and an empty path leaves the flag and the status text unchanged.
		switch (requestCode) {
		case REQUEST_SHENFEN:
			if(data!=null){
				path_return_sfz = getParameter("path_return_sfz", "");
				if(!StringUtils.isEmpty(path_return_sfz)){
					flag_sfz = true;
					// Only the status text changes here; the view stays clickable, so the user can
					// upload again.
					tv_cz_shehfenzheng_detail.setText("已经上传");
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		case REQUEST_XINGSHIZHENG:
			if(data!=null){
				path_return_xsz = getParameter("path_return_xsz", "");
				if(!StringUtils.isEmpty(path_return_xsz)){
					flag_xsz=true;
					xsz=path_return_xsz;
					tv_cz_xingshizheng_detail.setText("已经上传");
				}
			}
		case REQUEST_SHANGYEXIAN:
			if(data!=null){
				path_return_syx = getParameter("path_return_syx", "");
				if(!StringUtils.isEmpty(path_return_syx)){
					flag_syx=true;
					syx=path_return_syx;
					tv_cz_shangyexian_detail.setText("已经上传");
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			// Any other request code is passed on unchanged to the base class.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
