/*
 * Base class for the app's fragments, giving them a short toast, a one-button message dialog, and
 * string reads and writes to shared preferences through the host activity.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;

public class BaseFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to Fragment's default; subclasses override this to inflate their own layouts.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    //吐丝
    public void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    //提示框
    public void showDialog(String message){
        final DialogShowUtils dialog = new DialogShowUtils(getActivity(), true);
        dialog.setTitle("示例网提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("确定",new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The listener captures the dialog instance built above so the OK button can
                // dismiss it.
                dialog.dismiss();
            }
        });
    }
    //获取sr中的参数
    protected String getParameter(String key,String defValue){
       // Goes through getActivity(), so call it and saveParameter only while the fragment is
       // attached.
       return SharedPreferencesUtil.getStringData(getActivity(), key, defValue);
    }
    //保存数据
    protected void saveParameter(String key ,String value){
        SharedPreferencesUtil.saveStringData(getActivity(),key,value);
    }

}
