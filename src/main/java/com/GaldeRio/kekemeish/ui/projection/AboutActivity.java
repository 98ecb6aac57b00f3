/*
 * Shows the about screen and checks for updates. initStaticView creates the presenter and wires
 * the rows. initStaticData then calls mPresenter.versionUpdate(), so the presenter must exist by
 * then. The result comes back through updateUI(CheckVersionResponse), which stores it and sets the
 * status label, and a later tap on the version row passes that stored response to
 * VersionUpdateUtils. The document rows open WebActivity with a url and title bundle, and the
 * rating row opens the app's store page through a market intent.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.CheckVersionResponse;
import com.GaldeRio.kekemeish.decoupled.HelpContacts;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.VersionUpdateUtils;

/**
 * <p>关于<p>
 */

public class AboutActivity extends BaseActivity<HelpPresenterCompl> implements HelpContacts.IHelpView {
    private TextView tv_version_code, tv_version_code_status;
    /**
     * Holds the last version-check response; it is null until the presenter calls back, and while
     * it is null a tap on the version row does nothing.
     */
    private CheckVersionResponse versionResponse;
    private VersionUpdateUtils versionUpdateUtils;
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter has to be created here, because initStaticData calls
        // mPresenter.versionUpdate() straight away.
        createPresenter(new HelpPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_about, null);
        LinearLayout linear_check_version = findViewById(R.id.linear_check_version);
        LinearLayout linear_about_kkm = findViewById(R.id.linear_about_kkm);
        LinearLayout linear_privacy = findViewById(R.id.linear_privacy);
        LinearLayout linear_merchants_agreement = findViewById(R.id.linear_merchants_agreement);
        LinearLayout linear_integral = findViewById(R.id.linear_integral);

        tv_version_code_status = findViewById(R.id.tv_version_code_status);
        tv_version_code = findViewById(R.id.tv_version_code);
        linear_check_version.setOnClickListener(this);
        linear_about_kkm.setOnClickListener(this);
        linear_privacy.setOnClickListener(this);
        linear_integral.setOnClickListener(this);

        // When StatusUtils.isVendor() is true, the merchant agreement row is hidden and gets no
        // listener, so its click case can never run.
        if (StatusUtils.isVendor()) {
            linear_merchants_agreement.setVisibility(View.GONE);
        } else {
            linear_merchants_agreement.setOnClickListener(this);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Asks for the version check; the answer is delivered to updateUI(CheckVersionResponse)
        // and not returned here.
        mPresenter.versionUpdate();
        tv_version_code.setText(AppInfoProvider.getVersionName(AboutActivity.this));
        // Used only by the version row click, and only after a response has been stored.
        versionUpdateUtils = new VersionUpdateUtils(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Each web case puts a "url" and a "title" key in this bundle before opening WebActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.linear_about_kkm:
                bundle.putString("url", "http://app.vendor.example/kkmnew/public/index/index/about");
                bundle.putString("title","关于克克美");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.linear_privacy:
                bundle.putString("url", "http://web.vendor.example/kkmnew/application/h5/yinsi/protocol.html");
                bundle.putString("title","隐私政策");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.linear_merchants_agreement:
                bundle.putString("url", "http://app.vendor.example/kkmnew/public/index/index/protocol");
                bundle.putString("title","克克美商家入驻协议");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.linear_integral:
                // A null market package leaves the choice of store to the system instead of
                // targeting one store.
                jumpToMarket(this.getPackageName(), null);
                break;
            case R.id.linear_check_version:
                // A tap that comes before the check has returned is ignored, so updateVersion
                // never gets a null response.
                if (null != versionResponse) {
                    versionUpdateUtils.updateVersion(versionResponse);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(CheckVersionResponse response) {
        versionResponse = response;
        // A newVersion of 0 shows the up-to-date message; any other value, such as 1, shows the
        // update prompt.
        if (response.getData().getNewVersion() == 0) {
            tv_version_code_status.setText("当前已是最新版本！");
        } else {
            tv_version_code_status.setText("立即更新！");
        }
    }

    /**
     * 跳转到应用商店
     *
     * @param appPkg    App的包名
     * @param marketPkg 应用商店包名, 如果为null则由系统弹出应用商店列表供用户选择,
     *                  否则调转到目标市场的应用详情界面，
     *                  某些应用商店可能会失败
     */
    private void jumpToMarket(String appPkg, String marketPkg) {
        try {
            // The id query of the market details URI is the app's own package name.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK makes the store screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (marketPkg != null) {
                intent.setPackage(marketPkg);
            }
            // If no activity handles the market URI, startActivity throws; the catch shows a toast
            // instead of letting the app crash.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("没有找到应用商城!");
        }
    }
}
