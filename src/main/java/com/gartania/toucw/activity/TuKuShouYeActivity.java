/*
 * Shows the picture-library home screen. getData requests the category index, parseTukuFirstPage
 * turns the JSON into one list per category, and the adapter from setMyAdapter draws each list as
 * a row with a title and up to three pictures. The field lists is the adapter's backing data, so
 * it is cleared and refilled in place before notifyDataSetChanged. Tapping a picture opens the
 * detail screen by image_cat_id, tapping a row header opens the more-pictures screen by category
 * id, and the search button opens that same screen with the typed text.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.PictureInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图库首页
 * 
 */
public class TuKuShouYeActivity extends BaseActivity {
	/**
	 * Tag attached to the network request so onDestroy can cancel it.
	 */
	private static final String TAG = "TuKuShouYeActivity";
	private EditText edit_xinwen_content;		//搜索输入框
	private TextView tv_sousuo;					//搜索框
	private ListView listView;
	private CommonAdapter<ArrayList<PictureInfo>> mAdapter;
	/**
	 * Each inner list is one row: element 0 carries the category name and id, and elements 1 to 3
	 * are the pictures shown in it.
	 */
	private ArrayList<ArrayList<PictureInfo>> lists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(false, false, "", "", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.activity_tukusousuo;
	}
	@Override
	public void initMyView() {
		// Created before setMyAdapter because the adapter is bound to this list object; later
		// loads change its contents instead of replacing it.
		lists = new ArrayList<ArrayList<PictureInfo>>();
		edit_xinwen_content = (EditText) findViewById(R.id.edit_xinwen_content);
		findViewById(R.id.img_xinwenback).setOnClickListener(this);
		tv_sousuo = (TextView) findViewById(R.id.tv_xinwensousuo);
		tv_sousuo.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.mlistview_1);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The adapter must exist before getData, since the response callback calls
		// mAdapter.notifyDataSetChanged.
		setMyAdapter();
		// 获取网络数据
		getData();
	}
	private void setMyAdapter() {
		mAdapter = new CommonAdapter<ArrayList<PictureInfo>>(this, lists, R.layout.item_listview_tukusousuo) {

			// Fills one row and relies on every item having at least two elements, which
			// parseTukuFirstPage guarantees; a third and fourth element fill the right-hand slots,
			// and anything past index 3 is not shown.
			@Override
			public void convert(ViewHolder holder, ArrayList<PictureInfo> item) {
				final ArrayList<PictureInfo> infos = item;
				if (lists != null) {
					PictureInfo info = infos.get(0);
					String title = info.getCat_name();
					final String id = info.getId();
					
					TextView tv_title = (TextView) holder.getView(R.id.tv_tuku_item_title);
					tv_title.setText(title);
					
					// Index 1 is always the left picture; its image_cat_id is captured as final so
					// the click opens the detail for this picture.
					PictureInfo pic1 = infos.get(1);
					String name1 = pic1.getCat_name();
					String img1_pic = pic1.getImg_link();
					final String image_cat_id = pic1.getImage_cat_id();
					
					TextView tv_name_1 = (TextView) holder.getView(R.id.tv_tuku_left);
					ImageView image_1 = (ImageView) holder.getView(R.id.img_tuku_left);
					
					tv_name_1.setText(name1);
					ImageTools.loadPic("http://img.carsite.example/" + img1_pic, image_1, R.mipmap.failure_one);
					image_1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(TuKuShouYeActivity.this, TuPianXiangQingaActivity.class);
							intent.putExtra("image_cat_id", image_cat_id);
							startActivity(intent);
						}
					});
					
					// Example: a category with two pictures gives an item of size 3, so the first
					// right slot is filled and the second is cleared in the inner else.
					if(infos.size() >= 3) {
						PictureInfo pic2 = infos.get(2);
						String name2 = pic2.getCat_name();
						String img2_pic = pic2.getImg_link();
						final String image_cat_id1 = pic2.getImage_cat_id();
						
						TextView tv_name_2 = (TextView) holder.getView(R.id.tv_tuku_right1);
						tv_name_2.setText(name2);
						ImageView image_2 = (ImageView) holder.getView(R.id.img_tuku_ritht1);
						ImageTools.loadPic("http://img.carsite.example/" + img2_pic, image_2, R.mipmap.failure_one);
						
						image_2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TuKuShouYeActivity.this, TuPianXiangQingaActivity.class);
								intent.putExtra("image_cat_id", image_cat_id1);
								startActivity(intent);
							}
						});
						
						if(infos.size() >= 4) {
							PictureInfo pic3 = infos.get(3);
							String name3 = pic3.getCat_name();
							String img3_pic = pic3.getImg_link();
						    final String image_cat_id2 = pic3.getImage_cat_id();
							
							TextView tv_name_3 = (TextView) holder.getView(R.id.tv_tuku_right2);
							tv_name_3.setText(name3);
							ImageView image_3 = (ImageView) holder.getView(R.id.img_tuku_ritht2);
							ImageTools.loadPic("http://img.carsite.example/" + img3_pic, image_3, R.mipmap.failure_one);
							image_3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(TuKuShouYeActivity.this, TuPianXiangQingaActivity.class);
									intent.putExtra("image_cat_id", image_cat_id2);
									startActivity(intent);
								}
							});
						} else {
							// Row views can be reused from another row, so slots this item does
							// not use are reset; otherwise an earlier row's caption, image and
							// click target would still show.
							clearSlot(holder, R.id.tv_tuku_right2, R.id.img_tuku_ritht2);
						}
					} else {
						// With only one picture, both right slots are emptied.
						clearSlot(holder, R.id.tv_tuku_right1, R.id.img_tuku_ritht1);
						clearSlot(holder, R.id.tv_tuku_right2, R.id.img_tuku_ritht2);
					}
					// The header area opens the category's full list using the id from element 0.
					RelativeLayout layout = (RelativeLayout) holder.getView(R.id.relative1_tuku_item);
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(TuKuShouYeActivity.this, GengDuoTuKuActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
				}
			}

		};
		listView.setAdapter(mAdapter);
	}
	/**
	 * Blanks a picture slot: clears its caption, removes the drawable and drops the click listener
	 * so tapping the empty slot does nothing.
	 */
	private void clearSlot(ViewHolder holder, int nameId, int imageId) {
		((TextView) holder.getView(nameId)).setText("");
		ImageView image = (ImageView) holder.getView(imageId);
		image.setImageDrawable(null);
		image.setOnClickListener(null);
	}
	/**
	 * Left empty; this screen loads through getData, called from initMyView.
	 */
	@Override
	public void loadData(HashMap<String, String> map) {
		
	}

	/**
	 * 从网络上获取数据
	 */
	public void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		// The callback replaces the adapter's contents; if parsing yields nothing, lists ends up
		// empty and no rows show.
		MyOkHttpUtils.downjson("http://api.carsite.example/interface/image/index", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String obj) {
				ArrayList<ArrayList<PictureInfo>> arrayLists = new ArrayList<ArrayList<PictureInfo>>();
				lists.clear();
				arrayLists = parseTukuFirstPage(obj);
				lists.addAll(arrayLists);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 解析数据(图库首页)
	 * 
	 * @param json
	 * @return
	 */
	public ArrayList<ArrayList<PictureInfo>> parseTukuFirstPage(String json) {
		// Returns one inner list per entry of "data" that has at least one picture, in the same order. The result is empty when
		// the status is not "1003", when "data" is missing, or when the text is not a JSON object.
		ArrayList<ArrayList<PictureInfo>> result = new ArrayList<ArrayList<PictureInfo>>();
		ArrayList<PictureInfo> list = null;
		try {
			// A JSONException here is caught at the end, and the result is returned as built so
			// far.
			JSONObject object  = new JSONObject(json);
			String status = object.optString("status");
			if (!status.equals("1003")) {
				return result;
			}
			JSONArray array = object.optJSONArray("data");
			if (array == null) {
				return result;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject json1 = array.optJSONObject(i);
				String id = json1.optString("id");
				JSONArray name = json1.optJSONArray("name");
				// A fresh list is made for every category; a category without pictures adds no row.
				list = new ArrayList<PictureInfo>();
				PictureInfo info = null;
				// Trace: {id:"5", class_name:"A", name:[p, q]} gives [header(A, 5), p, q] of size
				// 3, which is kept; an empty name array gives only the header, size 1, which the
				// size check below drops.
				if (name != null) {
					String class_name = json1.optString("class_name");
					info = new PictureInfo();
					info.setCat_name(class_name);
					info.setId(id);
					list.add(info);

					for (int j = 0; j < name.length(); j++) {
						JSONObject json2 = name.optJSONObject(j);
						String id1 = json2.optString("id");
						String image_cat_id = json2.optString("image_cat_id");
						String cat_name = json2.optString("cat_name");
						String keywords = json2.optString("keywords");
						String img_link = json2.optString("img_link");
						info = new PictureInfo(id1, image_cat_id, cat_name, keywords, img_link);
						list.add(info);
					}
				}
				if (list.size() >= 2) {
					result.add(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Search and header taps both lead to GengDuoTuKuActivity, told apart by the extra:
		// "content" here, "id" from a row header.
		switch (v.getId()) {
		// 返回
		case R.id.img_xinwenback:
			finish();
			break;
		// 搜索
		case R.id.tv_xinwensousuo:
			String content = edit_xinwen_content.getText().toString();
			// An empty query only shows a toast and stays on this screen.
			if (StringUtils.isEmpty(content)) {
				showToast("您还没有输入要查询的内容");
				break;
			}
			Intent intent = new Intent(this, GengDuoTuKuActivity.class);
			intent.putExtra("content", content);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
