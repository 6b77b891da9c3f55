/*
 * Shows the pictures of one image category in a swipeable pager, loaded by the image_cat_id taken
 * from the launching intent. loadData requests the detail list, parse converts it into the shared
 * lists, getImages builds one zoomable view per entry into images, and TuPianPagerAdapter serves
 * those prebuilt views, so images must be sized and filled before the adapter is set. Header texts
 * follow the selected page, and the first page's texts are set through MyHandler. The download
 * button saves the current picture on a background thread and reports the path through the same
 * handler; the share button builds a page link from share_url.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.TuPianXiangQingInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ZoomImageView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片详情
 * 
 */
public class TuPianXiangQingaActivity extends BaseActivity {
	private static final String TAG = "TuPianXiangQingaActivity";
	private String id;						//图片的id
	/**
	 * Parallel to lists: images[i] shows lists.get(i). It stays null until the first response
	 * arrives.
	 */
	private ZoomImageView[] images;
	private ArrayList<TuPianXiangQingInfo> lists;
	/**
	 * Template filled in onClick with image_cat_id, page, count and index, in that order.
	 */
	private String share_url = "http://www.carsite.example/home/super_car/imagedetail?id=%s&page=%s&count=%s&index=%s";
	private ViewPager viewPager;
	private TextView tv_title,tv_time,tv_content,tv_number;
	/**
	 * Holds the activity weakly so a message queued from the download thread does not keep a
	 * finished activity alive.
	 */
	private MyHandler mHandler = new MyHandler(this);
	/**
	 * Writes into images by index, so images must already have lists.size() slots; loadData
	 * creates it just before calling this.
	 */
	@SuppressLint("NewApi")
	public void getImages() {
		// 获取要显示的图片
		for(int i = 0; i < lists.size(); i ++) {
			ZoomImageView imageView = new ZoomImageView(getApplicationContext());
			String img_url = lists.get(i).getImg_link();
			ImageTools.loadPic("http://img.carsite.example/" + img_url, imageView, R.mipmap.failure_one);
			images[i] = imageView;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(false, false, "", "", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.tupianxiangqing;
	}
	@Override
	public void initMyView() {
		id = getIntent().getStringExtra("image_cat_id");
		lists = new ArrayList<TuPianXiangQingInfo>();
		findViewById(R.id.img_tupianxiangqing_download).setOnClickListener(this);
		findViewById(R.id.img_tupianxiangqing_share).setOnClickListener(this);
		findViewById(R.id.img_tupianxiangqing_back).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_tupianxiangqing_title);
		tv_time = (TextView) findViewById(R.id.tv_tupianxiangqing_changetime);
		tv_content = (TextView) findViewById(R.id.tv_tupianxiangqing_content);
		tv_number = (TextView) findViewById(R.id.tv_tupianxiangqing_number);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager_tupianxiangqing);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The shown number is 1-based: position 0 of 12 pictures reads "1/12". The texts
				// come from the entry at the same index as the page.
				tv_number.setText(arg0 + 1 + "/" + lists.size());			//显示图片的序号
				TuPianXiangQingInfo info = lists.get(arg0);
				String title = info.getCat_name();
				String content = info.getImg_desc();
				String time = info.getChange_time();
				
				tv_title.setText(title);
				tv_time.setText(time);
				tv_content.setText(content);
			}
			@Override public void onPageScrolled(int arg0, float arg1, int arg2) { }
			@Override public void onPageScrollStateChanged(int arg0) { }
		});
		// The argument is not used; the request parameters come from the id read above.
		loadData(null);
	}
	@Override
	public void loadData(HashMap<String, String> maps) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("image_cat_id", id);
		MyOkHttpUtils.downjson("http://api.carsite.example/interface/image/image_detail", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String obj) {
				ArrayList<TuPianXiangQingInfo> arrayList = new ArrayList<TuPianXiangQingInfo>();
				lists.clear();
				arrayList = parse(obj);
				lists.addAll(arrayList);
				// Order matters: the array is sized to the new list, filled by getImages, and only
				// then handed to a new adapter whose count reads images.length.
				images = new ZoomImageView[lists.size()];
				getImages();
				viewPager.setAdapter(new TuPianPagerAdapter());
				// The first page's header texts are set through the handler, since the page
				// listener reports later selections and not the page shown when the adapter is
				// first set.
				Message message = Message.obtain();
				message.what = 0;
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 解析数据
	 * @param json
	 * @return
	 */
	public ArrayList<TuPianXiangQingInfo> parse(String json) {
		// Returns an empty list for empty text, a status other than "1003", a missing "data"
		// array, or text that is not a JSON object.
		ArrayList<TuPianXiangQingInfo> result = new ArrayList<TuPianXiangQingInfo>();
		if (StringUtils.isEmpty(json)) {
			return result;
		}
		try {
			JSONObject object = new JSONObject(json);
			String status = object.optString("status");
			if (StringUtils.isEmpty(status) || !status.equals("1003")) {
				return result;
			}
			JSONArray array = object.optJSONArray("data");
			if (array == null) {
				return result;
			}
			final int length = array.length();
			JSONObject json1;
			for (int i = 0; i < length; i++) {
				json1 = array.optJSONObject(i);
				String image_cat_id = json1.optString("image_cat_id");
				String cat_name = json1.optString("cat_name");
				String keywords = json1.optString("keywords");
				String img_link = json1.optString("img_link");
				String img_desc = json1.optString("img_desc");
				String cat_desc = json1.optString("cat_desc");
				String change_time = json1.optString("change_time");
				String cat_names = json1.optString("cat_names");
				String ids = json1.optString("ids");
				TuPianXiangQingInfo info = new TuPianXiangQingInfo(image_cat_id, cat_name, keywords, img_link, img_desc, cat_desc, change_time, cat_names, ids);
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * view点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.img_tupianxiangqing_back:
			finish();
			break;
		// 下载
		case R.id.img_tupianxiangqing_download:
			// Downloads the picture under the current page; the handler reports the result later.
			downFile(viewPager.getCurrentItem());
			break;
		// 分享
		case R.id.img_tupianxiangqing_share:
			// Nothing is shared while no pictures are loaded.
			if (lists.size() > 0) {
				int position = viewPager.getCurrentItem();
				String url = lists.get(position).getImg_link();
				String name = lists.get(position).getCat_name();
				String id = lists.get(position).getImage_cat_id();
				int page;
				// page is the list size divided by 8, rounded up; index is the remainder, or size
				// / 8 when there is none. Example: 20 pictures at position 4 give page 3, count
				// "5", index 4; 16 pictures give page 2 and index 2.
				if (lists.size() % 8 == 0) {
					page = lists.size() / 8;
				} else {
					page = lists.size() / 8 + 1;
				}
				String count = (position + 1) + "";
				int pos = (lists.size() % 8);
				int index;
				if (pos == 0) {
					index = lists.size() / 8;
				} else {
					index = pos;
				}
				// 模板保持不变，每次分享都重新生成链接
				String shareLink = String.format(share_url, id, page + "", count, index + "");
				API.getBigImageUrl(url);
				myShare(name, shareLink);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Runs on a new thread so the network and file work stay off the main thread. Nothing is saved
	 * and no toast appears unless the response code is 200; exceptions are only printed, and the
	 * finally block closes the stream, file and connection however the thread ends.
	 */
	public void downFile(final int position) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					String str = lists.get(position).getImg_link();
					String urlPath = "http://img.carsite.example/" + str;
					// The file name is the last segment of the URL, so "a/b/c.jpg" saves as
					// "c.jpg", and a picture with the same name overwrites the earlier file.
					String strs[] = urlPath.split("\\/");
					String filename = strs[strs.length-1];
					URL url = new URL(urlPath);
					conn = (HttpURLConnection) url.openConnection();
					is = conn.getInputStream();
					byte []buffer = new byte[1024*10];
					int len = 0;
					// The whole body is buffered in memory before anything is written to disk.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					if (conn.getResponseCode() == 200) {
						while((len = is.read(buffer)) != -1) {
							baos.write(buffer, 0, len);
						}
						byte[] bytes = baos.toByteArray();
						File dir = StorageUtils.getOwnCacheDirectory(TuPianXiangQingaActivity.this,
								TuPianXiangQingaActivity.this.getPackageName() + "/down_picture");
						if (!dir.exists()) {
							dir.mkdirs();
						}
	
						File file = new File(dir, filename);
						file.createNewFile();
						fos = new FileOutputStream(file);
						fos.write(bytes);
						fos.close();
						// 更新媒体库
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(file);
						intent.setData(uri);
						sendBroadcast(intent);
	
						// The toast must be shown on the main thread, so the path is posted to the
						// handler as message 1.
						Message message = Message.obtain();
						message.what = 1;
						message.obj = file.getPath();
						mHandler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try { is.close(); } catch (IOException ignored) { }
					}
					if (fos != null) {
						try { fos.close(); } catch (IOException ignored) { }
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * 读取文件
	 */
	public static void readAsFile(InputStream inSream, File file) throws Exception {
		// Copies only when file is non-null and already exists, and otherwise returns without
		// reading; after a full copy both streams are closed.
		if (file == null || !file.exists()) {
			return;
		}
		FileOutputStream outStream = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inSream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inSream.close();
	}
	/**
	 * 自定义viewpagerApdater
	 * 
	 */
	class TuPianPagerAdapter extends PagerAdapter {
		/**
		 * Pages are exactly the views prebuilt in images; the adapter creates none itself.
		 */
		@Override
		public int getCount() {
			return images.length;
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return arg0 == arg1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(images[position]);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images[position]);
			return images[position];
		}
	}
	/**
	 * Message 0 fills the header from the first entry after a load; message 1 shows the saved file
	 * path.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<Context> reference;
		public MyHandler(Context context) {
			reference = new WeakReference<>(context);
		}
		@Override
		public void handleMessage(Message msg) {
			// get() returns null once the activity has been collected, and the message is then
			// ignored.
			TuPianXiangQingaActivity activity = (TuPianXiangQingaActivity) reference.get();
			if (activity != null) {
				int what = msg.what;
				switch (what) {					
				case 0:
					activity.tv_number.setText("1/" + activity.lists.size());			//显示图片的序号
					// 没有图片时不显示详情
					if (activity.lists.isEmpty()) {
						break;
					}
					TuPianXiangQingInfo info = activity.lists.get(0);
					String title = info.getCat_name();
					String content = info.getImg_desc();
					String time = info.getChange_time();
					
					activity.tv_title.setText(title);
					activity.tv_time.setText(time);
					activity.tv_content.setText(content);
					break;
				case 1:
					String path = (String) msg.obj;
					Toast.makeText(activity, "已经下载到位置：" + path, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops queued messages so none is handled after destroy; the network request is also
			// cancelled by its tag.
			mHandler.removeCallbacksAndMessages(null);
		}
		MyOkHttpUtils.cancleTag(TAG);
	}
	/**
	 * 分享到联系人
	 */
	public void myShare(String content, String url) {
		// Offers four platforms, with the picture's category name as the share text, a fixed
		// title, and the built link as the target.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { 
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, 
				SHARE_MEDIA.SINA, 
				SHARE_MEDIA.QQ };
		String title = "示例网站：精美图片";
		new ShareAction(this).setDisplayList(displaylist)
				.withText(content)
				.withTitle(title)
				.withTargetUrl(url)
				.setListenerList(umShareListener)
				.open();
	}
	
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(TuPianXiangQingaActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(TuPianXiangQingaActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(TuPianXiangQingaActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * 将返回结果交给友盟分享处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results so the share SDK can finish the share flow it started.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
