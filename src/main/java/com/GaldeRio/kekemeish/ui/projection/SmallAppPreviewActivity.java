/*
 * Previews one small-app activity that arrives as a serialized "itemdata" extra, and lets the user
 * end, delete or edit it. initStaticView binds the views and creates the presenter. initStaticData
 * then fills the views and builds two confirmation dialogs. A finish or delete click stores an
 * action code, 1 or 2, before showing the matching dialog, and that dialog's confirming button
 * sends the entry id and the code to the presenter. Edit opens the edit screen for the same id,
 * and a returned edit result updates the shown price.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.SmallAppListResponseDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.SmallAppPresenterCompl;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class SmallAppPreviewActivity extends BaseActivity<SmallAppPresenterCompl> {
    private TextView tv_project_name,tv_project_price,tv_project_saleprice,tv_project_sellcount,tv_star,tv_comment_count,
            tv_peoject_describe,tv_project_time,tv_project_people,tv_finish,tv_edit,tv_delete;
    private RatingBar rb_starlevel;
    private BannerView mBannerView;
    private List<HomeBannerResponse.HomeBannerDto> bannerBeans;
    /**
     * The entry being previewed. It is read from the intent and used by setViewContent, both
     * dialog listeners and the edit click.
     */
    private SmallAppListResponseDto.SmallAppListResponse preViewRequest;
    private CenterDialog finishDialog, deleteDialog;
    /**
     * Code from the last finish or delete click: 1 for finish, 2 for delete. Both dialogs read it
     * when confirmed, so onClick sets it before calling show().
     */
    private int action;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smallapp_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动预览",  null);
        // The presenter is created here, before initStaticData builds the dialogs whose listeners
        // call it.
        createPresenter(new SmallAppPresenterCompl(this));
        mBannerView = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price  = findViewById(R.id.tv_project_price);
        tv_project_saleprice = findViewById(R.id.tv_project_saleprice);
        tv_project_sellcount  = findViewById(R.id.tv_project_sellcount);
        tv_star = findViewById(R.id.tv_star);
        rb_starlevel = findViewById(R.id.rb_starlevel);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        tv_finish = findViewById(R.id.tv_finish);
        tv_edit = findViewById(R.id.tv_edit);
        tv_delete = findViewById(R.id.tv_delete);
        // The activity handles these clicks itself, and onClick dispatches them by view id.
        tv_finish.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent,savedInstanceState);
        // Without extras, preViewRequest is never assigned and the views keep their layout
        // defaults.
        if(intent.getExtras()!=null){
            preViewRequest = (SmallAppListResponseDto.SmallAppListResponse) intent.getExtras().getSerializable("itemdata");
            setViewContent();
        }

        finishDialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message},
                Gravity.CENTER, new String[]{"结束", "点错了", "确认结束当前活动么？结束后将不能支持用户购买并无法恢复"});
        finishDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {

                // In this dialog, the view with id cancel_Button sends the end-or-delete request
                // with the stored action. positive_Button only dismisses. Sending does not dismiss
                // the dialog here.
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        mPresenter.endordelwxapp(preViewRequest.getId(),action);
                        break;
                    case R.id.positive_Button:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Uses the same layout and ids as the finish dialog and differs only in its texts. Its
        // confirming button sends the same request, now with action 2.
        deleteDialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message},
                Gravity.CENTER, new String[]{"删除", "点错了", "删除后活动将无法恢复"});
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {

                switch (view.getId()) {
                    case R.id.cancel_Button:
                        mPresenter.endordelwxapp(preViewRequest.getId(),action);
                        break;
                    case R.id.positive_Button:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //设置数据
    private void setViewContent(){


        // An is_end of 0 means the activity is still running, so ending and editing are offered.
        // Any other value offers deletion only.
        if(preViewRequest.getIs_end()==0){
            tv_finish.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
        }else{
            tv_finish.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }

        // A new list is built on each call, so the banner shows only this entry's images.
        bannerBeans=new ArrayList<>();
        //设置banner
        for(int i=0;i<preViewRequest.getItem().getItemimg().size();i++){
            if(preViewRequest.getItem().getItemimg().get(i)!=null) {
                HomeBannerResponse homeBannerResponse=new HomeBannerResponse();
                // HomeBannerDto is an inner class, so it needs an outer HomeBannerResponse
                // instance to be constructed.
                HomeBannerResponse.HomeBannerDto bannerBean=homeBannerResponse.new HomeBannerDto();
                bannerBean.setPic(preViewRequest.getItem().getItemimg().get(i).getImg());
                bannerBeans.add(bannerBean);
            }
        }
        mBannerView.loadData(bannerBeans);

        if(preViewRequest.getItem().getItem_name()!=null){
            tv_project_name.setText(preViewRequest.getItem().getItem_name());           //项目名称
        }
        if(preViewRequest.getPrice()!=null){
            tv_project_price.setText(preViewRequest.getPrice());           //项目优惠价格
        }
        if(preViewRequest.getItem_price()!=null){
            // Only the original price gets the ¥ prefix and the strike-through. The discounted
            // price above is shown as delivered.
            tv_project_saleprice.setText("¥"+preViewRequest.getItem_price());     //原价
            tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
        if(preViewRequest.getItem().getSell_count()!=null){
            tv_project_sellcount.setText("已售"+preViewRequest.getItem().getSell_count());     //销量
        }

        // Appending "" turns the numeric score into text. The same value sets the rating bar.
        tv_star.setText(preViewRequest.getItem().getCommentStar()+"");    //项目评分
        rb_starlevel.setRating(preViewRequest.getItem().getCommentStar());
        if(preViewRequest.getItem().getCommentCount()!=null){
            // For example, a count of 12 is shown as 12条评论.
            tv_comment_count.setText(preViewRequest.getItem().getCommentCount()+"条评论"); //评论数
        }
        if(preViewRequest.getItem().getContent()!=null){
            tv_peoject_describe.setText(preViewRequest.getItem().getContent());   //详情

        }
        if(preViewRequest.getItem().getPeople()!=null){
            tv_project_people.setText(preViewRequest.getItem().getPeople());  //适合人群
        }
        // A missing or empty service time shows 暂无; any other value is shown as minutes, for
        // example "30" gives 耗时30分钟.
        if(preViewRequest.getItem().getService_time()!=null && !"".equals(preViewRequest.getItem().getService_time())){
            tv_project_time.setText("耗时"+preViewRequest.getItem().getService_time()+"分钟");  //耗时
        }else{
            tv_project_time.setText("暂无");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.tv_delete:
                // Set before show(), so confirming the delete dialog sends 2 with the entry id.
                action=2;
                deleteDialog.show();
                break;
            case R.id.tv_finish:
                action=1;
                finishDialog.show();
                break;
            case R.id.tv_edit:
                // Opens AddSmallAppActivity in edit mode (is_add false) for this entry's id, using
                // request code 501.
                Bundle bundle=new Bundle();
                bundle.putString("wxapp_id",preViewRequest.getId());
                bundle.putBoolean("is_add",false);
                startActivityForResult(AddSmallAppActivity.class,bundle,501);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not request code 501. On a match, the "price" extra
        // replaces the shown discounted price, and the other fields stay as they were.
        if(resultCode==MSG.SMALLAPP_EDIT_ITEM){
            tv_project_price.setText(data.getStringExtra("price"));
        }
    }
}
