/*
 * Shows live chat messages with two layouts chosen by sender role. A role of 1 maps to ITEM2 and
 * inflates mLayoutId, and every other role maps to ITEM1 and inflates mLayoutId_2. Each bind sets
 * the sender name, renders the rich message content, and loads the sender photo into a circular
 * avatar. The image path is appended to a fixed image base URL.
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
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.interfaces.ITEM_TYPE;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.gensee.view.MyTextViewEx;

import java.util.List;

/**
 * =====================================================================
 * <p>
 * 功能描述：聊天列表
 * =========================================================
 */
public class RtChatRecycleAdpter extends RecyclerView.Adapter<MyRecylerViewHolder> {
	//数据结构,使用泛型
	private List<ChatMsgResponse> mDatas;
	private final LayoutInflater mLayoutInflater;
	private int mLayoutId;
	private int mLayoutId_2;

	private Context mContext;

	public RtChatRecycleAdpter(Context context, List<ChatMsgResponse> mDatas, int mLayoutId, int mLayoutId_2) {
		this.mDatas = mDatas;
		mLayoutInflater = LayoutInflater.from(context);
		this.mLayoutId = mLayoutId;
		this.mLayoutId_2 = mLayoutId_2;
		mContext = context;
		notifyDataSetChanged();
	}

	@Override
	public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
			// LayoutInflater.from is static, so this call builds an inflater from mContext and
			// does not use the state of the mLayoutInflater field.
			view = mLayoutInflater.from(mContext).inflate(mLayoutId_2, parent, false);
		} else {
			view = mLayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		}
		MyRecylerViewHolder holder = new MyRecylerViewHolder(view);
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		// Only role 1 gets ITEM2. Any other value, including 0, gets ITEM1, which
		// onCreateViewHolder pairs with mLayoutId_2.
		if (mDatas.get(position).getChatRole() == 1) {
			return ITEM_TYPE.ITEM2.ordinal();
		} else {
			return ITEM_TYPE.ITEM1.ordinal();
		}
	}

	@Override
	public void onBindViewHolder(MyRecylerViewHolder holder, final int position) {
		final ChatMsgResponse chatInfo = mDatas.get(position);
		TextView chatTvName = holder.getTextView(R.id.tv_name);
		// The holder's typed getters return the circular avatar view and the rich text view. Both
		// layouts must contain these ids along with tv_name.
		CircleImageView imgCirCleAvatar = holder.getCircleView(R.id.img_cirlcle_avatar);
		MyTextViewEx chatTvContent = holder.getExTextView(R.id.tv_chat_content);
		chatTvName.setText(chatInfo.getSenderName());
		// The rich content is passed to the chat text view's setRichText for rendering, rather
		// than being set as plain text.
		chatTvContent.setRichText(chatInfo.getRichContent());
		// The avatar is loaded into the circular image view from the photo path, with the image
		// base URL put in front of it.
		GlideImageLoader.getInstance().circleImage(mContext, imgCirCleAvatar,
				"http://app.salon.example/images/" + chatInfo.getPhoto());
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows. getItemViewType and onBindViewHolder index the list without
		// a check.
		return mDatas == null ? 0 : mDatas.size();
	}
}
