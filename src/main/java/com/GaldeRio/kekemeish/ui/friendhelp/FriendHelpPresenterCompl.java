/*
 * Presenter for the friend-help screens; each method builds HttpParams and posts them to one
 * ContactsUrl endpoint through OkHttpUtils. Most requests carry the staff id and store id from the
 * base presenter, plus the method's arguments. On success the parsed body goes to a method of
 * mUiView, or the presenter acts on mActivity or StackManager directly. DialogCallback variants
 * are built with mActivity, while JsonCallback and FriendHelpCallback are not. Only onSuccess is
 * overridden, so failures fall to each callback class's own handling, and every result arrives
 * after the method has already returned.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class FriendHelpPresenterCompl extends IBasePresenter<FriendHelpControl.IShareDiscountView> implements FriendHelpControl.IShareDiscountPresenter {

    public FriendHelpPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void usharelist(int page) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("page", page);
        params.put("perPage", 10);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_LIST)
                .params(params)
                .execute(new DialogCallback<ShareDiscountResponseDto>(mActivity, ShareDiscountResponseDto.class) {

                    @Override
                    public void onSuccess(ShareDiscountResponseDto shareDiscountResponseDto, Call call, Response response) {
                        // This resolves to the updateUI(ShareDiscountResponseDto) overload.
                        mUiView.updateUI(shareDiscountResponseDto);
                    }
                });
    }
    /**
     * 投稿活动详情
     * @param item_id
     */

    @Override
    public void usharepreview(String item_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("item_id", item_id);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_PREVIEW)
                .params(params)
                .execute(new DialogCallback<ProjectDetailsResponseDto>(mActivity, ProjectDetailsResponseDto.class) {

                    @Override
                    public void onSuccess(ProjectDetailsResponseDto projectDetailsResponseDto, Call call, Response response) {
                        mUiView.updateUI(projectDetailsResponseDto);
                    }
                });
    }
    /**
     * 发起活动
     * @param item_id
     * @param price
     * @param number
     * @param duration
     */
    @Override
    public void insertushare(String item_id, String price, String number, String duration) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("number", number);
        params.put("duration", duration);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_INSERT)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("发布成功");
                        // setResult has to come before finish for the code to reach the caller.
                        mActivity.setResult(MSG.SHAREDISCOUNT_ADDSUCCEED);
                        mActivity.finish();

                    }
                });
    }
    /**
     * 包含助力列表的活动详情
     * @param ushare_id
     */
    @Override
    public void usharecnt(String ushare_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("ushare_id", ushare_id);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_CONTENT)
                .params(params)
                .execute(new DialogCallback<ShareDiscountContentResponseDto>(mActivity, ShareDiscountContentResponseDto.class) {

                    @Override
                    public void onSuccess(ShareDiscountContentResponseDto shareDiscountContentResponseDto, Call call, Response response) {
                        mUiView.updateUI(shareDiscountContentResponseDto);
                    }
                });
    }
    /**
     * 取消活动
     * @param ushare_id
     */
    @Override
    public void endushare(String ushare_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("ushare_id", ushare_id);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_END)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        StackManager.getInstance().popTopActivitys(FriendHelpListActivity.class);
                    }
                });
    }
    /**
     * 编辑更新活动
     * @param ushare_id
     * @param item_id
     * @param price
     * @param number
     * @param duration
     */
    @Override
    public void saveushare(String ushare_id, String item_id, String price, String number, String duration) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("ushare_id", ushare_id);
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("number", number);
        params.put("duration", duration);
        OkHttpUtils.post(ContactsUrl.SHAREDISCOUNT_SAVE)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("更新成功");
                        StackManager.getInstance().popTopActivitys(FriendHelpListActivity.class);
                    }
                });
    }

    @Override
    public void insertMotherUshare(String item_id, String price, String number, String redmoney) {
        HttpParams params=new HttpParams();
        params.put("store_id",getStore_id());
        params.put("staff_id",getStaff_id());
        params.put("item_id",item_id);
        params.put("price",price);
        params.put("number",number);
        params.put("redmoney",redmoney);
        OkHttpUtils.post(ContactsUrl.INSERT_MOTHERUSHARE_URL)
                .params(params)
                .execute(new JsonCallback<ShareDiscountResponseDto>(ShareDiscountResponseDto.class) {
                            @Override
                            public void onSuccess(ShareDiscountResponseDto shareDiscountContentResponseDto, Call call, Response response) {

                                // The result goes to updataUi, a separate method from the updateUI
                                // overloads.
                                mUiView.updataUi(shareDiscountContentResponseDto);
                            }
                        }
                );
    }

    @Override
    public void motherDayShareCount(String ushare_id) {
        HttpParams params=new HttpParams();
        params.put("ushare_id",ushare_id);
        OkHttpUtils.post(ContactsUrl.MOTHERUSHARE_SHARECOUNTURL)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                            @Override
                            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

                            }
                        }
                );
    }

    @Override
    public void motherDayQrCode() {
        HttpParams params=new HttpParams();
        params.put("store_id",getStore_id());
        params.put("staff_id",getStaff_id());
        OkHttpUtils.post(ContactsUrl.MOTHERDAY_QRCODEURL)
                .params(params)
                .execute(new JsonCallback<FriendHelpBaseResponse>(FriendHelpBaseResponse.class) {
                             @Override
                             public void onSuccess(FriendHelpBaseResponse motherBaseResponse, Call call, Response response) {
                                 // getData() is passed to updateUi(String), which
                                 // FriendHelpPlayActivity decodes as Base64 and skips when null.
                                 mUiView.updateUi(motherBaseResponse.getData());
                             }
                         }
                );
    }

    @Override
    public void restarFriendHelp(String ushare_id) {
        HttpParams params=new HttpParams();
        params.put("store_id",getStore_id());
        params.put("staff_id",getStaff_id());
        params.put("ushare_id",ushare_id);
        OkHttpUtils.post(ContactsUrl.FRIENDHELP_RESTAR_URL)
                .params(params)
                .execute(new FriendHelpCallback<FriendHelpBaseResponse>(FriendHelpBaseResponse.class) {
                             @Override
                             public void onSuccess(FriendHelpBaseResponse baseResponse, Call call, Response response) {
                                 mUiView.restarError(baseResponse);
                             }
                         }
                );
    }


}
