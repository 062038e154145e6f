/*
 * Hosts the two main tabs, home and mine, and keeps background services and update checks going
 * while the app is open. initData builds the fragment list, shows home, starts the push, step and
 * guard services, schedules a periodic job, and registers for push and for the event bus. The
 * radio buttons swap the visible fragment through showFragment, and each tab switch and each
 * resume checks that the push service is still running. The presenter reports a newer version back
 * through showUpdate, which shows a single update dialog once installing packages is allowed, and
 * UpdateUserParams events are passed to the presenter for upload.
 */
package com.prisator.merch.ui.main;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.prisator.merch.R;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.bean.VersionInfo;
import com.prisator.merch.guard.GuardService;
import com.prisator.merch.guard.ServiceUtils;
import com.prisator.merch.guard.StepService;
import com.prisator.merch.guard.WakeupService;
import com.prisator.merch.push.PushManager;
import com.prisator.merch.service.PushService;
import com.prisator.merch.ui.base.BaseMvpActivity;
import com.prisator.merch.ui.home.HomeFragment;
import com.prisator.merch.ui.main.mine.MineFragment;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;
import com.prisator.merch.widget.VersionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    /**
     * Index 0 is home and 1 is mine, in the order initData adds them; currentIndex and the tab
     * handlers rely on that order.
     */
    List<Fragment> fragments = new ArrayList<>();
    Fragment homeFragment;
    Fragment mineFragment;

    private int currentIndex = 0;
    private VersionInfo versionInfo;
    /**
     * Set once the install-permission screen has been opened, so later resumes that still lack the
     * permission return quietly instead of opening settings again.
     */
    private boolean installPermissionAsked;

    @Override
    protected MainContract.Presenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 300 ms after each resume on the main thread, so the version request and the service
        // check repeat every time the screen returns to the front, including on return from the
        // install-permission settings screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadVersion();//检查升级
                checkPushService();
            }
        }, 300);

    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives UpdateUserParams for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        homeFragment = HomeFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        fragments.add(homeFragment);
        fragments.add(mineFragment);
        // Home is shown first, matching currentIndex starting at 0.
        showFragment(homeFragment);
        startService(new Intent(MainActivity.this, PushService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            // Job id 1 identifies this job, so scheduling it again on a later initData replaces
            // the earlier job rather than adding a second one.
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(getPackageName(),
                            WakeupService.class.getName()));
            // 每2秒执行一次
            builder.setPeriodic(2000);
            // 需要任意网络连接
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // getSystemService can return null, so scheduling is attempted only when a scheduler
            // is available.
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
        startServices();
        PushManager.registerPush(this);
    }

    @OnCheckedChanged(R.id.rb_mine)
    public void selectMine(boolean isChecked) {
        // A tab change delivers an unchecked callback for the old button and a checked one for the
        // new button; only the newly checked button acts.
        if (isChecked) {
            currentIndex = 1;
            showFragment(fragments.get(currentIndex));
            checkPushService();
        }
    }

    @OnCheckedChanged(R.id.rb_home)
    public void selectHome(boolean isChecked) {
        if (isChecked) {
            currentIndex = 0;
            showFragment(fragments.get(currentIndex));
            checkPushService();
        }
    }

    /**
     * Nothing is written to outState, not even the fragment manager's state that super would add.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // A fragment is added to the container only the first time it is shown; later calls just
        // switch visibility, so each fragment keeps its views and state between tab switches.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.content, fragment);
        }
        for (Fragment fra : fragments) {
            fragmentTransaction.hide(fra);
        }
        fragmentTransaction.show(fragment);
        // commitNow applies the transaction before returning, so isAdded is already true on the
        // next call.
        fragmentTransaction.commitNow();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);//点击返回按钮使APP退到后台，而不是finish掉
    }

    @Override
    public void showUpdate(VersionInfo info) {
        versionInfo = info;
        // On Android 8 and later the update dialog is skipped until installing from unknown
        // sources is allowed. The permission is asked for once; the check repeats on each resume
        // and shows the dialog once it is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            if (installPermissionAsked) {
                return;
            }
            installPermissionAsked = true;
            Toast.makeText(this, "请开启星河钱包安装未知来源权限", Toast.LENGTH_SHORT).show();
            //去安装权限
            requestInstallPermission();
        } else if (getSupportFragmentManager().findFragmentByTag("update") == null) {
            // The lookup by the tag "update" keeps the repeated checks from onResume from stacking
            // a second dialog while one is still shown.
            VersionDialog dialog = new VersionDialog();
            dialog.setVersionInfo(info);
            dialog.setListener(new VersionDialog.OnUpdateListener() {
                @Override
                public void onUpdate() {
                    // The URL comes from the info captured when this dialog was built.
                    presenter.downloadApk(info.getUrl());
                }
            });

            dialog.show(getSupportFragmentManager(), "update");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestInstallPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only PushService is stopped here; StepService, GuardService and the scheduled job keep
        // running.
        stopService(new Intent(MainActivity.this, PushService.class));
        Logger.logErrorPair("test", "mainactivty onDestroy");
    }

    /**
     * 判断通知播报服务，是否正在运行，如果没有运行则启动
     */
    private void checkPushService() {
        // The service is looked up by its class name as a string, so this text must match
        // PushService's full class name.
        if (!ServiceUtils.isServiceRunning(this, "com.prisator.merch.service.PushService")) {
            // hasStarted separates a service that ran and then stopped from one that has not
            // started yet; only the first case shows the warning before the restart.
            if (PushService.hasStarted) {
                MessageUtils.showAppMessage("语音服务未开启");
            }
            startService(new Intent(MainActivity.this, PushService.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserParams params) {
        // Uploads from this event always report the user as logged in.
        presenter.updateUserParams(params, true);
    }

    private void startServices() {
        startService(new Intent(this, StepService.class));
        startService(new Intent(this, GuardService.class));
    }

    @Override
    public void onViewDetached() {

    }
}
