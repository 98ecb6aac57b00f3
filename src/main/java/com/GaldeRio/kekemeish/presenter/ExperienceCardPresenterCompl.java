/*
 * Backs the experience-card screens: it loads item types and item lists, creates, edits, reads and
 * ends a card, and lists items for the flash-sale and share-discount features. Every request posts
 * the staff id, and all but two also post the store id. Most replies go to an updateUI or updateUi
 * method on the view. Creating or saving a card instead stores the returned card id with
 * BaseApp.putString under "expercard_id" and then changes the activity stack through StackManager.
 * Creating also starts ExperienceDetailActivity after storing that id.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ExperienceCardControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.ExperienceDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ExperienceCardPresenterCompl extends IBasePresenter<ExperienceCardControl.IExperienceCardView> implements ExperienceCardControl.IExperienceCardPresenter {
    public ExperienceCardPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getProjectClass() {

        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/item/itemtypelist").params(params).tag(this).execute(new JsonCallback<ProjectClassResponseDto>(ProjectClassResponseDto.class) {

            @Override
            public void onSuccess(final ProjectClassResponseDto projectClassResponseDto, final Call call, final Response response) {
                mUiView.updateUI(projectClassResponseDto);

            }
        });

    }

    @Override
    public void expercardcnt(String expercard_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("expercard_id", expercard_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/ingexpercarddata").params(params).tag(this).execute(new DialogCallback<ExperienceCradResponseDto>(mActivity, ExperienceCradResponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCradResponseDto experienceCradResponseDto, final Call call, final Response response) {
                mUiView.updateUi(experienceCradResponseDto);

            }
        });
    }

    @Override
    public void expercardend(String expercard_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("expercard_id", expercard_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/endexpercarddata").params(params).tag(this).execute(new DialogCallback<ExperienceCradResponseDto>(mActivity, ExperienceCradResponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCradResponseDto experienceCradResponseDto, final Call call, final Response response) {
                mUiView.updateUi(experienceCradResponseDto);

            }
        });
    }

    @Override
    public void itemlistItemList(String item_type, String lastId) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("item_type", item_type);
        params.put("lastId", lastId);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/itemlist").params(params).tag(this).execute(new DialogCallback<ExperienceCardItemSponseDto>(mActivity, ExperienceCardItemSponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCardItemSponseDto experienceCardItemSponseDto, final Call call, final Response response) {
                mUiView.updateUi(experienceCardItemSponseDto);
            }
        });
    }

    @Override
    public void insertexpercard(String name, String price, String item_ids) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("name", name);
        params.put("price", price);
        params.put("item_ids", item_ids);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/insertexpercard").params(params).tag(this).execute(new DialogCallback<ExperienceCradResponseDto>(mActivity, ExperienceCradResponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCradResponseDto experienceCradResponseDto, final Call call, final Response response) {
                // The new card's id is saved first, then the stack is changed, and then the detail
                // activity is started, so the id is already stored when the detail screen opens.
                BaseApp.putString("expercard_id", experienceCradResponseDto.getData().getId());
                StackManager.getInstance().popTopActivitys(HomeActivity.class);
                Intent intent = new Intent(mActivity, ExperienceDetailActivity.class);
                mActivity.startActivity(intent);

            }
        });
    }

    @Override
    public void miaoshaItemList(String item_type, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("item_type", item_type);
        params.put("perPage", 10);
        params.put("page", page);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/miaosha/itemlist").params(params).tag(this).execute(new DialogCallback<ExperienceCardItemSponseDto>(mActivity, ExperienceCardItemSponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCardItemSponseDto experienceCardItemSponseDto, final Call call, final Response response) {
                mUiView.updateUi(experienceCardItemSponseDto);
            }
        });
    }

    @Override
    public void ushareItemList(String item_type, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("item_type", item_type);
        params.put("perPage", 10);
        params.put("page", page);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_ITEMLIST).params(params).tag(this).execute(new DialogCallback<ExperienceCardItemSponseDto>(mActivity, ExperienceCardItemSponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCardItemSponseDto experienceCardItemSponseDto, final Call call, final Response response) {
                mUiView.updateUi(experienceCardItemSponseDto);
            }
        });
    }

    @Override
    public void perienceCardDetail() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/myexpercard").params(params).tag(this).execute(new DialogCallback<ExperienceResponse>(mActivity, ExperienceResponse.class) {

            @Override
            public void onSuccess(final ExperienceResponse experienceResponse, final Call call, final Response response) {
                mUiView.updateUI(experienceResponse);
            }
        });
    }

    @Override
    public void changePerienceCard(String name, String price, String item_ids, String expercard_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("name", name);
        params.put("price", price);
        params.put("item_ids", item_ids);
        params.put("expercard_id", expercard_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/saveexpercard").params(params).tag(this).execute(new DialogCallback<ExperienceCradResponseDto>(mActivity, ExperienceCradResponseDto.class) {

            @Override
            public void onSuccess(final ExperienceCradResponseDto experienceCradResponseDto, final Call call, final Response response) {
                BaseApp.putString("expercard_id", experienceCradResponseDto.getData().getId());
               StackManager.getInstance().popTopActivitys(ExperienceDetailActivity.class);
            }
        });
    }

    @Override
    public void finishExperienceCard(String expercard_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("expercard_id", expercard_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/expercard/finishexpercard").params(params).tag(mActivity).execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
               StackManager.getInstance().popTopActivitys(ExperienceDetailActivity.class);
            }
        });
    }

}
