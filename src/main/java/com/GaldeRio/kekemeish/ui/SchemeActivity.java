/*
 * Pass-through activity. When it starts, it clears the app's activity stack if another task of
 * this app is rooted at a different activity. It then opens StartPageActivity and finishes itself.
 * isOtherUIExisting makes that check by scanning running tasks from ActivityManager, and any
 * exception counts as no such task.
 */
package com.GaldeRio.kekemeish.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.StartPageActivity;

import java.util.Iterator;
import java.util.List;

public class SchemeActivity extends BaseActivity {

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Clearing first makes StartPageActivity start alone rather than on top of screens already
        // open in another task.
        if(isOtherUIExisting(this)){
            StackManager.getInstance().clearAllActivitys();
        }

        startActivity(StartPageActivity.class);
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest launch intent instead of the
        // first.
        setIntent(intent);
    }

    /**
     * 检测本应用是否已有以其他界面为根的任务在运行
     */
    private boolean isOtherUIExisting(Context context){

        boolean isExist = false;
        try {
            String currName = this.getClass().getName();
            String currPackName = getPackageName();
            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            // At most ten tasks are returned, so a matching task beyond those is not seen.
            List<ActivityManager.RunningTaskInfo> appList = manager.getRunningTasks(10);
            if (appList.size() <= 0)
                isExist = false;
            Iterator<ActivityManager.RunningTaskInfo> iterator = appList.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo task = iterator.next();
                String otherName = task.baseActivity.getClassName();

                // A task matches only when its root activity is in this package and is not
                // SchemeActivity, so the task this activity started does not count.
                if (!otherName.equals(currName) && task.baseActivity.getPackageName().equals(currPackName)) {
                    isExist = true;
                    break;
                }

            }

        }catch(Exception e){
            // Any failure is logged and treated as no other task, so the stack is left alone.
            e.printStackTrace();
            isExist = false;
        }
        return  isExist;
    }
}
