/*
 * Shows a paged, pull-to-refresh list of customer records for an event report, and reloads it
 * whenever the user confirms a date range or a customer type in a drop-down popup. The "type"
 * extra picks the request: 1 and 3 call the presenter's eventCustomData with a customer type, and
 * 2 calls getRedRecordList and hides the type filter. Popup listeners and the date dialog callback
 * share filter fields: starTime/endTime in dashed form for the server, starttimeStr/endTimeStr in
 * dotted form for display, selectTime, customtype and pos. Each refresh resets page to 1 and each
 * load-more advances it; results come back through updateUI, which replaces or extends customList
 * behind the adapter.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.EventDataRedRecordResponse;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog_2;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 双11的数据报表
 * **/
public class EventDataActivity extends BaseActivity<EventDataPresenterCompl> implements
		CommonPopupWindow.ViewInterface, DateDialog_2.DialogListener, DoubleElevenControl.IEventDataView, OnRefreshLoadMoreListener {

	/**
	 * 参数说明（选择的类型）
	 * 
	 * 1： 总活动数据 2：红包活动单个活动数据记录 3：整个活动期间的用户参与
	 * **/
	private int type;

	/**
	 * Holds notResultView when a request reports no data. It is emptied before each add, because
	 * adding a view that already has a parent throws.
	 */
	private LinearLayout linear_not_result;

	// 总活动数据接口参数
	

	// 起始时间
	private String starTime = "";
	// 结束时间
	private String endTime = "";
	// 用户类型(默认全部 0)
	private Integer customtype = 0;

	/**
	 * tv_select_time shows the confirmed range ("今日", "全部" or the dotted custom range);
	 * tv_all_custom shows the confirmed customer-type label and is hidden for type 2.
	 */
	private TextView tv_select_time, tv_all_custom;

	/**
	 * 用户类型选择的位置
	 * **/
	private int pos = 0;
	// popwindow
	private CommonPopupWindow popupWindow;
	/**
	 * Re-bound every time the date popup is built; onViewChangeData and setPopTextStyle write into
	 * them, so they rely on that popup having been created.
	 */
	private TextView tv_start_time, tv_end_time;
	/**
	 * One-based page number placed in the request URL; updateUI reads page == 1 to decide between
	 * replacing and appending rows.
	 */
	private int page = 1;

	// 自定义时间的显示文字
	private String starttimeStr = "", endTimeStr = "";

	/**
	 * 时间选择对话框 1：表示选择起始时间 2:表示选择结束时间
	 * **/
	private int timeType = 1;
	/**
	 * One dialog serves both ends of the range; timeType tells onViewChangeData which end a pick
	 * fills.
	 */
	private DateDialog_2 dateDialog;

	/**
	 * 活动数据用户列表
	 * **/
	private RecyclerView mRecycleView;
	/**
	 * autoRefresh on this layout triggers onRefresh, which is the only path by which changed
	 * filters reach the server.
	 */
	private SmartRefreshLayout smartRefreshLayout;
	// 用户选择类型
	private List<PopListData> mPopList;
	/**
	 * The same list instance is handed to the adapter, so it is cleared and filled in place rather
	 * than reassigned.
	 */
	private List<EventDataRedRecordResponse.EventDataRedRecordResponseDto> customList;
	private EventDataAdapter adapter;
	// 时间类型
	private int selectTime = 1;

	/**
	 * Built once with the empty-result message and reused for every empty response.
	 */
	private View notResultView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_event_data;
	}

	@Override
	protected void initStaticView() {
		super.initStaticView();
		// The presenter must exist before any refresh fires, since getData calls mPresenter.
		createPresenter(new EventDataPresenterCompl(this));
		setTitleBar(txtTitle, "", null);
		smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
		mRecycleView = findViewById(R.id.mRecycleView);
		tv_select_time = findViewById(R.id.tv_select_time);
		tv_all_custom = findViewById(R.id.tv_all_custom);
		linear_not_result = findViewById(R.id.linear_not_result);
		mRecycleView.setLayoutManager(new LinearLayoutManager(this));
		// Both filter labels report to this activity's onClick, which opens the matching popup.
		tv_select_time.setOnClickListener(this);
		tv_all_custom.setOnClickListener(this);
		smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
		smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
		smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
		smartRefreshLayout.setEnableHeaderTranslationContent(true);
		smartRefreshLayout.setEnableFooterTranslationContent(true);
		// The activity receives the pull and load-more gestures through onRefresh and onLoadMore.
		smartRefreshLayout.setOnRefreshLoadMoreListener(this);
		notResultView = getNotResultPage("没有找到相关数据~");
	}

	/**
	 * Picks the request by type. Any other value, including the default 0 when no extras arrive,
	 * sends nothing, and the list stays as it is.
	 */
	private void getData() {
		if (type == 1 || type == 3) {
			mPresenter.eventCustomData(starTime, endTime, customtype, page);
		} else if (type == 2) {
			mPresenter.getRedRecordList(starTime, endTime, page);
		}
	}

	@Override
	protected void initStaticData(Intent intent, Bundle savedInstanceState) {
		super.initStaticData(intent, savedInstanceState);
		if (intent.getExtras() != null) {
			type = intent.getExtras().getInt("type");
			txtTitle.setTitle(intent.getExtras().getString("title"));
			if (type == 2) {
				tv_all_custom.setVisibility(View.GONE);
			}
		}
		
		// Both ends start at the current date from DateUtils, which matches the default "今日"
		// preset (selectTime 1).
		starTime = DateUtils.getCurrentTimes();
		endTime = DateUtils.getCurrentTimes();
		smartRefreshLayout.autoRefresh();
		customList = new ArrayList<EventDataRedRecordResponse.EventDataRedRecordResponseDto>();
		mPopList = new ArrayList<PopListData>();
		// Positions in this list matter: setCheckType and the type popup index into it. Position 1
		// holds type 1 or type 2, depending on the stored is_shareshop flag.
		mPopList.add(newPopData("全部", 0, false));
		if (BaseApp.getInt(Splabel.is_shareshop, 0) == 0) {
			mPopList.add(newPopData("新客户", 1, false));
		} else {
			mPopList.add(newPopData("新增特权用户", 2, false));
		}
		mPopList.add(newPopData("老客户", 3, false));
		mPopList.add(newPopData("已领红包", 4, false));
		mPopList.add(newPopData("未领红包", 5, false));
		mPopList.add(newPopData("扫码关注用户", 6, false));
		
		// Type 3 preselects position 1 (type 1 or 2) and type 1 preselects position 5 (type 6).
		// Type 2 keeps customtype 0, which its request never sends.
		if (type == 3) {
			setCheckType(1);
		} else if (type == 1) {
			setCheckType(5);
		}
		// The adapter gets the same type so it can choose which amounts each row shows.
		adapter = new EventDataAdapter(this, customList, R.layout.item_event_data, type);
		mRecycleView.setAdapter(adapter);
		adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				Bundle bundle = new Bundle();
				// Position indexes customList, the list the adapter is drawing, so the id belongs
				// to the tapped row.
				bundle.putInt("custom_id", customList.get(position).getId());
				startActivity(CustomInfoActivity.class, bundle);
			}
		});

		// 初始化 dialog
		dateDialog = new DateDialog_2(this);
		dateDialog.setDialogListener(this);
	}

	/**
	 * 默认指定选中的用户类型
	 * **/
	private void setCheckType(int position) {
		for (int i = 0; i < mPopList.size(); i++) {
			mPopList.get(i).setCheck(false);
		}
		pos = position;
		customtype = mPopList.get(position).getType();
		mPopList.get(position).setCheck(true);
		tv_all_custom.setText(mPopList.get(position).getText());
	}

	private PopListData newPopData(String text, int type, boolean isClick) {
		PopListData popListData = new PopListData();
		popListData.setText(text);
		popListData.setType(type);
		popListData.setCheck(isClick);
		return popListData;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tv_all_custom:
				setTextStyle(2);
				initPopWindow(view, R.layout.eventdata_type);
				break;
			case R.id.tv_select_time:
				setTextStyle(1);
				initPopWindow(view, R.layout.pop_event_data_select);
				break;
		}
	}

	private void setTextStyle(int clickId) {
		if (clickId == 1) {
			tv_select_time.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
			tv_all_custom.setTextColor(getResources().getColor(R.color.txt_black_333333));
		} else if (clickId == 2) {
			tv_select_time.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_all_custom.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
		}
	}

	/**
	 * Dismisses any popup still showing, so only one is up at a time. The activity is passed as
	 * the builder's view callback, and getChildView wires whichever layout was inflated.
	 */
	private void initPopWindow(View view, int layoutId) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = new CommonPopupWindow.Builder(this)
				.setView(layoutId)
				.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setAnimationStyle(R.style.AnimDown)
				.setViewOnclickListener(this)
				.setOutsideTouchable(false)
				.create();
		popupWindow.showAsDropDown(view);
	}

	@Override
	public void getChildView(View view, int layoutResId) {
		// Date popup: each preset only updates fields and styling, and nothing is requested until
		// tv_enter is tapped.
		if (layoutResId == R.layout.pop_event_data_select) {
			final TextView tv_current_day = view.findViewById(R.id.tv_current_day);
			final TextView tv_all = view.findViewById(R.id.tv_all);
			final TextView tv_custom = view.findViewById(R.id.tv_custom);
			tv_start_time = view.findViewById(R.id.tv_start_time);
			tv_end_time = view.findViewById(R.id.tv_end_time);
			TextView tv_enter = view.findViewById(R.id.tv_enter);
			final LinearLayout linear_select_date= view.findViewById(R.id.linear_select_date);
			// Restores the highlight from the last selectTime, so reopening the popup shows the
			// previous choice.
			setPopTextStyle(tv_current_day, tv_all, tv_custom, linear_select_date);

			tv_current_day.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Today's preset resets both ends of the range to the current date.
					selectTime = 1;
					starTime = DateUtils.getCurrentTimes();
					endTime = DateUtils.getCurrentTimes();
					setPopTextStyle(tv_current_day, tv_all, tv_custom, linear_select_date);
				}
			});

			tv_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The "全部" preset sets both ends to a fixed range written here.
					selectTime = 2;
                    starTime = "2019-11-04";
					endTime = "2019-11-14";
					setPopTextStyle(tv_current_day, tv_all, tv_custom, linear_select_date);
				}
			});

			tv_custom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// starTime and endTime are taken back from the last dialog picks, if any.
					selectTime = 3;
					// The stored display strings use dots, so they are turned back into the dashed
					// form the request path uses.
					if (!"".equals(starttimeStr)) {
						starTime = starttimeStr.replace(".", "-");
					}
					if (!"".equals(endTimeStr)) {
						endTime = endTimeStr.replace(".", "-");
					}
					setPopTextStyle(tv_current_day, tv_all, tv_custom, linear_select_date);
				}
			});

			tv_start_time.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// timeType records that the next dialog pick fills the start date.
					timeType = 1;
					dateDialog.show();
					dateDialog.settitleShow(false);
					dateDialog.settitleRightStatus(false);
				}
			});
			tv_end_time.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					timeType = 2;
					dateDialog.show();
					dateDialog.settitleShow(false);
					dateDialog.settitleRightStatus(false);
				}
			});

			tv_enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A custom range needs both ends picked at least once. Otherwise a toast
					// appears and the popup stays open. The presets skip this check.
					if (selectTime == 3) {
						if ("".equals(starttimeStr)) {
							ToastUtils.showShort("请选择开始时间");
							return;
						}
						if ("".equals(endTimeStr)) {
							ToastUtils.showShort("请选择结束时间");
							return;
						}
						tv_select_time.setText(starttimeStr + "-" + endTimeStr);
					}else if(selectTime == 2){
						tv_select_time.setText("全部");
					}else if(selectTime == 1){
						tv_select_time.setText("今日");
					}
					// Closing the popup and then calling autoRefresh reaches onRefresh, which
					// restarts from page 1 with the current filters.
					popupWindow.dismiss();
					smartRefreshLayout.autoRefresh();
				}
			});
		} else if (layoutResId == R.layout.eventdata_type) {
			RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
			Button btn_confirm = view.findViewById(R.id.btn_confirm);
			// Shows three type options per row over the shared mPopList, so check marks set here
			// stay in place the next time the popup opens.
			recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
			final EventDataTypeAdapter typeadapter = new EventDataTypeAdapter(this, mPopList, R.layout.item_eventdata_type);
			recyclerview.setAdapter(typeadapter);
			typeadapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
				@Override
				public void onItemClick(View view, int position) {
					// A tap only moves the check mark and pos; customtype and the label change
					// only when btn_confirm is tapped.
					for (int i = 0; i < mPopList.size(); i++) {
						mPopList.get(i).setCheck(false);
					}
					mPopList.get(position).setCheck(true);
					pos = position;
					typeadapter.notifyDataSetChanged();
				}
			});

			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					tv_all_custom.setText(mPopList.get(pos).getText());
					customtype = mPopList.get(pos).getType();
					// customtype takes the confirmed choice here. This reload sends it.
					smartRefreshLayout.autoRefresh();
				}
			});
		}
	}

	/**
	 * Highlights the preset that matches selectTime and greys the other two. The date row is
	 * visible only for the custom choice (3), and INVISIBLE keeps its space so the popup height
	 * does not change.
	 */
	private void setPopTextStyle(TextView tv_current_day, TextView tv_all, TextView tv_custom,
			LinearLayout linear_select_date) {
		if (selectTime == 1) {
			tv_current_day.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
			tv_all.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_custom.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_current_day.setBackgroundResource(R.drawable.stroke_fe357b_radius_4dp_storke_bg_gray);
			tv_all.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			tv_custom.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			linear_select_date.setVisibility(View.INVISIBLE);
		} else if (selectTime == 2) {
			tv_all.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
			tv_current_day.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_custom.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_current_day.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			tv_all.setBackgroundResource(R.drawable.stroke_fe357b_radius_4dp_storke_bg_gray);
			tv_custom.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			linear_select_date.setVisibility(View.INVISIBLE);
		} else if (selectTime == 3) {
			tv_current_day.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_all.setTextColor(getResources().getColor(R.color.txt_black_333333));
			tv_custom.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
			tv_current_day.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			tv_all.setBackgroundResource(R.drawable.stroke_eeeeee_radius_4dp);
			tv_custom.setBackgroundResource(R.drawable.stroke_fe357b_radius_4dp_storke_bg_gray);
			linear_select_date.setVisibility(View.VISIBLE);
			// Refills the date labels with earlier picks; the fields read here are assigned in
			// getChildView before this runs.
			if (!starttimeStr.equals("")) {
				tv_start_time.setText(starttimeStr);
			}
			if (!endTimeStr.equals("")) {
				tv_end_time.setText(endTimeStr);
			}
		}
	}

	/***
	 * 接收对话框 选择时间信息
	 */
	@Override
	public void onViewChangeData(String year, String mouth, String day) {
		// Builds the dashed date for the request and a dotted copy for display. A pick changes
		// starTime or endTime at once, even before the user confirms.
		if (timeType == 1) {
			starTime = year + "-" + mouth + "-" + day;
			starttimeStr = replaceStr(starTime, ".");
			tv_start_time.setText(starttimeStr);
		} else if (timeType == 2) {
			endTime = year + "-" + mouth + "-" + day;
			endTimeStr = replaceStr(endTime, ".");
			tv_end_time.setText(endTimeStr);
		}
	}

	@Override
	public void updateUI(EventDataRedRecordResponse eventDataRedRecordResponse) {
		// The presenter passes null only for a "nodatas" error. Page 1 clears the rows. The empty
		// view appears when page is 1 or no rows remain; for example, a later page that comes back
		// empty while rows are loaded keeps those rows.
		if(eventDataRedRecordResponse == null){
			linear_not_result.removeAllViews();
			if (page == 1) {
				customList.clear();
				adapter.notifyDataSetChanged();
			}
			if (page == 1 || customList.size() <= 0) {
				linear_not_result.setGravity(Gravity.CENTER);
				linear_not_result.addView(notResultView);
				linear_not_result.setVisibility(View.VISIBLE);
			}
		}else{
			// On page 1 the new rows replace the list; later pages append. An empty data list on
			// page 1 leaves the list empty without showing the empty view.
			linear_not_result.setVisibility(View.GONE);
			if(page == 1){
				customList.clear();
			}
			if(eventDataRedRecordResponse.getData() != null && eventDataRedRecordResponse.getData().size() > 0){
				customList.addAll(eventDataRedRecordResponse.getData());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Resetting page to 1 makes updateUI replace the rows. The header closes as soon as the
		// request is sent, and rows arrive later through updateUI.
		page = 1;
		getData();
		refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// page is raised before the request, so the next page is fetched and updateUI appends it.
		page++;
		getData();
		refreshLayout.finishLoadMore();
	}

	/**
	 * 替换日期字符串
	 */
	private String replaceStr(String str, String replaceStr) {
		// Every dash becomes the given separator; a string with no dash is returned unchanged.
		if (str.contains("-")) {
			return str.replace("-", replaceStr);
		}
		return str;
	}
}
