/*
 * Lets the user rate and review one purchased goods item, attach up to four cropped photos, and
 * post the review. initMyView reads the order item from the launching intent and fills the header.
 * It locks the ratings and text if the item already carries them. Each photo slot runs a chain of
 * activity results: a dialog picks camera or gallery, the image goes to the system crop screen,
 * and the cropped bitmap is shown, written to that slot's file and flagged. upload posts the text
 * fields and the flagged files on a worker thread, and MyHandler handles the reply on the main
 * thread, opening HomeActivity when the reply status is 1003.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.XHttpUtils;
import com.lidroid.xutils.BitmapUtils;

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
 * Per-slot state is kept in parallel fields numbered 1 to 4: a request code for each of the three
 * steps, a path, a file, an ImageView and a flag. A change to one slot's handling has to be made
 * in each numbered copy.
 */
@SuppressLint("HandlerLeak")
public class FaBiaoPingLunActivity extends BaseActivity {

    /**
     * Request codes 0 to 3 start the camera, 4 to 7 the gallery and 8 to 11 the crop screen.
     * onActivityResult tells slot and step apart only by which of the twelve codes comes back, so
     * the values must stay distinct.
     */
    private static final int PHOTO_CARMERA_1 = 0;// 拍照回调
    private static final int PHOTO_CARMERA_2 = 1;// 拍照回调
    private static final int PHOTO_CARMERA_3 = 2;// 拍照回调
    private static final int PHOTO_CARMERA_4 = 3;// 拍照回调
    private static final int PHOTO_PICK_1 = 4;// 选择相册回调
    private static final int PHOTO_PICK_2 = 5;// 选择相册回调
    private static final int PHOTO_PICK_3 = 6;// 选择相册回调
    private static final int PHOTO_PICK_4 = 7;// 选择相册回调
    private static final int PHOTO_CUT_1 = 8;// 剪裁回调
    private static final int PHOTO_CUT_2 = 9;// 剪裁回调
    private static final int PHOTO_CUT_3 = 10;// 剪裁回调
    private static final int PHOTO_CUT_4 = 11;// 剪裁回调
    /**
     * Each file is where the camera writes its full photo, then where saveCropPic writes the
     * cropped image, and finally the file uploaded for that slot.
     */
    private File tempFile1;// 拍照图片文件
    private File tempFile2;// 拍照图片文件
    private File tempFile3;// 拍照图片文件
    private File tempFile4;// 拍照图片文件

    /**
     * comment_rank and shipping_rank start at "5", are overwritten from shopInfo in initMyView and
     * then by the rating bars, and are sent as strings. xinde holds the review text.
     */
    private String oid, goods_slave_id, parent_id, name, number, price, str_img, img_path,
            comment_status, path1, path2, path3, path4, comment_rank = "5",
            shipping_rank = "5", xinde;

    private GoodsOrderInfo.ShopInfo shopInfo;
    private BitmapUtils bitmapUtils;
    private ImageView img, img_1, img_2, img_3, img_4;

    private TextView tv_name, tv_number, tv_price;

    private EditText edit_content;

    private RatingBar rtbar1, rtbar2;

    /**
     * flagN is true only when slot N's file exists right after its cropped image was saved. upload
     * attaches a slot's file only while its flag is set.
     */
    private boolean flag1, flag2, flag3, flag4;

