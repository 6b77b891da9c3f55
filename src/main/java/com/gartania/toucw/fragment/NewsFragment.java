/*
 * Shows one news category as a pull-to-refresh list with a carousel header, both filled from a
 * single POST response. onCreateView reads cat_id, sends the request through getData and builds
 * the views. parseJson then fills list_logo from "index_logo" and list_news from "news", using the
 * views and adapter that initView sets up. With more than one carousel entry, a ViewPager with a
 * huge page count shows the entries by index modulo their count, handler message 0 advances it
 * every 3 seconds, and one dot per entry marks the current page. Pull-down resets page to 1,
 * pull-up increments it, and each pull posts message 1 a second later to end the refresh
 * animation.
 */
package com.gartania.toucw.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.NewsActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CarNewsInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资讯通用碎片
 */
public class NewsFragment extends BaseFragment {

    private LinearLayout dot_layout;
    private ViewPager viewPager;
    /**
     * Replaced only by a non-empty "index_logo" array; ViewPagerAdapter holds this same list, not
     * a copy.
     */
    private List<CarNewsInfo> list_logo = new ArrayList<CarNewsInfo>();//轮播数据
    /**
     * The list adapter is built on this list object, so parseJson changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<CarNewsInfo> list_news = new ArrayList<CarNewsInfo>();
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Becomes true once the message-0 auto-scroll chain has started, so later responses do not
     * start a second chain; onDestroyView resets it.
     */
    private boolean isLunBoOne;

    private PullToRefreshListView mListView;
    private CommonAdapter<CarNewsInfo> adapter;

    private String cat_id;
    private int page = 1;
    private ImageView image_null;

    /**
     * The argument is stored under "cat_id", the key that onCreateView reads back and getData
     * sends to the server.
     */
    public static NewsFragment newInstance(String title) {
        NewsFragment f = new NewsFragment();
        Bundle b = new Bundle();
        b.putString("cat_id", title);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        // Must be read before getData, because the request body includes cat_id.
        cat_id = getArguments().getString("cat_id");

        // The request is sent before initView runs, but parseJson uses image_null, viewPager and
        // adapter, so the response must be handled after this method has returned.
        getData();

        initView(view);

        setLinstener();

        return view;
    }

    /**
     * Builds the form fields and posts them; the callback passes the raw response string straight
     * to parseJson.
     */
    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        // page is 1 on the first load and after a pull-down, and grows by one on each pull-up.
        // parseJson clears the news list only when page is 1.
        map.put("page", page + "");
        map.put("cat_id", cat_id);

