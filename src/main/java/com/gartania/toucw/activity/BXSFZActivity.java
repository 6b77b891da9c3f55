/*
 * Collects two ID card images, one per side, and uploads them. Tapping either image opens a bottom
 * popup that offers the camera or the gallery. The chosen picture goes through the system crop
 * screen, and the cropped bitmap is compressed, shown, and written to that side's fixed cache
 * file; the side's flag is then set. On confirm, upload needs a file for both sides and posts them
 * as multipart. The response goes through handler, which on status "1003" saves the returned path
 * under "path_return_sfz" and finishes with RESULT_OK, returning "sfz" and "flag".
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.utils.CameraUtils;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BXSFZActivity extends BaseActivity {

    private static final String TAG = "BXSFZActivity";
    private TextView tv_ensure, tv_shengfenzheng_title;
    private ImageView imgzheng, imgfan;
    private PopupWindow mpopupWindow;
    //给图片设置标记
    private boolean flag_zheng, flag_fan;
    private ProgressBar progressBar;
    /**
     * Absolute paths of tempfile1 and tempfile2, used to rebuild those files when an earlier
     * upload is reused.
     */
    private String path1, path2;//裁剪图片的保存路径
    private File tempfile1, tempfile2;
    /**
     * Last path returned by the server on success.
     */
    private String path_return = "";
    private int flag_upload = 0;
    /**
     * 拍照
     */
    private static final int PHOTO_CARMERA_1 = 1;
    /**
     * Each step has one code per side. The first code of each pair (1, 3, 5) is for side 1 and the
     * second (2, 4, 6) for side 2; onActivityResult uses them to send each result to the right
     * side.
     */
    private static final int PHOTO_CARMERA_2 = 2;
    /*
     * 拍照后剪裁
     */
    private static final int PHOTO_CUT_1 = 3;
    private static final int PHOTO_CUT_2 = 4;
    /**
     * 从相册中选择
     */
    private static final int PHOTO_PICK_1 = 5;
    private static final int PHOTO_PICK_2 = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "身份证", "2", "确定", 0, true);

    }

    @Override
    public int getLayout() {
        return R.layout.activty_axsfz;
    }

    @Override
    public void initMyView() {
        tv_shengfenzheng_title = (TextView) findViewById(R.id.tv_shengfenzheng_title);
        tv_shengfenzheng_title.setText("请上传\"正\"\"反\"两面身份证图片");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        tv_ensure = (TextView) findViewById(R.id.tv_share);
        tv_ensure.setText("确定");
        tv_ensure.setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);

        imgzheng = (ImageView) findViewById(R.id.img_bx_zheng);
        imgzheng.setImageResource(R.mipmap.img_zheng_up);
        imgzheng.setOnClickListener(this);
        imgfan = (ImageView) findViewById(R.id.img_bx_fan);
        imgfan.setImageResource(R.mipmap.img_fan_up);
        imgfan.setOnClickListener(this);
        // Expected to hold at least two comma-separated parts. The first part loads into imgzheng
        // and the second into imgfan, each with its placeholder as fallback.
        String str_sfz = getIntent().getStringExtra("sfz");
        Sys.sys("bxsfzActivity中的sfz--"+str_sfz);
        if(!StringUtils.isEmpty(str_sfz)){
            final String[] split = str_sfz.split(",");
            ImageTools.loadPic(split[0], imgzheng,R.mipmap.img_zheng_up);
            ImageTools.loadPic(split[1], imgfan,R.mipmap.img_fan_up);
        }

        // Both sides use fixed file names in the app's own cache directory, so each new capture
        // overwrites the last one for that side.
        File dir = StorageUtils.getOwnCacheDirectory(this, getPackageName() + "/down_picture");
        tempfile1 = new File(dir, "img_idcar_zheng.jpg");
        tempfile2 = new File(dir, "img_idcar_fan.jpg");

        path1 = tempfile1.getAbsolutePath();
        path2 = tempfile2.getAbsolutePath();

        saveParameter("cz_sfz_zheng", path1);
        saveParameter("cz_sfz_fan", path2);

        // A non-empty "path_return_sfz" means an earlier upload succeeded. In that case the cached
        // files at path1 and path2 are decoded, compressed, and shown.
        String cz_sfz_zheng = getParameter("path_return_sfz", "");
        if (!StringUtils.isEmpty(cz_sfz_zheng)) {
            Bitmap bitmap1 = BitmapFactory.decodeFile(path1);
            Bitmap converted1 = ImageTools.comp(bitmap1);
            imgzheng.setImageBitmap(converted1);
            Bitmap bitmap2 = BitmapFactory.decodeFile(path2);
            Bitmap converted2 = ImageTools.comp(bitmap2);
            imgfan.setImageBitmap(converted2);
        }

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * These maps are fields, so entries stay between upload calls. parems2 is keyed by the two
     * fixed file names, so adding a side again replaces its entry rather than adding one.
     */
    Map<String, String> params = new HashMap<>();
    Map<String, File> parems2 = new HashMap<>();

    public void upload() {

        String tes_dhkj = null;
        try {
            // "dhkj" is sent DES3-encoded; if encoding throws, the error is logged and null is put
            // in its place.
            tes_dhkj = DES3.encode("dhkj");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        params.put("dhkj", tes_dhkj);
        // A side counts as ready if it was cropped this session. Failing that, it counts as ready
        // if a previous upload succeeded, in which case the cached file at its path is reused.
        String path_return_sfz = getParameter("path_return_sfz", "");
        if (flag_zheng) {
            String name1 = tempfile1.getName();
            parems2.put(name1, tempfile1);
        } else {
            if(!StringUtils.isEmpty(path_return_sfz)){
                tempfile1 = new File(path1);
                String name1 = tempfile1.getName();
                parems2.put(name1, tempfile1);
            }

        }
        if (flag_fan) {
            String name2 = tempfile2.getName();
            parems2.put(name2, tempfile2);
        } else {
            if(!StringUtils.isEmpty(path_return_sfz)){
                tempfile2 = new File(path2);
                String name2 = tempfile2.getName();
                parems2.put(name2, tempfile2);
            }
        }
        // Since the keys are the two file names, the size is 2 only when both sides are present.
        // For example, if only side 1 was cropped and there was no earlier upload, the size is 1
        // and a toast asks for both images.
        if (parems2 == null || parems2.size() != 2) {
            showToast("请上传两张图片");
            return;
        }

        // Side 1 goes as "file[0]" and side 2 as "file[1]", together with params. The request is
        // tagged TAG so onDestroy can cancel it.
        OkHttpUtils.post()//
                .url("https://api.carnet.example/interface/Insurance/fileupload")//
                .addFile("file[0]", tempfile1.getName(), tempfile1)//
                .addFile("file[1]", tempfile2.getName(), tempfile2)//
                .params(params).tag(TAG)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a dialog is shown; the files and flags stay, so confirm
                        // can be pressed again.
                        showDialog("示例网提示", "上传失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is passed to handler as message 0 and parsed there.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Built with no Looper argument during activity construction, so it runs on the main thread
     * and may touch views and call finish.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String str = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(str);
                        String status = json.optString("status");
                        // Only "1003" counts as success. Any other status, or a body that does not
                        // parse, shows a failure toast and keeps the screen open.
                        if (status.equals("1003")) {
                            flag_upload = 1;
                            path_return = json.optString("data");
                            // initMyView and upload later read this key to reuse the cached files.
                            saveParameter("path_return_sfz", path_return);
                            showToast("图片已上传成功！");
                            Intent intent = new Intent();
                            Intent localIntent = new Intent();
                            Bundle bundle = new Bundle();
                            // true only when both sides were newly cropped in this session;
                            // reusing a cached side gives false.
                            if (flag_zheng && flag_fan) {
                                bundle.putBoolean("flag", true);
                            } else {
                                bundle.putBoolean("flag", false);
                            }
                            bundle.putString("sfz", path_return);
                            localIntent.putExtras(bundle);
                            setResult(RESULT_OK, localIntent);
                            finish();

                        } else {
                            showToast("图片上传失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("图片上传失败！");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                upload();
                break;
            case R.id.image_back:
                // Back is refused while progressBar is visible.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    showToast("请等待图片上传完毕");
                } else {
                    finish();
                }
                break;
            case R.id.img_bx_zheng:
                showPopMenu(1);
                break;
            case R.id.img_bx_fan:
                showPopMenu(2);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are checked on resultCode and then cropped from the file the camera
        // wrote. Crop and gallery results are checked only for non-null data, because crop returns
        // the bitmap in extras and the gallery returns a content Uri.
        switch (requestCode) {
            case PHOTO_CARMERA_1:
                if (resultCode == RESULT_OK) {
                    // 300 makes the crop a 300x300 square, since the aspect is fixed at 1:1.
                    startPhotoZoom(Uri.fromFile(tempfile1), 300, 1);
                }
                break;
            case PHOTO_CARMERA_2:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile2), 300, 2);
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

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 普通打开照相机
     *
     * @param popwindow
     */
    protected void startCamera(PopupWindow popwindow, int value) {
        popwindow.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true); // 自动对焦
        intent.putExtra("fullScreen", false); // 全屏
        intent.putExtra("showActionIcons", false);
        if (value == 1) {
            // EXTRA_OUTPUT has the camera write into tempfile1, which is why PHOTO_CARMERA_1 crops
            // from that file and not from data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempfile1));
            startActivityForResult(intent, PHOTO_CARMERA_1);
        } else if (value == 2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempfile2));
            startActivityForResult(intent, PHOTO_CARMERA_2);
        }
    }

    private void startPhotoZoom(Uri uri, int size, int value) {
        // Starts the system crop screen. "return-data" true asks for the cropped bitmap under the
        // "data" extra, which is where setPicToView reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        if (value == 1) {
            startActivityForResult(intent, PHOTO_CUT_1);
        } else if (value == 2) {
            startActivityForResult(intent, PHOTO_CUT_2);
        }

    }

    protected void startPick(PopupWindow popwindow, int value) {
        popwindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (value == 1) {
            startActivityForResult(intent, PHOTO_PICK_1);
        } else if (value == 2) {
            startActivityForResult(intent, PHOTO_PICK_2);
        }

    }

    /**
     * Shows the compressed crop on the side's image, then writes it to that side's file, which
     * also sets its flag. The media refresh comes after the write so it sees the new file.
     */
    private void setPicToView(Intent picdata, int value) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            if (photo != null) {
                Bitmap converted = ImageTools.comp(photo);
                if (value == 1) {
                    imgzheng.setImageBitmap(converted);
                    saveCropPic(converted, 1);
                    CameraUtils.refreshPhoto(this, tempfile1);
                } else if (value == 2) {
                    imgfan.setImageBitmap(converted);
                    saveCropPic(converted, 2);
                    CameraUtils.refreshPhoto(this, tempfile2);
                }

            }
        }
    }

    /**
     * Encodes the bitmap as PNG in memory, then writes the bytes over the side's file. The flag is
     * set only after write and flush succeed, so a failed write leaves the side unmarked.
     */
    private void saveCropPic(Bitmap bitmap, int flag) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        FileOutputStream fis = null;
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        try {
            if (flag == 1) {
                fis = new FileOutputStream(tempfile1);
                fis.write(stream.toByteArray());
                fis.flush();
                flag_zheng = true;
            } else if (flag == 2) {
                fis = new FileOutputStream(tempfile2);
                fis.write(stream.toByteArray());
                fis.flush();
                flag_fan = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the write succeeded.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (fis != null) {
                    fis.close();
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Inflates new content on every call but reuses one PopupWindow, created on the first call.
     * value is copied into a final local so the click listeners can read it.
     */
    private void showPopMenu(int value) {
        // 加载popupwindow的布局文件
        final int position = value;
        View contentView = View.inflate(getApplicationContext(), R.layout.share_popup_menu, null);
        TextView tv_paizhao = (TextView) contentView.findViewById(R.id.tv_pop_paizhao);
        TextView tv_xiangce = (TextView) contentView.findViewById(R.id.tv_pop_xiangce);
        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_pop_cancle);
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
                // If checkCameraPermission returns true, permission is requested and the camera is
                // not opened on this tap; otherwise the camera starts for this side.
                boolean result = PermissionUtils.checkCameraPermission(BXSFZActivity.this);
                if (result) {
                    PermissionUtils.requestCameraPermission(BXSFZActivity.this);// 去请求权限
                } else {
                    startCamera(mpopupWindow, position);
                }

            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
                startPick(mpopupWindow, position);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        // 加入menu动画
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        contentView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));
        if (mpopupWindow == null) {
            // 创建PopupWindow的实例
            mpopupWindow = new PopupWindow(this);
            // 设置布局的大小
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法 获取焦点
            mpopupWindow.setFocusable(true);
            // 设置允许在外点击消失
            mpopupWindow.setOutsideTouchable(true);
        }
        // 设置弹出窗体的布局
        mpopupWindow.setContentView(contentView);
        // 设置显示的位置
        mpopupWindow.showAtLocation(imgzheng, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued response message so it is not handled after destroy, then cancels the
        // request tagged TAG.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        MyOkHttpUtils.cancleTag(TAG);
    }
}
