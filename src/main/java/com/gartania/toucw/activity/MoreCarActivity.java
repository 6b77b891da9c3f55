/*
 * Builds a car search screen where the user selects at most one of eleven vehicle types, enters a
 * low and high price, or both, and then opens MoreChooseCarResultActivity with min, max and level
 * extras. Every type view shares the click handler in onClick. flage records which type is
 * selected, list holds that type's label, and setDrawer and setNoShow swap each view's top icon
 * between the id and id2 sets. dianji shows the search button only when a price field has text or
 * a type is selected, and it runs after every click that does not return early. Typed prices are
 * multiplied by 10000 before they are sent.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreCarActivity extends BaseActivity {

    private EditText morecar_et_belowprice;
    private EditText morecar_et_highprice;
    private TextView txt_morecar_minicar;
    private TextView txt_morecar_smallcar;
    private TextView txt_morecar_compact;
    private TextView txt_morecar_midcar;
    private TextView txt_morecar_bigcar;
    private TextView txt_morecar_goodcar;
    private TextView txt_morecar_mpv;
    private TextView txt_morecar_suv;
    private TextView txt_morecar_runcar;
    private TextView txt_morecar_breadcar;
    private TextView txt_morecar_pikacar;
    /**
     * Type views in one fixed order shared by id, id2, flage and the labels in onClick; index 0 is
     * txt_morecar_minicar and index 10 is txt_morecar_pikacar.
     */
    private TextView[] tv;
    /**
     * Search button; dianji and the two text watchers set its visibility, and clicking it runs the
     * img_dianji_morematch branch of onClick.
     */
    private ImageView iv_dianji;
    private TextView txt_morecar_fuhe;
    /**
     * Holds the label of the selected type, so it has zero or one entry; list.get(0) becomes the
     * level extra.
     */
    private ArrayList<String> list;
    /**
     * Top icons for a selected type, indexed like tv; setDrawer puts one of these on the chosen
     * view.
     */
    private int[] id = new int[]{R.mipmap.weixingche2, R.mipmap.xiaoxingche2,
            R.mipmap.jincouchexing2, R.mipmap.zhongxingche2,
            R.mipmap.zhongdaxingche2, R.mipmap.haohuache2, R.mipmap.mpv2,
            R.mipmap.suv2, R.mipmap.paoche2, R.mipmap.mianbaoche2,
            R.mipmap.pika2};
    /**
     * Top icons for an unselected type, with the same indexing; setDrawer puts these on every view
     * before it highlights one, and setNoShow restores one.
     */
    private int[] id2 = new int[]{R.mipmap.weixingche, R.mipmap.xiaoxingche,
            R.mipmap.jincouchexing, R.mipmap.zhongxingche,
            R.mipmap.zhongdaxingche, R.mipmap.haohuache, R.mipmap.mpv,
            R.mipmap.suv, R.mipmap.paoche, R.mipmap.mianbaoche, R.mipmap.pika};
    private String level;
    /**
     * Selection state per type, indexed like tv; setFlage keeps at most one entry true, which
     * matches the single label in list.
     */
    private boolean[] flage = new boolean[11];
    /**
     * Parsed price fields in the units the user typed; the values sent are these times 10000.
     */
    private double highValue;
    private double belowValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "选车", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_morematch;
    }

    @Override
    public void initMyView() {

        list = new ArrayList<String>();
        morecar_et_belowprice = (EditText) findViewById(R.id.morecar_et_belowprice);
        morecar_et_highprice = (EditText) findViewById(R.id.morecar_et_highprice);

        txt_morecar_minicar = (TextView) findViewById(R.id.txt_morecar_minicar);
        txt_morecar_smallcar = (TextView) findViewById(R.id.txt_morecar_smallcar);
        txt_morecar_compact = (TextView) findViewById(R.id.txt_morecar_compact);

        txt_morecar_midcar = (TextView) findViewById(R.id.txt_morecar_midcar);
        txt_morecar_bigcar = (TextView) findViewById(R.id.txt_morecar_bigcar);
        txt_morecar_goodcar = (TextView) findViewById(R.id.txt_morecar_goodcar);

        txt_morecar_mpv = (TextView) findViewById(R.id.txt_morecar_mpv);
        txt_morecar_suv = (TextView) findViewById(R.id.txt_morecar_suv);
        txt_morecar_runcar = (TextView) findViewById(R.id.txt_morecar_runcar);

        txt_morecar_breadcar = (TextView) findViewById(R.id.txt_morecar_breadcar);
        txt_morecar_pikacar = (TextView) findViewById(R.id.txt_morecar_pikacar);
        txt_morecar_fuhe = (TextView) findViewById(R.id.txt_morecar_fuhe);

        iv_dianji = (ImageView) findViewById(R.id.img_dianji_morematch);
        iv_dianji.setOnClickListener(this);

        txt_morecar_minicar.setOnClickListener(this);
        txt_morecar_smallcar.setOnClickListener(this);
        txt_morecar_compact.setOnClickListener(this);
        txt_morecar_midcar.setOnClickListener(this);
        txt_morecar_bigcar.setOnClickListener(this);

        txt_morecar_goodcar.setOnClickListener(this);
        txt_morecar_mpv.setOnClickListener(this);
        txt_morecar_suv.setOnClickListener(this);
        txt_morecar_runcar.setOnClickListener(this);
        txt_morecar_breadcar.setOnClickListener(this);

        txt_morecar_pikacar.setOnClickListener(this);
        txt_morecar_fuhe.setOnClickListener(this);

        // Built after the findViewById calls above because the array stores the references the
        // fields hold at this point; setDrawer and setNoShow index into it.
        tv = new TextView[]{txt_morecar_minicar, txt_morecar_smallcar,
                txt_morecar_compact, txt_morecar_midcar, txt_morecar_bigcar,
                txt_morecar_goodcar, txt_morecar_mpv, txt_morecar_suv,
                txt_morecar_runcar, txt_morecar_breadcar, txt_morecar_pikacar};

        morecar_et_belowprice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Makes the cursor visible once the field is tapped; nothing in this class hides
                // it again.
                morecar_et_belowprice.setCursorVisible(true);
            }
        });
        morecar_et_belowprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only the low field's length is checked. Typing in either field shows the button,
                // and emptying this one recomputes it from both fields and the selected type.
                if (s.length() <= 0) {
                    dianji();
                } else {
                    iv_dianji.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Emptying the high field hides the button directly, without checking the low field or the
        // selected type; the button returns on the next keystroke here or after the next onClick,
        // which ends with dianji.
        morecar_et_highprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    iv_dianji.setVisibility(View.INVISIBLE);
                } else {
                    iv_dianji.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Resets all eleven views to their id2 icon and then gives the view at index its id icon, so
     * one highlighted icon is left; index must be 0 to 10.
     */
    private void setDrawer(int index) {
        for (int i = 0; i < 11; i++) {
            Drawable d = getResources().getDrawable(id2[i]);
            // / 这一步必须要做,否则不会显示.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv[i].setCompoundDrawables(null, d, null, null);

        }

        Drawable d = getResources().getDrawable(id[index]);
        // / 这一步必须要做,否则不会显示.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv[index].setCompoundDrawables(null, d, null, null);
    }

    /**
     * Restores only the view at index to its id2 icon; it runs when a selected type is clicked
     * again.
     */
    private void setNoShow(int index) {
        Drawable d = getResources().getDrawable(id2[index]);
        // / 这一步必须要做,否则不会显示.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv[index].setCompoundDrawables(null, d, null, null);
    }

    /**
     * Clears every flag except num and leaves flage[num] as it was, so the caller can read it and
     * toggle. With flage[3] true, a click on index 5 clears flage[3] and the handler then selects
     * 5.
     */
    private void setFlage(int num) {
        for (int i = 0; i < 11; i++) {
            if (i != num) {
                flage[i] = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each type case toggles the same way: setFlage(i); if flage[i] was false, it highlights
        // i, replaces list with the label and sets the flag; otherwise it restores the icon,
        // clears the flag and empties list. Clicking txt_morecar_minicar twice first selects it
        // and then leaves no type selected.
        switch (v.getId()) {
            // 点击不同的类型
            case R.id.txt_morecar_minicar:
                setFlage(0);
                if (!flage[0]) {
                    setDrawer(0);
                    list.clear();
                    list.add("微型车");
                    flage[0] = true;
                } else {
                    setNoShow(0);
                    flage[0] = false;
                    list.clear();
                }

                break;
            case R.id.txt_morecar_smallcar:
                setFlage(1);
                if (!flage[1]) {
                    setDrawer(1);
                    list.clear();
                    list.add("小型车");
                    flage[1] = true;
                } else {
                    setNoShow(1);
                    flage[1] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_compact:
                setFlage(2);
                // Here setDrawer runs before the check; on a deselect, setNoShow(2) below puts the
                // plain icon back, so the view ends in the same state as in the other cases.
                setDrawer(2);
                if (!flage[2]) {
                    list.clear();
                    list.add("紧凑型车");
                    flage[2] = true;
                } else {
                    setNoShow(2);
                    flage[2] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_midcar:
                setFlage(3);
                if (!flage[3]) {
                    setDrawer(3);
                    list.clear();
                    list.add("中型车");
                    flage[3] = true;
                } else {
                    setNoShow(3);
                    flage[3] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_bigcar:
                setFlage(4);
                if (!flage[4]) {
                    setDrawer(4);
                    list.clear();
                    list.add("中大型车");
                    flage[4] = true;
                } else {
                    setNoShow(4);
                    flage[4] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_goodcar:
                setFlage(5);
                if (!flage[5]) {
                    setDrawer(5);
                    list.clear();
                    list.add("豪华车");
                    flage[5] = true;
                } else {
                    setNoShow(5);
                    flage[5] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_mpv:
                setFlage(6);
                if (!flage[6]) {
                    setDrawer(6);
                    list.clear();
                    list.add("MPV");
                    flage[6] = true;
                } else {
                    setNoShow(6);
                    flage[6] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_suv:
                setFlage(7);
                if (!flage[7]) {
                    setDrawer(7);
                    list.clear();
                    list.add("SUV");
                    flage[7] = true;
                } else {
                    setNoShow(7);
                    flage[7] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_runcar:
                setFlage(8);
                if (!flage[8]) {
                    setDrawer(8);
                    list.clear();
                    list.add("跑车");
                    flage[8] = true;
                } else {
                    setNoShow(8);
                    flage[8] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_breadcar:
                setFlage(9);
                if (!flage[9]) {
                    setDrawer(9);
                    list.clear();
                    list.add("面包车");
                    flage[9] = true;
                } else {
                    setNoShow(9);
                    flage[9] = false;
                    list.clear();
                }
                break;
            case R.id.txt_morecar_pikacar:
                setFlage(10);
                if (!flage[10]) {
                    setDrawer(10);
                    list.clear();
                    list.add("皮卡");
                    flage[10] = true;
                } else {
                    setNoShow(10);
                    flage[10] = false;
                    list.clear();
                }
                break;

            case R.id.img_dianji_morematch://去选车结果页面展示
                // A NumberFormatException from any parseDouble below is caught at the end; it
                // shows the same prompt as empty input and returns without calling dianji.
                try {

                String belowprice = morecar_et_belowprice.getText().toString().trim();// 低价格
                String highprice = morecar_et_highprice.getText().toString().trim();// 高价格
                // No type is selected, so at least one price is required, and level is sent as an
                // empty string.
                if (list.size() == 0) {
                    level = "";
                    // 低价格没写、高价格写了，就用1做低价格
                    if (belowprice.isEmpty() && !highprice.isEmpty()) {
                        // The low bound 1 is sent as is, without scaling; with a high of 10, min
                        // is 1 and max is 100000.0.
                        belowprice = "1";
                        // The field must parse as a double. parseDouble throws
                        // NumberFormatException for entries such as "." and the catch below shows
                        // a prompt.
                        highValue = Double.parseDouble(highprice);
                        highprice = String.valueOf(highValue * 10000.0);
                    }
                    // 高价格没写、低价格写了，就用12345678900000做高价格
                    else if (!belowprice.isEmpty() && highprice.isEmpty()) {
                        // This upper bound is sent unscaled, while the low value is scaled; a low
                        // of 5 gives min 50000.0.
                        highprice = "12345678900000";
                        belowValue = Double.parseDouble(belowprice);
                        belowprice = String.valueOf(belowValue * 10000.0);
                    }
                    // 低高价格都没写，直接提示输入价格，或者选车辆类型
                    else if (belowprice.isEmpty() && highprice.isEmpty()) {
                        Toast.makeText(this, "请输入价格或选项车辆类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 低高价格都写了，低价格大于高价格时清空高价格
                    else if (!highprice.isEmpty() && !belowprice.isEmpty()) {
                        belowValue = Double.parseDouble(belowprice);
                        highValue = Double.parseDouble(highprice);
                        belowprice = String.valueOf(belowValue * 10000.0);
                        highprice = String.valueOf(highValue * 10000.0);
                        // The comparison uses the typed values. Low 20 with high 10 clears the
                        // high field, whose watcher then hides the button, and nothing is opened.
                        // Low 5 with high 10 sends 50000.0 and 100000.0.
                        if (belowValue > highValue) {
                            System.out.println("double1---" + belowValue + ";" + "double2--" + highValue);
                            morecar_et_highprice.setText("");
                            return;
                        }
                    }

                    System.out.println("belowprice" + belowprice);
                    System.out.println("highprice" + highprice);
                    // 跳转到车的联网结果
                    Intent mIntent = new Intent(MoreCarActivity.this, MoreChooseCarResultActivity.class);
                    mIntent.putExtra("min", belowprice);
                    mIntent.putExtra("max", highprice);
                    mIntent.putExtra("level", level);
                    startActivity(mIntent);
                }
                //选择了车的类型，价格可以不写
                else {
                    // A type is selected, so prices are optional; the branches mirror those above,
                    // except that two empty fields send empty min and max instead of showing a
                    // prompt.
                    level = list.get(0);
                    if (belowprice.isEmpty() && !highprice.isEmpty()) {
                        belowprice = "1";
                        highValue = Double.parseDouble(highprice);
                        highprice = String.valueOf(highValue * 10000.0);
                    } else if (!belowprice.isEmpty() && highprice.isEmpty()) {
                        highprice = "12345678900000";
                        belowValue = Double.parseDouble(belowprice);
                        belowprice = String.valueOf(belowValue * 10000.0);
                    } else if (belowprice.isEmpty() && highprice.isEmpty()) {
                        belowprice = "";
                        highprice = "";
                    } else if (!highprice.isEmpty() && !belowprice.isEmpty()) {
                        belowValue = Double.parseDouble(belowprice);
                        highValue = Double.parseDouble(highprice);
                        belowprice = String.valueOf(belowValue * 10000.0);
                        highprice = String.valueOf(highValue * 10000.0);
                        if (belowValue > highValue) {
                            System.out.println("double1---" + belowValue + ";" + "double2--" + highValue);
                            morecar_et_highprice.setText("");
                            return;
                        }
                    }

                    // 跳转到车的联网结果
                    Intent mIntent = new Intent(MoreCarActivity.this, MoreChooseCarResultActivity.class);
                    mIntent.putExtra("min", belowprice);
                    mIntent.putExtra("max", highprice);
                    mIntent.putExtra("level", level);
                    startActivity(mIntent);
                }
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入价格或选项车辆类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // Runs after every type click and after a search that opened the result screen; the early
        // returns above skip it.
        dianji();

    }

    /**
     * Shows the button when either price field has any text; with both empty, it shows only if
     * some flage entry is true and otherwise hides it. Lengths are of the untrimmed text, so a
     * field holding only spaces counts as filled.
     */
    private void dianji() {
        boolean flag = false;
        int length = morecar_et_belowprice.getText().toString().length();
        int length2 = morecar_et_highprice.getText().toString().length();

        if (!(length <= 0 && length2 <= 0)) {
            flag = true;
        } else {
            for (int i = 0; i < flage.length; i++) {
                if (flage[i]) {
                    flag = true;
                }
            }
        }
        if (flag) {
            iv_dianji.setVisibility(View.VISIBLE);
        } else {
            iv_dianji.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

}
