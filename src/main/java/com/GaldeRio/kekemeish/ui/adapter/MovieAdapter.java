/*
 * Feeds a list widget with video entries and reuses row views through a ViewHolder stored as each
 * view's tag. getView picks a row's look from its status string. "1" shows the start date and
 * time, plus a reminder button only when the start is within the coming seven days. "0" shows a
 * watched count and "2" shows an online count. Taps on the button reach the listener from
 * setViewClickListener, and only for status "1" rows.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse.RtVideoListResponseBodyDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * =====================================================================
 * <p>
 * 功能描述：电影列表
 * =========================================================
 */

public class MovieAdapter extends BaseAdapter {
	/**
	 * xml中的控件对象
	 */
	public class ViewHolder {
		// 封面
		ImageView img_rt_cover;
		// 标题
		TextView tv_rt_title;
		// 开课时间
		TextView tv_rt_timer;
		// 日期
		TextView tv_rt_date;
		// 底部按钮
		TextView tv_rt_alert;
	}

	/**
	 * 上下文对象
	 */
	private Context mContext;

	/**
	 * Adapter需要的数据的集合
	 */
	private List<RtVideoListResponseBodyDto> mDatas;

	/**
	 * Created once from the constructor's context and reused for every row inflated in getView.
	 */
	private final LayoutInflater inflater;

	//点击事件
	public interface OnViewClickListener {
		void viewClick(View view, int postion);
	}

	//点击事件回调
	private OnViewClickListener viewClickListener;

	public MovieAdapter(Context context, List<RtVideoListResponseBodyDto> datas) {
		mDatas = datas;
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows. getItem and getView index the list without such a
		// guard.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int i) {
		return mDatas.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so ids change when items move.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		//1、如果view为空的，先填充布局
		if (convertView == null) {
			// Inflated with a null parent, so the layout_ attributes on the root of movie_item are
			// not resolved against the list.
			convertView = inflater.inflate(R.layout.movie_item, null);
			vh = new ViewHolder();
			//2、得到控件对象赋值ViewHolder
			vh.img_rt_cover = convertView.findViewById(R.id.img_rt_cover);
			vh.tv_rt_title = convertView.findViewById(R.id.tv_rt_title);
			vh.tv_rt_timer = convertView.findViewById(R.id.tv_rt_timer);
			vh.tv_rt_date = convertView.findViewById(R.id.tv_rt_date);
			vh.tv_rt_alert = convertView.findViewById(R.id.tv_rt_alert);
			//3、放入到缓存中
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener created below can capture this row's data.
		final RtVideoListResponseBodyDto data = mDatas.get(position);
		//4、给控件赋值
		GlideImageLoader.getInstance().onDisplayImage(mContext, vh.img_rt_cover,
				"http://app.salon.example/images/" + data.getImg(), R.drawable.ic_video_default);
		// The title is set for every status. A status other than "0", "1" or "2" leaves the timer,
		// date and button as the reused view last showed them.
		vh.tv_rt_title.setText(data.getSubject());
		//1-预告，2-直播，0-回放
		if ("1".equals(data.getStatus())) {
			// Made visible again because a reused row that last showed status "0" or "2" had the
			// timer hidden.
			vh.tv_rt_timer.setVisibility(View.VISIBLE);
			vh.tv_rt_date.setText(NumberUtils.getDateFormat("yyyy年MM月dd日", data.getStartTime()));
			vh.tv_rt_timer.setText(NumberUtils.getDateFormat("HH:mm开课", data.getStartTime()));
			vh.tv_rt_alert.setBackground(mContext.getResources().getDrawable(R.drawable.radius_5dp_color_fe357b));
			// The current time goes in as addtime and the start time as now, so this is true only
			// when the start is after the current moment and less than seven days ahead. With a
			// start 3 days away, start minus 7 days is 4 days ago, so the check passes. With a
			// start 10 days away, it fails, and a start already past also fails.
			boolean isShow = isLatestWeek(new Date(), new Date(data.getStartTime()));
			if (isShow) {
				vh.tv_rt_alert.setVisibility(View.VISIBLE);
				// A notify status of 0 picks the alert-me text, and any other value picks the
				// already-alerted text.
				if (data.getNotify_status() == 0) {
					vh.tv_rt_alert.setText(R.string.rt_video_alert_me);
				} else {
					vh.tv_rt_alert.setText(R.string.rt_video_already_alert_me);
				}
			} else {
				vh.tv_rt_alert.setVisibility(View.GONE);
			}
		} else if ("0".equals(data.getStatus())) {
			vh.tv_rt_alert.setVisibility(View.VISIBLE);
			vh.tv_rt_timer.setVisibility(View.GONE);
			// A null count is shown as 0, giving "0看过".
			vh.tv_rt_date.setText((data.getVodCount() == null ? 0 : data.getVodCount()) + "看过");
			vh.tv_rt_alert.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_bg_999999_6dp));
			vh.tv_rt_alert.setText(R.string.rt_video_vod);
		} else if ("2".equals(data.getStatus())) {
			vh.tv_rt_alert.setVisibility(View.VISIBLE);
			vh.tv_rt_timer.setVisibility(View.GONE);
			vh.tv_rt_date.setText((data.getOnline() == null ? 0 : data.getOnline()) + "观看");
			vh.tv_rt_alert.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_bg_21d7ca_6dp));
			vh.tv_rt_alert.setText(R.string.rt_video_action);
		}
		// A new listener is set on every bind, so a reused view never keeps the position or data
		// of the row it showed before.
		vh.tv_rt_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on "0" and "2" rows are ignored here, and nothing happens when no listener
				// has been set.
				if ("1".equals(data.getStatus())) {
					if (viewClickListener != null) {
						viewClickListener.viewClick(v, position);
					}
				}
			}
		});
		return convertView;
	}

	public void setViewClickListener(OnViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}

	/**
	 * 判断当前时间是否在最近的一周
	 */
	public boolean isLatestWeek(Date addtime, Date now) {
		// Builds the window from seven days before now up to now. Both ends are exclusive, so a
		// time exactly at either end returns false.
		Calendar calendar = Calendar.getInstance();//得到日历
		calendar.setTime(now);//把当前时间赋给日历
		// Calendar carries the subtraction across month and year boundaries, using the default
		// time zone.
		calendar.add(Calendar.DAY_OF_MONTH, -7);  //设置为7天前
		Date before7days = calendar.getTime();   //得到7天前的时间
		if (before7days.getTime() < addtime.getTime() && addtime.getTime() < now.getTime()) {
			return true;
		} else {
			return false;
		}
	}
}
