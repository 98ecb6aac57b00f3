/*
 * A bottom sheet that shows logistics options as a single-choice RecyclerView. The list comes from
 * the constructor, or, if none was passed, onCreate builds it from the R.array.logistics_type
 * string array. Tapping a row clears every check, marks that row, redraws the list and reports the
 * row's text and 1-based position to DialogContentListener. The sheet stays open after a
 * selection; only the close icon dismisses it in code.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDialog_Reimburse extends Dialog{
	private Context context;
	/**
	 * The adapter receives this same list object, so changes made in the click handler show up
	 * after notifyDataSetChanged.
	 */
	private List<PopListData> logisticsList;
	private RecyclerView mRecycleView;
	private LogisticsAdapter adapter;
	private DialogContentListener listener;
	private ImageView img_close;
	public LogisticsDialog_Reimburse(@NonNull Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}
	public LogisticsDialog_Reimburse(@NonNull Context context, List<PopListData> logisticsList) {
		super(context, R.style.dialog);
		this.context = context;
		this.logisticsList = logisticsList;
	}
	
	/**
	 * Leaves the list null, so onCreate fills it from the string array.
	 */
	public LogisticsDialog_Reimburse(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		setContentView(R.layout.dialog_logistics_reimburse);
		// Casts the context to Activity, so the dialog must be built with an Activity context or
		// it throws ClassCastException.
		WindowManager m = ((Activity)context).getWindowManager();
		Display displayer = m.getDefaultDisplay();
		WindowManager.LayoutParams p2 = getWindow().getAttributes();
		p2.width = displayer.getWidth();
		setCanceledOnTouchOutside(false);
		// A list passed in is used as it is, even if it is empty; only null triggers the default
		// entries.
		if(logisticsList==null){
			logisticsList = new ArrayList<>();
			setLogisticsList();
		}
		mRecycleView = findViewById(R.id.mRecycleView);
		img_close = findViewById(R.id.img_close);
		mRecycleView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new LogisticsAdapter(context, logisticsList, R.layout.logistics_type_item);
		mRecycleView.setAdapter(adapter);
		adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// Clears every row first so that at most one row is checked at a time.
				for (int i = 0; i < logisticsList.size(); i++) {
					logisticsList.get(i).setCheck(false);
				}
				logisticsList.get(position).setCheck(true);
				adapter.notifyDataSetChanged();
				// Example: tapping the third row (position 2) sends its text and "3". With no
				// listener set, the check mark still moves.
				if(listener!=null)
					listener.getViewContent(logisticsList.get(position).getText(),String.valueOf(position+1));
			}
		});
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	public void setDialogListener(DialogContentListener listener){
		this.listener = listener;
	}

	/**
	 * Appends one unchecked entry per array item, in array order, to the list created just before
	 * this call.
	 */
	private void setLogisticsList() {
		String[] logistArray = context.getResources().getStringArray(R.array.logistics_type);
		for (int i = 0; i < logistArray.length; i++) {
			PopListData pop = new PopListData();
			pop.setCheck(false);
			pop.setText(logistArray[i]);
			logisticsList.add(pop);
		}
		
	}

	/**
	 * Keeps its own reference to the same list so convert can read each row's text and check
	 * state.
	 */
	public class LogisticsAdapter extends BaseRecylerAdapter<PopListData> {
		private List<PopListData> mDatas;
		public LogisticsAdapter(Context context, List<PopListData> mDatas, int layoutId) {
			super(context, mDatas, layoutId);
			this.mDatas = mDatas;
		}
		
		/**
		 * The checkbox only mirrors the data flag; the selection changes in the item click handler
		 * in onCreate.
		 */
		@Override
		public void convert(MyRecylerViewHolder holder, int position) {
			TextView tv_logistics_name = holder.getTextView(R.id.tv_logistics_name);
			CheckBox checkbox = holder.getCheckBox(R.id.checkbox);
			tv_logistics_name.setText(mDatas.get(position).getText());
			checkbox.setChecked(mDatas.get(position).isCheck());
		}
	}
}