    /**
     * Built with this activity, so replies from the worker thread are handled on the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages keeps a late network reply from being handled after the screen
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "发表评论", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.fabiao_pinglun;
    }

    @Override
    public void initMyView() {
        bitmapUtils = new BitmapUtils(this);
        // 获取传递过来的对象的数据
        Intent intent = getIntent();
        // The launcher must put a Serializable GoodsOrderInfo.ShopInfo under "shopInfo". Without
        // the extras or that key this line throws and the screen cannot open.
        this.shopInfo = (GoodsOrderInfo.ShopInfo) intent.getExtras().getSerializable(
                "shopInfo");
        oid = shopInfo.getOid();
        parent_id = shopInfo.getParent_id();
        goods_slave_id = shopInfo.getGoods_slave_id();
        name = shopInfo.getGoods_slave_name();
        number = shopInfo.getNum();
        price = shopInfo.getGoods_price();
        str_img = shopInfo.getImg();
        img_path = shopInfo.getImg_path();
        comment_status = shopInfo.getComment_status();
        // Ranks and content use the literal string "null" to mean unset. The values themselves
        // must not be null, because equals is called on them below.
        comment_rank = shopInfo.getComment_rank();
        shipping_rank = shopInfo.getShipping_rank();
        xinde = shopInfo.getContent();

        // Each slot path is the external storage root plus a name such as "imgs1image.jpg", so
        // slot 1 maps to <root>/imgs1image.jpg. The same four files are reused every time the
        // screen opens.
        path1 = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/imgs" + 1 + "image.jpg";
        path2 = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/imgs" + 2 + "image.jpg";
        path3 = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/imgs" + 3 + "image.jpg";
        path4 = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/imgs" + 4 + "image.jpg";
        tempFile1 = new File(path1);
        tempFile2 = new File(path2);
        tempFile3 = new File(path3);
        tempFile4 = new File(path4);

        tv_name = (TextView) findViewById(R.id.tv_fabiao_pl_name);
        tv_number = (TextView) findViewById(R.id.tv_fabiao_pl_number);
        tv_price = (TextView) findViewById(R.id.tv_fabiao_pl_price);
        img = (ImageView) findViewById(R.id.img_fabiao_pl);
        // The placeholder shows until bitmapUtils finishes loading the product image below.
        img.setImageResource(R.mipmap.failure_one);
        img_1 = (ImageView) findViewById(R.id.img_fabiao_pl1);
        img_2 = (ImageView) findViewById(R.id.img_fabiao_pl2);
        img_3 = (ImageView) findViewById(R.id.img_fabiao_pl3);
        img_4 = (ImageView) findViewById(R.id.img_fabiao_pl4);

        edit_content = (EditText) findViewById(R.id.edit_fabiao_pl_comment);

        rtbar1 = (RatingBar) findViewById(R.id.rtb_fabiao_pl1);
        rtbar2 = (RatingBar) findViewById(R.id.rtb_fabiao_pl2);

        findViewById(R.id.btn_fabiao_pl_commit).setOnClickListener(this);

        // Only the four photo slots and the commit button route clicks to onClick.
        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
        img_4.setOnClickListener(this);

        tv_name.setText(name);
        tv_price.setText("¥" + price);
        tv_number.setText("数量(" + number + ")");
        // A stored rank means the item was rated before: its value sets the bar's star count and
        // the bar is disabled, so the rank stays the stored value. With "null" the rank falls back
        // to "5". For example, a stored "4" calls setNumStars(4) and keeps comment_rank as "4".
        // Integer.valueOf throws on a rank that is not an integer, such as "4.5".
        if (!comment_rank.equals("null")) {
            rtbar1.setNumStars(Integer.valueOf(comment_rank));
            rtbar1.setEnabled(false);
        } else {
            comment_rank = "5";
        }
        if (!shipping_rank.equals("null")) {
            rtbar2.setNumStars(Integer.valueOf(shipping_rank));
            rtbar2.setEnabled(false);
        } else {
            shipping_rank = "5";
        }
        // The same rule applies to the review text. Stored text is shown with focus turned off so
        // it cannot be edited, while "null" leaves an empty, editable field.
        if (xinde.equals("null")) {
            edit_content.setText("");
            edit_content.setClickable(true);
            edit_content.setFocusable(true);
            edit_content.setFocusableInTouchMode(true);
        } else {
            edit_content.setText(xinde);
            edit_content.setClickable(false);
            edit_content.setFocusable(false);
            edit_content.setFocusableInTouchMode(false);
        }

        // The product picture is fetched from the image host with str_img appended, using the
        // app-wide display config.
        bitmapUtils.display(img, "http://img.shop.example/" + str_img, MyApplication
                .getMyApplication().getBitmapDisplayConfig());
        rtbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // A float rating becomes text with a decimal point, so choosing 4 stars stores
                // "4.0", not "4".
                comment_rank = rating + "";
            }
        });
        rtbar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                shipping_rank = rating + "";
            }
        });

        edit_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The text limit is 200 characters. Once the text exceeds it, afterTextChanged
                // deletes the character just before the cursor and puts the cursor where that
                // character was.
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor positions are captured before the buffer is changed below.
                selectionStart = edit_content.getSelectionStart();
                selectionEnd = edit_content.getSelectionEnd();
                if (temp.length() > 200) {
                    showToast("亲，请输入200字以内评论。");
                    // For example, at 200 characters with the cursor at the end, typing one more
                    // gives 201, and delete(200, 201) removes it. setText re-enters this watcher,
                    // but the text is then within the limit, so the branch is not taken again.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edit_content.setText(s);
                    edit_content.setSelection(tempSelection);
                }

            }
        });

    }

    /**
     * Nothing is loaded here. All data comes from the intent, and submitting goes through upload.
     */
    @Override
    public void loadData(HashMap<String, String> params) {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Slot views map to positions 1 to 4. The picker, camera, gallery and crop steps carry
        // that position through unchanged to choose the matching request code and file.
        switch (v.getId()) {
            case R.id.img_fabiao_pl1:
                showPicturePicker(this, 1);
                break;
            case R.id.img_fabiao_pl2:
                showPicturePicker(this, 2);
                break;
            case R.id.img_fabiao_pl3:
                showPicturePicker(this, 3);
                break;
            case R.id.img_fabiao_pl4:
                showPicturePicker(this, 4);
                break;
            case R.id.btn_fabiao_pl_commit:
                upload();
                break;
            default:
                break;
        }
    }

