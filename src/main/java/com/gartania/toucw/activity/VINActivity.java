/*
 * Lets the user type a vehicle VIN and returns it to the calling screen as result code 3, with the
 * trimmed text in the "vin_code" extra. The result is set again on every text change, when the
 * back image is tapped, on back press and in onDestroy, so the caller receives the latest text
 * however the screen is closed.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;

import java.util.HashMap;

public class VINActivity extends BaseActivity {
    private EditText et_vin;
    private Intent intent;
    private String vin_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "车架号", "1", "", 0, true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vin;
    }

    @Override
    public void initMyView() {
        et_vin = (EditText) findViewById(R.id.et_vin);
        // One Intent is reused for every setResult call. Its component is set, but it is only used
        // to carry the result data.
        intent = new Intent(this, MyCarXinXiActivity.class);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNext();
            }
        });

        et_vin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updating the result on each edit keeps the returned value current even if the
                // screen closes without toNext or onBackPressed.
                vin_code = et_vin.getText().toString().trim();
                intent.putExtra("vin_code", vin_code);
                setResult(3, intent);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> requestParams) {

    }

    /**
     * Takes the final trimmed text, sets it as the result and closes the screen.
     */
    private void toNext() {
        vin_code = et_vin.getText().toString().trim();
        intent.putExtra("vin_code", vin_code);
        setResult(3, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vin_code = et_vin.getText().toString().trim();
        intent.putExtra("vin_code", vin_code);
        setResult(3, intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the method finishes the
        // activity itself after storing the result.
        vin_code = et_vin.getText().toString().trim();
        intent.putExtra("vin_code", vin_code);
        setResult(3, intent);
        finish();
    }
}
