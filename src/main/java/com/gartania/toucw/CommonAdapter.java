/*
 * Generic list adapter base. getView gets a recycled or newly inflated ViewHolder for the row and
 * passes it, with the item at that position, to the subclass's convert, which fills the row. The
 * adapter keeps the list the caller passed in, so changes to that list appear after
 * notifyDataSetChanged. The preference, toast and dialog helpers all use the context given at
 * construction.
 */
package com.gartania.toucw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 通用适配器：子类只需实现convert
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/**
	 * Held by reference, not copied, so the caller and the adapter share one list; a null list
	 * makes getCount throw a NullPointerException.
	 */
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the slot, not the item, when the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
		// convert runs on every call, including for recycled rows, so it must set every view it
		// uses or values from a previous item stay visible.
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, T item);

	//获取sr中的参数
	public String getParameter(String key, String defValue) {
		return SharedPreferencesUtil.getStringData(mContext, key, defValue);
	}

	//保存数据
	public void saveParameter(String key, String value) {
		SharedPreferencesUtil.saveStringData(mContext, key, value);
	}

	//吐丝
	public void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	//提示框
	public void showDialog(String message) {
		final DialogShowUtils dialog = new DialogShowUtils(mContext, true);
		dialog.setTitle("示例网提示");
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
