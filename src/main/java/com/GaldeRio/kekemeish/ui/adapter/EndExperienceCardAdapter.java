/*
 * Binds one ended experience card per recycler row: convert takes the item at the row position
 * from the list given to the constructor and fills the name, price, struck-through full price and
 * date range views. Each field is written only when it is non-null, or for the date, nonzero.
 * Otherwise the view keeps whatever text it already showed.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class EndExperienceCardAdapter extends BaseRecylerAdapter<ExperiencecardEndResponseDto.Expercardend> {
	/**
	 * The same list object that is handed to the super constructor, so convert reads the rows the
	 * base adapter was built with.
	 */
	private List<ExperiencecardEndResponseDto.Expercardend> mDatas;
	private Context context;

	public EndExperienceCardAdapter(Context context, List<ExperiencecardEndResponseDto.Expercardend> datas, int mLayoutId) {
		super(context, datas, mLayoutId);
		this.context = context;
		this.mDatas = datas;
	}

	@Override
	public void convert(MyRecylerViewHolder holder, int position) {
		final ExperiencecardEndResponseDto.Expercardend data = mDatas.get(position);
		TextView tv_card_name = holder.getTextView(R.id.tv_card_name);
		TextView tv_price = holder.getTextView(R.id.tv_price);
		TextView tv_allprice = holder.getTextView(R.id.tv_allprice);
		TextView tv_time = holder.getTextView(R.id.tv_time);
		if (data != null) {
			if (data.getName() != null)
				tv_card_name.setText(data.getName());
			if (data.getPrice() != null)
				tv_price.setText("¥" + data.getPrice());
			if (data.getFull_price() != null) {
				// The strike flag is ORed into the current paint flags, so flags already set on
				// the view are kept.
				tv_allprice.getPaint().setFlags(tv_allprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
				tv_allprice.setText("¥" + data.getFull_price());
			}
			// A start time of 0 counts as unset. The end time is not checked and is formatted as
			// given, giving text like "start至end" with both parts in yyyy-MM-dd.
			if (data.getStart_time() != 0) {
				tv_time.setText(DateUtils.longToString(data.getStart_time(), "yyyy-MM-dd") +
						"至" + DateUtils.longToString(data.getEnd_time(), "yyyy-MM-dd"));
			}
		}
	}
}
