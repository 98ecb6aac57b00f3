/*
 * Adapter that binds hot-selling items into rows of the poster list. convert reads the item at the
 * given position from the list it shares with the activity. It fills in the image, name, price,
 * course price and sold count, and skips name, price and sold count when they are null.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * Function:热销项目适配器
 */

public class HotProjectAdapter extends BaseRecylerAdapter<DrafonBoatPublicityResponsDto.HotItemList> {

    private Context context;
    /**
     * Keeps the same list reference given to the base class, so items the activity appends are
     * seen here.
     */
    private List<DrafonBoatPublicityResponsDto.HotItemList> mDatas;

    public HotProjectAdapter(Context context, List<DrafonBoatPublicityResponsDto.HotItemList> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        DrafonBoatPublicityResponsDto.HotItemList data = mDatas.get(position);
        ImageView iv_project_img = holder.getImageView(R.id.iv_project_img);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        TextView tv_counts = holder.getTextView(R.id.tv_counts);
        TextView tv_sellcount = holder.getTextView(R.id.tv_sellcount);
        // Uses the thumbnail when there is one and otherwise the full image, each under the same
        // image base path.
        if (data.getItem_img_thumb() != null) {
            GlideImageLoader.getInstance().roundImage(context,iv_project_img,"http://img.example/images/shared/" + data.getItem_img_thumb());
        } else {
            GlideImageLoader.getInstance().roundImage(context,iv_project_img,"http://img.example/images/shared/" + data.getItem_img());
        }
        // A null name or price leaves the existing text of the reused row unchanged.
        if (data.getItem_name() != null) {
            tv_project_name.setText(data.getItem_name());
        }
        if (data.getItem_price() != null) {
            tv_project_price.setText("¥" + NumberUtils.disDataTwo(data.getItem_price()));
        }
        // The course price is shown only when there is a positive session count and a course
        // price; for 5 sessions it reads "¥<price>/5次", with the price formatted by
        // NumberUtils.disDataTwo.
        if (data.getItem_number() > 0 && data.getItem_prices() != null) {
            tv_counts.setVisibility(View.VISIBLE);
            tv_counts.setText("疗程价： ¥" + NumberUtils.disDataTwo(data.getItem_prices()) + "/" + data.getItem_number() + "次");
        } else {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a course
            // price is shown.
            tv_counts.setVisibility(View.INVISIBLE);
        }
        if (data.getSell_count() != null) {
            // Html.fromHtml colours just the sold count inside the surrounding text.
            tv_sellcount.setText(Html.fromHtml("已售<font color='#FF8C64'>" + data.getSell_count() + "</font>份"));
        }
    }
}