    /**
     * 显示选取图片对话框
     *
     * @param context
     */
    public void showPicturePicker(Context context, final int position) {
        // The picker is a plain list: index 0 starts the camera and index 1 the gallery. The
        // negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片选择方式");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // 系统相机
                            case 0:
                                startCamera(dialog, position);
                                break;
                            // 图库相册
                            case 1:
                                startPick(dialog, position);
                                break;
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * 调用系统相机
     */
    protected void startCamera(DialogInterface dialog, int position) {
        // The dialog is closed first so it is not left over the screen when the chosen activity
        // returns.
        dialog.dismiss();
        // EXTRA_OUTPUT makes the camera write the full photo to the slot's file, and
        // onActivityResult reads that file, not the returned intent. A position outside 1 to 4
        // starts nothing.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);// 自动对焦
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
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
     * 图库相册
     */
    protected void startPick(DialogInterface dialog, int position) {
        dialog.dismiss();
        // The gallery returns the chosen image's Uri in the result data, and onActivityResult
        // passes that Uri on to crop.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera steps check RESULT_OK, while gallery and crop steps check only that data is
        // non-null. A cancel that returns no data ends the chain for that slot with nothing
        // changed.
        switch (requestCode) {
            case PHOTO_CARMERA_1:
                if (resultCode == RESULT_OK) {
                    // The photo file is handed to the crop screen for a 300 pixel square.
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

            default:
                break;
        }
        // The base class still sees every result, including these twelve codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri, int size, int position) {
        // Asks the system crop screen for a square (aspect 1:1) of size by size pixels, so size
        // 300 gives a 300 x 300 image. With return-data true, the cropped bitmap comes back in the
        // result extras under "data", which setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("outputX", size);// 裁剪区的宽
        intent.putExtra("outputY", size);// 裁剪区的高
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

    /**
     * 保存裁剪的图片
     */
    private void setPicToView(Intent picdata, int position) {
        // Without extras nothing changes for the slot. The bitmap passes through ImageTools.comp
        // before it is shown and saved.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap bmp = (Bitmap) bundle.getParcelable("data");
            Bitmap bitmap = ImageTools.comp(bmp);
            if (position == 1) {
                img_1.setImageBitmap(bitmap);
                this.saveCropPic(bitmap, 1);
                // Reading exists() after the save turns a failed write into an unset flag, because
                // saveCropPic deletes the file on error.
                flag1 = tempFile1.exists();
                // Filling slot N makes slot N+1 visible, so slots are offered one after another.
                // Slot 4 has no successor.
                img_2.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                img_2.setImageBitmap(bitmap);
                this.saveCropPic(bitmap, 2);
                flag2 = tempFile2.exists();
                img_3.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                img_3.setImageBitmap(bitmap);
                this.saveCropPic(bitmap, 3);
                flag3 = tempFile3.exists();
                img_4.setVisibility(View.VISIBLE);
            } else if (position == 4) {
                img_4.setImageBitmap(bitmap);
                this.saveCropPic(bitmap, 4);
                flag4 = tempFile4.exists();
            }
        }
    }

    /**
     * 保存裁剪的图片
     */
    private void saveCropPic(Bitmap bmp, int position) {
        // The whole image is encoded in memory first and then written to the chosen slot's file in
        // one call. position must be 1 to 4, since the error path indexes the array with position
        // minus 1.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bytes are PNG even though the file name ends in .jpg. On a write error the slot's
        // file is removed, so the caller leaves the flag unset.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        FileOutputStream fis = null;
        try {
            if (position == 1) {
                fis = new FileOutputStream(tempFile1);
                fis.write(baos.toByteArray());
                fis.flush();
            } else if (position == 2) {
                fis = new FileOutputStream(tempFile2);
                fis.write(baos.toByteArray());
                fis.flush();
            } else if (position == 3) {
                fis = new FileOutputStream(tempFile3);
                fis.write(baos.toByteArray());
                fis.flush();
            } else if (position == 4) {
                fis = new FileOutputStream(tempFile4);
                fis.write(baos.toByteArray());
                fis.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the file of the slot being written is removed, and the other slots keep theirs.
            File[] files = {tempFile1, tempFile2, tempFile3, tempFile4};
            files[position - 1].delete();
        } finally {
            // Both streams are closed in finally so the file handle is released whether or not the
            // write failed.
            try {
                if (baos != null)
                    baos.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mp and parems2 belong to the activity and are refilled on each submit, so entries from an
     * earlier attempt stay. A slot's file key, once added, remains even if a later attempt puts
     * nothing there.
     */
    Map<String, String> mp = new HashMap<String, String>();
    Map<String, File> parems2 = new HashMap<String, File>();
    private boolean submitting;

    public void upload() {
        // While a post is in flight, further taps on commit are ignored. MyHandler clears the flag
        // on either reply.
        if (submitting) {
            return;
        }
        String user_id = getParameter("userid", "");
        xinde = edit_content.getText().toString();
        // Empty review text blocks the submit with a toast. Text of any non-zero length, even only
        // spaces, passes.
        if (xinde.length() > 0) {
            mp.put("dhkj", "dhkj");
            mp.put("user_id", user_id);
            // All form values are strings. The ranks go in as stored, such as "5" by default or
            // "4.0" after a bar is moved.
            mp.put("comment_rank", comment_rank);
            mp.put("shipping_rank", shipping_rank);
            mp.put("oid", oid);
            mp.put("goods_slave_id", goods_slave_id);
            mp.put("content", xinde);
            mp.put("parent_id", parent_id);
            // File keys follow the slot, from slot 1 as file[0] to slot 4 as file[3]. An unset
            // flag leaves a gap instead of shifting later files down.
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
            // The post runs off the main thread. Its result reaches the UI thread as message
            // what=1 with the response string. On IOException message what=2 is sent and the user
            // is told the submit failed. Only one submit runs at a time.
            submitting = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The text fields go through MyHttpUtils.getParamsMap, and the files are
                        // passed as a map. The returned string is what MyHandler parses as JSON.
                        String str = XHttpUtils.post(
                                "http://api.shop.example/interface/Goods_order/add_goods_comment",
                                MyHttpUtils.getParamsMap(mp), parems2);
                        // A pooled Message is taken with what 1 and the response string as obj.
                        Message message = mHandler.obtainMessage(1, str);
                        mHandler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            this.showToast("亲，评论内容不能为空！");
        }
    }

    /**
     * A static nested class holds no hidden reference to the activity, and the weak reference lets
     * the activity be collected while a message is still queued.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @SuppressLint("InflateParams")
        @Override
        public void handleMessage(Message msg) {
            final FaBiaoPingLunActivity activity = (FaBiaoPingLunActivity) reference
                    .get();
            // If the activity has already been collected, the message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // submitting is reset before parsing, so a reply that matches nothing below
                    // still allows another try.
                    activity.submitting = false;
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.optString("status");
                        // Only status "1003" leads anywhere: a custom toast layout is shown,
                        // HomeActivity is started and this screen closes. Any other status, or a
                        // reply that fails to parse, leaves the screen as it was with no message.
                        if (status.equals("1003")) {
                            Toast toast = new Toast(activity);
                            View inflate = LayoutInflater.from(activity).inflate(
                                    R.layout.toast_layout, null);
                            toast.setView(inflate);
                            // The toast is centred horizontally and shifted by offsets of 20
                            // across and 80 down.
                            toast.setGravity(Gravity.CENTER_HORIZONTAL, 20, 80);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                            Intent intent = new Intent(activity, HomeActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The failure path also re-enables commit before telling the user to check the
                    // network.
                    activity.submitting = false;
                    activity.showToast("评论提交失败，请检查网络");
                    break;
                default:
                    break;
            }
        }
    }

}
