/*
 * Binds comment rows and handles liking them. convert shows the author's mobile through
 * StringUtils.setPhone, the date part of add_time, the like count, the content and the star
 * rating, and picks the liked or unliked icon from is_praise. When a logged-in user taps the icon,
 * the item's is_praise flips, the shown count changes by one, and requestList posts to the agree
 * endpoint. Otherwise the tap opens LoginActivity. The flag and num fields are shared by all rows
 * and are reset from row data on each use.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.PinglunListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class PinglunAdapter extends CommonAdapter<PinglunListInfo> {
    private static final String TAG = "PinglunAdapter";
    /**
     * Shared across all rows; it is recomputed from is_praise in convert and again on each click,
     * so it holds no per-row state between calls.
     */
    private boolean flag = false;
    /**
     * Shared across all rows; on each click it is reread from the row's count text before being
     * changed.
     */
    private int num;
    public PinglunAdapter(Context context, List<PinglunListInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }


    /**
     * 点赞请求
     * @param id
     */
    public void requestList(String id) {
        String user_id = getParameter("userid","");
        //参数
        HashMap<String,String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id",user_id);
        map.put("comment_id", id);
        //网络请求
        MyOkHttpUtils.downjson("http://api.shop.example/interface/comment/agree", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, final PinglunListInfo item) {
        /**
         * 获取数据等操作
         */
        holder.setImageByUrl(R.id.imageView_pinglun,"http://img.shop.example/" + item.getImg(), R.mipmap.failure_one);
        final TextView tv_zan = (TextView) holder.getView(R.id.textView_kan_pinglun);
        final ImageView iv_zan = (ImageView) holder.getView(R.id.textView_zan_pinglun);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar_item_listView_pinglun);

        holder.setText(R.id.textView_xingming_pinglun, StringUtils.setPhone(item.getMobile()));//名字
        // Keeps only the text before the first space, so a value holding a date and a time shows
        // just the date.
        holder.setText(R.id.textView_shijian_pinglun,item.getAdd_time().split(" ")[0]);//时间

        String total_number = item.getTotal_number();
        final String id = item.getId();
        // A missing total_number shows as 0; a non-numeric value makes the parseInt below throw.
        if(total_number == null){
            total_number = "0";
        }
        tv_zan.setText(total_number);
        num = Integer.parseInt(total_number);
        holder.setText(R.id.textView_content_pinglun,item.getContent());//评论
        // comment_rank must parse as a float, or the bind throws.
        ratingBar.setRating(Float.valueOf(item.getComment_rank()));

        if(item.getIs_praise().equals("n")){
            flag = false;
            iv_zan.setImageResource(R.mipmap.zan);
        }
        else{
            flag = true;
            iv_zan.setImageResource(R.mipmap.zan2);
        }
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isLogin = getParameter("isLogin","");
                if("1".equals(isLogin)) {
                    // The count is reread from the TextView, so repeated taps build on what is
                    // shown: 5 shown and not liked becomes 6, and a second tap brings it back to
                    // 5.
                    num = Integer.parseInt(tv_zan.getText().toString());
                    // The current state is taken from the item, which each tap updates, rather
                    // than from the shared field.
                    flag = !item.getIs_praise().equals("n");
                    if(flag == false){//未点赞
                        iv_zan.setImageResource(R.mipmap.zan2);
                        num = num + 1;
                        tv_zan.setText("" + num);
                        requestList(id);
                        flag = true;
                        item.setIs_praise("y");
                    }
                    else{
                        iv_zan.setImageResource(R.mipmap.zan);
                        num = num - 1;
                        tv_zan.setText("" + num);
                        requestList(id);
                        flag = false;
                        item.setIs_praise("n");
                    }
                }
                else{
                    Intent intent = new Intent(mContext,LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

    }
}
