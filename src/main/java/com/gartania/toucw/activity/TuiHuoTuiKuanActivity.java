/*
 * Lets a user request a return with refund, a refund only, or an exchange for one order item,
 * chosen by the "number" intent extra ("1", "3" or "2"). initMyView reads the item from the intent
 * and sets the labels to match the request type. Two pickers set the reason and the quantity, and
 * choosing a quantity recalculates the shown refund as unit price times count. Each of four image
 * slots goes through a dialog, then the camera or gallery, then the system crop, and the cropped
 * bitmap is saved to that slot's temp file and flagged. upload posts the form fields plus the
 * flagged files from a background thread, and MyHandler carries the server reply back to the main
 * thread, where status "1003" closes the screen and opens HomeActivity.
 */
package com.gartania.toucw.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.OptionsPickerView;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.XHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the reason row, the quantity row, the four image
 * slots and the submit button, and dispatches all of them in onClick.
 */
public class TuiHuoTuiKuanActivity extends BaseActivity {
    private RelativeLayout relative_number;
    private RelativeLayout relative_reason;

    private Button btn_commit;
    private OptionsPickerView<String> pvOptions1;
    private OptionsPickerView<String> pvOptions2;

    /**
     * Form fields that upload sends under the server's key names, such as back_way for the chosen
     * reason and return_way for the request type code.
     */
    Map<String, String> params = new HashMap<String, String>();
    /**
     * File parts for upload, keyed file[0] to file[3] by slot; only slots whose flag is set are
     * added.
     */
    Map<String, File> parems2 = new HashMap<String, File>();

    private TextView tv_reason;
    private TextView tv_number;
    private String str_action;
    private ImageView img4;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private EditText edit_shuoming;

    /**
     * Set to true by setPicToView once slot 1 to 4 holds a cropped picture saved to its temp file;
     * upload attaches only the flagged slots.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    /**
     * Request type taken from the intent extra "number": "1" is return with refund, "2" exchange,
     * "3" refund only. It drives the labels, the refund display and whether images are required.
     */
    private static String number;
    private TextView tv_shuoming_title;
    /**
     * Text of the reason chosen in setPickerView, sent as back_way; it stays null until the user
     * confirms a choice.
     */
    private String tuikuan_reason;
    private String price;
    /**
     * Item count on the order line; the quantity picker offers every value from 1 up to this
     * number.
     */
    private int shopnumber;
    private TextView tv_money;

    private GoodsOrderInfo.ShopInfo shopinfo;

    /*
      拍照
     */
    private static final int PHOTO_CARMERA_1 = 4;
    /**
     * Together with PHOTO_CARMERA_1, camera codes run 4 to 7, crop codes 8 to 11 and gallery codes
     * 12 to 15, so each of the twelve codes names one stage and one slot, which onActivityResult
     * decodes.
     */
    private static final int PHOTO_CARMERA_2 = 5;
    private static final int PHOTO_CARMERA_3 = 6;
    private static final int PHOTO_CARMERA_4 = 7;
    /*
      裁剪
     */
    private static final int PHOTO_CUT_1 = 8;
    private static final int PHOTO_CUT_2 = 9;
    private static final int PHOTO_CUT_3 = 10;
    private static final int PHOTO_CUT_4 = 11;
    /*
      从图库里选择
     */
    private static final int PHOTO_PICK_1 = 12;
    private static final int PHOTO_PICK_2 = 13;
    private static final int PHOTO_PICK_3 = 14;
    private static final int PHOTO_PICK_4 = 15;

    /**
     * Per-slot image files: the camera writes its full photo here, and saveCropPic later
     * overwrites it with the cropped PNG that upload sends.
     */
    private File tempFile1;
    private File tempFile2;
    private File tempFile3;
    private File tempFile4;

    /**
     * Absolute paths under the external storage root, built in initMyView; for slot 1 the result
     * is the root followed by /img1image.jpg.
     */
    private String path1;
    private String path2;
    private String path3;
    private String path4;
    /**
     * Quantity for the request, 1 by default and replaced when the quantity picker confirms; sent
     * as number and used to multiply the unit price.
     */
    private int tuihuo_num;
    /**
     * Shipping amounts parsed by loadData from the shipping_pay and define_shipping_pay fields of
     * the reply.
     */
    private float ft_yunfei;
    private float ft_biaozhun;
    private TextView tv_indicate;
    private String oid;
    private String goods_slave_id;
    private String goods_number;
    /**
     * Created along with the activity, so the Handler binds to the main thread's looper; the
     * upload threads post server replies through it.
     */
    private MyHandler mHandler = new MyHandler(this);
    private static final String TAG = "TuiHuoTuiKuanActivity";


