/*
 * Binds pushed store messages to rows, rendering each message's content from HTML and showing its
 * add time as text produced by DateUtils.getTimeDifference.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class StoreMsgRecycleAdapter extends BaseRecylerAdapter<PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto> {

    private List<PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto> mDatas;
    public StoreMsgRecycleAdapter(Context context, List<PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto> data, int LayoutId) {
        super(context, data, LayoutId);
        this.mDatas = data;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto  storeMsgResponse =mDatas.get(position);
        TextView tv_store_msg_detail = holder.getTextView(R.id.tv_store_msg_detail);
        TextView tv_timer = holder.getTextView(R.id.tv_timer);
        // Html.fromHtml parses the content's markup into styled text, so tags show as formatting
        // rather than literal characters.
        tv_store_msg_detail.setText(Html.fromHtml(storeMsgResponse.getContent()));
        // add_time is converted to a String before being passed to getTimeDifference, and the
        // returned text is shown unchanged.
        String standarDate = DateUtils.getTimeDifference(String.valueOf(storeMsgResponse.getAdd_time()));
        tv_timer.setText(standarDate);
    }

}
