/*
 * Lets the user choose whether an invoice is wanted, type an invoice title and pick one category
 * from a fixed set of eight, then returns the choice to the caller with setResult. The initial
 * state comes from the intent extras "is_invoice", "company_name" and "invoice_cat". flag1 records
 * invoice mode and decides which of the two option views is red and whether the title row and
 * category grid are visible. Category selection lives in the flags of the mlists items. changeData
 * makes the named item the selected one, and the grid adapter redraws from those flags.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TicketStyle;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketMessageActivity extends BaseActivity {

	private TextView tv_needticket;
	private TextView tv_noneedticket;
	/**
	 * True means an invoice is requested. It starts false and is set from is_invoice and then by
	 * taps on either option view.
	 */
	private boolean flag1=false;
	/**
	 * Padding is read from tv_needticket once and put back on both option views after every
	 * background change, because setting a background drawable can replace a view's padding.
	 */
	private int top;
	private int bottom;
	private int left;
	private int right;
	private LinearLayout linear;
	private EditText editText;
	private GridView mgridview;
	private ArrayList<TicketStyle> mlists;
	private CommonAdapter<TicketStyle> madapter;
	private String is_invoice;//状态
	private String company_name;//发票抬头
	private String invoice_cat;//发票类别

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "发票信息","1","",0,false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_ticketmessage;
	}

	@Override
	public void initMyView() {
		Intent intent=getIntent();
		is_invoice=intent.getStringExtra("is_invoice");
		company_name=intent.getStringExtra("company_name");
		invoice_cat=intent.getStringExtra("invoice_cat");
		linear=(LinearLayout) findViewById(R.id.linear_ticket_header);
		tv_noneedticket=(TextView) findViewById(R.id.tv_noneed_ticket);
		tv_noneedticket.setOnClickListener(this);
		tv_needticket=(TextView) findViewById(R.id.tv_need_ticket);
		tv_needticket.setOnClickListener(this);
		Button btn_ensure=(Button) findViewById(R.id.btn_ticket_message);
		btn_ensure.setOnClickListener(this);
		editText=(EditText) findViewById(R.id.edit_ticket);
		top = tv_needticket.getPaddingTop();
		bottom = tv_needticket.getPaddingBottom();
		left = tv_needticket.getPaddingLeft();
		right = tv_needticket.getPaddingRight();
		mgridview=(GridView) findViewById(R.id.grid_ticket_message);
		mlists=new ArrayList<>();
		// The first category starts selected, so a category is returned even when no invoice_cat
		// was passed in.
		TicketStyle info1=new TicketStyle("办公用品", true);
		TicketStyle info2=new TicketStyle("电子产品", false);
		TicketStyle info3=new TicketStyle("文具用品", false);
		TicketStyle info4=new TicketStyle("日用品", false);
		TicketStyle info5=new TicketStyle("卫生用品", false);
		TicketStyle info6=new TicketStyle("工艺品", false);
		TicketStyle info7=new TicketStyle("服饰", false);
		TicketStyle info8=new TicketStyle("鞋帽", false);
		mlists.add(info1);
		mlists.add(info2);
		mlists.add(info3);
		mlists.add(info4);
		mlists.add(info5);
		mlists.add(info6);
		mlists.add(info7);
		mlists.add(info8);
		// An is_invoice other than "0" or "1", including a missing one, leaves the layout's
		// visibility as inflated and flag1 false.
		if(!StringUtils.isEmpty(is_invoice) && "0".equals(is_invoice)){
			// 不开发票 ， 隐藏 linearLayout 和 Gridview
			linear.setVisibility(View.GONE);
			mgridview.setVisibility(View.GONE);
		}else if (!StringUtils.isEmpty(is_invoice) && "1".equals(is_invoice)){
			// 开发票 样式 , 并且显示出发票抬头 ，  商品信息 ；
			linear.setVisibility(View.VISIBLE);
			mgridview.setVisibility(View.VISIBLE);
			tv_noneedticket.setBackgroundResource(R.drawable.shape_rectangle_grey);
			tv_noneedticket.setTextColor(getResources().getColor(R.color.font_grey));
			tv_needticket.setBackgroundResource(R.drawable.shape_rectangle_red);
			tv_needticket.setTextColor(getResources().getColor(R.color.red));
			tv_needticket.setPadding(left, top, right, bottom);
			tv_noneedticket.setPadding(left, top, right, bottom);
			flag1=true;
			if(!StringUtils.isEmpty(company_name)){
				editText.setText(company_name);
			}
			if(!StringUtils.isEmpty(invoice_cat)){
				// A name that matches no category clears every flag, including the default first
				// one.
				changeData(invoice_cat);
			}
		}
		madapter=new CommonAdapter<TicketStyle>(this, mlists, R.layout.textiview) {

			@Override
			public void convert(ViewHolder holder, final TicketStyle item) {
				if(item!=null){
					int greycolor = getResources().getColor(R.color.font_grey);
					int redcolor = getResources().getColor(R.color.red);
					TextView  tv=holder.getView(R.id.tv_lookcar_pipei);
					tv.setText(item.getName());
					// Red text and a red frame mark the selected category; every other category is
					// drawn grey.
					if(item.isFlag()){
						tv.setTextColor(redcolor);
						tv.setBackgroundResource(R.drawable.shape_rectangle_red);
					}else{
						tv.setTextColor(greycolor);
						tv.setBackgroundResource(R.drawable.shape_rectangle_grey);
					}
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Whatever this toggle does, changeData then sets the tapped item true
							// and all others false, so tapping an already selected category leaves
							// it selected.
							if(item.isFlag()){
								item.setFlag(false);
							}else{
								item.setFlag(true);
							}
							changeData(item.getName());
							madapter.notifyDataSetChanged();
						}
					});
				}

			}
		};
		mgridview.setAdapter(madapter);
	}

	/**
	 * Makes the category called name the only selected one. name must not be null, and items
	 * sharing that name would all end up selected.
	 */
	public void changeData(String name) {
		for(int i=0;i<mlists.size();i++){
			TicketStyle info= mlists.get(i);
			if(info!=null){
				if(name.equals(info.getName())){
					info.setFlag(true);
				}else{
					info.setFlag(false);
				}
			}
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int greycolor = getResources().getColor(R.color.font_grey);
		int redcolor = getResources().getColor(R.color.red);
		// The two option views run the same code, so tapping either one flips the invoice mode.
		switch (v.getId()) {
		case R.id.tv_noneed_ticket:
			if(flag1){
				tv_noneedticket.setBackgroundResource(R.drawable.shape_rectangle_red);
				tv_noneedticket.setTextColor(redcolor);
				tv_needticket.setBackgroundResource(R.drawable.shape_rectangle_grey);
				tv_needticket.setTextColor(greycolor);
				tv_needticket.setPadding(left, top, right, bottom);
				tv_noneedticket.setPadding(left, top, right, bottom);
				flag1=false;
				linear.setVisibility(View.GONE);
				mgridview.setVisibility(View.GONE);
			}else{
				tv_noneedticket.setBackgroundResource(R.drawable.shape_rectangle_grey);
				tv_noneedticket.setTextColor(greycolor);
				tv_needticket.setBackgroundResource(R.drawable.shape_rectangle_red);
				tv_needticket.setTextColor(redcolor);
				tv_needticket.setPadding(left, top, right, bottom);
				tv_noneedticket.setPadding(left, top, right, bottom);
				flag1=true;
				linear.setVisibility(View.VISIBLE);
				mgridview.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.tv_need_ticket:
			if(flag1){
				tv_noneedticket.setBackgroundResource(R.drawable.shape_rectangle_red);
				tv_noneedticket.setTextColor(redcolor);
				tv_needticket.setBackgroundResource(R.drawable.shape_rectangle_grey);
				tv_needticket.setTextColor(greycolor);
				tv_needticket.setPadding(left, top, right, bottom);
				tv_noneedticket.setPadding(left, top, right, bottom);
				flag1=false;
				linear.setVisibility(View.GONE);
				mgridview.setVisibility(View.GONE);
			}else{
				tv_noneedticket.setBackgroundResource(R.drawable.shape_rectangle_grey);
				tv_noneedticket.setTextColor(greycolor);
				tv_needticket.setBackgroundResource(R.drawable.shape_rectangle_red);
				tv_needticket.setTextColor(redcolor);
				tv_needticket.setPadding(left, top, right, bottom);
				tv_noneedticket.setPadding(left, top, right, bottom);
				flag1=true;
				linear.setVisibility(View.VISIBLE);
				mgridview.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.btn_ticket_message:
			// 确认，返回参数给上一个页面
			Intent intent=new Intent();
			if(flag1){
				// The trimmed text decides whether a title was entered, but the untrimmed text is
				// what gets returned.
				String str_edit=editText.getText().toString().trim();
				if(!StringUtils.isEmpty(str_edit)){
					intent.putExtra("is_invoice", "1");
					intent.putExtra("company_name", editText.getText().toString());
					// If several items were flagged, the last one wins; if none is flagged, no
					// "invoice_cat" extra is sent.
					for(int i=0;i<mlists.size();i++){
						boolean flag= mlists.get(i).isFlag();
						if(flag){
							String name= mlists.get(i).getName();
							intent.putExtra("invoice_cat", name);
						}
					}
					setResult(RESULT_OK, intent);
					finish();
				}else{
					// Without a title the screen stays open and nothing is returned.
					showToast("您还没有填写发票抬头。");
				}
			}else{
				// With no invoice requested, only is_invoice "0" is returned; any typed title and
				// chosen category are left out.
				intent.putExtra("is_invoice", "0");
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
