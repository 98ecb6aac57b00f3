/*
 * Shows one staff member's profile, work statistics, customer count and recent comments, loaded by
 * the presenter from the "staff_id" extra and drawn in updataUi. When the stored "staff_iscreator"
 * value is 1 or 2, the title bar gains a schedule action and a "more" action that opens a bottom
 * dialog to edit, transfer or delete the staff member; otherwise the data section is hidden. The
 * bundle taken from the intent is reused and changed for every screen this activity launches, so
 * each one receives every key put into it earlier. Details are fetched again on resume when
 * BaseApp.isChangeStaffCustom is set, and on result code 167.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.decoupled.StaffDeteilsControl;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.StaffDetailsPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.StaffCommentAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.StaffDetailDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:员工详情
 */
public class StaffDetailActivity extends BaseActivity<StaffDetailsPresenterCompl> implements StaffDeteilsControl.IStaffDetailsView{
	private ImageView iv_photo;
	private TextView tv_jointime;
	private TextView tv_name;
	private TextView tv_rank;
	private TextView tv_workyear;
	private LinearLayout ll_data;
	private TextView tv_turnover;
	private TextView tv_ser_daynum;
	private TextView tv_sered_daynum;
	private TextView tv_sernum;
	private TextView tv_serednum;
	private TextView tv_goodcomment;
	private RatingBar rb_starlevel;
	private LinearLayout ll_customer;
	private TextView tv_customer;
	private LinearLayout ll_allcomment;
	private RecyclerView rv_comment_listview;
	private LinearLayout ll_sendmsg;
	private LinearLayout ll_callphone;
	private TextView tv_allcomment;
	private String id;
	private StaffCommentAdapter adapter;
	private Bundle bundle;
	private List<StaffDetailsDto.StaffCommentdto> staffInfoList;
	private StaffDetailsDto.StaffDetailBodyDto staffDetailBodyDto;
	private CenterDialog deleteDialog;
	private CenterDialog deleteStaffDialog;
    /**
     * Set only in updataUi, and only for creator values 1 or 2; it decides which delete dialog
     * appears and is passed to the customer screen.
     */
    private int	customCount =0;
    private boolean ischage = false;
	private StaffDetailDialog bottomDialog;
	private int staff_rank;

	@Override
	public int getLayoutId() {
		return R.layout.activity_staff_detail;
	}

	@Override
	protected void initStaticView() {
		super.initStaticView();
		createPresenter(new StaffDetailsPresenterCompl(this));
		setTitleBar(txtTitle, R.string.txt_staffdetails_title, null);
		iv_photo = findViewById(R.id.iv_photo);
		tv_jointime = findViewById(R.id.tv_jointime);
		tv_name = findViewById(R.id.tv_name);
		tv_rank = findViewById(R.id.tv_rank);
		tv_workyear = findViewById(R.id.tv_workyear);
		ll_data = findViewById(R.id.ll_data);
		tv_turnover = findViewById(R.id.tv_turnover);
		tv_ser_daynum = findViewById(R.id.tv_ser_daynum);
		tv_sered_daynum = findViewById(R.id.tv_sered_daynum);
		tv_sernum = findViewById(R.id.tv_sernum);
		tv_serednum = findViewById(R.id.tv_serednum);
		tv_goodcomment = findViewById(R.id.tv_goodcomment);
		rb_starlevel = findViewById(R.id.rb_starlevel);
		ll_customer = findViewById(R.id.ll_customer);
		tv_customer = findViewById(R.id.tv_customer);
		ll_allcomment = findViewById(R.id.ll_allcomment);
        tv_allcomment = findViewById(R.id.tv_allcomment);
		rv_comment_listview = findViewById(R.id.rv_comment_listview);
		ll_sendmsg = findViewById(R.id.ll_sendmsg);
		ll_callphone = findViewById(R.id.ll_callphone);
		rv_comment_listview.setLayoutManager(new LinearLayoutManager(this));
		rv_comment_listview.setFocusable(false);
		ll_customer.setOnClickListener(this);
		ll_allcomment.setOnClickListener(this);
		ll_sendmsg.setOnClickListener(this);
		ll_callphone.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag is cleared before reloading, so one change causes one reload.
		if(BaseApp.isChangeStaffCustom){
			BaseApp.isChangeStaffCustom = false;
			mPresenter.StaffDetails(id);
		}
	}

