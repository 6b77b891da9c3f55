/*
 * Lets the user choose how much voucher credit to spend, capped by a limit from the launching
 * intent, then returns the chosen amount and the remainder through setResult. It shows the
 * available amount or an empty-state image, and recomputes the remainder as the amount is typed.
 * initMyView sets up the views once. Its TextWatcher updates the labels and flag_click on each
 * edit and re-installs the confirm handler, which checks the limit before finishing. A full-screen
 * popup with the voucher notes is toggled from tv_share, and flag tracks whether it is shown.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;

import java.util.HashMap;

public class AccountActivity2 extends BaseActivity{

	//代金币使用
	
	private String titleName;
	/**
	 * Available voucher amount from the caller; the watcher adds used back to it, treating it as
	 * the amount left after the earlier choice.
	 */
	private String count;
	/**
	 * Earlier chosen amount, or empty; when present the field is prefilled and the button starts
	 * enabled.
	 */
	private String used;
	private ImageView img_null;
	private RelativeLayout relativeLayout1,rel_account_detail;
	private View popupWindow_view;
	private PopupWindow popupWindow_explain;
	private  boolean flag = false;//点击事件,false为弹出，true为取消
	private TextView tv_account;
	private Button btn;
	private  boolean flag_click = true;//判断是否可以点击，true----可以点击  false---不可点击
	/**
	 * Parsed only when confirming; when empty the cap becomes 0.
	 */
	private String limit;//代金币最多使用多少元
	/**
	 * Result code for setResult; AccountActivity1 uses 1 with the same extra names.
	 */
	private static final int RESULT_ACCOUNT = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// titleName is passed as it holds now; it is only read from the intent inside initMyView.
		initView(true, true, titleName, "2", "使用说明", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_account;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		titleName = intent.getStringExtra("titleName");
		count = intent.getStringExtra("count");
		used = intent.getStringExtra("used");
		limit = intent.getStringExtra("limit");
		TextView tv = (TextView) findViewById(R.id.tv_account_indicate);
		// Fixed notice that vouchers cannot be returned once spent.
		tv.setText("此代金币消费后不可返回");
		img_null = (ImageView) findViewById(R.id.img_null_indicate4);
		findViewById(R.id.tv_share).setOnClickListener(this);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		rel_account_detail = (RelativeLayout) findViewById(R.id.rel_account_detail);
		
		initPopup();
		
		//处理账户不够使用的情况
		String current_count = StringUtils.saveTwoPoints(count, 1);
		// Missing or "0.00"-formatted amounts show only the empty-state image, and the input
		// views, watcher and button handler are not set up.
		if(StringUtils.isEmpty(count) || "0.00".equals(current_count)){
			rel_account_detail.setVisibility(View.GONE);
			img_null.setVisibility(View.VISIBLE);
			img_null.setImageResource(R.mipmap.img_gold_useless);
			
		}else{			
			rel_account_detail.setVisibility(View.VISIBLE);
			img_null.setVisibility(View.GONE);
			final TextView tv_money = (TextView) findViewById(R.id.tv_account_count);
			tv_money.setText(StringUtils.saveTwoPoints(count, 1));
			TextView tv_account_yuan = (TextView) findViewById(R.id.tv_account_yuan);
			TextView tv_account_used = (TextView) findViewById(R.id.tv_account_used);
			tv_account_yuan.setText("元");
			tv_account_used.setText("可用代金币（元）");
			ScreenUtils.setDrawable(this, R.mipmap.img_daijinbi, tv_account_used);

			tv_account = (TextView) findViewById(R.id.tv_account);
			final EditText edit = (EditText) findViewById(R.id.edit_account);
			btn = (Button) findViewById(R.id.btn_account_ensure);
			// This prefill happens before the watcher exists, so only the text is set, and the
			// button style is chosen here.
			if(!StringUtils.isEmpty(used)){
				edit.setText(used);
				btn.setBackgroundResource(R.drawable.shape_denglu_red);
				btn.setTextColor(getResources().getColor(R.color.white));
			}else{
				btn.setBackgroundResource(R.drawable.shape_denglu_blank);
				btn.setTextColor(getResources().getColor(R.color.font_grey));
			}
			
			
			edit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					final String content = s.toString().trim();
					// Input beginning with "." leaves every label as it was.
					if(!content.startsWith(".")){
						//设置代金币折扣
						tv_account.setText("金额折扣¥" + StringUtils.saveTwoPoints(content, 1));
					
						//设置剩余钱数
						float current_money ;
						
						// Example with count "80" and used "20": typing "20" shows 80, typing "30"
						// shows 70, and an empty field shows 100.
						if(StringUtils.isEmpty(used)){
							if(!StringUtils.isEmpty(content)){
								current_money =Float.valueOf(count) - Float.valueOf(content);
							}else{
								current_money = Float.valueOf(count);
							}
						}else{
							if(!StringUtils.isEmpty(content)){
								current_money = Float.valueOf(count) - Float.valueOf(content) + Float.valueOf(used);
							}else{
								current_money = Float.valueOf(count) + Float.valueOf(used);
							}
						}
						tv_money.setText(StringUtils.saveTwoPoints(String.valueOf(current_money), 1));
						
						// str is the discount label just written. The checks below run in priority
						// order: a negative remainder disables the button, and a prior used amount
						// enables it even when the field is empty. Otherwise, empty input or a
						// zero discount disables it, and any other input enables it.
						String str = tv_account.getText().toString();
						Sys.sys("AccountActivity2中的current_money===" + current_money);
					
						//是否允许确定按钮被点击
						if(current_money < 0){
							btn.setBackgroundResource(R.drawable.shape_denglu_blank);
							btn.setTextColor(getResources().getColor(R.color.font_grey));
							flag_click = false;
						}else if(!StringUtils.isEmpty(used)){
							btn.setBackgroundResource(R.drawable.shape_denglu_red);
							btn.setTextColor(getResources().getColor(R.color.white));
							flag_click = true;
						}else if(StringUtils.isEmpty(content) || "金额折扣¥0.00".equals(str)){
							btn.setBackgroundResource(R.drawable.shape_denglu_blank);
							btn.setTextColor(getResources().getColor(R.color.font_grey));
							flag_click = false;
						}else if(!StringUtils.isEmpty(content) && !("金额折扣¥0.00".equals(str))){
							btn.setBackgroundResource(R.drawable.shape_denglu_red);
							btn.setTextColor(getResources().getColor(R.color.white));
							flag_click = true;
						}
						
						
						// The handler is set only from the watcher, so it exists only after the
						// first edit, and each edit replaces it with one that captures that edit's
						// content.
						btn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The limit check uses the raw typed text rather than the
								// formatted discount; with limit "50", input "60" shows the toast
								// and the screen stays open.
								float used_money = 0;
								float limit_money = 0;
								if(!StringUtils.isEmpty(content)){
									used_money = Float.valueOf(content);
								}
								// An empty limit leaves limit_money at 0, so any positive amount
								// shows the toast.
								if(!StringUtils.isEmpty(limit)){
									limit_money = Float.valueOf(limit);
								}
								
								// When flag_click is false the click does nothing, not even a
								// toast.
								if(flag_click){
									if(used_money>limit_money){
										showToast("最多只能使用"+StringUtils.saveTwoPoints(limit, 1)+"元代金币");
									}else{
										String count = tv_money.getText().toString().trim();
										Intent intent = new Intent();
										
										// The amount returned comes from splitting "金额折扣¥<amount>"
										// on "¥", so this must match the label format the watcher
										// writes.
										String[] strs = tv_account.getText().toString().trim().split("¥");
										String discount = strs[1];
										intent.putExtra("used", discount);
										// The returned "count" is the remainder shown in tv_money.
										intent.putExtra("count", count);
										setResult(RESULT_ACCOUNT,intent);
										finish();																				
									}
							}
						}});	
			}
		}});
			// Re-setting the text after the watcher is attached fires afterTextChanged once, so a
			// prefilled amount gets its remainder computed and the button handler installed.
			if(!StringUtils.isEmpty(used)){
				edit.setText(used);
			}
				
			
			
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		
	}

	private void initPopup() {
		
		popupWindow_view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.layout_coupon_explain_pop, null);
		TextView tv = (TextView)popupWindow_view.findViewById(R.id.tv_popupwindow);
		// Popup text comes from R.string.gold_explain; the view is inflated without a parent.
		String str = getString(R.string.gold_explain);
		tv.setText(str);
		popupWindow_explain= new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Tapping the popup dismisses it and clears flag, so the next tv_share tap reopens it.
		popupWindow_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow_explain.dismiss();
				flag = false;
			}
		});
	}
	/**
	 * Shows the popup under relativeLayout1 when flag is false, otherwise closes it.
	 */
	private void showUseExplain(){
		if(!flag){
			popupWindow_explain.showAsDropDown(relativeLayout1);
			flag = true;
		}else{
			popupWindow_explain.dismiss();
			flag =false;
		}
	}

	@Override
	public void onClick(View v) {
		// Base-class click handling runs first; this override only reacts to tv_share.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:
			showUseExplain();
			break;

		default:
			break;
		}
	}
}