        MyHttpUtils.post("http://api.carapp.example/interface/news/index", map, new StringCallBack() {

            @Override
            public void stringCallback(String result) {
                parseJson(result);
            }
        });

    }

    /**
     * 解析json
     */
    protected void parseJson(String result) {
        JSONObject parseObject = JSON.parseObject(result);
        JSONArray jsonArray = parseObject.getJSONArray("index_logo");//索引轮播
        // An empty array keeps the previous carousel entries in list_logo and hides the pager and
        // dots behind image_null.
        if (!jsonArray.isEmpty()) {
            list_logo.clear();
            List<CarNewsInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), CarNewsInfo.class);
            list_logo.addAll(parseArray);
        } else {
            image_null.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            dot_layout.setVisibility(View.GONE);
        }
        // A single entry is shown as a still image in image_null instead of a pager. Any other
        // count goes to initData, which builds the pager for two or more entries and hides it for
        // zero.
        if (list_logo.size() == 1) {
                image_null.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                dot_layout.setVisibility(View.GONE);
                // The image URL is the host prefix plus the entry's news_img value.
                String imgUrl = "http://img.carapp.example/" + list_logo.get(0).getNews_img();
                ImageTools.loadPic(imgUrl, image_null, R.mipmap.failure_one);
            }else {
            initData();
        }
        JSONArray jsonArray2 = parseObject.getJSONArray("news");//主内容
        if (!jsonArray2.isEmpty()) {
            // Page 1 (the first load or a pull-down) replaces the news; any other page appends. An
            // empty "news" array leaves the list as it was.
            if (page==1) {
                list_news.clear();//下拉刷新清空
            }
            List<CarNewsInfo> parseArray = JSON.parseArray(jsonArray2.toJSONString(), CarNewsInfo.class);
            list_news.addAll(parseArray);
        }
        // Runs even when "news" was empty, so the list redraws after every response.
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     */
    private void initView(View view) {

        mListView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);

        // The header is inflated on its own and added to the inner ListView, so the carousel
        // scrolls together with the news rows.
        View view_heard = LayoutInflater.from(getActivity()).inflate(
                R.layout.news_fragment_head, null);//把Item填充到Layout
        viewPager = (ViewPager) view_heard.findViewById(R.id.viewpager_news);
        dot_layout = (LinearLayout) view_heard.findViewById(R.id.dot_layout);
        image_null = (ImageView) view_heard.findViewById(R.id.image_null);

        // getRefreshableView returns the ListView wrapped by the pull-to-refresh view; the header
        // is added to it before the adapter is set.
        ListView listView = mListView.getRefreshableView();
        listView.setDividerHeight(1);//分割线高度

        listView.addHeaderView(view_heard);//设置头部
        adapter = new CommonAdapter<CarNewsInfo>(getActivity(), list_news,
                R.layout.item_list_main) {
            @Override
            public void convert(ViewHolder holder, CarNewsInfo item) {
                // Each row shows the small image URL that API derives from news_img, then the
                // title and the source.
                String imgUrl = API.getSmallImageUrl(item.getNews_img());
                holder.setImageByUrl(R.id.imageView_item, imgUrl, R.mipmap.failure_one);//文章标题图
                holder.setText(R.id.textView_title_item, item.getNews_title());//标题
                holder.setText(R.id.textView_author_item, " 来源：" + item.getNews_souce());//添加来源
                // add_time is split at the first space, and the date part at "-", into year, month
                // and day.
                String[] split = item.getAdd_time().split(" ");
                String str_time = split[0];//获取发布的日期
                String str_time_year=str_time.split("-")[0];//获取发布年
                String month=str_time.split("-")[1];//获取发布的月
                String day=str_time.split("-")[2];//获取发布的天
                // Keeps only the last two characters of the year, so a four-digit year prints as
                // two digits followed by month and day.
                String year = str_time_year.substring(str_time_year.length() - 2, str_time_year.length());//截取发布的年
                holder.setText(R.id.textView_time_item, year+"-"+month+"-"+day);//发布时间
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The first two positions are treated as headers, so news rows start at position
                // 2. For example, position 2 opens list_news index 0.
                if (position < 2) {//轮播监听
                    if (list_logo != null){
                        // With exactly one carousel entry, a header tap only installs a listener
                        // on image_null; the article opens on a later tap on that image.
                        if (list_logo.size() == 1) {
                            image_null.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                                    intent.putExtra("a", list_logo.get(0).getId());//id
                                    intent.putExtra("title", list_logo.get(0).getNews_title());//title
                                    intent.putExtra("num", list_logo.get(0).getNum());//num
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                } else if (position - 2 < list_news.size()) {
                    // The extras "a", "title" and "num" use the same keys as the carousel taps, so
                    // NewsActivity receives the same fields from either source.
                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    intent.putExtra("a", list_news.get(position - 2).getId());//id
                    intent.putExtra("title", list_news.get(position - 2).getNews_title());//title
                    intent.putExtra("num", list_news.get(position - 2).getNum());//num
                    startActivity(intent);
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes parseJson clear list_news before it adds the new rows.
                page = 1;
                getData();
                // Ends the refresh animation after a fixed second, whether or not the response has
                // arrived by then.
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page's rows are appended to the end of list_news.
                page++;
                getData();
                stopFresh();
            }
        });
    }

    /**
     * 刷新完成
     */
    private void stopFresh() {
        // Each call creates its own executor. shutdown right after execute still lets the queued
        // task run, and the thread ends once the task is done.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();//创建单一线程的线程池
        newSingleThreadExecutor.execute(new Runnable() {//放入任务，内部自动执行
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);//等待1秒
                    // Hands message 1 to mhandler, which calls onRefreshComplete on the handler's
                    // thread instead of this background thread.
                    mhandler.sendEmptyMessage(1);//关闭下拉刷新
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        newSingleThreadExecutor.shutdown();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending auto-scroll and refresh-complete messages so they do not touch views
        // that have been destroyed.
        mhandler.removeCallbacksAndMessages(null);
        // Lets initData start a new auto-scroll chain when the view is created again.
        isLunBoOne = false;
        super.onDestroyView();
    }

    private void setLinstener() {
        // onPageSelected fires for swipes and for the handler's page advances, so the dots follow
        // both.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 监听新的条目被选中
                Log.e("Activity", "position: " + position);
                updateIntroAndDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化数据:
     */
    private void initData() {
        // The pager and dots are built only for two or more entries.
        if (list_logo.size() > 1) {
            image_null.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            dot_layout.setVisibility(View.VISIBLE);
            initDots();
            mViewPagerAdapter = new ViewPagerAdapter(list_logo, getActivity());
            viewPager.setAdapter(mViewPagerAdapter);
            // Starting deep inside the huge page count lets the user swipe backward too. With 3
            // entries, item 1000 shows entry 1000 % 3 = 1.
            viewPager.setCurrentItem(1000);

            // Each message 0 posts the next one, so a second send here would run two chains and
            // double the scroll speed.
            if (!isLunBoOne) {///只要一次
					/*
					 * 使用Handler发好消息。 完成自动播放
					 */
                Message msg = new Message();
                msg.what = 0;
                mhandler.sendMessage(msg);
                isLunBoOne = true;
            }

            // Highlights the dot for the starting item without waiting for a page change.
            updateIntroAndDot();
        }else {
            image_null.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            dot_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新点
     */
    private void updateIntroAndDot() {
        // 获取最新的条目索引
        int newIndex = viewPager.getCurrentItem() % list_logo.size();

        // 更新指示器(安装新的索引, 找到对应的点, 设置高亮)
        for (int i = 0; i < dot_layout.getChildCount(); i++) {
            dot_layout.getChildAt(i).setEnabled(i == newIndex);
        }
    }

    /**
     * 初始化点点
     */
    private void initDots() {
        // Clearing first keeps dots from piling up each time a response rebuilds the carousel.
        dot_layout.removeAllViews();// 移除所有的子控件
        if (!isDetached()){

            for (int i = 0; i < list_logo.size(); i++) {
                View v = new View(getActivity());
                // Each dot is 20 by 20 pixels, and every dot after the first has a 5-pixel left
                // margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        20, 20);
                if (i != 0) {
                    lp.leftMargin = 5;// 设置左边距
                }
                v.setLayoutParams(lp);// 设置布局参数
                v.setBackgroundResource(R.drawable.selector_dot);
                dot_layout.addView(v);
            }
        }
    }

    /**
     * Message 0 moves the pager forward one page and posts itself again after 3000 ms, a loop that
     * only onDestroyView stops. Message 1 ends the pull-to-refresh animation.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {//判断标志位
                case 0:
                    //将ViewPager里的item页卡+1
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    mhandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 1:
                    mListView.onRefreshComplete();//关闭刷新
                    break;
            }
        }
    };

    /**
     * Inner class, so its click handler can call the fragment's getActivity and startActivity.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<CarNewsInfo> mList;

        private Context mContext;

        public ViewPagerAdapter(List<CarNewsInfo> list, Context context) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            // A near-endless page count lets the pager keep moving forward; instantiateItem maps
            // each position onto the real entries.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = View.inflate(mContext, R.layout.adapter_ad, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // For example, position 1000 with 3 entries displays mList index 1.
            final CarNewsInfo ad = mList.get(position % mList.size());
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            bitmapUtils.display(imageView, "http://img.carapp.example/" + ad.getNews_img(),
                    MyApplication.getMyApplication().getBitmapDisplayConfig());

            // 设置图片的点击监听

            imageView.setOnClickListener(new View.OnClickListener() {//点击监听，跳转到指定页面
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    intent.putExtra("a", ad.getId());//id
                    intent.putExtra("title", ad.getNews_title());//title
                    intent.putExtra("num", ad.getNum());//num
                    startActivity(intent);
                }
            });
            // The inflated view is added to the container and also returned as the page key, which
            // isViewFromObject matches by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
