/*
 * Shows the details of one service item that is loaded by its id. initStaticView creates the
 * presenter, binds the views, and makes the banner square. initStaticData reads the item_id extra,
 * asks the presenter for the details, and builds the share dialog. upDateUi fills the screen from
 * the response and stores it in detailResponseDto and type. The edit action and onClick then read
 * those stored values, so taps do nothing until a response has arrived.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.ProjectDetailsControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.ProjectDetailsPersenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.BannerView;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @详情
 */
public class ProjectDetailsActivity extends BaseActivity<ProjectDetailsPersenterCompl> implements ProjectDetailsControl.IProjectDetailsView {
    private BannerView project_img;
    private TextView tv_project_name;
    private TextView tv_project_price;
    private TextView tv_project_saleprice;
    private TextView tv_project_sellcount;
    private TextView tv_star;
    private TextView tv_comment_count;
    private TextView tv_peoject_describe;
    private TextView tv_project_time;
    private TextView tv_project_people;
    private List<HomeBannerResponse.HomeBannerDto> itemImg;
    private String item_id;
    /**
     * Item type from the latest response. It picks the price layout, whether the edit action and
     * share button appear, and which share texts are used.
     */
    private int type;
    private TextView tv_project_prices;
    private RatingBar rb_starlevel;
    private TextView tv_share;
    private ShareDialog shareDialog;
    /**
     * Holds the data from the latest response. It stays null until upDateUi runs, and onClick
     * returns early while it is null.
     */
    private ProjectDetailsResponseDto.ProjectDetailsResponse detailResponseDto;
    @Override
    public int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before initStaticData calls mPresenter.getProjectDetails.
        createPresenter(new ProjectDetailsPersenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_project_details, null);
        project_img = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_project_saleprice = findViewById(R.id.tv_project_saleprice);
        tv_project_prices = findViewById(R.id.tv_project_prices);
        tv_project_sellcount = findViewById(R.id.tv_project_sellcount);
        tv_star = findViewById(R.id.tv_star);
        rb_starlevel = findViewById(R.id.rb_starlevel);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        tv_share = findViewById(R.id.tv_share);
        // Both listeners route to this activity's onClick, which handles these two view ids.
        tv_share.setOnClickListener(this);
        tv_comment_count.setOnClickListener(this);
        //获取屏幕宽度
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // The banner's height is set to the screen width, so on a 1080-pixel-wide screen the
        // banner is 1080 pixels tall. It is square when the parent spans the full screen width.
        project_img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The caller must pass an item_id extra. The id is kept because the edit action forwards
        // it.
        Bundle bundle = intent.getExtras();
        item_id = bundle.getString("item_id");
        itemImg = new ArrayList<>();
        mPresenter.getProjectDetails(item_id);
        // A missing STORE_LEVEL counts as 1. Only level 3 builds the dialog with the extra
        // argument 4.
        if (BaseApp.getInt(Splabel.STORE_LEVEL,1)==3){
            shareDialog = new ShareDialog(this, 4);
        }else {
            shareDialog = new ShareDialog(this);
        }

    }

    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {
        detailResponseDto = projectDetailsResponseDto.getData();
        // The list is cleared first, so a repeated update replaces the banner entries instead of
        // appending to them.
        itemImg.clear();
        //轮播图
        if (projectDetailsResponseDto.getData().getItemimg().size() > 0) {
            for (int i = 0; i < projectDetailsResponseDto.getData().getItemimg().size(); i++) {
                HomeBannerResponse.HomeBannerDto home = new HomeBannerResponse().new HomeBannerDto();
                home.setId(projectDetailsResponseDto.getData().getItemimg().get(i).getItem_id());
                home.setPic(projectDetailsResponseDto.getData().getItemimg().get(i).getImg());
                itemImg.add(home);
            }
            project_img.loadData(itemImg);
        }
        //item_name
        tv_project_name.setText(projectDetailsResponseDto.getData().getItem_name());
        type = projectDetailsResponseDto.getData().getType();
        // A missing staff_iscreator key defaults to 1, which adds the edit action. Type 6 items
        // never get it.
        if(BaseApp.getInt("staff_iscreator",1)>=1 && type != 6){
            txtTitle.addAction(new TitleBar.ImageAction(R.drawable.icon_project_edit) {
                @Override
                public void performAction(View view) {
                    // type is read when the action is tapped, so the value from the latest
                    // response decides whether to show the toast or open the editor.
                    if(type==5){
                        ToastUtils.showLong("功能升级中，暂不开放");
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id",item_id);
                        bundle.putSerializable("responseDto",detailResponseDto);
                        // The editor gets the id and the whole response object under request code
                        // 303.
                        startActivityForResult(EditProjectAcivity.class,bundle,303);
                    }
                }
            },false);
        }
        //item_price
        if (type != 3) {
            tv_project_prices.setVisibility(View.VISIBLE);
            tv_project_saleprice.setVisibility(View.GONE);
            // For type 5, the large price shows tejia_price. item_price appears struck through
            // beside it only when it is non-null. For example, item 100 and tejia 60 show "¥60"
            // with "¥100" crossed out.
            if (type == 5) {
                if (projectDetailsResponseDto.getData().getItem_price() != null) {
                    tv_project_saleprice.setVisibility(View.VISIBLE);
                    tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加上中划线
                    tv_project_saleprice.setText("¥" + projectDetailsResponseDto.getData().getItem_price());
                }
                tv_project_price.setText("¥" + projectDetailsResponseDto.getData().getTejia_price());
            } else {
                tv_project_price.setText("¥" + projectDetailsResponseDto.getData().getItem_price());
            }
            // The course price needs both values non-null and neither equal to the exact string
            // "0". For example, prices "300" with number "5" shows "疗程价 ¥300(含5次)".
            if (projectDetailsResponseDto.getData().getItem_prices() != null && projectDetailsResponseDto.getData().getItem_number() != null
            &&!"0".equals(projectDetailsResponseDto.getData().getItem_prices())&&!"0".equals(projectDetailsResponseDto.getData().getItem_number())) {
                tv_project_prices.setVisibility(View.VISIBLE);
                tv_project_prices.setText("疗程价 ¥" + projectDetailsResponseDto.getData().getItem_prices() + "(含" + projectDetailsResponseDto.getData().getItem_number() + "次)");
            } else {
                tv_project_prices.setVisibility(View.GONE);
            }
        } else {
            // For type 3, vip_price is the main price and item_price is the struck-through
            // original. The course price is hidden.
            tv_project_prices.setVisibility(View.GONE);
            if (projectDetailsResponseDto.getData().getVip_price() != null) {
                tv_project_price.setText("¥" + projectDetailsResponseDto.getData().getVip_price());
            }
            if (projectDetailsResponseDto.getData().getItem_price() != null) {
                tv_project_saleprice.setVisibility(View.VISIBLE);
                tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加上中划线
                tv_project_saleprice.setText("¥" + projectDetailsResponseDto.getData().getItem_price());
            }

        }

        //已售  sell_count
        tv_project_sellcount.setText("已售" + projectDetailsResponseDto.getData().getSell_count());
        //418条评论
        tv_star.setText("" + Math.floor(projectDetailsResponseDto.getData().getCommentStar()));
        rb_starlevel.setRating(projectDetailsResponseDto.getData().getCommentStar());
        tv_comment_count.setText(projectDetailsResponseDto.getData().getCommentCount() + "条评论");
        //项目描述content
        tv_peoject_describe.setText(projectDetailsResponseDto.getData().getContent());
        //耗时 分钟
        if(projectDetailsResponseDto.getData().getService_time()!=null) {
            // The minutes suffix is added only when missing. "30" becomes "耗时30分钟", and "30分钟" is
            // not given a second suffix.
            if(projectDetailsResponseDto.getData().getService_time().endsWith("分钟")){
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time());
            }else {
                tv_project_time.setText("耗时" + projectDetailsResponseDto.getData().getService_time() + "分钟");
            }
        }else {
            tv_project_time.setText("暂无");
        }
        //适合人群people
        tv_project_people.setText(NumberUtils.checkNull(projectDetailsResponseDto.getData().getPeople()));
        //类型4、5不显示分享按钮
        if (type==4 || type==5 ){
            tv_share.setVisibility(View.GONE);
        }else {
            tv_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The stored response supplies the id and the share fields, so taps are ignored until
        // upDateUi has run.
        if (detailResponseDto == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_comment_count:
                Bundle bundle = new Bundle();
                bundle.putString("id", detailResponseDto.getId());
                startActivity(ProjectCommentActivity.class, bundle);
                break;
            case R.id.tv_share:
                // Type 6 shares fixed promotional texts instead of the item's own name and
                // content.
                if(type == 6){
                    shareDialog.setShareTitle("速抢50元代金券，还可再享满200减100！同时再获赠护肤好礼！");
                    shareDialog.setTextContent("战胜疫情，爱在行动！王牌项目低至64元，还有礼品赠送！");
                    shareDialog.setWxShareTitle("速抢50元代金券，还可再享满200减100！同时再获赠护肤好礼！");
                }else {
                    shareDialog.setShareTitle(detailResponseDto.getItem_name());
                    shareDialog.setTextContent(detailResponseDto.getContent());
                    shareDialog.setWxShareTitle("推荐一款心仪好项目，¥" + detailResponseDto.getItem_price() + "元【" + BaseApp.getString("storeName","") + "】家的【" + detailResponseDto.getItem_name() + "】，你也值得拥有~");
                }
                // The page path carries the item id, the item type, is_share=1 and the store id as
                // query parameters.
                shareDialog.setPagePath(AppString.SMALLAPP_ITEMDETAILS_PAGEPATH+"?item_id="+detailResponseDto.getId()+"&type="+detailResponseDto.getType()+"&is_share=1"+"&store_id="+getStore_id());
                // The web share link embeds the store id, the item id and the current staff id as
                // the sharer.
                shareDialog.setShareUrl("http://app.example/kkmnew/public/v325/h5/itemcnt/store_id/" + getStore_id() + "/item_id/" + detailResponseDto.getId() + "/sharer_id/" + getStaff_id() + "/type/1");
                // The same image URL, built from the item_img file name, is used for both the
                // general share image and the second share image setter.
                shareDialog.setImageUrl("http://img.example/images/kkmimg/" + detailResponseDto.getItem_img());
                shareDialog.setWxShareImgUrl("http://img.example/images/kkmimg/" + detailResponseDto.getItem_img());
                shareDialog.show();
                break;
        }
    }
}
