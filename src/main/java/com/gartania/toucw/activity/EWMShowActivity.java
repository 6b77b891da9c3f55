/*
 * Shows a fixed layout and resizes its linear_ewm_show box to a square four fifths of the screen
 * width; it loads no data.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.ScreenUtils;

import java.util.HashMap;

public class EWMShowActivity extends BaseActivity
{

    private LinearLayout lin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView(false, false, "", "", "", 0, false);
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_ewm_show;
    }

    @Override
    public void initMyView()
    {
        lin = (LinearLayout) findViewById(R.id.linear_ewm_show);
        int width = ScreenUtils.getScreenWidth(this);
        // Division happens before multiplication: a width of 1080 gives 216 * 4 = 864 per side,
        // and 1082 also gives 864.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 5 * 4, width / 5 * 4);
        lin.setLayoutParams(params);
    }

    @Override
    public void loadData(HashMap<String, String> map)
    {

    }
}
