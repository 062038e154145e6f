package com.prisator.merch.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of every screen: keeps the list of open activities so that logout, password change and
 * phone change can close them, and services can ask whether a screen is open.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This list is static and shared by every screen. An activity is in it from onCreate until
     * onDestroy.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    public static void finishAllActivities() {
        // Loop over a copy, so that activities leaving the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static void finishActivitiesByName(String simpleName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    /**
     * Matching is by simple class name only, so same-named classes in different packages count as
     * one. A screen that is already finishing counts as closed.
     */
    public static boolean isActivityOpen(String simpleName) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