	@Override
	protected void initStaticData(Intent intent, Bundle savedInstanceState) {
		super.initStaticData(intent, savedInstanceState);
		bundle = intent.getExtras();
		id = bundle.getString("staff_id");
		staff_rank = bundle.getInt("staff_rank");
		// The extra actions appear only when the stored value is 1 or 2. If the key is missing,
		// the first check reads -1 and the second reads 1, so both fail.
		if(BaseApp.getInt("staff_iscreator", -1) == 1||BaseApp.getInt("staff_iscreator", 1)==2){
			txtTitle.addAction(new TitleBar.ImageAction(R.drawable.icon_staffdetails_time) {
				@Override
				public void performAction(View view) {
					Bundle bundle = new Bundle();
					bundle.putString("staff_id",id);
					startActivity(SetCalendarActivity_1.class, bundle);
				}
			}, false);
			txtTitle.addAction(new TitleBar.ImageAction(R.drawable.icon_staffdetails_more) {
				@Override
				public void performAction(View view) {
					// Hands the rank that came in the intent to the dialog when it opens.
					bottomDialog.showDialog(staff_rank);
				}
			}, false);
		}else{
			ll_data.setVisibility(View.GONE);
		}
		mPresenter.StaffDetails(id);
		staffInfoList = new ArrayList<>();
		adapter = new StaffCommentAdapter(this,staffInfoList,R.layout.item_staff_comment);
		rv_comment_listview.setAdapter(adapter);
		deleteDialog = new CenterDialog(this, R.layout.dialog_cancel_confirm, new int[]{R.id.tv_left, R.id.tv_right}, -1, null);
	    deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
	        @Override
	        public void OnCenterItemClick(CenterDialog dialog, View view) {
	            switch (view.getId()) {
	                case R.id.tv_right://确认
						mPresenter.deleteStaff(id);
	                    break;
	            }
	        }
	    });
	    deleteStaffDialog = new CenterDialog(this, R.layout.dialog_onebutton_confirm, new int[]{R.id.iv_cancel, R.id.tv_right}, -1, null);
	    deleteStaffDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
	        @Override
	        public void OnCenterItemClick(CenterDialog dialog, View view) {
	            switch (view.getId()) {
	                case R.id.tv_right://知道了
						// Launches with the reused intent bundle, so the transfer screen also gets
						// "staff_id", "staff_rank" and any keys set earlier.
						bundle.putString("id", id);
						startActivity(TransferStaffCustomActivity.class, bundle);
	                    break;
	            }
	        }
	    });

		bottomDialog = new StaffDetailDialog(this);
		bottomDialog.setOnDialogListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				switch (view.getId()) {
					case R.id.tv_text1://编辑
						bundle.putBoolean("isadd", false);
						if (staffDetailBodyDto!=null && staffDetailBodyDto.getId()!=null){
							bundle.putString("id", staffDetailBodyDto.getId());
							// This replaces the int "staff_rank" that came from the intent with a
							// String under the same key, so every later launch that uses this
							// bundle sees a String.
							bundle.putString("staff_rank", String.valueOf(staff_rank));
						}
						// onActivityResult checks only resultCode, so request code 200 is never
						// compared there.
						startActivityForResult(AddStaffActivity.class, bundle, 200);
						bottomDialog.dismiss();
						break;
					case R.id.tv_text2://转让
						bundle.putString("id", id);
						startActivity(TransferStaffCustomActivity.class, bundle);
						bottomDialog.dismiss();
						break;
					case R.id.tv_text3://删除

						// With no customers, the confirm dialog calls deleteStaff directly.
						// Otherwise the one-button dialog sends the user to transfer the customers
						// first.
						if (customCount == 0) {
							deleteDialog.show();
						} else {
							deleteStaffDialog.show();
						}

						bottomDialog.dismiss();
						break;
				}
			}
		});
	}

	@Override
	public void updataUi(StaffDetailsDto staffDetailsDto) {
		if (staffDetailsDto != null) {
			staffDetailBodyDto = staffDetailsDto.getData();
			// Builds the avatar address by joining the photo name to a fixed media base URL.
			GlideImageLoader.getInstance().setImageVatar(this,iv_photo, "http://www.images.example/images/media/"+staffDetailsDto.getData().getStaff_photo());
			tv_name.setText(staffDetailsDto.getData().getStaff_name());
			tv_rank.setText(staffDetailsDto.getData().getStaff_rank());
			String[] work_year = getResources().getStringArray(R.array.work_year);
			if (staffDetailsDto.getData().getStaff_year()!=-1){
                // staff_year is used as an index into the work_year string array, with -1 meaning
                // "not set" (未设置). Any other value must be a valid index of that array.
                tv_workyear.setText(work_year[staffDetailsDto.getData().getStaff_year()]);
			}else{
			    tv_workyear.setText("未设置");
			}
			// add_time is turned into a Long and formatted as yyyy-MM-dd after the "join time"
			// label.
			tv_jointime.setText("加入时间" + NumberUtils.getDateFormat("yyyy-MM-dd",Long.valueOf(staffDetailsDto.getData().getAdd_time())));
			tv_turnover.setText(""+ staffDetailsDto.getData().getAllIncome());
			// Together with tv_serednum this reads as "served customers/service count". For
			// example, 12 and 30 show as "12/" and "30".
			tv_sernum.setText(staffDetailsDto.getData().getServiceCustom()+"/");
			tv_serednum.setText(""+ staffDetailsDto.getData().getServiceCount());
			// Today's new counts are hidden when they are zero, and shown with their value
			// otherwise.
			if (staffDetailsDto.getData().getServiceCountNew() == 0){
			    tv_ser_daynum.setVisibility(View.GONE);
			}else{
                tv_ser_daynum.setVisibility(View.VISIBLE);
                tv_ser_daynum.setText(""+ staffDetailsDto.getData().getServiceCountNew());
			}
            if (staffDetailsDto.getData().getServiceTimesNew() == 0){
                tv_sered_daynum.setVisibility(View.GONE);
            }else{
                tv_sered_daynum.setVisibility(View.VISIBLE);
                tv_sered_daynum.setText(""+ staffDetailsDto.getData().getServiceTimesNew());
            }
			tv_goodcomment.setText(""+ staffDetailsDto.getData().getGoodComment());
			// The good-comment value is used directly as the star rating.
			rb_starlevel.setRating(staffDetailsDto.getData().getGoodComment());
			//如果时员工或者普通管理员隐藏客户详情
			if(BaseApp.getInt("staff_iscreator",1)==1||BaseApp.getInt("staff_iscreator",1)==2){
                ll_customer.setVisibility(View.VISIBLE);
                customCount = staffDetailsDto.getData().getCustomCount();
                if (customCount>0){
                    tv_customer.setText("TA的客户("+ staffDetailsDto.getData().getCustomCount()+")");
                }else{
                    tv_customer.setText("TA的客户(0)");
                }
            }else{
                ll_customer.setVisibility(View.GONE);
            }

            // The label is changed only for a positive count; otherwise it keeps the layout's
            // default text.
            if (staffDetailsDto.getData().getCommentCount()>0){
                tv_allcomment.setText("全部点评("+ staffDetailsDto.getData().getCommentCount()+")");
            }
			// An empty or missing list hides the recycler but leaves the adapter's earlier items
			// untouched.
			if (staffDetailsDto.getData().getCommentList() == null || staffDetailsDto.getData().getCommentList().size() == 0){
				rv_comment_listview.setVisibility(View.GONE);
			}else {
				rv_comment_listview.setVisibility(View.VISIBLE);
				adapter.addAllAndClear(staffDetailsDto.getData().getCommentList());
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
            case R.id.ll_allcomment:
				// StaffCommentListActivity reads "id". Before the details arrive, the bundle holds
				// only whatever earlier actions put under that key.
				if (staffDetailBodyDto!=null){
                    bundle.putString("id",staffDetailBodyDto.getId());
				}
                startActivity(StaffCommentListActivity.class, bundle);
                break;
			case R.id.ll_sendmsg:
                if (staffDetailBodyDto!=null ){
                    // Builds the chat account from "sh" + telephone + stored store_id (default 0).
                    // For example, telephone "555" with store 7 gives "sh5557".
                    LoginChatUtils.loginChatGoActivity(this,"sh"+staffDetailBodyDto.getTelephone() + BaseApp.getInt("store_id",0),staffDetailBodyDto.getStaff_name(),staffDetailBodyDto.getStaff_photo());
				}
				break;
			case R.id.ll_callphone:
				if (staffDetailBodyDto!=null && staffDetailBodyDto.getTelephone()!=null){
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + staffDetailBodyDto.getTelephone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
				}
				break;
            case R.id.ll_customer:
                bundle.putString("id",id);
                // Passes the count recorded by the last updataUi, which stays 0 for viewers whose
                // creator value is not 1 or 2.
                bundle.putInt("customCount",customCount);
                startActivity(HisCustomerActivity.class, bundle);
                break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any launched screen that returns result code 167 triggers a fresh details request.
		switch(resultCode) {
			case 167 :
				ischage = true;
				mPresenter.StaffDetails(id);
				break;
		}
	}
}
