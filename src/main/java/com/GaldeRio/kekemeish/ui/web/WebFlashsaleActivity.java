/*
 * Shows a flash-sale activity page in a WebView, lets the user share it, and offers a title-bar
 * action whose effect depends on the status passed in the intent. initStaticView looks up the
 * WebView and creates the share dialog, and initStaticData then fills both from the intent extras,
 * so the two must run in that order. The status is read once in initStaticData and then decides
 * whether the action stays in the title bar and what a tap on it does: status 1 opens the editor,
 * 2 opens the call dialog, 3 removes the action.
 */
package com.GaldeRio.kekemeish.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.projection.AddFlashsaleActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class WebFlashsaleActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener{
	private WebView webview;
	private TextView tv_share;
	private String shareTitle,price,miaosha_id,item_img;
	private ShareDialog shareDialog;
	private CenterDialog flashDialog;
	private int flashStatus;
	/**
	 * With a status other than 1 or 2 a tap does nothing; status 3 never reaches here because
	 * initStaticData removes the action from the title bar.
	 */
	TitleBar.ImageAction rightAction = new TitleBar.ImageAction(R.drawable.icon_project_edit) {
		@Override
		public void performAction(View v) {
			if (flashStatus== 1){					//活动未开始可以编辑
				Bundle bundle = new Bundle();
				bundle.putString("itemName",shareTitle);
				bundle.putInt("activitytag",1);
				bundle.putString("miaosha_id",miaosha_id);
				startActivity(AddFlashsaleActivity.class,bundle);
			}else if (flashStatus== 2){				//活动进行中弹出拨打电话对话框
				flashDialog.show();
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_web_flashsale;
	}

	@Override
	protected void initStaticView() {
		super.initStaticView();
		webview = findViewById(R.id.webview);
		tv_share = findViewById(R.id.tv_share);
		tv_share.setOnClickListener(this);
		shareDialog = new ShareDialog(this);
	}

	@Override
	protected void initStaticData(Intent intent, Bundle savedInstanceState) {
		super.initStaticData(intent, savedInstanceState);
		Bundle bundles = intent.getExtras();
		String url = bundles.getString("url");
		shareTitle = bundles.getString("shareTitle");
		price= bundles.getString("price");
		item_img= bundles.getString("item_img");
		miaosha_id= bundles.getString("/miaosha_id/");
		flashStatus = bundles.getInt("flashStatus");


		shareDialog.setShareTitle("限时抢购(秒杀)");
		// The shared link is built from the store id, the sale id and the staff id, so all three
		// must be set before this runs.
		shareDialog.setShareUrl("http://app.shop.example/shopnew/public/index.php/v309/h5/activity/store_id/"+getStore_id()+"/miaosha_id/"+ miaosha_id+"/sharer_id/"+getStaff_id()+"/type/1");
		shareDialog.setTextContent(shareTitle);
		shareDialog.setImageUrl("http://app.shop.example/shopimg/"+item_img);

		WebSettings webSettings = webview.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("GBK");

		webview.loadUrl(url);
		// The loading dialog is shown right after loading starts and is closed in onPageFinished
		// below, once the page has loaded.
		showLoadingDialog();
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismiss();
			}
		});

		// Shown only from the title-bar action when the status is 2; its button taps are handled
		// in OnCenterItemClick.
		flashDialog = new CenterDialog(this,R.layout.dialog_hint_view,new int[]{R.id.dialog_message,R.id.cancel_Button,R.id.positive_Button},
				Gravity.CENTER,new String[]{"活动已开始不可修改了哦，如有问题请拨打客服电话400-000-0000","取消","拨打"});
		flashDialog.setOnCenterItemClickListener(this);

		setTitleBar(txtTitle,"活动预览",rightAction);
		if (flashStatus == 3){
			txtTitle.removeAction(rightAction);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_share){
			shareDialog.show();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before initStaticView found the WebView.
		if (webview != null){
			webview.removeAllViews();
			webview.destroy();
		}
	}

	@Override
	public void OnCenterItemClick(CenterDialog dialog, View view) {
		switch (view.getId()) {
			case R.id.cancel_Button://取消
				dialog.dismiss();
				break;
			case R.id.positive_Button://拨打
				NumberUtils.callPhone(WebFlashsaleActivity.this,"400-000-0000");
				break;
		}
	}
}
