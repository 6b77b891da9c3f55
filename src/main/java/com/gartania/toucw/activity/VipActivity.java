/*
 * Shows the user's membership tier and how far they are toward the next tier, beside a WebView
 * that shows the tier description. loadData sends two independent requests. The profile reply
 * saves experience, integral, level and avatar through saveParameter and loads the avatar, and the
 * grade reply fills threshold0 to threshold4. setVipImage reads experience and level back from the
 * saved parameters and the thresholds from the fields, so it can only draw correctly once both
 * replies are in; the threshold0 null check lets whichever reply arrives last do the drawing.
 * setVipImage then hands the computed scale to setViewWitch, which sizes the progress bar after
 * layout.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.CustomerInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ParserHomePage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity{

    private final static String TAG = "VipActivity";
    /**
     * Avatar path from the profile reply, appended to the image host when the picture is loaded.
     */
    private String str_img;
    private ImageView img_touxiang;
    private WebView web_Vip;
    private ImageView img_now_vip;
    private ImageView img_next_vip;
    private TextView tv_now_vip;
    private TextView tv_next_vip;
    private ImageView img_dot;
    private String experience;
    private String level;
    /**
     * Thresholds stay as the server's text and are parsed with Float.valueOf only inside
     * setVipImage; threshold0 stays null until the grade reply has been parsed.
     */
    private String threshold0;//铜牌会员所需经验值
    private String threshold1;//银牌会员所需经验值
    private String threshold2;//金牌会员所需经验值
    private String threshold3;//铂金会员所需经验值
    private String threshold4;//钻石会员所需经验值
    /**
     * progress is the experience gained inside the current tier's band and range is that band's
     * width; scale is their ratio, which setViewWitch turns into a bar width.
     */
    private float progress;
    private float range;
    private float scale;
    private TextView view_now;
    private TextView view_all_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "会员说明", "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vip;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initMyView() {
        // This value is overwritten in setVipImage from the saved parameters before it is ever
        // used.
        level = getParameter("level","");
        img_touxiang = (ImageView)findViewById(R.id.image_touxiang_vip);
        img_now_vip = (ImageView)findViewById(R.id.img_now_Vip);
        img_next_vip = (ImageView)findViewById(R.id.img_next_Vip);
        tv_now_vip = (TextView) findViewById(R.id.tv_now_vip);
        tv_next_vip = (TextView) findViewById(R.id.tv_next_Vip);
        img_dot = (ImageView)findViewById(R.id.img_dot);
        web_Vip = (WebView)findViewById(R.id.wb_imageTv);
        view_now = (TextView) findViewById(R.id.view_now);
        view_all_integral = (TextView) findViewById(R.id.view_all_integral);
        // JavaScript is enabled before the first load so the description page's scripts can run.
        web_Vip.getSettings().setJavaScriptEnabled(true);
        web_Vip.loadUrl("http://api.carapp.example/interface/User2_2_0/description_vip");
        // Routes link navigation through HelloWebViewClient, which keeps it inside this WebView.
        web_Vip.setWebViewClient(new HelloWebViewClient());

    }

    @Override
    public void loadData(HashMap<String, String> map) {

        // The user id comes from the saved parameters and is an empty string if none was saved.
        String user_id = getParameter("userid", "");

        //获取用户头像
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("a_i", "a");
        map1.put("dhkj", "dhkj");
        map1.put("user_id", user_id);

        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Updateversion/personalinfo", TAG, map1, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                CustomerInfo customer = ParserHomePage.parserCustomer(result);
                // A reply without data parses to null, and nothing is saved or shown.
                if (customer == null) {
                    return;
                }
                // Saving comes before drawing because setVipImage does not receive the customer
                // object; it re-reads experience and level from these parameters.
                saveParameter("experience", customer.getExperience());
                saveParameter("integral", customer.getIntegral());
                saveParameter("level", customer.getLevel());
                saveParameter("img", customer.getImg());
                str_img = customer.getImg();
                ImageTools.loadPic("http://img.carapp.example/" + str_img, img_touxiang, R.mipmap.image_touxiang);
                // If the grade reply has not been parsed yet, it is skipped here, because that
                // reply calls setVipImage itself when it arrives.
                if (threshold0 != null) {
                    setVipImage();
                }
            }
        });

        //获取每个等级需要的经验值
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/User2_2_0/grade_integral",TAG,map2,new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                JSONObject object;
                try {
                    // Reads V0 to V4 from the data object; optString gives an empty string for a
                    // missing key.
                    object = new JSONObject(result).optJSONObject("data");
                    threshold0 = object.optString("V0");
                    threshold1 = object.optString("V1");
                    threshold2 = object.optString("V2");
                    threshold3 = object.optString("V3");
                    threshold4 = object.optString("V4");

                    // Called unconditionally: if the profile reply has not arrived, setVipImage
                    // uses whatever experience and level were saved earlier, and a level with no
                    // matching case draws nothing.
                    setVipImage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 给背景图设置宽度
     */
    private void setViewWitch() {
        ViewTreeObserver vto = view_all_integral.getViewTreeObserver();
        // The bar's width is only known after layout, so the sizing waits for the next global
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs once for each setViewWitch call; every call
                // registers a new one-shot listener.
                view_all_integral.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //得到条形背景图的高和宽.然后根据经验值计算当前的宽度
                int height = view_all_integral.getHeight();
                int width = view_all_integral.getWidth();
                ViewGroup.LayoutParams params = view_now.getLayoutParams();
                //未达到下一等级时,当前经验所占的长度即为总长度乘以当前等级内的进度比例.
                if (scale < 1) {
                    img_dot.setVisibility(View.VISIBLE);
                    // Example: a bar 600 px wide and a scale of 0.25 give a filled part 150 px
                    // wide.
                    params.width = (int) (view_all_integral.getWidth() * scale);
                    view_now.setLayoutParams(params);
                } else {

                    // At or past the next threshold, the filled part covers the whole bar and the
                    // dot marker is hidden.
                    img_dot.setVisibility(View.GONE);
                    params.width = view_all_integral.getWidth();
                    view_now.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * 设置当前会员等级图片,下一会员等级的图片,当前经验和到达下一会员等级的进度百分比
     */
    private void setVipImage() {
        // Experience defaults to "0" when nothing is saved; experience and the thresholds are
        // expected to be numeric text for Float.valueOf.
        experience = getParameter("experience","0");
        level = getParameter("level","");
        // Levels "0" to "4" set the current and next tier labels and compute scale, "5" hides the
        // bar, and any other text leaves the views unchanged.
        switch (level){
            case "0":
                img_now_vip.setImageResource(R.mipmap.vip_1);
                img_next_vip.setImageResource(R.mipmap.vip_2);
                tv_now_vip.setText("当前普通会员");
                tv_next_vip.setText("铜牌会员");

                // Level 0 has no lower threshold, so its band starts at zero: experience 50 with
                // V0 at 200 gives a scale of 0.25.
                progress = Float.valueOf(experience);//当前经验值
                range = Float.valueOf(threshold0);//下一级所需经验值
                scale = Float.valueOf(experience)/Float.valueOf(threshold0);
                setViewWitch();
                break;
            case "1":
                img_now_vip.setImageResource(R.mipmap.vip_2);
                img_next_vip.setImageResource(R.mipmap.vip_3);
                tv_now_vip.setText("当前铜牌会员");
                tv_next_vip.setText("银牌会员");


                //当前经验-上一等级经验值
                progress = Float.valueOf(experience)-(Float.valueOf(threshold0));
                //每等级范围内经验值,下一级需要的经验值-上一等级经验值
                range = Float.valueOf(threshold1)-(Float.valueOf(threshold0));
                System.out.println();
                // Example: experience 300 with V0 at 200 and V1 at 500 gives progress 100 over a
                // range of 300, so the scale is about 0.33.
                scale = progress / range;
                setViewWitch();
                break;
            case "2":
                img_now_vip.setImageResource(R.mipmap.vip_3);
                img_next_vip.setImageResource(R.mipmap.vip_4);
                tv_now_vip.setText("当前银牌会员");
                tv_next_vip.setText("金牌会员");

                //当前经验-上一等级经验值
                progress = Float.valueOf(experience)-(Float.valueOf(threshold1));
                //每等级范围内经验值,下一级需要的经验值-上一等级经验值
                range = Float.valueOf(threshold2)-(Float.valueOf(threshold1));
                // Same calculation as level 1, one band higher: V1 is the lower bound and V2 the
                // upper.
                scale = progress / range;
                setViewWitch();
                break;
            case "3":
                img_now_vip.setImageResource(R.mipmap.vip_4);
                img_next_vip.setImageResource(R.mipmap.vip_5);
                tv_now_vip.setText("当前金牌会员");
                tv_next_vip.setText("铂金会员");

                //当前经验-上一等级经验值
                progress = Float.valueOf(experience)-(Float.valueOf(threshold2));
                //每等级范围内经验值,下一级需要的经验值-上一等级经验值
                range = Float.valueOf(threshold3)-(Float.valueOf(threshold2));
                scale = progress / range;
                setViewWitch();
                break;
            case "4":
                img_now_vip.setImageResource(R.mipmap.vip_5);
                img_next_vip.setImageResource(R.mipmap.vip_6);
                tv_now_vip.setText("当前铂金会员");
                tv_next_vip.setText("钻石会员");

                //当前经验-上一等级经验值
                progress = Float.valueOf(experience)-(Float.valueOf(threshold3));
                //每等级范围内经验值,下一级需要的经验值-上一等级经验值
                range = Float.valueOf(threshold4)-(Float.valueOf(threshold3));
                scale = progress / range;
                setViewWitch();
                break;
            // Level "5" is the top tier, with no next tier and no next threshold, so the next-tier
            // views and the whole bar are hidden and no scale is computed.
            case "5":
                img_now_vip.setImageResource(R.mipmap.vip_6);
                img_next_vip.setVisibility(View.GONE);
                tv_now_vip.setText("当前钻石会员");
                tv_next_vip.setVisibility(View.GONE);

                view_all_integral.setVisibility(View.GONE);
                view_now.setVisibility(View.GONE);
                img_dot.setVisibility(View.GONE);

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests were sent under this TAG, so their pending calls are cancelled together
        // when the screen goes away.
        MyOkHttpUtils.cancleTag(TAG);//key关闭网络
    }

    //Web视图
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps each link tap inside this
            // WebView instead of passing it on to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
