package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Every activity in the manifest can be created with an empty intent, or stops only for want of the
 * data its callers hand over (a null extra), never for want of a layout, view or resource.
 */
@RunWith(AppTestRunner.class)
public class ActivitiesTest {

    /** A null pointer met on a view (a view missing from the layout) rather than on handed-over data. */
    private static final Pattern VIEW_CALL = Pattern.compile(
            "Cannot invoke \"(android\\.(widget|view|webkit)|android\\.support\\.[\\w.]*(widget|view)"
                    + "|com\\.GaldeRio\\.kekemeish\\.widget|com\\.scwang|com\\.youth|com\\.gensee\\.view)\\.[\\s\\S]*");

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityCreatesOrFinishes() throws Exception {
        ActivityInfo[] activities = AppDriver.app().getPackageManager()
                .getPackageInfo(AppDriver.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            try {
                Robolectric.buildActivity(type, new Intent().putExtras(new Bundle())).setup();
                AppDriver.idle();
            } catch (NullPointerException e) {
                if (VIEW_CALL.matcher(String.valueOf(e.getMessage())).matches()) {
                    failures.add(info.name + ": " + e);
                }
            } catch (Throwable e) {
                failures.add(info.name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
