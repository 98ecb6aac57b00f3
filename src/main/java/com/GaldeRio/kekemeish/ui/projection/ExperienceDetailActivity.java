/*
 * Shows the shop's current experience card and a list of ended cards. onResume asks the presenter
 * for the card details, and the presenter answers through updateUI(ExperienceResponse). That
 * method stores the response, fills the header card and the list, sets expericeceTag and decides
 * whether the title bar gets a share button. Tapping the card, the bottom button or a list row
 * opens ExperienceCardActivity or AddExperienceCardActivity, passing a "tag" and the stored
 * response or an id. initStaticData uses mRecycleView and txtTitle-related state prepared in
 * initStaticView, so the view setup has to run first.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.decoupled.ExperienceCardControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ExperienceModifyRecordAdapter;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;

/**
 * 体验卡 详情
 */
public class ExperienceDetailActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView {

    private RecyclerView mRecycleView;
    private ArrayList<ExperienceResponse.ExperienceInfo> mExperienceList;
    private ExperienceModifyRecordAdapter adapter;
    private LinearLayout linear_card;
    private TextView tv_card_name, tv_price, tv_allprice;
    /**
     * Set only in updateUI when a going card exists. The share action reads it when tapped, and
     * that action is only attached when expericeceTag is 1, which is set at the same time.
     */
    private ExperienceResponse.ExperienceInfo goinData;//当前正在进行的体验卡
    private Button btn_update_project;

    /**
     * Sent as an int "tag" to AddExperienceCardActivity and also used to decide whether the share
     * button is added. It starts at 2 until a response with a going card arrives.
     */
    private int expericeceTag = 2;//1.更换体验卡项目 2.新建体验卡项目
    /**
     * Stays null until the first detail response, so both click handlers check it before building
     * a bundle.
     */
    private ExperienceResponse experienceResponse;//体验卡的实体类

    private ShareDialog shareDialog;
    private TitleBar.ImageAction imageAction;

