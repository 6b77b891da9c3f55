/*
 * News search screen. The user either types keywords or picks a car brand, then a series, then a
 * model from fragments shown in a right-hand drawer, and either path opens
 * SouSuoCarNewsResultActivity with the chosen values. Each picker fragment goes into
 * R.id.layout_linear and gets mHandler. The handler expects a message whose what is 0, 1 or 2 and
 * whose obj maps an id and a name for that level. Choices follow that order: a series needs a
 * brand and a model needs a series, and picking a higher level resets the lower ones. cat_id is
 * read from the launching intent and passed through unchanged.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.CarNewsBrandFragment;
import com.gartania.toucw.fragment.CarNewsCarTypeFragment;
import com.gartania.toucw.fragment.CarNewsSeriesFragment;
import com.gartania.toucw.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 资讯中心-车闻-搜索
 */
public class SouSuoCarNewsActivity extends BaseActivity {
    private DrawerLayout carNews_drawer;
    private TextView tv_carBrand, tv_carSeries, tv_carType;//车品牌，系列,车型
    /**
     * Written only by MyHandler. They are null until the first choice, and a new brand or series
     * choice resets the lower ones to "".
     */
    private String brand_id, series_id, car_id;//车品牌id，系列id,车型id
    private TextView tv_SouSuo, tv_qianWang;//搜索
    private EditText editText;//搜索内容