    /**
     * Static and holding only a weak reference, so a pending reply does not keep a finished
     * activity alive; messages arriving after the activity is gone are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        // 实例化时传入要持有的activity实例
        public MyHandler(Context activity) {
            reference = new WeakReference<Context>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TuiHuoTuiKuanActivity activity = (TuiHuoTuiKuanActivity) reference.get();
            if (null == activity){
                return;
            }
            // Only what == 1 is handled; obj is the raw reply body posted by an upload thread.
            switch (msg.what) {

                case 1:
                    String str = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String status = jsonObject.optString("status");
                        // Status 1003 counts as success: the screen closes and HomeActivity
                        // starts. Any other status shows a failure toast and leaves the form open,
                        // and malformed JSON is only logged.
                        if (status.equals("1003")) {
                            Toast.makeText(activity,"您的意见已经提交！",Toast.LENGTH_SHORT).show();
                            activity.finish();
                            Intent intent = new Intent(activity,HomeActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity,"您的意见提交失败！",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true,str_action, "1", "", 0, false);
        // Requests the shipping amounts as soon as the screen is created; the argument is ignored
        // because loadData builds its own map.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tuihuotuikuan;
    }

    @Override
    public void initMyView() {
        tv_number = (TextView) findViewById(R.id.tv_num);
        relative_number = (RelativeLayout) findViewById(R.id.relative_number);
        tv_shuoming_title = (TextView) findViewById(R.id.tuikuan_shuoming);
        edit_shuoming = (EditText) findViewById(R.id.edit_text);
        img4 = (ImageView) findViewById(R.id.btn4);
        img1 = (ImageView) findViewById(R.id.btn1);
        img2 = (ImageView) findViewById(R.id.btn2);
        img3 = (ImageView) findViewById(R.id.btn3);
        relative_reason = (RelativeLayout) findViewById(R.id.relative_reason);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_money = (TextView) findViewById(R.id.tv_tuikuan_money);
        tv_indicate = (TextView) findViewById(R.id.tv_action_name1);
        // 获得提交按钮
        btn_commit = (Button) findViewById(R.id.commit_tuihuanhuo);
        btn_commit.setOnClickListener(this);
        // Each slot gets a fixed file, so a new picture for a slot overwrites the previous one.
        path1 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img1" + "image.jpg";
        path2 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img2" + "image.jpg";
        path3 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img3" + "image.jpg";
        path4 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img4" + "image.jpg";
        // 设置点击事件
        relative_reason.setOnClickListener(this);
        relative_number.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        tempFile1 = new File(path1);
        tempFile2 = new File(path2);
        tempFile3 = new File(path3);
        tempFile4 = new File(path4);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry a Serializable shopinfo and a number string; the order id, line
        // id, unit price and count all come from them.
        shopinfo = (GoodsOrderInfo.ShopInfo) bundle.getSerializable("shopinfo");
        // The count text must parse as an integer; for example "3" gives a quantity list of 1 to
        // 3.
        shopnumber = Integer.valueOf(shopinfo.getNum());
        tuihuo_num = 1;
        number = bundle.getString("number");
        oid = shopinfo.getOid();
        goods_slave_id = shopinfo.getGoods_slave_id();
        price = shopinfo.getPrice();
        // Caps the explanation text at 200 characters.
        edit_shuoming.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_shuoming.getSelectionStart();
                selectionEnd = edit_shuoming.getSelectionEnd();
                // When the text grows past 200, the character just before the cursor is removed,
                // the text is set back and the cursor is moved to the saved start. For example,
                // with 201 characters and the cursor at 201, the range 200 to 201 is deleted.
                if (temp.length() > 200) {
                    showToast("亲，请输入200字以内评论。");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edit_shuoming.setText(s);
                    edit_shuoming.setSelection(tempSelection);
                }
            }
        });
        goods_number = shopinfo.getNum();
        // Sets the labels for the request type. For return with refund and refund only, the first
        // refund shown is the plain unit price, which matches the starting quantity of 1; exchange
        // hides the amount.
        if (number.equals("1")) {
            // 如果是退货退款
            tv_indicate.setText("退货退款");
            str_action = "退货退款";
            String tuikuan_money = price;
            tv_money.setText("退款金额 ¥ " + tuikuan_money);
        } else if (number.equals("3")) {
            // 如果是仅退款
            tv_reason.setText("退款原因");

            tv_indicate.setText("仅退款");
            str_action = "仅退款";
            tv_shuoming_title.setText("退款说明");
            String tuikuan_money = price;
            tv_money.setText("退款金额 ¥ " + tuikuan_money);
        } else if (number.equals("2")){
            // 如果是换货

            tv_reason.setText("换货原因");
            tv_indicate.setText("换货");
            str_action = "换货";
            tv_shuoming_title.setText("换货说明");
            tv_money.setVisibility(View.GONE);
        }


    }

    @Override
    public void loadData(HashMap<String, String> map1) {
        // The request carries only the fixed dhkj pair, and its tag string equals TAG, so the
        // cancleTag call in onDestroy can stop it.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        String url = "http://api.shop.example/interface/Goods_order/shipping_pay";
        MyOkHttpUtils.downjson(url, "TuiHuoTuiKuanActivity", map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status");
                    // On status 1003 both strings from data are parsed as floats; any other status
                    // leaves both amounts at 0.
                    if (status.equals("1003")) {
                        JSONObject data = json.optJSONObject("data");
                        String shipping_pay = data.optString("shipping_pay");
                        ft_yunfei = Float.valueOf(shipping_pay);
                        String define_shipping_pay = data.optString("define_shipping_pay");
                        ft_biaozhun = Float.valueOf(define_shipping_pay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            // Drops queued replies so handleMessage does not run after destruction, then cancels
            // the shipping request by tag.
            mHandler.removeCallbacksAndMessages(null);
        }
        MyOkHttpUtils.cancleTag(TAG);
    }

    /**
     * Builds the labels "1" to nums; for example nums 3 gives ["1","2","3"], and 0 gives an empty
     * list.
     */
    private ArrayList<String> createSpinnerList(int nums) {

        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i < nums + 1; i++) {
            list.add("" + i);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 退货原因
            case R.id.relative_reason:
                setPickerView();
                break;
            // 申请件数
            case R.id.relative_number:
                // The upper bound is the order line's count, so the user cannot request more items
                // than were bought.
                ArrayList<String> nums = createSpinnerList(shopnumber);
                setPickViewNum(nums);
                break;
            case R.id.btn1:
                // The slot number 1 to 4 travels through the dialog, the request codes and
                // setPicToView to select the matching view, file and flag.
                showPicturePicker(TuiHuoTuiKuanActivity.this, 1);
                break;
            case R.id.btn2:
                showPicturePicker(TuiHuoTuiKuanActivity.this, 2);
                break;
            case R.id.btn3:
                showPicturePicker(TuiHuoTuiKuanActivity.this, 3);
                break;
            case R.id.btn4:
                showPicturePicker(TuiHuoTuiKuanActivity.this, 4);
                break;
            // 提交退货退款
            case R.id.commit_tuihuanhuo:
                upload();
                break;
            default:
                break;
        }
    }

    // 选择图片来源：拍照或相册
    public void showPicturePicker(Context context, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片选择方式");
        builder.setNegativeButton("取消", null);
        // Item 0 opens the camera and item 1 the gallery; the cancel button only closes the
        // dialog.
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // When checkCameraPermission returns true, the permission request is made
                        // and the camera is not opened on this tap; otherwise the camera starts
                        // right away.
                        boolean result = PermissionUtils.checkCameraPermission(TuiHuoTuiKuanActivity.this);
                        if (result){
                            PermissionUtils.requestCameraPermission(TuiHuoTuiKuanActivity.this);
                        }else{
                            startCamera(dialog,position);
                        }
                        break;
                    case 1:
                        startPick(dialog, position);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 调用相机拍照，照片写入对应的临时文件
     */
    protected void startCamera(DialogInterface dialog, int position) {
        // Closes the chooser first. The photo is written to the slot's temp file through
        // EXTRA_OUTPUT, so onActivityResult crops from that file rather than reading it from the
        // result intent.
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);//调用前置摄像头
        intent.putExtra("autofocus", true);//自动对焦
        intent.putExtra("fullScreen", false); // 不全屏
        intent.putExtra("showActionIcons", false);
        // A position outside 1 to 4 starts nothing.
        if (position == 1) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile1));
            startActivityForResult(intent, PHOTO_CARMERA_1);
        } else if (position == 2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile2));
            startActivityForResult(intent, PHOTO_CARMERA_2);
        } else if (position == 3) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile3));
            startActivityForResult(intent, PHOTO_CARMERA_3);
        } else if (position == 4) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile4));
            startActivityForResult(intent, PHOTO_CARMERA_4);
        }
    }

    /**
     * 调用相册图库选择照片
     */
    protected void startPick(DialogInterface dialog, int position) {
        dialog.dismiss();
        // The gallery returns the picked image's Uri in data.getData(), which onActivityResult
        // hands to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (position == 1) {
            startActivityForResult(intent, PHOTO_PICK_1);
        } else if (position == 2) {
            startActivityForResult(intent, PHOTO_PICK_2);
        } else if (position == 3) {
            startActivityForResult(intent, PHOTO_PICK_3);
        } else if (position == 4) {
            startActivityForResult(intent, PHOTO_PICK_4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go on only with RESULT_OK and then crop from the slot's temp file.
        // Gallery results crop the returned Uri, and crop results are shown and saved; both of
        // these check only that data is non-null.
        switch (requestCode) {
            case PHOTO_CARMERA_1:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile1), 300, 1);
                }
                break;
            case PHOTO_CARMERA_2:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile2), 300, 2);
                }
                break;
            case PHOTO_CARMERA_3:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile3), 300, 3);
                }
                break;
            case PHOTO_CARMERA_4:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile4), 300, 4);
                }
                break;
            case PHOTO_CUT_1:
                if (data != null) {
                    setPicToView(data, 1);
                }
                break;
            case PHOTO_CUT_2:
                if (data != null) {
                    setPicToView(data, 2);
                }
                break;
            case PHOTO_CUT_3:
                if (data != null) {
                    setPicToView(data, 3);
                }
                break;
            case PHOTO_CUT_4:
                if (data != null) {
                    setPicToView(data, 4);
                }
                break;
            case PHOTO_PICK_1:
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 1);
                }
                break;
            case PHOTO_PICK_2:
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 2);
                }
                break;
            case PHOTO_PICK_3:
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 3);
                }
                break;
            case PHOTO_PICK_4:
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 4);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动系统裁剪，裁剪结果以 PHOTO_CUT_1..4 返回
     */
    private void startPhotoZoom(Uri uri, int size, int position) {
        // Uses the system crop action with a 1:1 aspect and a size by size output. return-data
        // asks for the bitmap in the result extras, which setPicToView reads as "data"; every
        // caller passes 300, giving a 300 by 300 crop.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", true);

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高

        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        if (position == 1) {
            startActivityForResult(intent, PHOTO_CUT_1);
        } else if (position == 2) {
            startActivityForResult(intent, PHOTO_CUT_2);
        } else if (position == 3) {
            startActivityForResult(intent, PHOTO_CUT_3);
        } else if (position == 4) {
            startActivityForResult(intent, PHOTO_CUT_4);
        }
    }

    /*
    压缩裁剪后的图片，显示并保存，同时显示下一个图片位
     */
    private void setPicToView(Intent data, int position) {
        // Results without extras, or where ImageTools.comp returns null, are ignored without any
        // message.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            Bitmap bitmap = ImageTools.comp(photo);
            if (bitmap != null) {
                // Filling a slot makes the next one visible, so slots fill in order from 1 to 4;
                // slot 4 reveals nothing further.
                if (position == 1) {
                    img1.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 1);
                    flag1 = true;
                    img2.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    img2.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 2);
                    flag2 = true;
                    img3.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    img3.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 3);
                    flag3 = true;
                    img4.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    img4.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 4);
                    flag4 = true;
                }

            }

        }


    }

    /**
     * Writes the cropped bitmap for the given slot to that slot's temp file so upload can send it.
     */
    private void saveCropPic(Bitmap bmp, int position) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileOutputStream fos = null;
        // The whole PNG is built in memory, then written over the slot's temp file, replacing the
        // raw camera photo; the quality value has no effect because PNG is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        try {
            if (position == 1) {
                fos = new FileOutputStream(tempFile1);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 2) {
                fos = new FileOutputStream(tempFile2);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 3) {
                fos = new FileOutputStream(tempFile3);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 4) {
                fos = new FileOutputStream(tempFile4);
                fos.write(baos.toByteArray());
                fos.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether or not the write succeeded; errors are only printed.
            try {
                if (baos != null)
                    baos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    /*
    上传服务器
     */
    public void upload() {
        // User id and name come from getParameter, with an empty string as the default for each.
        String user_id = getParameter("userid", "");
        String name = getParameter("name", "");
        String shuoming = edit_shuoming.getText().toString();
        params.put("dhkj", "dhkj");
        params.put("user_id", user_id);
        params.put("oid", oid);
        // back_way is the reason text chosen in the picker, and return_way repeats the request
        // type code.
        params.put("back_way", tuikuan_reason);
        params.put("return_way", number);
        params.put("goods_slave_id", goods_slave_id);
        params.put("back_desc", shuoming);
        params.put("number", String.valueOf(tuihuo_num));
        params.put("user_name", name);
        // Only flagged slots are attached, and each key keeps its slot index; for example, with
        // slots 1 and 3 filled, file[0] and file[2] are sent.
        if (flag1) {
            parems2.put("file[0]", tempFile1);
        }
        if (flag2) {
            parems2.put("file[1]", tempFile2);
        }

        if (flag3) {
            parems2.put("file[2]", tempFile3);
        }
        if (flag4) {
            parems2.put("file[3]", tempFile4);
        }
        // Refund-only requests are posted without requiring images. The other types need at least
        // one attached file; otherwise they show a toast and send nothing.
        if (number.equals("3")) {
            // The post runs off the main thread and its reply goes back as message 1 to MyHandler.
            // An IOException is only logged and no message is sent, so the screen stays as it is.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // 发送数据到服务器
                        String string = XHttpUtils.post("http://api.shop.example/interface/Goods_order/return_goods",
                                MyHttpUtils.getParamsMap(params),parems2);
                        Message msg = mHandler.obtainMessage(1,string);
                        mHandler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            if (parems2.size() <= 0) {
                showToast("您还没有上传图片呢，请至少上传一张图片，亲!");
            } else {

                // 启动子线程
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 发送数据到服务器
                            String string = XHttpUtils.post("http://api.shop.example/interface/Goods_order/return_goods",
                                    MyHttpUtils.getParamsMap(params),parems2);
                            Message msg = mHandler.obtainMessage(1,string);
                            mHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Reason options come from the tuihuotuikuan_reason string array, and a new picker is built on
     * each tap.
     */
    public void setPickerView() {

        ArrayList<String> options1Items = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.tuihuotuikuan_reason);
        pvOptions1 = new OptionsPickerView<String>(this);
        for(int i = 0;i<strings.length;i++){
            options1Items.add(strings[i]);
        }
        final ArrayList<String> items = options1Items;
        pvOptions1.setPicker(options1Items);
        pvOptions1.setTitle("");
        pvOptions1.setCyclic(false);
        //设置默认选中项
        pvOptions1.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = items.get(options1);
                // The chosen text is both stored for upload and shown in the reason row.
                tuikuan_reason = tx;
                tv_reason.setText(tx);
            }
        });
        pvOptions1.show();
    }

    /**
     * Shows the quantity choices from createSpinnerList; confirming a value updates the count,
     * then recomputes the refund from it.
     */
    public void setPickViewNum(ArrayList<String> nums) {
        ArrayList<String> options1Items = new ArrayList<>();
        pvOptions2 = new OptionsPickerView<String>(this);

        for (int i = 0; i < nums.size(); i++) {
            options1Items.add(nums.get(i));
        }
        final ArrayList<String> items = options1Items;

        pvOptions2.setPicker(options1Items);
        pvOptions2.setTitle("");
        pvOptions2.setCyclic(false);
        //设置默认选中项
        pvOptions2.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = items.get(options1);
                tv_number.setText(tx);
                // Picking "3", for example, sets tuihuo_num to 3.
                tuihuo_num = Integer.valueOf(tx);
                // Labels are applied again for the request type, and the refund becomes unit price
                // times quantity as a float: a price of "12.5" with 3 items shows 退款金额 ¥ 37.5. An
                // exchange keeps the amount hidden.
                if (number.equals("1")) {
                    tv_money.setVisibility(View.VISIBLE);
                    tv_indicate.setText("退货退款");
                    String tuikuan_money = String.valueOf(Float.valueOf(price)*Float.valueOf(tuihuo_num));
                    tv_money.setText("退款金额 ¥ " + tuikuan_money);
                } else if (number.equals("3")) {
                    tv_money.setVisibility(View.VISIBLE);
                    tv_reason.setText("退款原因");
                    tv_indicate.setText("仅退款");
                    tv_shuoming_title.setText("退款说明");
                    String tuikuan_money = String.valueOf(Float.valueOf(price)*Float.valueOf(tuihuo_num));
                    tv_money.setText("退款金额 ¥ " + tuikuan_money);
                } else if (number.equals("2")) {
                    tv_money.setVisibility(View.GONE);
                    tv_reason.setText("换货原因");
                    tv_indicate.setText("换货");
                    tv_shuoming_title.setText("换货说明");
                }
            }
        });
        pvOptions2.show();

    }
}
