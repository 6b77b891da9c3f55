/*
 * Shows the user's saved car-comparison list from the listContrast endpoint. The user can flag
 * entries, compare two to four of them, delete the flagged ones, clear everything, or add cars
 * through a brand picker in a right-side drawer. The activity and DuiBiAdapter share the list
 * field, and each bean's flag sets the enabled state of its row's style-name text. Every server
 * change (delete, add, clear) ends by calling loadData again, which keeps flagged ids in
 * mParameters through getFlag so selections survive the reload. The flag field switches the add
 * button between opening the drawer and deleting, and the static setDuiBi must run before add so
 * that car_id is set.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.DuiBiBean;
import com.gartania.toucw.fragment.CarBrandFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.Sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DuiBiActivity extends BaseActivity
{
    /**
     * tv_tianjia is the add/delete button, whose text and action follow the flag field; tv_edit
     * switches between those two modes.
     */
    private TextView tv_tianjia, tv_edit;
    /**
     * Static so the static setDuiBi can close the drawer. It refers to the drawer of whichever
     * instance last ran initMyView, until that instance is destroyed.
     */
    private static DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView(true, true, "车型对比", "1", "", 0, false);
        // The argument is ignored; loadData builds its request only from user_id.
        loadData(null);
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_duibi;
    }

    private ListView lv;

    /**
     * Replaced by a new adapter on every reload instead of being notified of changes.
     */
    private DuiBiAdapter adapter;
    /**
     * Current comparison entries. The same instance is handed to every DuiBiAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<DuiBiBean> list;
    /**
     * Ids of the entries flagged before a reload, captured by getFlag and used by loadData to flag
     * them again.
     */
    private ArrayList<String> mParameters;
    private String user_id;
    private static final String TAG = "DuiBiActivity";


    private Button btn_start_duibi;

    @Override
    public void initMyView()
    {
        // Read once under the key "userid", empty by default, and sent as user_id with every
        // request in this class.
        user_id = getParameter("userid", "");
        list = new ArrayList<>();
        mParameters = new ArrayList<>();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_layout);
        // Locked closed, the user cannot swipe the drawer open, but open() can still open it from
        // code, which this lock mode allows.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tv_tianjia = (TextView) findViewById(R.id.tv_duibi_tianjia);
        tv_tianjia.setOnClickListener(this);
        tv_edit = (TextView) findViewById(R.id.tv_duibi_edit);
        tv_edit.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv_duibi);
        tv_null = (TextView) findViewById(R.id.tv_null);
        btn_start_duibi = (Button) findViewById(R.id.btn_start_duibi);
        btn_start_duibi.setOnClickListener(this);
        lv.setItemsCanFocus(false);
        // A tap flips the bean's flag and the row text's enabled state directly, without notifying
        // the adapter; the static num tracks the net count. Example: tapping an unflagged row
        // twice leaves its flag false and num unchanged.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id)
            {
                DuiBiBean bean = list.get(position);
                // item_id and tv keep the id and text view of the most recently tapped row.
                item_id = bean.getId();
                tv = (TextView) view.findViewById(R.id.tv_style_name);
                if (bean != null && bean.isFlag())
                {
                    bean.setFlag(false);
                    tv.setEnabled(false);
                    num--;
                }
                else if (bean != null && !bean.isFlag())
                {
                    tv.setEnabled(true);
                    bean.setFlag(true);
                    num++;
                }
            }
        });
        // The "status" extra defaults to 0. Codes 1033 (nine-model limit), 1032 (already added)
        // and 1003 (added) each show a dialog; any other value, including a missing extra, shows
        // nothing.
        int status = getIntent().getIntExtra("status", 0);
        if ("1033".equals(status + ""))
        {
            showDialog("头车网提示", "抱歉，最多支持添加9款车型");
        } else if ("1032".equals(status + ""))
        {
            showDialog("头车网提示", "已添加过此辆车");
        } else if ("1003".equals(status + ""))
        {
            showDialog("头车网提示", "添加成功");
        }

    }

    private TextView tv_null;

    /**
     * Clears every flag; loadData uses it when no ids were remembered.
     */
    public void changeState()
    {
        for (int i = 0; i < list.size(); i++)
        {
            list.get(i).setFlag(false);
        }
    }

    /**
     * Posts the user's id to listContrast, and in the callback rebuilds list, restores flags,
     * toggles the empty view and installs a fresh adapter.
     */
    @Override
    public void loadData(HashMap<String, String> paramMap)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.carcompare.example/interface/user/listContrast", TAG, map,
                new MyStringCallBack()
                {
                    @Override
                    public void stringReturn(String result)
                    {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<DuiBiBean> parseArray = JSON.parseArray(jsonArray.toJSONString(), DuiBiBean.class);
                        // Records the ids that are flagged now into mParameters before the list
                        // is refilled, so the current selection is selected again after the reload.
                        getFlag();
                        list.clear();
                        list.addAll(parseArray);

                        // With entries, the empty-state text hides and the compare button shows;
                        // with none, the reverse.
                        if (list.size() > 0)
                        {
                            tv_null.setVisibility(View.GONE);
                            btn_start_duibi.setVisibility(View.VISIBLE);
                        } else
                        {
                            tv_null.setVisibility(View.VISIBLE);
                            btn_start_duibi.setVisibility(View.GONE);
                        }
                        // Example: if ids 5 and 7 were flagged and the reload returns 5, 6 and 7,
                        // then 5 and 7 come back flagged and 6 unflagged; ids no longer returned
                        // simply disappear.
                        if (mParameters != null && mParameters.size() > 0)
                        {
                            for (int i = 0; i < list.size(); i++)
                            {
                                DuiBiBean bean = list.get(i);
                                String id = bean.getId();
                                if (mParameters.contains(id))
                                {
                                    bean.setFlag(true);
                                } else
                                {
                                    bean.setFlag(false);
                                }
                            }
                        } else
                        {
                            changeState();
                        }
                        adapter = new DuiBiAdapter(DuiBiActivity.this, list);
                        lv.setAdapter(adapter);
                    }
                });
    }

    /**
     * Rebuilds mParameters from scratch with the ids of the flagged entries, in list order; an
     * empty list leaves it empty.
     */
    public void getFlag()
    {
        mParameters.clear();
        for (int i = 0; i < list.size(); i++)
        {
            DuiBiBean bean = list.get(i);
            if (bean.isFlag())
            {
                String id = bean.getId();
                mParameters.add(id);
            }


        }


    }

    private TextView tv;
    private String item_id;
    /**
     * Static, so it is shared by every instance, and nothing in this class resets it.
     */
    public static int num = 0;
    /**
     * True means add mode, where the button opens the brand drawer; false means delete mode.
     * tv_duibi_edit toggles it.
     */
    private Boolean flag = true;

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_start_duibi:
                // Collects car_style_id, not the entry id, from flagged rows. Only two to four
                // selections go on, joined by commas. Example: flagged style ids 12, 34 and 56
                // give "12,34,56"; one selection shows the too-few toast and five show the
                // too-many toast.
                List<String> list_str = new ArrayList<>();
                String id = null;
                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).isFlag())
                    {
                        String id_item = list.get(i).getCar_style_id();
                        list_str.add(id_item);
                    }
                }
                if (list_str.size() < 2)
                {
                    showToast("抱歉，请选择两款及以上对比车型");
                } else if (list_str.size() > 4)
                {
                    showToast("抱歉，请选择不超过4款以上的对比车型");
                } else
                {
                    for (int i = 0; i < list_str.size(); i++)
                    {
                        if (i == 0)
                        {
                            id = list_str.get(i);
                        } else
                        {
                            id += "," + list_str.get(i);
                        }

                    }
                    startDuibi(id);
                }
                break;

            case R.id.tv_duibi_tianjia:
                // Refreshes mParameters so the reloads that follow deletions keep the remaining
                // rows flagged.
                getFlag();
                if (flag)
                {
                    open();
                } else
                {
                    // In delete mode, each flagged entry gets its own delContrast request, and
                    // each request triggers its own reload; len counts them. In a non-empty list
                    // with nothing flagged, the clear-all confirmation appears instead; an empty
                    // list does nothing.
                    int len = 0;
                    if (list.size() != 0)
                    {
                        for (int i = 0; i < list.size(); i++)
                        {
                            if (list.get(i).isFlag())
                            {
                                delect(list.get(i).getId());
                                len++;
                            }
                        }
                    }
                    if (list.size() != 0 && len == 0)
                    {
                        dialog();
                    }
                }
                break;
            case R.id.tv_duibi_edit:
                if (flag)
                {
                    tv_tianjia.setText("删除");
                    flag = false;
                    tv_edit.setText("完成");
                } else
                {
                    tv_tianjia.setText("添加");
                    tv_edit.setText("编辑");
                    flag = true;
                }
                break;
        }
    }

    /**
     * Deletes one entry by id. The success toast appears only when status equals the string
     * "1003", but the list is reloaded whatever the status.
     */
    private void delect(String itemId)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("id", itemId);
        MyOkHttpUtils.downjson("http://api.carcompare.example/interface/user/delContrast", TAG, map,
                new MyStringCallBack()
                {
                    @Override
                    public void stringReturn(String result)
                    {
                        try
                        {
                            JSONObject object = new JSONObject(result);
                            if (object.get("status").equals("1003"))
                            {
                                showToast("删除成功");
                            }
                            loadData(null);
                            if (list.size() == 0)
                            {
                                tv_null.setVisibility(View.VISIBLE);
                                btn_start_duibi.setVisibility(View.GONE);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the comparison detail screen with the comma-joined car_style_id list under "id" and
     * request code 1.
     */
    private void startDuibi(String id)
    {
        Intent intent_web = new Intent(getApplicationContext(), DuibiXiangqingActivity.class);
        intent_web.putExtra("id", id);
        startActivityForResult(intent_web, 1);
    }

    /**
     * Sends the static car_id that setDuiBi copied, so setDuiBi must run first. The status value
     * is cast to Integer. Toasts appear only for 1033 (limit reached) and 1032 (duplicate), and
     * then the list reloads.
     */
    public void add()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("car_id", car_id);
        MyOkHttpUtils.downjson("http://api.carcompare.example/interface/user/addContrast", TAG, map,
                new MyStringCallBack()
                {
                    @Override
                    public void stringReturn(String result)
                    {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        int status = (Integer) object.get("status");
                        if ("1033".equals(status + ""))
                        {
                            showToast("抱歉，最多支持添加9款车型");
                        } else if ("1032".equals(status + ""))
                        {
                            showToast("已添加过此辆车");
                        }

                        loadData(null);
                    }
                });
    }

    /**
     * Asks before clearing everything; confirming runs clear and dismisses, cancelling only
     * dismisses.
     */
    private void dialog()
    {
        final DialogShowUtils ad = new DialogShowUtils(this, true);
        ad.setTitle("头车网提示");
        ad.setMessage("确定要清空对比信息吗？");
        ad.setPositiveButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clear();
                ad.dismiss();
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ad.dismiss();
            }
        });
    }

    /**
     * Clears the whole comparison list on the server. Under status 1003 the toast depends on data
     * being 1; other statuses show nothing. The list is always reloaded.
     */
    protected void clear()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.carcompare.example/interface/user/clearContrast", TAG, map,
                new MyStringCallBack()
                {
                    @Override
                    public void stringReturn(String result)
                    {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        int status = (Integer) object.get("status");
                        int data = (Integer) object.get("data");
                        switch (status)
                        {
                            case 1003:
                                if (data == 1)
                                    showToast("清空对比成功");
                                else showToast("清空对比失败");
                                break;
                        }
                        loadData(null);
                    }
                });
    }

    /**
     * Opens the right drawer and puts a new CarBrandFragment into linear_drawer_XinXi. The
     * fragment commit is skipped while the activity is finishing.
     */
    private void open()
    {
        //开启侧滑
        drawerLayout.openDrawer(Gravity.RIGHT);
        if (!isFinishing())
        {
            CarBrandFragment brandFragment = new CarBrandFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.linear_drawer_XinXi, brandFragment).commit();
        }

    }

    /**
     * Static, filled by setDuiBi from the application map; of the three, only car_id is read in
     * this class, by add.
     */
    private static String sid, car_id, bid;

    /**
     * Static so it can be called without an instance. It closes the drawer held by the latest
     * instance and copies sid, car_id and bid when the shared map is non-empty; an empty map
     * leaves the previous values in place.
     */
    public static void setDuiBi()
    {
        if (drawerLayout != null)
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        Map<String, String> map = MyApplication.getMap();
        if (!map.isEmpty())
        {
            sid = map.get("sid");
            car_id = map.get("car_id");
            bid = map.get("bid");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // No result code gets any handling; case 1 is empty.
        switch (resultCode)
        {
            case 1:

                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels pending requests tagged with TAG, the tag every request in this class uses.
        MyOkHttpUtils.cancleTag(TAG);
        if (drawerLayout != null && drawerLayout.getContext() == this)
        {
            drawerLayout = null;
        }
    }

    /**
     * Reads the same list object that the activity mutates; each row's text is enabled exactly
     * when its bean is flagged, and getItemId is simply the position.
     */
    public class DuiBiAdapter extends BaseAdapter
    {

        private Context context;
        private List<DuiBiBean> listBeans;

        public DuiBiAdapter(Context context, List<DuiBiBean> listBeans)
        {
            this.context = context;
            this.listBeans = listBeans;

        }

        @Override
        public int getCount()
        {
            return listBeans.size();
        }

        @Override
        public Object getItem(int position)
        {
            return listBeans.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHoler holer;
            // Reuses a recycled row through the ViewHoler stored in its tag, so inflation and view
            // lookups happen only for new rows.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_duibi, parent, false);
                holer = new ViewHoler();
                holer.tv_style_name = (TextView) convertView.findViewById(R.id.tv_style_name);
                holer.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
                convertView.setTag(holer);
            } else
            {
                holer = (ViewHoler) convertView.getTag();
            }
            if (listBeans != null && listBeans.size() > 0)
            {
                DuiBiBean bean = listBeans.get(position);
                boolean flag = bean.isFlag();
                holer.tv_style_name.setText(listBeans.get(position).getStyle_name());
                if (flag)
                {
                    holer.tv_style_name.setEnabled(true);
                    Sys.sys("duibiactivity中的11--------------");
                } else if (!flag)
                {
                    holer.tv_style_name.setEnabled(false);
                    Sys.sys("duibiactivity中的22--------------");

                }

            }
            return convertView;
        }

        class ViewHoler
        {
            TextView tv_style_name;
            LinearLayout linear_item;
        }
    }


}
