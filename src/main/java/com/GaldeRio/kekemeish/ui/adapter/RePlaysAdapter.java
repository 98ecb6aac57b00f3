/*
 * Fills each replay row with its recording start date and its description, reading rows from the
 * list passed to the constructor.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class RePlaysAdapter extends BaseRecylerAdapter<RtVideoDetailResponse.VodListResponseBodyDto> {
	private List<RtVideoDetailResponse.VodListResponseBodyDto> mDatas;

	public RePlaysAdapter(Context context, List<RtVideoDetailResponse.VodListResponseBodyDto> datas, int mLayoutId) {
		super(context, datas, mLayoutId);
		this.mDatas = datas;
	}

	@Override
	public void convert(MyRecylerViewHolder holder, int position) {
		TextView tv_replayer_date = holder.getTextView(R.id.tv_replayer_date);
		TextView tv_replayer_description = holder.getTextView(R.id.tv_replayer_description);
		final RtVideoDetailResponse.VodListResponseBodyDto videoDetail = mDatas.get(position);
		// Only month and day are shown, e.g. "03-15", so replays from different years look the
		// same.
		tv_replayer_date.setText(NumberUtils.getDateFormat("MM-dd", videoDetail.getRecordStartTime()));
		// A null description shows "...", so every bind writes this view and a reused row never
		// keeps an old description.
		if (videoDetail.getDescription() != null)
			tv_replayer_description.setText(videoDetail.getDescription());
		else
			tv_replayer_description.setText("...");
	}
}
