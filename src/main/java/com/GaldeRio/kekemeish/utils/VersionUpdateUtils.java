/*
 * Runs an in-app update. updateVersion takes a server check result and, when a new version is
 * flagged, shows a dialog with release notes, a progress bar and an update or install button. A
 * click on the button checks the external-storage read permission, then installs an APK that is
 * already downloaded and accepted by AppInfoProvider, or downloads it with OkHttpUtils and reports
 * progress into the dialog. openFile starts the system installer only after the APK's package name
 * and signatures match the installed app, and on Android O and later it first needs the
 * unknown-sources permission. updateVersion sets the dialog, response, APK name and path, and the
 * click, permission and download callbacks read them later, so it must run first.
 */
package com.GaldeRio.kekemeish.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.CheckVersionResponse;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.NumberProgressBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新
 */
public class VersionUpdateUtils implements CenterDialog.OnCenterItemClickListener {


    /**
     * The code reads view index 0 as the close icon, 2 as the content text, 3 as the action button
     * and 4 as the progress bar, in the same order as the id array passed in updateVersion.
     */
    private CenterDialog versionDialog;
    PackageInfo info;
    /**
     * Stays 0 if the package lookup throws, because that exception is caught and ignored.
     */
    int currentVersionCode;
    Context context;
    private CheckVersionResponse responseDto;
    private String apkName;
    private File apkpath;
    private String updateVersionCode;

