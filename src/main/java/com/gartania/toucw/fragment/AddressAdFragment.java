/*
 * Lets a user manage shop ad images for one address in a grid backed by a list whose entries carry
 * a flag: 0 loaded, 1 newly uploaded, 2 replaced, 3 being removed, 4 the trailing add slot.
 * Tapping a cell opens a camera or gallery popup; the result is cropped, saved to one cache file
 * and uploaded on a background thread, and the handler writes the returned URL into the tapped
 * entry. Saving sends one delete request plus one add or update request per changed entry, and the
 * handler reports success only after every reply, then reloads.
 */
package com.gartania.toucw.fragment;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.ShopAdImageInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.XHttpUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 设置地址的上传图片
 * 
 */
@SuppressLint("HandlerLeak")
public class AddressAdFragment extends BaseFragment {
	private GridView gv_address_ad;
	private Button btn_commit;
	private CommonAdapter<ShopAdImageInfo> madapter;
	private List<ShopAdImageInfo> list;
	private List<String> list_del;// 要删除的图片id
	/**
	 * is_delect, is_update and is_add are true when the current save has no delete, update or add
	 * reply outstanding; handler case 3 needs all three plus is_touch.
	 */
	private boolean is_delect = false;
	private boolean is_update = true;
	private boolean is_add = true;
	private int add_count;// 本次保存尚未返回的添加请求数
	private int update_count;// 本次保存尚未返回的修改请求数
	private String user_address_id;
	/**
	 * touch_position and imageView record the cell last tapped; case 1 updates the entry at
	 * touch_position and setPicToView draws into imageView, so a new tap before an upload returns
	 * retargets both.
	 */
	private int touch_position;
	private ImageView imageView;
	/**
	 * Set once an image is uploaded or an id is marked for deletion; the commit button does
	 * nothing until then, and a successful save clears it.
	 */
	private boolean is_touch;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult for gallery
	 * pick, camera capture and crop.
	 */
	private static final int PHOTO_PICK_2 = 3;
	private static final int PHOTO_CARMERA_2 = 4;
	private static final int PHOTO_CUT_2 = 5;

	/**
	 * One cache file reused for the camera's full-size output, the saved crop and the upload, so
	 * each new photo overwrites the last.
	 */
	private File file;
	private PopupWindow mpopupWindow;
	
