/*
 * Base screen class that other activities extend. It registers each screen in a shared activity
 * stack and sets up the notch, status bar, title bar and layout. It optionally attaches a
 * presenter and starts it once startup runs. It also offers loading-dialog, permission, empty-page
 * and tab-switching helpers. It keeps every screen's font scale at the default. On resume while
 * the app is in the foreground, it reads the clipboard for a text marked with ￥ and asks the
 * server what the text refers to. Network calls are tagged with the activity, so onDestroy cancels
 * any that are still pending.
 */
package com.GaldeRio.kekemeish.base;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.mbc.SharePasswordResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.StatusBarUtil;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.GaldeRio.kekemeish.widget.dialog.LoadingDialog;
import com.GaldeRio.kekemeish.widget.dialog.PopupPassWordDialog;
import com.GaldeRio.kekemeish.widget.dialog.StorePassPageDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.umeng.message.PushAgent;
import com.wcl.notchfit.NotchFit;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BaseActivity<P extends IBasePresenter> extends AbstractActivity implements IBaseView {
    /**
     * Set only through createPresenter; it stays null for screens that never call it, which is why
     * startup checks it.
     */
    protected P mPresenter;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * Assigned in initStaticView, so it stays null when that method finishes the screen early.
     */
    public Context mContext;
    /**
     * Looked up by setContentView, so it is null if the layout has no R.id.title_bar view.
     */
    public TitleBar txtTitle;

    @Override
    protected void init() {
        // The screen is removed from the same stack again in onDestroy, which keeps the stack
        // matching the live screens.
        StackManager.getInstance().pushActivity(this);

        NotchFit.applyNotch(this, true);//注意页面适配

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void startup() {
        // Screens without a presenter never call createPresenter().
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * Call this before startup runs; otherwise start() is never invoked for the presenter.
     */
    public void createPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
        mPresenter.onAttachView(this);
    }

    @Override
    public int getLayoutId() {
        // Returning 0 means initStaticView skips setContentView, leaving the subclass to set its
        // own content.
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        getDelegate().setContentView(layoutResID);
        // The title bar can only be found after the layout is in place, so this lookup must follow
        // the two setContentView calls.
        txtTitle = findViewById(R.id.title_bar);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initStaticView() {
        //已有的任务被带到前台时直接关闭本页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            if (getLayoutId() != 0) {
                setContentView(getLayoutId());
            }
            mContext = this;
            StatusBarUtil.transparencyBar(this);
            // The inner call's return value is passed back in as the mode argument of the outer
            // call.
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        }
    }

    protected Integer getStaff_id() {
        // -1 is the fallback when no staff id has been stored.
        return BaseApp.getInt("staff_id", -1);
    }

    protected Integer getStore_id() {
        return BaseApp.getInt("store_id", 0);
    }

    protected String getChatId() {
        // Joins "sh", the stored user name and the store id; for example a user name "u1" with
        // store 5 gives "shu15", and no stored values give "sh0".
        return "sh" + BaseApp.getString("userName", "") + BaseApp.getInt("store_id", 0);
    }

    /**
     * This overload and the String-title ones below each set a white, immersive bar with black
     * text, a 1-pixel grey divider and a back button that finishes the screen; the action is added
     * only when it is non-null.
     */
    public void setTitleBar(TitleBar titleBar, int title, TitleBar.Action action) {
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        titleBar.setDividerHeight(1);
        titleBar.setLeftImageResource(R.drawable.btn_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (action != null) {
            titleBar.addAction(action, false);
        }
    }

    /**
     * Same styling as setTitleBar, but no back image or click listener is set, so the bar offers
     * no way back.
     */
    public void setTitleBarNoLeft(TitleBar titleBar, String title, TitleBar.Action action) {
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        titleBar.setDividerHeight(1);
        if (action != null) {
            titleBar.addAction(action, false);
        }
    }

    /**
     * Identical to the String-title setTitleBar except that immersive mode comes from the first
     * argument.
     */
    public void setTitleBar(boolean Immersive, TitleBar titleBar, String title, TitleBar.Action action) {
        titleBar.setImmersive(Immersive);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        titleBar.setDividerHeight(1);
        titleBar.setLeftImageResource(R.drawable.btn_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (action != null) {
            titleBar.addAction(action, false);
        }
    }

    public void setTitleBar(TitleBar titleBar, String title, TitleBar.Action action) {
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        titleBar.setDividerHeight(1);
        titleBar.setLeftImageResource(R.drawable.btn_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (action != null) {
            titleBar.addAction(action, false);
        }
    }

    /**
     * The extra flag is passed through as addAction's second argument; the other overloads pass
     * false.
     */
    public void setTitleBar(TitleBar titleBar, int title, TitleBar.Action action, boolean storke) {
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        titleBar.setDividerHeight(1);
        titleBar.setLeftImageResource(R.drawable.btn_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (action != null) {
            titleBar.addAction(action, storke);
        }
    }

    public View getNotResultPage( int resId, int drawableId, String str) {
        // Inflating with a null parent leaves the returned view unattached, so the caller has to
        // add it to a container.
        View view = LayoutInflater.from(this).inflate(resId, null);
        TextView textView = view.findViewById(R.id.tv_not_txt);
        textView.setText(str);
        ImageView imgNotIcon = view.findViewById(R.id.img_not_page);
        imgNotIcon.setImageResource(drawableId);
        return view;
    }

    public View getNotResultPage( int drawableId, String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.not_result_page_1, null);
        TextView textView = view.findViewById(R.id.tv_not_txt);
        textView.setText(str);
        ImageView imgNotIcon = view.findViewById(R.id.img_not_page);
        imgNotIcon.setImageResource(drawableId);
        return view;
    }

    /**
     * Only the text is set; the image keeps whatever the not_result_page_1 layout defines.
     */
    public View getNotResultPage( String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.not_result_page_1, null);
        TextView textView = view.findViewById(R.id.tv_not_txt);
        textView.setText(str);
        return view;
    }


    @Override
    public void showLoadingDialog() {
        // The first call only creates the dialog and builds it with getAlertDialog; later calls
        // show it again, but only when it is not already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.getAlertDialog(this);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPermissions() {
        // Request code 200 matches the code used by hasPermission.
        AndPermission.defaultSettingDialog(this, 200).setTitle("权限申请失败").setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
    }

    /**
     * Routes AndPermission results to doReadPermissions and failedPermission, which subclasses
     * override to react to granted or denied permissions.
     */
    public PermissionListener listenr = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            doReadPermissions(grantPermissions);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            failedPermission(deniedPermissions);
        }
    };

    @Override
    public void doReadPermissions(@NonNull List<String> grantPermissions) {

    }

    @Override
    public void failedPermission(@NonNull List<String> deniedPermissions) {
    }

    protected void dismiss() {
        loadingDialog.dismiss();

    }

    @Override
    public void hiddingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        StackManager.getInstance().popActivity(this);
        super.onDestroy();
        // Cancels every OkHttpUtils request tagged with this activity, including the clipboard
        // lookup in requestCopyText.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * Hides the fragment at index, then shows the fragment at currentTabIndex, adding it to layout
     * first if it was never added, and returns currentTabIndex; for example (2, 0) hides fragment
     * 0, shows fragment 2 and returns 2. When both indexes are equal, nothing changes and that
     * index is returned.
     */
    public int getFragmentIndex(int currentTabIndex, int index, Fragment[] fragments, int layout) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[index]);
            if (!fragments[currentTabIndex].isAdded()) {
                trx.add(layout, fragments[currentTabIndex]);
            }
            // commitAllowingStateLoss lets the switch commit even after the activity state has
            // been saved, at the cost of the change possibly not being restored.
            trx.show(fragments[currentTabIndex]).commitAllowingStateLoss();
        } else {
            currentTabIndex = index;
        }
        return currentTabIndex;
    }


    public int getFragmentIndex(int currentTabIndex, int index, List<Fragment> fragments, int layout) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments.get(index));
            // The fragment's toString() serves as its tag, and the tag lookup keeps a fragment the
            // manager already holds from being added a second time.
            if (!fragments.get(currentTabIndex).isAdded() && getSupportFragmentManager().findFragmentByTag(fragments.get(currentTabIndex).toString()) == null) {
                trx.add(layout, fragments.get(currentTabIndex), fragments.get(currentTabIndex).toString());
            }
            trx.show(fragments.get(currentTabIndex)).commitAllowingStateLoss();
        } else {
            currentTabIndex = index;
        }
        return currentTabIndex;
    }

    //判断网络连接是否有效
    public boolean isNetworkConnected(Context context) {
        // Returns false when the context is null or there is no active network; otherwise it
        // reports whether the active network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * On API 23+ without the permission, this starts an asynchronous request and then returns the
     * current state right away, so it returns false while the request is pending; the outcome
     * arrives later through listenr.
     */
    public boolean hasPermission(String permission) {
        
        if (Build.VERSION.SDK_INT >= 23 && !AndPermission.hasPermission(this, permission)) {
            AndPermission.with(this).permission(permission).requestCode(200).callback(listenr).start();
        }
        return AndPermission.hasPermission(this, permission);
    }

  
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值   
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is replaced with the default configuration, so text size
        // ignores the system font-size setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值   
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认   
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked only while HomeActivity is in the stack and the app reports
        // itself as in the foreground.
        if (StackManager.getInstance().isExisted(HomeActivity.class)) {
            if (BaseApp.cast(BaseActivity.this).isForeground)
                copyClipboard();
        }

    }




    /**
     * Takes the text between the first and the last ￥ in the clip; for example "ab￥K9Z￥cd" first
     * becomes "K9Z￥cd" and then yields "K9Z". Text containing a single ￥ is ignored.
     */
    public void copyClipboard() {
        ClipboardManager cbm = ViewUtils.getClipboardManager(this);
// 剪切板中没有任何内容时,直接返回
        if (!cbm.hasPrimaryClip()) {
            return;
        }
// 如果是文本信息
        if (cbm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || cbm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
            ClipData cbText = cbm.getPrimaryClip();
            ClipData.Item item = cbText.getItemAt(0);
            if (item == null || item.getText() == null) {
                return;

            }
            String text = item.getText().toString();
            final String key="￥";
            if (text.contains(key)) {
                text = text.substring(text.indexOf(key)+1, text.length());
                if (text.contains(key)) {
                    final String uniqueId = text.substring(0, text.lastIndexOf(key));
                    // An id equal to StatusUtils.getUniqueId() is not sent to the server.
                    if(!uniqueId.equals(StatusUtils.getUniqueId())) {
                        requestCopyText(uniqueId);
                    }
                }
            }



        }
    }

    /**
     * Both the success and the error handler clear the clipboard, so the same text is not looked
     * up again on the next onResume.
     */
    private void requestCopyText(String uniqueId) {
        HttpParams params=new HttpParams();
        params.put("uniqueId",uniqueId);
        // Tagging the request with the activity lets onDestroy cancel it.
        OkHttpUtils.post(ContactsUrl.mbc_pass_share_info)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<SharePasswordResponse>(SharePasswordResponse.class) {
                    @Override
                    public void onSuccess(SharePasswordResponse imgResponse, Call call, Response response) {
                        ViewUtils.clearClipboard(mContext);
                        if ( imgResponse.getData() != null) {
                            SharePasswordResponse.PassResposeDto bodyDto = imgResponse.getData();
                            // Type 1 opens PopupPassWordDialog with icon, name, price and id; any
                            // other type opens StorePassPageDialog, whose arguments come in the
                            // order id, icon, name.
                            if (imgResponse.getData().getType() == 1) {
                                PopupPassWordDialog popUpDialog = new PopupPassWordDialog(mContext);
                                popUpDialog.showDialog(bodyDto.getGoods_info().getIcon(), bodyDto.getGoods_info().getName(), bodyDto.getGoods_info().getPrice(), bodyDto.getGoods_info().getId());
                            } else {
                                StorePassPageDialog passDialog=new StorePassPageDialog(mContext);
                                passDialog.showDialog(bodyDto.getGoods_info().getId(),bodyDto.getGoods_info().getIcon(),bodyDto.getGoods_info().getName());
                            }



                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.clearClipboard(mContext);
                    }
                });
    }

}