    public VersionUpdateUtils(Context context) {
        this.context = context;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            currentVersionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void updateVersion(CheckVersionResponse responseDto) {
        this.responseDto = responseDto;
        // Nothing happens unless data is present and newVersion equals 1.
        if (responseDto.getData() != null && responseDto.getData().getNewVersion() == 1) {
            versionDialog = new CenterDialog(context, R.layout.dialog_version_update, new int[]{R.id
                    .img_close, R.id.tv_current_version_code, R.id.tv_version_content, R.id
                    .btn_action_update, R.id.progressbar},false);
            versionDialog.setOnCenterItemClickListener(this,false);
            // Consuming every key event, Back included, means keys cannot close the dialog.
            versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });

            versionDialog.show();
            // The file name holds the server's version string, so each version has its own file in
            // the external download folder. If a file for this version already exists, the button
            // reads as install.
            updateVersionCode = responseDto.getData().getVersion();
            apkName = "克克美商户版" + updateVersionCode + ".apk";
            apkpath = new File(Environment.getExternalStorageDirectory() + "/download/"
                    + apkName);

            // Server content may hold literal backslash-n pairs; they become real line breaks, so
            // "a\\nb" shows on two lines.
            if(responseDto.getData().getContent().contains("\\n")) {
                ((TextView) versionDialog.getViewList().get(2)).setText(responseDto
                        .getData().getContent().replace("\\n", "\n"));
            }else{
                ((TextView) versionDialog.getViewList().get(2)).setText(responseDto
                        .getData().getContent());
            }
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgress(0);
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setReachedBarHeight(25);

            ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgressTextColor(context.getResources().getColor(R.color.bg_theme_one_color_fe357b));
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setUnreachedBarHeight(20);

            // Only existence is checked here; the click checks whether the file is a valid
            // package.
            if (apkpath.exists()) {
                ((Button) versionDialog.getViewList().get(3)).setText("安装");

            } else {
                ((Button) versionDialog.getViewList().get(3)).setText("立即更新");
            }
            // force_update 0 shows the close icon. Any other value hides the icon and its parent,
            // and since keys are consumed too, the dialog then has no dismiss control.
            if (responseDto.getData().getForce_update() == 0) {
                versionDialog.getViewList().get(0).setVisibility(View.VISIBLE);
            } else {
                versionDialog.getViewList().get(0).setVisibility(View.GONE);
                ((View) versionDialog.getViewList().get(0).getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {

        if (view.getId() == R.id.btn_action_update) {
            // Without read permission, the permission is requested and the listener carries on the
            // flow when it is granted.
            if(AndPermission.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)){
                // If either the file name or newVersion is null, the click does nothing.
                if (responseDto.getData().getFile() != null && responseDto.getData()
                        .getNewVersion() != null) {
                    // 已下载且安装包有效则直接安装，否则重新下载
                    if (apkpath.exists() && AppInfoProvider.getUninatllApkInfo(context, apkpath
                            .getPath())) {
                        openFile(context, apkpath);

                    } else {
                        // The bar is reset to 0 after the request is queued, and downloadProgress
                        // updates it from then on.
                        downloadApk();

                        ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgress(0);
                    }
                }
            }else{
                AndPermission.with(context)
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(listenr)
                        .start();
            }


        } else if (view.getId() == R.id.img_close) {
            dialog.dismiss();

        }
    }
    /**
     * Called by AndPermission after the request. On a grant it installs the file if it exists,
     * otherwise it downloads; validity here is left to openFile's signature check.
     */
    public PermissionListener listenr = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (apkpath.exists()) {
                openFile(context, apkpath);
            } else {
                downloadApk();
            }

        }

        @Override
        public void onFailed(int requestCode,@NonNull List<String> deniedPermissions) {
            // Casts context to Activity, so this path needs the constructor to have been given an
            // Activity; 200 is the request code for the settings screen.
            AndPermission.defaultSettingDialog((Activity) context,200).setTitle("权限申请失败")
                    .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };
    private void downloadApk() {
        // Adds the server-supplied file name to the download path; FileCallback is given apkName
        // as the name of the saved file.
        OkHttpUtils.get("http://app.download.example/kkmnew/public/upload/" + responseDto.getData().getFile())// 请求地址

                .tag(this)// 请求的 tag, 主要用于取消对应的请求

                .execute(new FileCallback(apkName) {
                    // Starts the install first, then puts the button back as install so a later
                    // click can reuse the downloaded file.
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // 文件下载成功
                        openFile(context, file);
                        versionDialog.getViewList().get(3).setVisibility(View.VISIBLE);
                        versionDialog.getViewList().get(4).setVisibility(View.GONE);
                        ((Button) versionDialog.getViewList().get(3)).setText("安装");

                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize,
                                                 float progress, long networkSpeed) {
                        // Each progress tick hides the button and shows the bar; the long byte
                        // counts are cast to int, which holds them exactly up to 2,147,483,647
                        // bytes.
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        versionDialog.getViewList().get(3).setVisibility(View.GONE);
                        versionDialog.getViewList().get(4).setVisibility(View.VISIBLE);
                        ((NumberProgressBar) versionDialog.getViewList().get(4)).setMax((int)
                                totalSize);
                        ((NumberProgressBar) versionDialog.getViewList().get(4))
                                .setProgress((int) currentSize);
                    }

                    // On failure the button comes back so the user can start the download again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Swaps the bar back for the button, labelled as update again.
                        versionDialog.getViewList().get(3).setVisibility(View.VISIBLE);
                        versionDialog.getViewList().get(4).setVisibility(View.GONE);
                        ((Button) versionDialog.getViewList().get(3)).setText("立即更新");
                    }
                });

    }

    private void openFile(Context mContext, File apkFile) {
        // A null file does nothing.
        if (apkFile == null)
            return;
        try {
            // An APK whose package name or signature set differs from the installed app is deleted
            // and not opened.
            if (!isSignedAsInstalledApp(mContext, apkFile)) {
                apkFile.delete();
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, file URIs cannot be passed to other apps, so the APK goes out as
            // a content URI from the package's ".fileprovider" FileProvider, with read permission
            // granted to the installer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() +
                        ".fileprovider", apkFile);
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");

                // On O and later, installing needs the user-granted unknown-sources permission.
                // Without it the settings screen opens and this call returns, so the user must tap
                // install again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = mContext.getPackageManager()
                            .canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else {
                // Below N a plain file URI works, and NEW_TASK lets the intent start from a
                // context that is not an Activity.
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts the intent only if some activity can handle it, which avoids
            // ActivityNotFoundException.
            if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            // Any failure here is printed and otherwise ignored, leaving the dialog as it was.
            e.printStackTrace();

        }
    }

    /**
     * Returns true only if the archive can be parsed, carries signatures, has this app's package
     * name, and has the same signature set as the installed app. The sets are compared as sets, so
     * order and duplicates do not matter.
     */
    private boolean isSignedAsInstalledApp(Context mContext, File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Looks up this app's own package; if the lookup fails, it counts as a mismatch.
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system screen where the user can let this app install packages; it uses the
     * constructor's context, and NEW_TASK lets it start from any context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
