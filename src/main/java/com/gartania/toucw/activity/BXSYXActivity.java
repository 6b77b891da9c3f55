/*
 * Collects six photos for the 商业险 screen, each taken with the camera or picked from the gallery,
 * cropped to a 300x300 square, compressed and written to its own cache file, then sends all six in
 * one multipart POST. A slot number from 1 to 6 is passed along showPopMenu, startCamera or
 * startPick, onActivityResult, startPhotoZoom and setPicToView, and the request code alone tells
 * onActivityResult which slot and which step a result belongs to. Per-slot state lives in parallel
 * fields: tempfileN and pathN name the cache file, flagN records a freshly saved crop, imgN shows
 * it. On success the server's returned path string is stored under path_return_syx and handed back
 * to the caller as the "syx" extra.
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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险商业险上传图片界面
 */
public class BXSYXActivity extends BaseActivity {
    /**
     * Cache files, one per slot, created in initMyView; the camera writes its shot into them,
     * saveCropPic then overwrites them with the cropped image, and upload sends them.
     */
    private File tempfile1;
    private File tempfile2;
    private File tempfile3;
    private File tempfile4;
    private File tempfile5;
    private File tempfile6;
    /**
     * Slot thumbnails; setPicToView makes slot N+1 visible once slot N has a crop, so slots fill
     * in order.
     */
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private ImageView img6;
    /**
     * Only the handler writes this field; initMyView and upload read the stored value into locals
     * of the same name instead.
     */
    private String path_return_syx = ""; // 上传成功后返回的图片路径
    /**
     * True once setPicToView has saved a crop for that slot in this activity instance; upload
     * includes a slot when its flag is set or when an earlier return path is stored.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    /**
     * Hidden by the handler after a successful upload; the back button refuses to leave while it
     * is visible.
     */
    private ProgressBar progressBar;
    /**
     * Created on the first showPopMenu call and reused; its content view is replaced on every
     * call.
     */
    private PopupWindow mpopupWindow;
    /**
     * Set to 1 when the server reports success.
     */
    private int flag_upload = 0;
    /**
     * Absolute paths of the cache files, fixed in initMyView; upload rebuilds File objects from
     * them when a slot was filled on an earlier visit.
     */
    private String path1;
    private String path2;
    private String path3;
    private String path4;
    private String path5;
    private String path6;
    /**
     * Request codes per slot: pick 15-20, camera 1-6, crop 8-13. The ranges do not overlap, so
     * slot 4, for example, uses 18 for the gallery, 4 for the camera and 11 for the crop.
     */
    private static final int PHOTO_PICK_1 = 15;// 相册选择
    private static final int PHOTO_PICK_2 = 16;// 相册选择
    private static final int PHOTO_PICK_3 = 17;// 相册选择
    private static final int PHOTO_PICK_4 = 18;// 相册选择
    private static final int PHOTO_PICK_5 = 19;// 相册选择
    private static final int PHOTO_PICK_6 = 20;// 相册选择
    private static final int PHOTO_CARMERA_1 = 1;// 相机拍摄
    private static final int PHOTO_CARMERA_2 = 2;// 相机拍摄
    private static final int PHOTO_CARMERA_3 = 3;// 相机拍摄
    private static final int PHOTO_CARMERA_4 = 4;// 相机拍摄
    private static final int PHOTO_CARMERA_5 = 5;// 相机拍摄
    private static final int PHOTO_CARMERA_6 = 6;// 相机拍摄
    private static final int PHOTO_CUT_1 = 8;// 剪切
    private static final int PHOTO_CUT_2 = 9;// 剪切
    private static final int PHOTO_CUT_3 = 10;// 剪切
    private static final int PHOTO_CUT_4 = 11;// 剪切
    private static final int PHOTO_CUT_5 = 12;// 剪切
    private static final int PHOTO_CUT_6 = 13;// 剪切
    /**
     * Tags the upload request so onDestroy can cancel it through MyOkHttpUtils.cancleTag.
     */
    private static final String TAG = "BXSYXActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the title 商业险 and the text 确定 with the other arguments, as they stand, to
        // BaseActivity's initView; loadData does nothing here.
        super.onCreate(savedInstanceState);
        initView(true, true, "商业险", "2", "确定", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shangye;
    }

