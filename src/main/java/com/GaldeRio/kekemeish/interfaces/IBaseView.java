package com.GaldeRio.kekemeish.interfaces;

import android.support.annotation.NonNull;

import java.util.List;

public interface IBaseView {
    /**
     * 获取布局 id
     */
    int getLayoutId();

    /**
     * 显示 加载框
     */
    void showLoadingDialog();

    /**
     * 显示错误信息提示
     *
     * @param msg
     */
    void showError(String msg);

    /**
     * 隐藏 加载框
     */
    void hiddingDialog();

    /**
     * 申请权限
     */

    public void setPermissions();

    /**
     * 申请权限成功
     */
    public void doReadPermissions(@NonNull List<String> perms);

    /**
     * 申请权限失败
     */
    public void failedPermission(@NonNull List<String> perms);


}
