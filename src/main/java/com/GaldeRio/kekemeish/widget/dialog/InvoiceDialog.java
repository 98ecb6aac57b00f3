/*
 * A bottom sheet that collects invoice choices. radio_group_1 picks the title type (company or
 * personal), radio_group_2 picks the content (goods detail or no invoice), and two text fields
 * hold the company details. inCompany and inv_content are state shared by the handlers:
 * onCheckedChanged and afterTextChanged each recompute from them and the two fields whether the
 * confirm button is enabled. Confirm builds an Invoice from the state, adds the two field values
 * only in company mode, hands it to the listener and dismisses.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.mbc.Invoice;

public class InvoiceDialog  extends Dialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,TextWatcher{
	private Context mContext;
	private ImageView img_clear,img_close;
	private RadioGroup radio_group_1;
	private RadioButton radio_personal,radio_company,radio_goods_detail,radio_not_invoice;//个人，公司，发票内容
	private int inCompany = 0;//0公司  1个人
	/**
	 * Starts as the goods-detail label and is later replaced by the checked radio button's text.
	 * The enable checks compare it with the literal "不开发票", so the no-invoice button's label must
	 * equal that string for those checks to work.
	 */
	private String inv_content = "商品明细";
	private AppCompatEditText et_company_name,et_people_number;
	private LinearLayout linear_invoice_title;
	private Button btn_enter;
	private OnDialogListener onDialogListener;
	public InvoiceDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		setContentView(R.layout.dialog_invoice);
		// Casts the context to Activity, so the dialog must be built with an Activity context or
		// it throws ClassCastException.
		WindowManager m = ((Activity)mContext).getWindowManager();
		Display displayer = m.getDefaultDisplay();
		WindowManager.LayoutParams p2 = getWindow().getAttributes();
		p2.width = displayer.getWidth();
		window .setAttributes(p2);
		
		
		// Outside touches do not close the sheet, which leaves the close icon and confirm as the
		// on-screen ways out.
		setCanceledOnTouchOutside(false);
		img_clear = findViewById(R.id.img_clear);
		radio_group_1 = findViewById(R.id.radio_group_1);
		// Kept as a local variable because only its listener is needed; its selection is read back
		// through inv_content.
		RadioGroup radio_group_2 = findViewById(R.id.radio_group_2);
		radio_personal = findViewById(R.id.radio_personal);
		radio_company = findViewById(R.id.radio_company);
		radio_goods_detail = findViewById(R.id.radio_goods_detail);
		radio_not_invoice = findViewById(R.id.radio_not_invoice);
		et_company_name = findViewById(R.id.et_company_name);
		et_people_number = findViewById(R.id.et_people_number);
		linear_invoice_title = findViewById(R.id.linear_invoice_title);
		img_close = findViewById(R.id.img_close);
		btn_enter = findViewById(R.id.btn_enter);
		//监听选中事件
		radio_group_1.setOnCheckedChangeListener(this);
		radio_group_2.setOnCheckedChangeListener(this);
		btn_enter.setOnClickListener(this);
		img_clear.setOnClickListener(this);
		img_close.setOnClickListener(this);
		//添加输入框监听
		et_company_name.addTextChangedListener(this);
		et_people_number.addTextChangedListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.img_clear:
				// Clears only the company name. The text watcher then disables confirm while in
				// company mode with an invoice.
				et_company_name.setText("");
				break;
			case R.id.img_close:
				dismiss();
				break;
			case R.id.btn_enter:
				Invoice invoice = new Invoice();
				invoice.setInCompany(inCompany);
				invoice.setInv_content(inv_content);
				// In personal mode the title and code are left unset on the Invoice, even if the
				// fields still hold text from an earlier company selection.
				if(inCompany==0){
					invoice.setInv_title(et_company_name.getText().toString());
					invoice.setInv_code(et_people_number.getText().toString());
				}
				// Called without a null check, so setonDialogListener must be called before the
				// user confirms.
				onDialogListener.onDialogClick(v, invoice);
				dismiss();
				
				break;
		}
	}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this handler; each case is identified by the id of the checked
        // button, not by the group.
        switch (group.getCheckedRadioButtonId()){
	        case R.id.radio_personal:
		        linear_invoice_title.setVisibility(View.GONE);
		        btn_enter.setEnabled(true);
		        inCompany = 1;
		        break;
	        case R.id.radio_company:
		        inCompany = 0;
		        linear_invoice_title.setVisibility(View.VISIBLE);
		        // Example: company mode with no invoice selected enables confirm even when both
		        // fields are empty.
		        if(inv_content.equals("不开发票")){
			        btn_enter.setEnabled(true);
		        }else {
			        if("".equals(et_company_name.getText().toString())){
				        btn_enter.setEnabled(false);
			        }else if("".equals(et_people_number.getText().toString())){
				        btn_enter.setEnabled(false);
			        }else {
				        btn_enter.setEnabled(true);
			        }
		        }
		        break;
	        case R.id.radio_goods_detail:
		        // Re-evaluates the button after switching to goods detail: company mode needs both
		        // fields to be non-empty, and personal mode is always enabled.
		        inv_content = radio_goods_detail.getText().toString();
		        if(inCompany==0){
					if("".equals(et_company_name.getText().toString())){
						btn_enter.setEnabled(false);
					}else if("".equals(et_people_number.getText().toString())){
						btn_enter.setEnabled(false);
					}else {
						btn_enter.setEnabled(true);
					}
		        }else {
			        btn_enter.setEnabled(true);
		        }
		        break;
	        case R.id.radio_not_invoice:
		        // Enables confirm whatever the fields hold. In company mode the field values are
		        // still copied into the Invoice on confirm.
		        inv_content = radio_not_invoice.getText().toString();
		        btn_enter.setEnabled(true);
		        break;
        }
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	@Override
	public void afterTextChanged(Editable s) {
			// Both text fields share this watcher. Only company mode with an invoice gates confirm
			// on them, and both must be non-empty.
			if(inCompany==0 && !inv_content.equals("不开发票")){
				if("".equals(et_company_name.getText().toString())){
					btn_enter.setEnabled(false);
				}else if("".equals(et_people_number.getText().toString())){
					btn_enter.setEnabled(false);
			}else {
					btn_enter.setEnabled(true);
			}
		}
	}
	
	/**
	 * Replaces any earlier listener; only one is held.
	 */
	public void setonDialogListener(OnDialogListener dialogListener){
		this.onDialogListener = dialogListener;
	}
	
	/**
	 * view is the confirm button that was clicked.
	 */
	public interface OnDialogListener {
		void onDialogClick(View view, Invoice invoice);
	}

}
