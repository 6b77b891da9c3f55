/*
 * Runs a complaint screen for one ordered product: it shows the product passed in the launching
 * intent, takes a reason of up to 200 characters and up to four photos, then posts everything as a
 * multipart form. Each photo slot goes through the same chain: a click opens a dialog, the camera
 * or gallery result is cropped to 300×300, and the cropped bitmap is shown, saved as PNG to that
 * slot's temp file and marked with the slot's flag. Request codes tell the slots and stages apart:
 * camera 4–7, crop 8–11 and gallery 12–15, each being its base code plus the slot number minus
 * one. Submission runs the HTTP call on a worker thread and hands the response to a weakly
 * referenced handler on the main thread.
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
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.XHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉主页面
 */
public class ShangPinTouSuActivity extends BaseActivity {

    // 拍照
    private static final int PHOTO_CARMERA_1 = 4;
    private static final int PHOTO_CARMERA_2 = 5;
    private static final int PHOTO_CARMERA_3 = 6;
    private static final int PHOTO_CARMERA_4 = 7;
    // 返回照片
    private static final int PHOTO_CUT_1 = 8;
    /**
     * Crop request codes; onActivityResult routes these to setPicToView with the matching slot.
     */
    private static final int PHOTO_CUT_2 = 9;
    private static final int PHOTO_CUT_3 = 10;
    private static final int PHOTO_CUT_4 = 11;

    // 相册
    private static final int PHOTO_PICK_1 = 12;
    /**
     * Gallery request codes; their results carry the chosen image URI, which is then sent to
     * cropping.
     */
    private static final int PHOTO_PICK_2 = 13;
    private static final int PHOTO_PICK_3 = 14;
    private static final int PHOTO_PICK_4 = 15;

    /**
     * Read from the launching intent in initMyView; it supplies the displayed name, quantity,
     * price and image, and the oid and goods_slave_id that are submitted.
     */
    private GoodsOrderInfo.ShopInfo shopinfo;
    private Button btn;
    private EditText edit_reason;

    private TextView tv_goods_name;
    private TextView tv_goods_number;
    private TextView tv_goods_price;
    private ImageView img_goods;

    /**
     * Slot N (1–4) pairs imgN, pathN, tempFileN and flagN. Each slot's file path is fixed, so a
     * new photo in a slot overwrites the previous one.
     */
    private ImageView img1, img2, img3, img4;
    private String path1, path2, path3, path4;
    private File tempFile1, tempFile2, tempFile3, tempFile4;

    /**
     * flagN becomes true only once slot N has a cropped image, and saveCropPic sets it back to
     * false if writing the file fails. getDada attaches only the files of flagged slots.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    /**
     * Created during field initialisation on the main thread, so its messages are handled there.
     * It holds the activity only through a WeakReference.
     */
    private MyHandler mHandler = new MyHandler(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any submission result still queued, so it is not handled after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化抬头
        initView(true, true, "商品投诉", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shangpintousu;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        // The launching intent must carry extras with a Serializable under "shopinfo"; otherwise
        // this line or the later shopinfo calls throw.
        shopinfo = (GoodsOrderInfo.ShopInfo) intent.getExtras().getSerializable("shopinfo");

        img4 = (ImageView) findViewById(R.id.btn4_tousu);
        img1 = (ImageView) findViewById(R.id.btn1_tousu);
        img2 = (ImageView) findViewById(R.id.btn2_tousu);
        img3 = (ImageView) findViewById(R.id.btn3_tousu);

        // One fixed file name per slot in the external storage root. The camera writes into these
        // files, and saveCropPic later overwrites them with the cropped PNG.
        path1 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img5image.jpg";
        path2 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img6image.jpg";
        path3 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img7image.jpg";
        path4 = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/img8image.jpg";

        // The activity is the listener for all four slots and the submit button; onClick picks the
        // action by view id.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);

        // 创建临时文件存放拍照后的图片
        tempFile1 = new File(path1);
        tempFile2 = new File(path2);
        tempFile3 = new File(path3);
        tempFile4 = new File(path4);

        edit_reason = (EditText) findViewById(R.id.edit_hint);
        // 提交按钮
        btn = (Button) findViewById(R.id.btn_commit);
        btn.setOnClickListener(this);


        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name_order_detail);
        tv_goods_name.setText(shopinfo.getGoods_slave_name());

        tv_goods_number = (TextView) findViewById(R.id.tv_goods_number_order_detail);

        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price_order_detail);
        img_goods = (ImageView) findViewById(R.id.image_goods_dingdan);
        // The relative image path from shopinfo is appended to a fixed image host, and
        // R.mipmap.failure_one is used when loading fails.
        ImageTools.loadPic("http://img.appshop.example/" + shopinfo.getImg(), img_goods, R.mipmap.failure_one);
        tv_goods_number.setText("数量（" + shopinfo.getNum() + "）");
        tv_goods_price.setText("¥" + shopinfo.getPrice());