    /**
     * Binds the six slots, restores earlier images and fixes the cache file paths; every click and
     * activity result handler relies on the fields set here.
     */
    @Override
    public void initMyView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        img1 = (ImageView) findViewById(R.id.img_bx_carphoto);
        img1.setImageResource(R.mipmap.img_up);
        img2 = (ImageView) findViewById(R.id.img_bx_carzheng);
        img2.setImageResource(R.mipmap.img_up);
        img3 = (ImageView) findViewById(R.id.img_bx_carfan);
        img3.setImageResource(R.mipmap.img_up);
        img4 = (ImageView) findViewById(R.id.img_bx_carjiaodu1);
        img4.setImageResource(R.mipmap.img_up);
        img5 = (ImageView) findViewById(R.id.img_bx_carjiaodu2);
        img5.setImageResource(R.mipmap.img_up);
        img6 = (ImageView) findViewById(R.id.img_bx_carjiaodu3);
        img6.setImageResource(R.mipmap.img_up);

        // All six thumbnails share this activity's onClick, which maps each view id to its slot
        // number.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);

        //如果传入的保险图片路径不为空,则显示图片
        String str_syx = getIntent().getStringExtra("syx");
        // The "syx" extra is a comma-separated list whose entries 0 to 5 are read directly, so a
        // non-empty value must hold at least six parts or the indexing throws
        // ArrayIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(str_syx)) {
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.VISIBLE);
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
            String[] split = str_syx.split(",");
            // Each entry loads into the slot of the same order, with img_up passed as the fallback
            // resource.
            ImageTools.loadPic(split[0],img1,R.mipmap.img_up);
            ImageTools.loadPic(split[1],img2,R.mipmap.img_up);
            ImageTools.loadPic(split[2],img3,R.mipmap.img_up);
            ImageTools.loadPic(split[3],img4,R.mipmap.img_up);
            ImageTools.loadPic(split[4],img5,R.mipmap.img_up);
            ImageTools.loadPic(split[5],img6,R.mipmap.img_up);
            ImageTools.loadPic(split[1],img2,R.mipmap.img_up);

        }

        // The six file names are fixed, so every visit reuses and overwrites the same files inside
        // the down_picture cache folder returned by Universal Image Loader's StorageUtils.
        File dir = StorageUtils.getOwnCacheDirectory(this, getPackageName() + "/down_picture");
        tempfile1 = new File(dir, "img_shangye1.jpg");
        tempfile2 = new File(dir, "img_shangye2.jpg");
        tempfile3 = new File(dir, "img_shangye3.jpg");
        tempfile4 = new File(dir, "img_shangye4.jpg");
        tempfile5 = new File(dir, "img_shangye5.jpg");
        tempfile6 = new File(dir, "img_shangye6.jpg");
        /**
         * 每个图片路径都要保存
         */
        path1 = tempfile1.getAbsolutePath();
        path2 = tempfile2.getAbsolutePath();
        path3 = tempfile3.getAbsolutePath();
        path4 = tempfile4.getAbsolutePath();
        path5 = tempfile5.getAbsolutePath();
        path6 = tempfile6.getAbsolutePath();
        // The six paths are joined with "*" as separator, giving
        // ".../img_shangye1.jpg*.../img_shangye2.jpg*..." up to the sixth, so a reader splits on
        // "*" to get them back in slot order.
        saveParameter("img_shangye_path", path1 + "*" + path2 + "*" + path3
                + "*" + path4 + "*" + path5 + "*" + path6);
        /**
         * 如果已保存的上传返回路径不为空，则将保存的6张图片显示，包括已经压缩的
         */
        String path_return_syx = getParameter("path_return_syx", "");
        if (!StringUtils.isEmpty(path_return_syx)) {
            Bitmap bmp1 = BitmapFactory.decodeFile(path1);
            Bitmap bmp2 = BitmapFactory.decodeFile(path2);
            Bitmap bmp3 = BitmapFactory.decodeFile(path3);
            Bitmap bmp4 = BitmapFactory.decodeFile(path4);
            Bitmap bmp5 = BitmapFactory.decodeFile(path5);
            Bitmap bmp6 = BitmapFactory.decodeFile(path6);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.VISIBLE);
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
            img1.setImageBitmap(ImageTools.comp(bmp1));
            img2.setImageBitmap(ImageTools.comp(bmp2));
            img3.setImageBitmap(ImageTools.comp(bmp3));
            img4.setImageBitmap(ImageTools.comp(bmp4));
            img5.setImageBitmap(ImageTools.comp(bmp5));
            img6.setImageBitmap(ImageTools.comp(bmp6));
        }
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
    }

    /**
     * Empty; onCreate calls it with null.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Form fields sent with the upload; holds only the encoded dhkj entry.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Files to send, keyed by file name; the six names differ, so the map reaches six entries only
     * when every slot has contributed, and adding a slot again replaces its entry. Being a field,
     * it keeps its entries between taps of the send action.
     */
    HashMap<String, File> parems2 = new HashMap<String, File>();

    /**
     * Gathers one file per slot and, only when all six are present, posts them; the response
     * reaches the handler, which decides success.
     */
    public void upload() {
        String tes_dhkj = null;
        try {
            // If encoding throws, tes_dhkj stays null and null is what gets put into params.
            tes_dhkj = DES3.encode("dhkj");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.put("dhkj", tes_dhkj);
        String path_return_syx = getParameter("path_return_syx", "");
        // A slot counts when it has a crop from this visit, or, failing that, when a previous
        // upload's return path is stored, in which case the same cache file from that visit is
        // sent again. Example: first visit, slots 1-5 cropped, nothing stored: the map holds five
        // entries and the toast asks for six pictures.
        if (flag1) {
            String filename = tempfile1.getName();
            parems2.put(filename, tempfile1);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile1 = new File(path1);
            String filename = tempfile1.getName();
            parems2.put(filename, tempfile1);
        }
        if (flag2) {
            String filename = tempfile2.getName();
            parems2.put(filename, tempfile2);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile2 = new File(path2);
            String filename = tempfile2.getName();
            parems2.put(filename, tempfile2);
        }
        if (flag3) {
            String filename = tempfile3.getName();
            parems2.put(filename, tempfile3);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile3 = new File(path3);
            String filename = tempfile3.getName();
            parems2.put(filename, tempfile3);
        }
        if (flag4) {
            String filename = tempfile4.getName();
            parems2.put(filename, tempfile4);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile4 = new File(path4);
            String filename = tempfile4.getName();
            parems2.put(filename, tempfile4);
        }
        if (flag5) {
            String filename = tempfile5.getName();
            parems2.put(filename, tempfile5);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile5 = new File(path5);
            String filename = tempfile5.getName();
            parems2.put(filename, tempfile5);
        }
        if (flag6) {
            String filename = tempfile6.getName();
            parems2.put(filename, tempfile6);
        } else if(!StringUtils.isEmpty(path_return_syx)){
            tempfile6 = new File(path6);
            String filename = tempfile6.getName();
            parems2.put(filename, tempfile6);
        }

        // parems2 is never null here, so only the size decides; exactly six entries are needed.
        if (parems2 == null || parems2.size() != 6) {
            showToast("请上传六张图片");
        } else {
            // The request attaches the six tempfile fields directly as file[0] to file[5] in slot
            // order, together with params, and is tagged with TAG for cancellation.
            OkHttpUtils.post()
                    .url("https://api.carnet.example/interface/Insurance/fileupload")
                    .addFile("file[0]", tempfile1.getName(), tempfile1)
                    .addFile("file[1]", tempfile2.getName(), tempfile2)
                    .addFile("file[2]", tempfile3.getName(), tempfile3)
                    .addFile("file[3]", tempfile4.getName(), tempfile4)
                    .addFile("file[4]", tempfile5.getName(), tempfile5)
                    .addFile("file[5]", tempfile6.getName(), tempfile6)
                    .params(params).tag(TAG).build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only a dialog is shown; the screen stays open and the user can send
                            // again.
                            showDialog("头车网提示","上传失败，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The raw body is logged, then passed as msg.obj with what 0 so
                            // handleMessage parses it.
                            Sys.sys("bxsyxactivity中的上传图片22222" + response);
                            Message msg = handler.obtainMessage(0, response);
                            handler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * Handles what 0 only: parses the response JSON, and treats status "1003" as success; any
     * other status or unparseable text shows the failure toast and leaves the screen open.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String str = ((String) msg.obj);
                    JSONObject json;
                    try {
                        json = new JSONObject(str);
                        if (json.optString("status").equals("1003")) {
                            flag_upload = 1;
                            progressBar.setVisibility(View.GONE);
                            // The data value is stored under path_return_syx so later visits
                            // restore the cached images, and returned as "syx", the same key
                            // initMyView reads from its intent.
                            path_return_syx = json.optString("data");
                            saveParameter("path_return_syx", path_return_syx);
                            showToast("图片已上传成功！");
                            new Intent();
                            Intent mIntent2 = new Intent();
                            Bundle b2 = new Bundle();
                            b2.putString("syx", path_return_syx);
                            mIntent2.putExtras(b2);
                            // setResult must come before finish so the caller's onActivityResult
                            // receives the returned path.
                            BXSYXActivity.this.setResult(RESULT_OK,mIntent2);
                            finish();
                        } else {
                            showToast("图片上传失败！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("图片上传失败！");
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                upload();
                break;
            case R.id.image_back:
                // Leaving is refused while the progress bar is visible.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    showToast("请等待图片上传成功");
                } else {
                    finish();
                }
                break;
            case R.id.img_bx_carphoto:
                // Each thumbnail opens the source menu for its own slot, numbered 1 to 6 from the
                // carphoto view.
                showPopMenu(1);
                break;
            case R.id.img_bx_carzheng:
                showPopMenu(2);
                break;
            case R.id.img_bx_carfan:
                showPopMenu(3);
                break;
            case R.id.img_bx_carjiaodu1:
                showPopMenu(4);
                break;
            case R.id.img_bx_carjiaodu2:
                showPopMenu(5);
                break;
            case R.id.img_bx_carjiaodu3:
                showPopMenu(6);
                break;

            default:
                break;
        }
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at the slot's cache file, so the full shot
     * lands in that file and onActivityResult crops from the file rather than from returned data.
     * A position outside 1 to 6 launches nothing.
     */
    protected void startCamera(PopupWindow popwindow, int position) {
        popwindow.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        // 自动对焦
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        if (position == 1) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile1));
            startActivityForResult(intent, PHOTO_CARMERA_1);
        } else if (position == 2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile2));
            startActivityForResult(intent, PHOTO_CARMERA_2);
        } else if (position == 3) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile3));
            startActivityForResult(intent, PHOTO_CARMERA_3);
        } else if (position == 4) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile4));
            startActivityForResult(intent, PHOTO_CARMERA_4);
        } else if (position == 5) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile5));
            startActivityForResult(intent, PHOTO_CARMERA_5);
        } else if (position == 6) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempfile6));
            startActivityForResult(intent, PHOTO_CARMERA_6);
        }

    }

    /**
     * Asks for a square crop of the given image, size by size pixels, with return-data set so the
     * cropped bitmap comes back in the result extras under "data", where setPicToView reads it.
     * The request code picks the slot's PHOTO_CUT code, 8 to 13.
     */
    private void startPhotoZoom(Uri uri, int size, int position) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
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
        } else if (position == 5) {
            startActivityForResult(intent, PHOTO_CUT_5);
        } else if (position == 6) {
            startActivityForResult(intent, PHOTO_CUT_6);
        }
    }

    /**
     * Opens the gallery picker for images; onActivityResult passes the picked URI on to the crop
     * step under the slot's PHOTO_PICK code.
     */
    protected void startPick(PopupWindow popwindow, int position) {
        popwindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        if (position == 1) {
            startActivityForResult(intent, PHOTO_PICK_1);
        } else if (position == 2) {
            startActivityForResult(intent, PHOTO_PICK_2);
        } else if (position == 3) {
            startActivityForResult(intent, PHOTO_PICK_3);
        } else if (position == 4) {
            startActivityForResult(intent, PHOTO_PICK_4);
        } else if (position == 5) {
            startActivityForResult(intent, PHOTO_PICK_5);
        } else if (position == 6) {
            startActivityForResult(intent, PHOTO_PICK_6);
        }
    }

    /**
     * Takes the cropped bitmap from the "data" extra, compresses it with ImageTools.comp, shows
     * it, writes it to the slot's file and marks the slot done. A missing bundle or a null result
     * from comp leaves the slot and its flag unchanged.
     */
    private void setPicToView(Intent data, int position) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bmp = bundle.getParcelable("data");
            Bitmap bitmap = ImageTools.comp(bmp);
            if (bitmap != null) {
                if (position == 1) {
                    img1.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 1);
                    flag1 = true;
                    // Revealing the next slot is what makes slots fill in order; slot 6 has no
                    // successor.
                    img2.setVisibility(View.VISIBLE);
                    CameraUtils.refreshPhoto(this, tempfile1);
                } else if (position == 2) {
                    img2.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 2);
                    flag2 = true;
                    img3.setVisibility(View.VISIBLE);
                    CameraUtils.refreshPhoto(this, tempfile2);
                } else if (position == 3) {
                    img3.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 3);
                    flag3 = true;
                    img4.setVisibility(View.VISIBLE);
                    CameraUtils.refreshPhoto(this, tempfile3);
                } else if (position == 4) {
                    img4.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 4);
                    flag4 = true;
                    img5.setVisibility(View.VISIBLE);
                    CameraUtils.refreshPhoto(this, tempfile4);
                } else if (position == 5) {
                    img5.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 5);
                    flag5 = true;
                    img6.setVisibility(View.VISIBLE);
                    CameraUtils.refreshPhoto(this, tempfile5);
                } else if (position == 6) {
                    img6.setImageBitmap(bitmap);
                    saveCropPic(bitmap, 6);
                    flag6 = true;
                    CameraUtils.refreshPhoto(this, tempfile6);
                }
            }
        }
    }

    /**
     * Encodes the bitmap as PNG, where the quality value 100 has no effect, and writes the bytes
     * over the slot's cache file, replacing the camera's full-size shot. Write errors are printed
     * and swallowed, so the file may keep its old content; a position outside 1 to 6 writes
     * nothing.
     */
    private void saveCropPic(Bitmap bmp, int position) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        FileOutputStream fos = null;
        try {
            if (position == 1) {
                fos = new FileOutputStream(tempfile1);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 2) {
                fos = new FileOutputStream(tempfile2);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 3) {
                fos = new FileOutputStream(tempfile3);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 4) {
                fos = new FileOutputStream(tempfile4);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 5) {
                fos = new FileOutputStream(tempfile5);
                fos.write(baos.toByteArray());
                fos.flush();
            } else if (position == 6) {
                fos = new FileOutputStream(tempfile6);
                fos.write(baos.toByteArray());
                fos.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates a fresh menu on each call; the listeners capture the final position, so each choice
     * acts on the slot that was tapped.
     */
    private void showPopMenu(final int position) {
        View view = View.inflate(getApplicationContext(),
                R.layout.share_popup_menu, null);
        TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
        tv_paizhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
                // When checkCameraPermission returns true, the permission is requested and the
                // camera is not opened on this tap; otherwise the camera starts for this slot.
                if (PermissionUtils.checkCameraPermission(BXSYXActivity.this)) {
                    PermissionUtils.requestCameraPermission(BXSYXActivity.this);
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
        // The root view fills the window, so a tap anywhere outside the menu's own buttons closes
        // it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        // The whole view fades in while the ll_popup panel slides in from the bottom.
        Animation animation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.fade_in);
        view.startAnimation(animation);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_bottom_in));
        // Full-screen in both dimensions, focusable and outside-touchable, with a background
        // drawable set as PopupWindow needs for outside touches and the back key to close it.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            // 点击窗口外部区域时关闭窗口
            mpopupWindow.setOutsideTouchable(true);
        }
        mpopupWindow.setContentView(view);
        // img6 serves only as the anchor that supplies a window token; the menu is placed at the
        // bottom with no offset.
        mpopupWindow.showAtLocation(img6, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_CARMERA_1:
                // 调用相机后返回
                if (resultCode == RESULT_OK) {
                    // 300 makes the crop a 300x300 square.
                    startPhotoZoom(Uri.fromFile(tempfile1), 300, 1);
                }
                break;
            case PHOTO_CARMERA_2:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile2), 300, 2);
                }
                break;
            case PHOTO_CARMERA_3:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile3), 300, 3);
                }
                break;
            case PHOTO_CARMERA_4:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile4), 300, 4);
                }
                break;
            case PHOTO_CARMERA_5:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile5), 300, 5);
                }
                break;
            case PHOTO_CARMERA_6:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempfile6), 300, 6);
                }
                break;
            case PHOTO_PICK_1:
                // 调用相册返回
                if (data != null) {
                    // data.getData() is the picked image's URI, cropped at the same 300x300 size
                    // as camera shots.
                    startPhotoZoom(data.getData(), 300, 1);
                }
                break;
            case PHOTO_PICK_2:
                // 调用相册返回
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 2);
                }
                break;
            case PHOTO_PICK_3:
                // 调用相册返回
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 3);
                }
                break;
            case PHOTO_PICK_4:
                // 调用相册返回
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 4);
                }
                break;
            case PHOTO_PICK_5:
                // 调用相册返回
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 5);
                }
                break;
            case PHOTO_PICK_6:
                // 调用相册返回
                if (data != null) {
                    startPhotoZoom(data.getData(), 300, 6);
                }
                break;
            case PHOTO_CUT_1:
                if (data != null) {
                    // Only results carrying data reach setPicToView; a cancelled crop leaves the
                    // slot unchanged.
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
            case PHOTO_CUT_5:
                if (data != null) {
                    setPicToView(data, 5);
                }
                break;
            case PHOTO_CUT_6:
                if (data != null) {
                    setPicToView(data, 6);
                }
                break;

            default:
                break;
        }
        // The base class still sees every result after the slot handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so a response that arrives late is not handled
        // after destroy, and the tagged upload request is cancelled.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MyOkHttpUtils.cancleTag(TAG);
    }
}
