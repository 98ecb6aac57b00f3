/*
 * Previews a shared-discount offer before it is created or edited, then submits it. The caller
 * passes the item, prices, helper count, duration and an edit flag as extras. initStaticData
 * stores them and asks the presenter for the item's project details. Those come back through
 * updateUI(ProjectDetailsResponseDto), which fills the page together with the stored values. The
 * button sends either an insert or a save to the presenter, depending on the flag; the other view
 * callbacks are empty.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpBaseResponse;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpControl;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;

//优享预览
public class ShareDiscountPreviewActivity extends BaseActivity<FriendHelpPresenterCompl> implements FriendHelpControl
        .IShareDiscountView {
    private BannerView project_img;
    private TextView tv_project_name, tv_project_price, tv_project_saleprice, tv_peoject_describe, tv_project_time,
            tv_project_people, tv_number;
    private RatingBar rb_starlevel;
    private TextView tv_star, tv_comment_count;
    private Button btn_complete;
    private List<HomeBannerResponse.HomeBannerDto> itemImg;
    /**
     * Values copied from the intent extras. getString leaves any missing key as null, and each
     * value is forwarded unchanged to the presenter on submit.
     */
    private String item_id, price, number, duration, ushare_id, item_price;
    private boolean isEdit;//判断是编辑还是新增


    @Override
    public int getLayoutId() {
        return R.layout.activity_sharediscount_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FriendHelpPresenterCompl(this));
        setTitleBar(txtTitle, "优享详情", null);
        project_img = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_project_saleprice = findViewById(R.id.tv_project_saleprice);
        tv_number = findViewById(R.id.tv_number);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        btn_complete = findViewById(R.id.btn_complete);
        rb_starlevel = findViewById(R.id.rb_starlevel);
        tv_star = findViewById(R.id.tv_star);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        btn_complete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        itemImg = new ArrayList<>();
        // Without extras nothing is read and no preview request is sent, so the page keeps its
        // layout defaults and isEdit stays false.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            item_id = bundle.getString("item_id");
            price = bundle.getString("price");
            item_price = bundle.getString("item_price");
            number = bundle.getString("number");
            duration = bundle.getString("duration");
            // getBoolean returns false when the key is absent, so a caller that omits it gets the
            // create path.
            isEdit = bundle.getBoolean("isEdit");
            if (isEdit) {
                // The record id is read only when editing, because only saveushare takes it.
                ushare_id = bundle.getString("ushare_id");
            }

            // Sent after every field is stored, so updateUI can use number, price and item_price.
            mPresenter.usharepreview(item_id);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                // New offers go to insertushare without an id; edits go to saveushare with the
                // ushare_id read in initStaticData.
                if (!isEdit) {
                    mPresenter.insertushare(item_id, price, number, duration);
                } else {
                    mPresenter.saveushare(ushare_id, item_id, price, number, duration);
                }
                break;
        }
    }


    @Override
    public void updateUI(ShareDiscountResponseDto ShareDiscountResponse) {

    }

    /**
     * Fills the page the same way as the details screen, except that the helper count, the
     * discounted price and the struck-through original price come from the intent values instead
     * of a passed record.
     */
    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {
        // The banner and the helper count update only when the response lists at least one image.
        if (projectDetailsResponseDto.getData().getItemimg().size() > 0) {
            tv_number.setText(number + "人助力");
            for (int i = 0; i < projectDetailsResponseDto.getData().getItemimg().size(); i++) {
                HomeBannerResponse.HomeBannerDto home = new HomeBannerResponse().new HomeBannerDto();
                home.setId(projectDetailsResponseDto.getData().getItemimg().get(i).getItem_id());
                home.setPic(projectDetailsResponseDto.getData().getItemimg().get(i).getImg());
                itemImg.add(home);
            }
            project_img.loadData(itemImg);
            project_img.invalidate();
        }
        tv_project_name.setText(projectDetailsResponseDto.getData().getItem_name());
        tv_peoject_describe.setText(projectDetailsResponseDto.getData().getContent());
        // "45" becomes 耗时45分钟, "45分钟" is kept as 耗时45分钟, and a null service time shows 暂无.
        if (projectDetailsResponseDto.getData().getService_time() != null) {
            if (projectDetailsResponseDto.getData().getService_time().endsWith("分钟")) {
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time());
            } else {
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time() +
                        "分钟");
            }
        } else {
            tv_project_time.setText("暂无");
        }
        tv_project_people.setText(NumberUtils.checkNull(projectDetailsResponseDto.getData().getPeople()));
        tv_project_price.setText(price);
        tv_star.setText(String.valueOf(projectDetailsResponseDto.getData().getCommentStar()));
        rb_starlevel.setRating(projectDetailsResponseDto.getData().getCommentStar());
        tv_comment_count.setText(projectDetailsResponseDto.getData().getCommentCount() + "条评论");
        //加删除线
        tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The original price gets a ¥ prefix; through string concatenation, a null item_price
        // extra would show as ¥null.
        tv_project_saleprice.setText("¥" + item_price);
    }

    /**
     * The remaining view callbacks are empty, so those responses leave this page unchanged.
     */
    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {

    }

    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }
}