    private LinearLayout linear_content;//内容区域
    private LinearLayout ll_nulldata_layout;//空白布局

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_expercard, null);
        // The presenter must exist before onResume calls mPresenter.perienceCardDetail().
        createPresenter(new ExperienceCardPresenterCompl(this));

        mRecycleView = findViewById(R.id.mRecycleView);
        linear_card = findViewById(R.id.ll_card);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        btn_update_project = findViewById(R.id.btn_update_project);
        btn_update_project.setOnClickListener(this);

        linear_content = findViewById(R.id.linear_content);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);

        linear_card.setOnClickListener(this);

        // A positive stored "staff_iscreator" value shows the change/create button. Zero, or a
        // missing value (which defaults to 0), hides it.
        if (BaseApp.getInt("staff_iscreator", 0) > 0) {
            btn_update_project.setVisibility(View.VISIBLE);
        } else {
            btn_update_project.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // A store level of 3 gets the ShareDialog built with the extra argument 4. Any other
        // level, including the default 1, gets the plain dialog.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this, 4);
        } else {
            shareDialog = new ShareDialog(this);
        }
        mExperienceList = new ArrayList<>();
        adapter = new ExperienceModifyRecordAdapter(this, mExperienceList, R.layout.item_experience_change_list);
        mRecycleView.setAdapter(adapter);

        // A tap on an ended card opens ExperienceCardActivity with tag "1" as a String and the id
        // of the entry at that row.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("tag", "1");
                bundle.putString("id", mExperienceList.get(position).getId());
                startActivity(ExperienceCardActivity.class, bundle);

            }
        });

        // The action is built once and reused. updateUI removes it and re-adds it on each
        // response, and its share data is read from goinData at tap time, including the first
        // expercard_item's image.
        imageAction = new TitleBar.ImageAction(R.drawable.ic_share_gray) {
            @Override
            public void performAction(View view) {
                shareDialog.setWxShareImgUrl(ContactsUrl.XCX_EXPERCARD_SHAR);
                shareDialog.setImageUrl("http://img.example/images/" + goinData.getExpercard_item().get(0).getItem_img());
                shareDialog.setWxShareTitle("在吗？新人专享福利，38元起即可享受店内多个热销项目，快来进店体验！");
                shareDialog.setPagePath(AppString.SMALLAPP_EXPERIENCECARD_PAGEPATH + "?expercard_id=" + goinData.getId() + "&is_share=1");
                shareDialog.setShareTitle("HI！我刚购买了张超值美容体验卡，你也来看看");
                shareDialog.setTextContent("一次购买，免费体验多个项目，实惠得不要不要的");
                shareDialog.setShareUrl("http://app.example/public/v325/h5/expercardweb/store_id/" + getStore_id() + "/expercard_id/" + goinData.getId() + "/sharer_id/" + getStaff_id() + "/type/1");
                shareDialog.show();
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();

        //请求体验卡的数据
        mPresenter.perienceCardDetail();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_card:

                if (experienceResponse != null && experienceResponse.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    bundle.putString("tag", "2");
                    // The card row is made visible only when a going card exists, so the going id
                    // is present whenever this row can be tapped. Here "tag" is a String "2",
                    // unlike the int tag sent by the button below.
                    bundle.putString("id", experienceResponse.getData().getGoing().getId());
                    startActivity(ExperienceCardActivity.class, bundle);
                }

                break;
            case R.id.btn_update_project:
                if (experienceResponse != null && experienceResponse.getData() != null) {
                    Bundle bundle = new Bundle();
                    // 1 means replace the going card's projects; 2 means create a new card, as
                    // noted on expericeceTag.
                    bundle.putInt("tag", expericeceTag);
                    bundle.putSerializable("experienceResponse", experienceResponse);
                    startActivity(AddExperienceCardActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * These callbacks of the view interface have empty bodies; this screen reacts only to the
     * detail response.
     */
    @Override
    public void updateUi(ExperienceCradResponseDto experienceCradResponseDto) {

    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto experiencecardEndResponseDto) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto cardItemSponseDto) {

    }

    @Override
    public void updateUI(ProjectClassResponseDto responseDto) {

    }

    //体验卡详情 数据返回
    @Override
    public void updateUI(ExperienceResponse experienceResponse) {
        // The old list is cleared and redrawn first, so stale ended cards disappear even when the
        // new response has null data.
        this.experienceResponse = experienceResponse;
        mExperienceList.clear();
        adapter.notifyDataSetChanged();

        // With null data, the visibility and expericeceTag from the previous response are kept.
        // The share button is then re-added or left off according to that old tag.
        if (experienceResponse.getData() != null) {

            if (experienceResponse.getData().getGoing() != null) {//正在进行中的体验卡
                goinData = experienceResponse.getData().getGoing();

                linear_content.setVisibility(View.VISIBLE);
                ll_nulldata_layout.setVisibility(View.GONE);

                expericeceTag = 1;
                btn_update_project.setText("更换体验卡项目");
                linear_card.setVisibility(View.VISIBLE);
                // Each field is written only when non-null, so a null name or price leaves the
                // text from the earlier response in place.
                if (goinData.getName() != null) {
                    tv_card_name.setText(Html.fromHtml("<font color='#fe357b'>【体验正在进行中】</font>" + goinData.getName()));
                }
                if (goinData.getPrice() != null) {
                    tv_price.setText("¥" + goinData.getPrice());
                }
                if (goinData.getFull_price() != null) {
                    // Sets the paint flags so the full price is drawn with a strike-through, next
                    // to the selling price.
                    tv_allprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
                    tv_allprice.setText("¥" + goinData.getFull_price());
                }

            } else {
                // With no going card the card row is hidden, but linear_content is left as it was.
                // The empty layout is only shown by the check below when the ended list is also
                // empty.
                expericeceTag = 2;
                linear_card.setVisibility(View.GONE);
                btn_update_project.setText("新建体验卡项目");

            }

            // getEnding() is dereferenced here and below without a null check; rows are appended
            // only when there is at least one ended card.
            if (experienceResponse.getData().getEnding().size() > 0) {
                mExperienceList.addAll(experienceResponse.getData().getEnding());
                adapter.notifyDataSetChanged();
            }

            // Example: an empty ended list and no going card switch the page to the empty layout
            // and set the tag to 2, so no share button is added.
            if (experienceResponse.getData().getEnding().size() <= 0 && experienceResponse.getData().getGoing() == null) {
                expericeceTag = 2;

                linear_content.setVisibility(View.GONE);
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            }
        }

        //清除分享按钮
        txtTitle.removeAllActions();

        if (expericeceTag == 1) {//当有正在进行的体验卡时 添加分享的按钮
            txtTitle.addAction(imageAction, false);
        }
    }

}
