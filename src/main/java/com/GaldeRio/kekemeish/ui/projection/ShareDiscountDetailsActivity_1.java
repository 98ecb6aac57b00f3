/*
 * Shows one shared-discount record passed in by the caller and lets the staff member share it.
 * initStaticView binds the views and creates the presenter. initStaticData then reads the record
 * from the intent, prepares the share dialog and asks the presenter for the item's project
 * details. The presenter answers through updateUI(ProjectDetailsResponseDto), which fills the page
 * from both the response and the passed record. The button only opens the prepared dialog, and the
 * other view callbacks do nothing here.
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
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class ShareDiscountDetailsActivity_1 extends BaseActivity<FriendHelpPresenterCompl> implements FriendHelpControl
        .IShareDiscountView {

    private BannerView project_img;
    private TextView tv_project_name, tv_project_price, tv_project_saleprice, tv_peoject_describe, tv_project_time,
            tv_project_people, tv_number;
    private RatingBar rb_starlevel;
    private TextView tv_star, tv_comment_count;
    private Button btn_complete;
    /**
     * Banner entries built from the response images; the list is created once in initStaticData
     * and appended to in updateUI.
     */
    private List<HomeBannerResponse.HomeBannerDto> itemImg;
    /**
     * Record passed in under the "reponseDto" extra. updateUI reads its number and price, so it
     * has to be set before the preview request is sent, which initStaticData does.
     */
    private ShareDiscountResponseDto.ShareDiscountList reponseDto;

    private ShareDialog shareDialog;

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
        btn_complete.setText("分享出去,让更多人知道");
        itemImg = new ArrayList<>();
        // The record is read first because the share link, text and image of the dialog all come
        // from it and its item.
        reponseDto = (ShareDiscountResponseDto.ShareDiscountList) intent.getExtras().getSerializable("reponseDto");
        shareDialog = new ShareDialog(this);
        shareDialog.setShareTitle("优享生活，从此开启");
        // The share link is built by joining the store id, this record's id and the staff id into
        // fixed path segments.
        shareDialog.setShareUrl("http://app.share-portal.example/kkmnew/public/v325/h5/ushare/store_id/" + getStore_id() +
                "/ushare_id/" + reponseDto.getId() + "/sharer_id/" + getStaff_id() + "/type/1");
        shareDialog.setTextContent(reponseDto.getItem().getItem_name());
        shareDialog.setImageUrl("http://img.share-portal.example/images/kkmimg/" + reponseDto.getItem().getItem_img_thumb());
        // Sent last, after reponseDto is assigned, so the answer in updateUI can read the record's
        // number and price.
        mPresenter.usharepreview(reponseDto.getItem_id());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                // The dialog was fully configured in initStaticData, so a click only shows it.
                shareDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void updateUI(ShareDiscountResponseDto ShareDiscountResponse) {

    }

    /**
     * Images go to the banner. Name, description, service time, people, star rating and comment
     * count come from the response. The discounted price and helper count come from the passed
     * record, and the original item price is shown struck through.
     */
    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {
        // The banner and the helper count change only when the response has at least one image;
        // with an empty image list both keep their layout defaults.
        if (projectDetailsResponseDto.getData().getItemimg().size() > 0) {
            tv_number.setText(reponseDto.getNumber() + "人助力");
            for (int i = 0; i < projectDetailsResponseDto.getData().getItemimg().size(); i++) {
                // HomeBannerDto is an inner class, so an outer HomeBannerResponse is created just
                // to construct each entry; only the id and the picture are copied from each item
                // image.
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
        // A minutes suffix is added only when missing: "30" becomes 耗时30分钟 and "30分钟" also becomes
        // 耗时30分钟, while a null service time shows 暂无.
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
        tv_project_price.setText(reponseDto.getPrice());
        tv_star.setText(String.valueOf(projectDetailsResponseDto.getData().getCommentStar()));
        rb_starlevel.setRating(projectDetailsResponseDto.getData().getCommentStar());
        tv_comment_count.setText(projectDetailsResponseDto.getData().getCommentCount() + "条评论");
        //加删除线
        tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through to keep it on.
        tv_project_saleprice.setText("¥" + projectDetailsResponseDto.getData().getItem_price());
    }

    /**
     * The remaining IShareDiscountView callbacks have empty bodies here, so those responses and
     * errors leave the page unchanged.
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
