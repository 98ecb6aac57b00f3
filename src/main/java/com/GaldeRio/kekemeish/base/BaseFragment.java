/*
 * Base fragment that inflates its layout and runs its setup hooks in a fixed order inside
 * onCreateView. It triggers onLazyLoad once the view is ready and again whenever the fragment
 * becomes visible to the user. It keeps the host activity and, when the host implements
 * FragmentInteraction, a callback to it. It also provides presenter attachment, view lookup,
 * activity-start and empty-page helpers.
 */
package com.GaldeRio.kekemeish.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.utils.PrintLog;

import java.util.List;

/**
 * Fragment 基类
 */
public class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView, View.OnClickListener {

    /**
     * Non-null only between onAttach and onDetach, and only when the host context implements
     * FragmentInteraction.
     */
    public BaseFragment.FragmentInteraction listterner;

    public interface FragmentInteraction {
        void process(String data);
    }

    protected P mPresenter;

    protected View mRootView;

    protected Activity mActivity;

    /**
     * Updated by setUserVisibleHint.
     */
    protected boolean mIsVisible;

    /**
     * Set to true after initView and initData succeed; onVisibleToUser checks it so lazy loading
     * never runs before the view exists.
     */
    protected boolean mIsPrepare;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
        if (context instanceof BaseFragment.FragmentInteraction) {
            listterner = (BaseFragment.FragmentInteraction) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listterner = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Subclasses must override getLayoutId; with the default 0, the inflate throws and the
            // catch returns a null view.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            //在onCreateView方法里面初始化
            initView();
            initData(getArguments());

            mIsPrepare = true;
            //在onCreateView中懒加载
            onLazyLoad();
            //执行设置监听
            setListener();

        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.e(mActivity.getLocalClassName()+"报错了,走到坑里了");
            mIsPrepare = false;
            mRootView = null;
        }
        return mRootView;
    }

    protected void createPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
        mPresenter.onAttachView(this);
    }

    protected void initData(Bundle arguments) {

    }

    protected void initView() {
    }

    protected void setListener() {
    }


    /**
     * 懒加载回调
     */
    protected void onLazyLoad() {
        this.mActivity = this.getActivity();
    }

    /**
     * 记录当前Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisible = isVisibleToUser;
        // A visible hint that arrives before onCreateView does not load anything, because
        // mIsPrepare is still false at that point.
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    protected void onVisibleToUser() {
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    public int getLayoutId() {
        return 0;
    }

    protected <T extends View> T findViewById(int id) {
        // Returns null before the view has been created or after inflation failed; the cast is
        // unchecked.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }


    @Override
    public void setPermissions() {

    }

    @Override
    public void doReadPermissions(@NonNull List<String> grantPermissions) {

    }

    @Override
    public void failedPermission(@NonNull List<String> deniedPermissions) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hiddingDialog() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onClick(View v) {

    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * The Intent is built from mActivity, which is set in onAttach, so call this only while the
     * fragment is attached.
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz, Integer requestCode) {
        Intent intent1 = new Intent(mActivity, clazz);
        // Delegates with a null bundle, so no extras are added.
        startActivityForResult(clazz, null, requestCode);
    }

    protected void startActivityForResult(Class<?> clazz, Bundle bundle, Integer requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public View getNotResultPage( int drawableId, String str) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.not_result_page_1, null);
        TextView textView = view.findViewById(R.id.tv_not_txt);
        textView.setText(str);
        ImageView imgNotIcon = view.findViewById(R.id.img_not_page);
        imgNotIcon.setImageResource(drawableId);
        return view;
    }

    public View getNotResultPage( String str) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.not_result_page_1, null);
        TextView textView = view.findViewById(R.id.tv_not_txt);
        textView.setText(str);
        return view;
    }


}