	public static AddressAdFragment newInstance(String user_address_id){
		  // The address id travels in the fragment arguments and is read back in initView.
		  AddressAdFragment fg = new AddressAdFragment();
		  Bundle args = new Bundle();
		  args.putString("user_address_id", user_address_id);
		  fg.setArguments(args);
		  return fg;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_address_ad, null);
		initView(view);
        getData();
		return view;
	}
	
	// 获得网络数据
	public void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_address_id", user_address_id);
		MyHttpUtils.post("http://api.shop.example/interface/updateversion/shopad_list", map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				JSONObject jo = JSON.parseObject(result);
				String status = jo.getString("status");
				// The list is cleared inside the callback, so old entries stay shown until the
				// reply arrives; a status other than 1003 leaves it empty apart from the add slot
				// appended below.
				list.clear();
				if (status.equals("1003")) {
					JSONArray jonnay = jo.getJSONArray("data");
					List<ShopAdImageInfo> parseArray = JSON.parseArray(
							jonnay.toString(), ShopAdImageInfo.class);
					list.addAll(parseArray);
				}
				if (list.size() == 0) {

				} else {
					// Loaded entries are marked 0 so the commit loop skips them unless the user
					// replaces or removes them.
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setFlag("0");
					}
				}
				// The trailing flag 4 entry is the add cell; it is appended even when nothing was
				// loaded, so the grid always offers one.
				ShopAdImageInfo info = new ShopAdImageInfo(null, null, null,
						null, null, "4");
				list.add(info);
				madapter.notifyDataSetChanged();
			}
		});

	}

	// 加载数据的适配器
	public void setAdapter() {
		madapter = new CommonAdapter<ShopAdImageInfo>(getActivity(),
				list, R.layout.item_address_ad) {
			@Override
			public void convert(ViewHolder helper, ShopAdImageInfo item) {
				if (list != null) {
					if (item != null) {
						final int position = helper.getPosition();
						View view = helper.getConvertView();
						final ImageView image_x = (ImageView) view
								.findViewById(R.id.image_x);
						ImageView image_add = (ImageView) view
								.findViewById(R.id.image_address_ad);
						// Only positions 0 to 4 are drawn; case 1 can append a sixth entry as the
						// add slot after the fifth image, and it stays hidden, so at most five
						// images show.
						if (position < 5) {
							image_add.setVisibility(View.VISIBLE);
							String imgUrl = item.getImage();
							// The URL is loaded first, then overridden for flag 4 so the add slot
							// shows the add icon rather than a null image.
							helper.setImageByUrl(R.id.image_address_ad, imgUrl,
									R.mipmap.image_add_ad);
							// 占行图片
							if (item.getFlag().equals("4")) {
								image_x.setVisibility(View.GONE);
								helper.setImageResource(R.id.image_address_ad,
										R.mipmap.image_add_ad);

							}
							if (item.getFlag().equals("3")) {
								image_x.setVisibility(View.GONE);
								image_add.setVisibility(View.GONE);
							}

							if (!item.getFlag().equals("4")
									&& !item.getFlag().equals("3")) {
								image_x.setVisibility(View.VISIBLE);
								// position is captured at bind time; removing the entry and
								// notifying the adapter rebinds the cells, so the remaining ones
								// get fresh positions.
								image_x.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 删除 把flag标记3 在数据发生改变时进行标记;
										
										list.get(position).setFlag("3");
										String del = list.get(position)
												.getSeller_shop_image_id();
										
										// An entry converted from the add slot was built with null
										// fields and only gets a flag and image set, so deleting
										// it just drops it from the list with no server call.
										if (del != null) {
											Message msg = Message.obtain();
											msg.what = 2;
											msg.obj = del;
											handler.sendMessage(msg);
										}
										list.remove(position);

										madapter.notifyDataSetChanged();
									}
								});
							}
						} else {
							image_add.setVisibility(View.GONE);
							image_x.setVisibility(View.GONE);
						}
					}
				}
			}
		};
		gv_address_ad.setAdapter(madapter);
	}
	
	private void initView(View view) {
		// initView must run before getData, which sends this id.
		user_address_id = getArguments().getString("user_address_id");
		list = new ArrayList<ShopAdImageInfo>();
		list_del = new ArrayList<String>();
		File fettle = StorageUtils.getOwnCacheDirectory(getActivity(),
				getActivity().getPackageName() + "/down_picture");
		file = new File(fettle, "img_shop_ad.jpg");
		gv_address_ad = (GridView) view.findViewById(R.id.gv_address_ad);
		btn_commit = (Button) view.findViewById(R.id.btn_commit_mendian_ad);
		setAdapter();
		gv_address_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Re-reads the id through getParameter rather than the fragment arguments, and
				// blocks picking while it is empty.
				user_address_id = getParameter("user_address_id","");
				if (StringUtils.isEmpty(user_address_id)) {
					showToast("请先填写门店地址！");
				}else {
					// Both must be set before showPopMenu, which anchors the popup to imageView.
					touch_position = position;
					imageView = (ImageView) view
							.findViewById(R.id.image_address_ad);
					showPopMenu(1);
				}
			}
		});
		// 提交
		btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (is_touch) {
					String ids = "";
					// Equivalent to list.size() > 1: with the trailing add slot not counted, at
					// least one image must remain. A list holding only the add slot gives d < 0 +
					// d, false, so the toast shows.
					if (list_del.size() < (list.size() - 1 + list_del.size())) {
					
						// Pending ids are joined into one comma-separated string and sent in a
						// single request; ids x and y give "x,y".
						if (list_del.size() != 0) {
							for (int i = 0; i < list_del.size(); i++) {
								if (i == 0) {
									ids = list_del.get(i);
								} else {
									ids = ids + "," + list_del.get(i);
								}
							}
							is_delect = false;
							shopAdDelect(ids);
						} else {
							// With no deletions the delete side counts as already complete.
							is_delect = true;
						}
						// 每次保存重新计数，上次保存失败的请求不再影响本次
						is_add = true;
						is_update = true;
						add_count = 0;
						update_count = 0;
						// Each flag 1 entry is added and each flag 2 entry updated; the counters
						// record how many replies are awaited.
						for (int i = 0; i < list.size(); i++) {
							String flag = list.get(i).getFlag();
							String id = list.get(i).getSeller_shop_image_id();
							String img = list.get(i).getImage();
							if (flag.equals("1")) {
								is_add = false;
								add_count++;
								shopAdAdd(img);
							} else if (flag.equals("2")) {
								is_update = false;
								update_count++;
								shopAdUpdate(id, img);
							}
						}
						// If nothing was sent, case 3 succeeds at once; otherwise it returns
						// without effect and the last successful reply triggers it again.
						handler.sendEmptyMessage(3);
					} else {
						showToast("至少上传一张门店广告");

					}
				}

			}
		});
	}

	
	/**
	 * Messages are handled one at a time on the looper the Handler was bound to when built, so the
	 * list and flag changes below do not interleave.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 上传图片
				String image = (String) msg.obj;
				is_touch = true;
				btn_commit.setBackgroundResource(R.drawable.shape_denglu_blue);
				btn_commit.setTextColor(Color.parseColor("#ffffff"));
				ShopAdImageInfo info = list.get(touch_position);
				String flag = info.getFlag();
				// The add slot becomes a new upload, and another add slot is appended while the
				// list has fewer than six entries; [0,0,4] tapped at index 2 becomes [0,0,1,4].
				if (flag.equals("4")) {
					info.setFlag("1");
					info.setImage(image);
					if (list.size() < 6) {
						list.add(new ShopAdImageInfo(null, null, null, null,
								null, "4"));
					}
				} else if (flag.equals("1")) {
					info.setImage(image);
				} else if (flag.equals("0")) {
					// A replaced loaded image becomes flag 2 so the commit sends an update under
					// its existing id.
					info.setFlag("2");
					info.setImage(image);
				}
				madapter.notifyDataSetChanged();
				break;
			case 2:
				// 做删除广告的操作
				String seller_shop_image_id = (String) msg.obj;
				// Ids accumulate here until a successful save clears them.
				list_del.add(seller_shop_image_id);
				is_touch = true;
				btn_commit.setBackgroundResource(R.drawable.shape_denglu_blue);
				btn_commit.setTextColor(Color.parseColor("#ffffff"));
				break;

			case 3:
				// 保存上传的广告（is_touch：本次保存尚未提示成功）
				if (is_add && is_delect && is_update && is_touch) {
					showToast("保存成功");
					// Clearing list_del and reloading through getData resets every entry to flag 0
					// from the server's state.
					list_del.clear();
					btn_commit.setBackgroundResource(R.drawable.shape_no_color);
					btn_commit.setTextColor(Color.parseColor("#999999"));
					is_touch = false;
					getData();
				}
				break;
			}
		}
	};
	
	/**
	 * 显示选择图片的弹出菜单
	 */
	public void showPopMenu(final int position) {
		// A fresh menu view is inflated on each call and set as the popup's content.
		View view = View.inflate(getActivity(), R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view
				.findViewById(R.id.tv_pop_paizhao);// 拍照
		TextView tv_xiangce = (TextView) view
				.findViewById(R.id.tv_pop_xiangce);// 自相册导入
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
		tv_paizhao.setOnClickListener(new View.OnClickListener() {// 拍照

					@Override
					public void onClick(View v) {
						mpopupWindow.dismiss();
						// A true result means permission still has to be requested; the camera is
						// not started in this branch.
						boolean per = PermissionUtils.checkCameraPermission(getActivity());
						if (per) {
							// 检测需要去动态获取权限
							PermissionUtils.requestCameraPermission(getActivity());
						} else {
							startCamera(mpopupWindow, position);
							// 不需要动态获取权限
						}

					}
				});
		tv_xiangce.setOnClickListener(new View.OnClickListener() {// 相册

					@Override
					public void onClick(View v) {
						mpopupWindow.dismiss();
						startPick(mpopupWindow, position);
					}
				});
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
		// Clicks on the popup's full-screen root view dismiss it.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();

			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_in));
		// The PopupWindow is created once and reused; only its content view is replaced per call.
		if (mpopupWindow == null)
		{
			mpopupWindow = new PopupWindow(getActivity());
			mpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			// 如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部还是Back键都无法dismiss弹框
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置PopupWindow外部区域是否可触摸
			mpopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
			mpopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		}
		mpopupWindow.setContentView(view);
		mpopupWindow.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	// 从相册选择
	protected void startPick(PopupWindow pw, int position) {
		pw.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Only position 1 starts an activity; the popup passes on the 1 it was shown with.
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_2);
		}
	}

	// 拍照
	protected void startCamera(PopupWindow pw, int position) {
		pw.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		if (position == 1) {
			// EXTRA_OUTPUT makes the camera write the full image to file, so onActivityResult
			// crops that file instead of reading the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_2);
		}
		
	}
	
	private void startPhotoZoom(Uri uri, int outputX, int outputY, int position) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		// aspectX 5 to aspectY 3 matches the 400 by 240 output; return-data asks for the cropped
		// bitmap in the result extras under "data", which setPicToView reads.
		intent.putExtra("aspectX", 5);
		intent.putExtra("aspectY", 3);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);// 返回data数据
		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_2);
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case PHOTO_CARMERA_2:
			// Checks resultCode rather than the intent because the photo is already in file; a
			// cancelled capture is ignored.
			if (resultCode == Activity.RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file), 400, 240, 1);
			}
			break;
		case PHOTO_PICK_2:
			// Pick and crop results are used whenever an intent comes back, without checking
			// resultCode.
			if (intent != null) {
				startPhotoZoom(intent.getData(), 400, 240, 1);
			}
			break;
		case PHOTO_CUT_2:
			if (intent != null) {
				setPicToView(intent, 1);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * 剪切后将图片放入ImageView 保存剪切后的图片
	 */
	@SuppressWarnings("resource")
	private void setPicToView(Intent picdata, int position) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap mbitmap = bundle.getParcelable("data");
			if (mbitmap != null) {
				if (position == 1) {
					// The cell shows the crop at once, before the upload confirms it; the list
					// entry changes only when case 1 runs.
					imageView.setImageBitmap(mbitmap);
					saveCropPic(mbitmap, position);
					shangchuan();
				}
			}
		}
	}
	private void saveCropPic(Bitmap bm, int position) {
		FileOutputStream outputStream = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; these bytes replace the
		// camera photo in file before shangchuan uploads it.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (position == 1) {
			try {
				outputStream = new FileOutputStream(file);
				outputStream.write(baos.toByteArray());
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

	}
	public void shangchuan() {
		String a = null;
		String dhkj = null;
		String flag = null;
		// If encoding throws, the keys below are still put, with null values.
		try {
			a = DES3.encode("a");
			dhkj = DES3.encode("dhkj");
			flag = DES3.encode("9");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		params.put("a_i", a);
		params.put("dhkj", dhkj);
		params.put("flag", flag);
		parems2.put("file", file);	
		// XHttpUtils.post is called directly and returns the body, so it runs on a new thread and
		// hands the URL to the handler; a non-1003 status or an exception is only printed, leaving
		// the cell showing the crop while the entry stays unchanged.
		new Thread() {
			public void run() {
				try {
					String json = XHttpUtils.post("http://api.shop.example/interface/Insurance/fileupload", params, parems2);
					JSONObject data = JSON.parseObject(json);
					String result = data.getString("status");
					if (result.equals("1003")) {
						String image = data.getString("data");
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = image;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	/**
	 * Request maps kept as fields and reused by every upload; each call overwrites the same keys.
	 */
	Map<String, String> params = new HashMap<String, String>();
	Map<String, File> parems2 = new HashMap<String, File>();

	// 添加商铺广告
	protected void shopAdAdd(String image) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_address_id", user_address_id);
		map.put("image", image);
		MyHttpUtils.post("http://api.shop.example/interface/updateversion/add_shopad", map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				System.out.println("添加门店广告的返回结果-----" + result);
				try {
					org.json.JSONObject jsonObject = new org.json.JSONObject(
							result);
					String status = jsonObject.getString("status");
					if (status.equals("1003")) {
						// is_add turns true only on the last awaited add reply: with two adds it
						// stays false after the first and becomes true after the second.
						is_add = --add_count == 0;
						handler.sendEmptyMessage(3);
					} else {
						// A failure toasts but sends no message 3, so success is never reported
						// and is_touch stays true, keeping the commit button active for another
						// save.
						showToast("保存失败，请稍后重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("保存失败，请稍后重试");
				}
			}
		});

	}

	// 删除相应的广告
	private void shopAdDelect(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("seller_shop_image_id", id);
		MyHttpUtils.post("http://api.shop.example/interface/updateversion/shopad_del", map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				JSONObject jo = JSON.parseObject(result);
				String status = jo.getString("status");
				if (status.equals("1003")) {
					// The single delete request clears the delete side in one reply.
					is_delect = true;
					handler.sendEmptyMessage(3);
				} else {
					showToast("保存失败，请稍后重试");
				}
			}
		});
	}

	// 修改相应的广告
	private void shopAdUpdate(String id, String image) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("seller_shop_image_id", id);
		map.put("image", image);
		MyHttpUtils.post("http://api.shop.example/interface/updateversion/shopad_update", map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				JSONObject jo = JSON.parseObject(result);
				String status = jo.getString("status");
				if (status.equals("1003")) {
					// Same countdown as in shopAdAdd, for update replies.
					is_update = --update_count == 0;
					handler.sendEmptyMessage(3);
				} else {
					showToast("保存失败，请稍后重试");
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops queued messages so no handler case runs against the views or the list after
			// the fragment is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
	}
}