    private String cat_id;//分类id
    /**
     * The handler is static and holds the activity weakly, so queued picker messages do not keep a
     * closed activity reachable.
     */
    private final MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false, false, "", "", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sousuo_car_news;
    }

    @Override
    public void initMyView() {
        // Passed as-is to both result intents, so it is null if the launcher gave no cat_id.
        cat_id = getIntent().getStringExtra("cat_id");
        findViewById(R.id.img_xinwenback).setOnClickListener(this);

        findViewById(R.id.layout_choice_carBrand).setOnClickListener(this);
        findViewById(R.id.layout_choice_carSeries).setOnClickListener(this);
        findViewById(R.id.layout_choice_carType).setOnClickListener(this);

        tv_SouSuo = (TextView) findViewById(R.id.tv_xinwensousuo);
        tv_SouSuo.setOnClickListener(this);
        tv_qianWang = (TextView) findViewById(R.id.tv_qianwang);
        tv_qianWang.setOnClickListener(this);

        editText = (EditText) findViewById(R.id.edit_xinwen_content);

        carNews_drawer = (DrawerLayout) findViewById(R.id.carNews_drawer);
        tv_carBrand = (TextView) findViewById(R.id.tv_carBrand_carNews);
        tv_carSeries = (TextView) findViewById(R.id.tv_carSeries_carNews);
        tv_carType = (TextView) findViewById(R.id.tv_carType_carNews);
        // Locked closed, the drawer cannot be swiped open, yet openDrawer in onClick still opens
        // it in code.
        carNews_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//设为不可滑动
        // A restored picker comes back without its handler and ids, so it is removed; the choice
        // rows add a fresh one.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_linear);
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending message, so no picker choice is applied after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_qianwang://前往搜索结果页.
                // Browsing by car sends empty keywords. A brand is required; series_id and car_id
                // go along as they are, null if never chosen or "" after a reset.
                Intent intent_result2 = new Intent(this, SouSuoCarNewsResultActivity.class);
                intent_result2.putExtra("keywords", "");
                if (!StringUtils.isEmpty(brand_id)) {
                    intent_result2.putExtra("brand_id", brand_id);
                    intent_result2.putExtra("series_id", series_id);
                    intent_result2.putExtra("car_id", car_id);
                    intent_result2.putExtra("cat_id", cat_id);
                    startActivity(intent_result2);
                } else {
                    showToast("请选择车品牌");
                }
                break;
            case R.id.tv_xinwensousuo://搜索,,跳转到搜索结果页面.
                // Keyword search sends empty car ids. Empty text does nothing and shows no toast.
                String keywords = editText.getText().toString();
                if (!StringUtils.isEmpty(keywords)) {
                    Intent intent_result1 = new Intent(this, SouSuoCarNewsResultActivity.class);
                    intent_result1.putExtra("keywords", keywords);
                    intent_result1.putExtra("brand_id", "");
                    intent_result1.putExtra("series_id", "");
                    intent_result1.putExtra("car_id", "");
                    intent_result1.putExtra("cat_id", cat_id);
                    startActivity(intent_result1);
                }
                break;
            case R.id.layout_choice_carBrand://选择车品牌
                carNews_drawer.openDrawer(Gravity.RIGHT);
                // The brand picker is always allowed. The drawer opens first, then the fragment
                // replaces whatever picker the container held, unless the activity is finishing.
                CarNewsBrandFragment brandFragment = new CarNewsBrandFragment(mHandler);
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_linear, brandFragment).commit();
                }
                break;
            case R.id.layout_choice_carSeries://选择车系列
                // The series picker is built with the chosen brand, so it is refused with a toast
                // until a brand exists.
                if (!StringUtils.isEmpty(brand_id)) {
                    carNews_drawer.openDrawer(Gravity.RIGHT);
                    CarNewsSeriesFragment seriesFragment = new CarNewsSeriesFragment(brand_id, mHandler);
                    if (!isFinishing()) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.layout_linear, seriesFragment).commit();
                    }
                } else {
                    showToast("请选择车品牌");
                }

                break;
            case R.id.layout_choice_carType://选择车型
                // The model picker needs both a brand and a series and shows a toast naming the
                // first one missing.
                if (!StringUtils.isEmpty(brand_id)) {
                    if (!StringUtils.isEmpty(series_id)) {
                        carNews_drawer.openDrawer(Gravity.RIGHT);
                        if (!isFinishing()) {
                            CarNewsCarTypeFragment carTypeFragment = new CarNewsCarTypeFragment(brand_id, series_id, mHandler);
                            getSupportFragmentManager().beginTransaction().replace(R.id.layout_linear, carTypeFragment).commit();
                        }
                    } else {
                        showToast("请选择车系");
                    }
                } else {
                    showToast("请选择车品牌");
                }
                break;
            case R.id.img_xinwenback:
                finish();
                break;
            default:
                break;
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference holds the activity passed to the constructor. It is null once that
            // activity has been collected, and then the message is ignored.
            SouSuoCarNewsActivity activity = (SouSuoCarNewsActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    // A brand choice reads bid and bid_name and resets the series and model labels
                    // and ids. For example, after brand A and series S, choosing brand B sets
                    // series_id to "", so tapping the model row shows 请选择车系 until a new series is
                    // chosen.
                    case 0:
                        Map<String, String> mapBrand = (Map<String, String>) msg.obj;
                        activity.brand_id = mapBrand.get("bid");
                        String bid_name = mapBrand.get("bid_name");
                        activity.tv_carBrand.setText(bid_name);
                        activity.tv_carSeries.setText("选择车系");
                        activity.tv_carType.setText("选择车型");
                        activity.series_id = "";
                        activity.car_id = "";
                        activity.carNews_drawer.closeDrawer(Gravity.RIGHT);
                        break;
                    case 1:
                        // A series choice reads sid and sid_name and resets only the model.
                        Map<String, String> mapSeries = (Map<String, String>) msg.obj;
                        activity.series_id = mapSeries.get("sid");
                        activity.tv_carSeries.setText(mapSeries.get("sid_name"));
                        activity.tv_carType.setText("选择车型");
                        activity.car_id = "";
                        activity.carNews_drawer.closeDrawer(Gravity.RIGHT);
                        break;
                    case 2:
                        // A model choice sets car_id from cid and changes nothing else.
                        Map<String, String> mapCarType = (Map<String, String>) msg.obj;
                        activity.car_id = mapCarType.get("cid");
                        activity.tv_carType.setText(mapCarType.get("cid_name"));
                        activity.carNews_drawer.closeDrawer(Gravity.RIGHT);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
