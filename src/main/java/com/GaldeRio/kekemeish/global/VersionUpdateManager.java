/*
 * Offers an in-app update when a version check reports one, then downloads the update file while a
 * progress dialog follows the byte counts. updateVersion stores the response and, if data is
 * present and getNewVersion() is 1, shows a hint dialog whose buttons go to the shared click
 * listener. The positive button calls updateProgress, which reads the stored response, so
 * updateVersion must run first. The manager is itself the OnProgressBarListener given to the
 * progress dialog, and shows a toast when current reaches max.
 */
package com.GaldeRio.kekemeish.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.CheckVersionResponse;
import com.GaldeRio.kekemeish.interfaces.OnProgressBarListener;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.MyDialogHint;
import com.GaldeRio.kekemeish.widget.dialog.MyProgressDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class VersionUpdateManager implements OnProgressBarListener {
    private Context mContext;
    private CheckVersionResponse checkVersionResponse;
    private PackageInfo info;
    /**
     * Stays 0 if the package lookup below throws, because the catch block leaves it untouched.
     */
    private int currentVersionCode;
    private MyDialogHint dialog;
    private MyProgressDialog progressBar;

    public VersionUpdateManager(Context context) {
        this.mContext = context;
        // Taken once at construction and reused by every download this manager starts.
        progressBar = MyProgressDialog.getInstance();
        try {
            info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void updateVersion(CheckVersionResponse checkVersionResponse) {
        this.checkVersionResponse = checkVersionResponse;
        // Only the value 1 opens the hint. Missing data or any other value does nothing, and
        // dialog stays null.
        if (checkVersionResponse.getData() != null && checkVersionResponse.getData().getNewVersion() == 1) {
            dialog = new MyDialogHint();
            dialog.getAlertDialog(mContext, listener, R.string.txt_check_version, R.string.txt_version_update_msg);
        }
    }


    public void updateProgress() {
        progressBar.getAlertDialog(mContext, this, R.string.title_version_update);
        // Assumes the stored response has non-null data, as the check in updateVersion ensured
        // before the button could be pressed.
        String apkPath = checkVersionResponse.getData().getFile();
        // The request carries the tag "a", so the library can find it by that tag.
        GetRequest request = OkHttpUtils.get("https://www.img-host.example/images/app/" + apkPath).tag("a");
        // FileCallback saves the downloaded body under the file name "kkmshApk".
        request.execute(new FileCallback("kkmshApk") {
            @Override
            public void onSuccess(File file, Call call, Response response) {

            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // Runs on every progress tick, so the hint dialog is dismissed again each time.
                dialog.dissmiss();
                // Both sizes are cast from long to int, so counts above 2^31−1 bytes wrap around.
                progressBar.setProgressBarMax((int) totalSize);
                progressBar.setProgress((int) currentSize);
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_Button) {
                dialog.dissmiss();
            } else if (v.getId() == R.id.positive_Button) {
                // The download and its progress dialog start before the hint dialog closes.
                updateProgress();
                dialog.dissmiss();
            }
        }
    };

    @Override
    public void onProgressChange(int current, int max) {
        // Fires only on exact equality. For example, 5000 of 5000 shows the toast, but 4999 of
        // 5000 does not.
        if (current == max) {
            ToastUtils.showLong("下载完成");
        }
    }
}