        // 判断字数限制
        edit_reason.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text goes past 200 characters, the character just before the cursor is
                // removed, the text is set again and the cursor position read beforehand is
                // restored, because setText would otherwise move the cursor.
                selectionStart = edit_reason.getSelectionStart();
                selectionEnd = edit_reason.getSelectionEnd();
                if (temp.length() > 200) {
                    ShangPinTouSuActivity.this.showToast("亲，请输入200字以内评论。");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edit_reason.setText(s);
                    edit_reason.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> succMemo) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Slot views map to positions 1–4, which the picker dialog then passes through unchanged;
        // the commit button starts submission.
        int id = v.getId();
        switch (id) {
            case R.id.btn1_tousu:
                showPicturePicker(ShangPinTouSuActivity.this, 1);
                break;
            case R.id.btn2_tousu:
                showPicturePicker(ShangPinTouSuActivity.this, 2);
                break;
            case R.id.btn3_tousu:
                showPicturePicker(ShangPinTouSuActivity.this, 3);
                break;
            case R.id.btn4_tousu:
                showPicturePicker(ShangPinTouSuActivity.this, 4);
                break;
            case R.id.btn_commit:
                getDada();
                break;
        }
    }

    /**
     * 选择图片的弹出框
     *
     * @param context
     * @param position 选择几号图片的位置
     */
    public void showPicturePicker(Context context, final int position) {
        // List index 0 opens the camera and 1 opens the gallery, both for the same slot. Cancel
        // has no listener, so it only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片选择方式");
        // 取消按钮
        builder.setNegativeButton("取消", null);
        // 设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，
        // 否则列表不起作用。
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://拍照
                        startCamera(dialog, position);
                        break;
                    case 1://相册
                        startPick(dialog, position);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * @param dialog
     * @param position 拍照的位置
     * @category 调用系统相机
     */
    protected void startCamera(DialogInterface dialog, int position) {
        // EXTRA_OUTPUT sends the full photo to the slot's temp file, so onActivityResult crops
        // from that file instead of reading returned data. A position outside 1–4 starts nothing.
        dialog.dismiss();
        //获取相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        //开启自动聚焦
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        //底部的返回/重拍、确定  图标
        intent.putExtra("showActionIcons", false);
        //启动相机
        if (position == 1) {
            //图片输出地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile1));
            startActivityForResult(intent, PHOTO_CARMERA_1);
        } else if (position == 2) {
            //图片输出地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile2));
            startActivityForResult(intent, PHOTO_CARMERA_2);
        } else if (position == 3) {
            //图片输出地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile3));
            startActivityForResult(intent, PHOTO_CARMERA_3);
        } else if (position == 4) {
            //图片输出地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile4));
            startActivityForResult(intent, PHOTO_CARMERA_4);
        }
    }


    /**
     * @param dialog
     * @param position 选择的图片位置
     * @category 调用相册
     */
    protected void startPick(DialogInterface dialog, int position) {
        // A pick over the external image store; the chosen image's URI comes back through
        // data.getData() in onActivityResult.
        dialog.dismiss();
        //获取相册图片
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        //选择所有图片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //选中图片的位置
        if (position == 1) startActivityForResult(intent, PHOTO_PICK_1);
        else if (position == 2) startActivityForResult(intent, PHOTO_PICK_2);
        else if (position == 3) startActivityForResult(intent, PHOTO_PICK_3);
        else if (position == 4) startActivityForResult(intent, PHOTO_PICK_4);
    }

    /**
     * 截取图片
     *
     * @param uri
     * @param size     指定图片的大小
     * @param position 图片的位置
     */
    private void startPhotoZoom(Uri uri, int size, int position) {
        // Square crop (aspect 1:1) with a size×size output, always 300 as called here. Because of
        // return-data, the cropped bitmap comes back as the "data" extra, which setPicToView
        // reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        if (position == 1) startActivityForResult(intent, PHOTO_CUT_1);
        else if (position == 2) startActivityForResult(intent, PHOTO_CUT_2);
        else if (position == 3) startActivityForResult(intent, PHOTO_CUT_3);
        else if (position == 4) startActivityForResult(intent, PHOTO_CUT_4);
    }

    /**
     * 剪切的图片设置到ImageView
     *
     * @param picdata
     * @param postion 设置图片的位置
     */
    private void setPicToView(Intent picdata, int postion) {
        // With no extras nothing changes and the slot's flag keeps its old value. Filling slot N
        // makes slot N+1 visible, so slots open one after another; slot 4 reveals nothing further.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap bmp = bundle.getParcelable("data");

            Bitmap b = ImageTools.comp(bmp);

            if (postion == 1) {
                img1.setImageBitmap(b);
                // The flag is set before saving so that a failed save in saveCropPic can clear it
                // again.
                flag1 = true;
                saveCropPic(b, 1);
                img2.setVisibility(View.VISIBLE);
            } else if (postion == 2) {
                img2.setImageBitmap(b);
                flag2 = true;
                saveCropPic(b, 2);
                img3.setVisibility(View.VISIBLE);
            } else if (postion == 3) {
                img3.setImageBitmap(b);
                flag3 = true;
                saveCropPic(b, 3);
                img4.setVisibility(View.VISIBLE);
            } else if (postion == 4) {
                img4.setImageBitmap(b);
                flag4 = true;
                saveCropPic(b, 4);
            }
        }
    }

    /**
     * The bitmap is encoded as PNG (lossless, so the quality value of 100 has no effect) into
     * memory and then written over the slot's temp file. An exception clears that slot's flag so
     * the file is not uploaded, and shows a toast.
     */
    private void saveCropPic(Bitmap b, int postion) {
        FileOutputStream out = null;
        //将bitmap转为字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩bitmap到输出流中
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        try {
            if (postion == 1) {
                out = new FileOutputStream(tempFile1);
                // 写入文件
                out.write(baos.toByteArray());
                out.flush();
            } else if (postion == 2) {
                out = new FileOutputStream(tempFile2);
                // 写入文件
                out.write(baos.toByteArray());
                out.flush();
            } else if (postion == 3) {
                out = new FileOutputStream(tempFile3);
                // 写入文件
                out.write(baos.toByteArray());
                out.flush();
            } else if (postion == 4) {
                out = new FileOutputStream(tempFile4);
                // 写入文件
                out.write(baos.toByteArray());
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (postion == 1) flag1 = false;
            else if (postion == 2) flag2 = false;
            else if (postion == 3) flag3 = false;
            else if (postion == 4) flag4 = false;
            showToast("图片保存失败");
        } finally {
            try {
                if (baos != null) baos.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results go on to cropping only with RESULT_OK, and they crop the slot's temp
        // file. Crop and gallery results only need non-null data. Example: gallery code 14 crops
        // data.getData() for slot 3, which comes back as code 10 and is shown in img3.
        switch (requestCode) {
            case PHOTO_CARMERA_1:
                if (resultCode == RESULT_OK) startPhotoZoom(Uri.fromFile(tempFile1), 300, 1);
                break;
            case PHOTO_CARMERA_2:
                if (resultCode == RESULT_OK) startPhotoZoom(Uri.fromFile(tempFile2), 300, 2);
                break;
            case PHOTO_CARMERA_3:
                if (resultCode == RESULT_OK) startPhotoZoom(Uri.fromFile(tempFile3), 300, 3);
                break;
            case PHOTO_CARMERA_4:
                if (resultCode == RESULT_OK) startPhotoZoom(Uri.fromFile(tempFile4), 300, 4);
                break;
            case PHOTO_CUT_1:
                if (data != null) setPicToView(data, 1);
                break;
            case PHOTO_CUT_2:
                if (data != null) setPicToView(data, 2);
                break;
            case PHOTO_CUT_3:
                if (data != null) setPicToView(data, 3);
                break;
            case PHOTO_CUT_4:
                if (data != null) setPicToView(data, 4);
                break;
            case PHOTO_PICK_1:
                if (data != null) startPhotoZoom(data.getData(), 300, 1);
                break;
            case PHOTO_PICK_2:
                if (data != null) startPhotoZoom(data.getData(), 300, 2);
                break;
            case PHOTO_PICK_3:
                if (data != null) startPhotoZoom(data.getData(), 300, 3);
                break;
            case PHOTO_PICK_4:
                if (data != null) startPhotoZoom(data.getData(), 300, 4);
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //处理意见提交结果
    private static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, get() returns null and the message is ignored.
            ShangPinTouSuActivity activity = (ShangPinTouSuActivity) reference.get();
            if (activity != null) {

                switch (msg.what) {
                    // what 1 carries the response body. Only a JSON "status" of "1003" counts as
                    // success, which closes this screen and opens HomeActivity; any other status
                    // or unparsable JSON shows the failure toast.
                    case 1:
                        String obj = (String) msg.obj;
                        try {
                            JSONObject jo = new JSONObject(obj);
                            String opt = jo.optString("status");
                            if (opt.equals("1003")){
                                Toast.makeText(activity, "您的意见已经提交！", Toast.LENGTH_SHORT).show();
                                activity.finish();
                                Intent intent = new Intent(activity, HomeActivity.class);
                                activity.startActivity(intent);
                            }else {
                                Toast.makeText(activity, "您的意见提交失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "您的意见提交失败！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // what 2 is sent when the POST throws IOException.
                    case 2:
                        Toast.makeText(activity, "您的意见提交失败！", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    }

    /**
     * Form fields for the POST. Being fields, they keep their entries between calls, and each
     * submission overwrites the same keys.
     */
    Map<String, String> map = new HashMap<String, String>();

    /**
     * Upload files keyed "file[i]" with i = slot − 1, so slots keep their index even with gaps.
     */
    Map<String, File> parems2 = new HashMap<String, File>();

    //    提交数据给后台
    public void getDada() {
        String user_id = getParameter("userid", "");
        String name = getParameter("name", "");
        String oid = shopinfo.getOid();
        String shuoming = edit_reason.getText().toString();
        String goods_slave_id = shopinfo.getGoods_slave_id();

        // back_way, return_way and number are sent as fixed values; the rest comes from the stored
        // user, shopinfo and the reason text.
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("oid", oid);
        map.put("back_way", "1");
        map.put("return_way", "4");
        map.put("goods_slave_id", goods_slave_id);
        map.put("back_desc", shuoming);
        map.put("user_name", name);
        map.put("number", "1");

        // Only flagged slots are attached. Example: if only slots 1 and 3 saved, the keys are
        // "file[0]" and "file[2]".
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
        // The blocking POST runs on a new thread, and its outcome goes back through mHandler so
        // the UI is only touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                String str = null;
                try {
                    str = XHttpUtils.post("http://api.appshop.example/interface/Goods_order/return_goods",
                            MyOkHttpUtils.getParams(map), parems2);
                    // The raw response string travels as msg.obj under what 1.
                    Message obtain = mHandler.obtainMessage(1,str);
                    mHandler.sendMessage(obtain);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        }.start();



    }


}
