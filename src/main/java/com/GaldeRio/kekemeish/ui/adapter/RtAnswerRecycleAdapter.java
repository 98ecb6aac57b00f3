/*
 * Shows live Q&A entries with two layouts. getItemViewType picks a type from whether an answer is
 * present, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * question and, when the layout has it, the answer. Unanswered entries use mLayoutId and answered
 * ones use mLayoutId_2.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.RtLiveQaInfo;
import com.GaldeRio.kekemeish.interfaces.ITEM_TYPE;

import java.util.List;

/**
 * =====================================================================
 * <p>
 * 功能描述：问答列表
 * =========================================================
 */
public class RtAnswerRecycleAdapter extends RecyclerView.Adapter<MyRecylerViewHolder> {
	//数据结构,使用泛型
	private List<RtLiveQaInfo> mDatas;
	private final LayoutInflater mLayoutInflater;
	/**
	 * Layout for entries with no answer yet (ITEM1).
	 */
	private int mLayoutId;
	/**
	 * Layout for answered entries (ITEM2).
	 */
	private int mLayoutId_2;

	public RtAnswerRecycleAdapter(Context context, List<RtLiveQaInfo> mDatas, int mLayoutId, int mLayoutId_2) {
		this.mDatas = mDatas;
		mLayoutInflater = LayoutInflater.from(context);
		this.mLayoutId = mLayoutId;
		this.mLayoutId_2 = mLayoutId_2;
	}

	@Override
	public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
			view = mLayoutInflater.inflate(mLayoutId, parent, false);
		} else {
			view = mLayoutInflater.inflate(mLayoutId_2, parent, false);
		}
		MyRecylerViewHolder holder = new MyRecylerViewHolder(view);
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		// If either the answer content or the answer name is null, the entry is treated as
		// unanswered and gets the first layout.
		if (mDatas.get(position).getAnswerContent() == null || mDatas.get(position).getAnswerName() == null) {
			return ITEM_TYPE.ITEM1.ordinal();
		} else {
			return ITEM_TYPE.ITEM2.ordinal();
		}
	}

	@Override
	public void onBindViewHolder(MyRecylerViewHolder holder, final int position) {
		final RtLiveQaInfo faqInfo = mDatas.get(position);
		TextView tv_question = holder.getTextView(R.id.tv_question);
		// Produces text like "name:   question", with three spaces after the colon.
		tv_question.setText(faqInfo.getQuesterName() + ":   " + faqInfo.getQuestionContent());
		TextView tv_answer = holder.getTextView(R.id.tv_answer);
		// The answer is written only when the holder returns a tv_answer view for this row's
		// layout.
		if (tv_answer != null)
			tv_answer.setText(faqInfo.getAnswerName() + ":   " + faqInfo.getAnswerContent());
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows. The other methods index the list directly.
		return mDatas == null ? 0 : mDatas.size();
	}
}
