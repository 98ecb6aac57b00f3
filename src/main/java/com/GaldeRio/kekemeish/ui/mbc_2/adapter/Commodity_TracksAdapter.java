/*
 * Binds the rows of a vertical logistics timeline built from VerticalStepBean steps. Each row
 * shows the step's description and splits its time into a date view and a clock view. When
 * NumberUtils finds numbers in the description, the first one becomes an underlined link that
 * dials it through NumberUtils.callPhone. Position decides styling: the first row uses dark text
 * and later rows grey, and the connector line is hidden on the last row and on a lone first row.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.VerticalStepBean;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 商品物流状态适配器
 */
public class Commodity_TracksAdapter extends BaseRecylerAdapter<VerticalStepBean> {
    private Context context;

    private List<VerticalStepBean> mDatas;

    public Commodity_TracksAdapter(Context context, List<VerticalStepBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }


    /**
     * @param myRecylerViewHolder 自定义的ViewHolder，可直接获取该item中找到控件
     * @param position            当前的位置
     */
    @SuppressLint("NewApi")
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, final int position) {

        TextView tv_data = myRecylerViewHolder.getTextView(R.id.tv_data);

        // The returned view is not kept.
        myRecylerViewHolder.getImageView(R.id.iv_arrow);

        final TextView tv_state = myRecylerViewHolder.getTextView(R.id.tv_state);

        TextView tv_time = myRecylerViewHolder.getTextView(R.id.tv_time);

        TextView tv_line = myRecylerViewHolder.getTextView(R.id.tv_line);

        // Step for this row; both its text and its time may be null, and each is checked before
        // use.
        final VerticalStepBean commodity_TracksBean = mDatas.get(position);

        if (commodity_TracksBean.getContext() != null) {

            String content = commodity_TracksBean.getContext();
            // Only the first extracted number is used, both for the span range and for dialing.
            final List<String> numbers = NumberUtils.getNumbers(content);

            if (numbers.size() > 0) {

                String clickTxt = numbers.get(0);

                // The first row gets dark text here, while later rows get grey in the position
                // block below.
                if (position == 0) {

                    tv_state.setTextColor(context.getResources().getColor(R.color.txt_black_333333));
                }


                // 将内容中的第一个号码设为可点击拨号
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                // The span covers the first occurrence of the number's text. For example, if
                // "12345" first appears at index 5, the span runs from 5 to 10.
                int startIndex = content.indexOf(clickTxt);
                int endIndex = startIndex + clickTxt.length();
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not
                // added to the clickable part.
                spannable.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {

                        // Dials the same first number that the span covers.
                        NumberUtils.callPhone(context, numbers.get(0));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // Replaces the default link color with txt_color_F65D09 and keeps the
                        // underline.
                        ds.setColor(context.getResources().getColor(R.color.txt_color_F65D09));
                        ds.setUnderlineText(true);
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod passes taps on the TextView to the ClickableSpan; without it
                // the number would not respond to taps.
                tv_state.setMovementMethod(LinkMovementMethod.getInstance());
                tv_state.setText(spannable);

            } else {

                // No number was found, so the description is shown as plain text with no link.
                tv_state.setText(content);
                if (position == 0) {
                    tv_state.setTextColor(context.getResources().getColor(R.color.txt_black_333333));
                }

            }


        }

        if (commodity_TracksBean.getTime() != null) {

            // The time is split on spaces: the first part goes to the date view and the second to
            // the clock view. For example, "A B" shows "A" and "B".
            String[] time = commodity_TracksBean.getTime().split(" ");

            tv_data.setText(time[0]);
            tv_time.setText(time[1]);

        }


        // On the first row the line is shown only if more rows follow, so a one-step list shows no
        // trailing line.
        if (position == 0) {
            tv_data.setTextColor(context.getResources().getColor(R.color.txt_black_333333));
            tv_time.setTextColor(context.getResources().getColor(R.color.txt_black_333333));

            if (mDatas.size() > 1) {
                tv_line.setVisibility(View.VISIBLE);
            } else {
                tv_line.setVisibility(View.GONE);
            }
        } else if (mDatas.size() - 1 == position) {
            // Last row of a longer list: no connector line below it, and all its text is grey.
            tv_line.setVisibility(View.GONE);
            tv_state.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_data.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_time.setTextColor(context.getResources().getColor(R.color.text_color_999999));

        } else {

            // Middle rows keep the connector line and use grey text.
            tv_line.setVisibility(View.VISIBLE);
            tv_state.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_data.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_time.setTextColor(context.getResources().getColor(R.color.text_color_999999));
        }


    }
}
