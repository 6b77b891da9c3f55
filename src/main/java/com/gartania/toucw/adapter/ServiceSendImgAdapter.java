/*
 * Shows the images of a service post being edited, each with a close icon that removes it. Ids of
 * removed images are appended to the caller's list_delect, so the caller can tell which remote
 * images to delete. Whenever the last image is removed, a placeholder tile is added back.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.utils.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class ServiceSendImgAdapter extends CommonAdapter<ServiceImgInfo> {
	private List<String> list_delect;
	/**
	 * Field initializers run after the super constructor, so mContext must already be set there;
	 * new placeholder files are named inside this cache folder.
	 */
	private File dir = StorageUtils.getOwnCacheDirectory(mContext, mContext.getPackageName() + "/down_picture");

	public ServiceSendImgAdapter(Context context, List<ServiceImgInfo> mDatas, int itemLayoutId, List<String> list_delect) {
		super(context, mDatas, itemLayoutId);
		this.list_delect = list_delect;
	}

	@Override
	public void convert(final ViewHolder holder, final ServiceImgInfo item) {

		ImageView img = (ImageView) holder.getView(R.id.image_address_ad);
		final ImageView img_x = (ImageView) holder.getView(R.id.image_x);
		String flag = item.getFlag();
		// Flag "0" is the add-image placeholder, "3" an image already on the server loaded by URL,
		// and any other flag a local bitmap.
		if (flag != null) {
			if (flag.equals("0")) {
				img.setImageResource(R.mipmap.add_image_2);
				img_x.setVisibility(View.GONE);
			} else if (flag.equals("3")) {
				holder.setImageByUrl(R.id.image_address_ad, item.getService_img(), R.mipmap.failure_one);
				img_x.setVisibility(View.VISIBLE);
			} else {
				img.setImageBitmap(item.getBitmap());
				img_x.setVisibility(View.VISIBLE);
			}
		}
		img_x.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Position is read at click time so the removal matches the row's current place.
				mDatas.remove(holder.getPosition());

				// 把点击删除的图片id添加大删除集合中（删除网络的图片）
				String id = item.getId();
				if (id != null) {
					list_delect.add(id);
				}
				// 当size==0的时点击删除把得添加图片的标志设为0
				if (mDatas.size() == 0) {
					mDatas.add(new ServiceImgInfo(null, null, "0", new File(dir, "img_" + StringUtils.getTimeData() + ".jpg"), null));
				}
				notifyDataSetChanged();
			}
		});

	}

}
