/*
 * Sets up the application process. onCreate configures LaTeX rendering, RxJava error logging,
 * Glide, fonts, crash handling and the Mob privacy grant, then initialises more SDKs and starts
 * the daily usage-time watch. The watch reads a limit in minutes from preferences. Each time the
 * app comes to the foreground, it restarts a minute-ticking CountDownTimer that adds the elapsed
 * time to today's stored total and shows a reminder dialog when the limit is reached. Today's
 * total and reminder count live in preferences under keys built from the date string. A lazily
 * created video cache proxy is shared through static accessors.
 */
package com.ly.seventeen_shuoba;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.SplashActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.RemindTimeDialogFragment;
import com.ly.seventeen_shuoba.utils.TypefaceUtil;
import com.ly.seventeen_shuoba.utils.AppForegroundWatcher;
import com.ly.seventeen_shuoba.utils.PushHelper;
import com.ly.seventeen_shuoba.utils.GlideImageLoader2;
import com.ly.seventeen_shuoba.utils.SharedPrefsHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.PermissionEventHandler;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.utils.UMUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseApplication;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

public class MyApplication extends  MultiDexApplication{
    /**
     * Set in onCreate; null until then.
     */
    private static MyApplication instance;

    /**
     * Created on first request through getProxyCacheServer, then reused.
     */
    private HttpProxyCacheServer proxyCache;

    /**
     * Replaced on each foreground switch and cancelled on each background switch.
     */
    private CountDownTimer timer;
    /**
     * 已使用的时间，单位毫秒
     */
    private long usedMillis;
    /**
     * 提醒次数，每达到一次限制时长提醒一次
     */
    private int reminderCount = 1;
    /**
     * Loaded from the "LimitServiceTime" preference in startLimitWatch; 0 disables the usage
     * watch.
     */
    public int LimitTime;//单位分钟
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Works only when the context's application is a MyApplication, since it casts. The first call
     * builds the server and later calls return the same instance.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxyCache == null ? (app.proxyCache = app.createProxyCacheServer()) : app.proxyCache;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        return getProxyCacheServer(context);
    }

    /**
     * Push pre-initialisation always runs. The remaining SDKs start only once the "isShowSplash"
     * preference is false; it defaults to true, so they are skipped while the flag is unset.
     */
    private void initSdks() {
        //初始化推送库预加载
        PushHelper.preInit(this);
        if (!SharedPreferencesUtil.getBoolean2(this, "isShowSplash", true)) {
            createShortcuts(); //创建快速入口
            //初始化七鱼
            StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
            YSFOptions options = new YSFOptions();
            options.statusBarNotificationConfig = statusBarNotificationConfig;
            SDKEvents sdkEvents = new SDKEvents();
            sdkEvents.eventProcessFactory = new EventProcessFactory() {
                @Override
                public UnicornEventBase eventOf(int eventType) {
                    // Only event type 5 gets a handler; every other type gets null.
                    if (eventType == 5) {
                        return new PermissionEventHandler();
                    }
                    return null;
                }
            };
            options.sdkEvents = sdkEvents;
            Unicorn.init(this, "YOUR_QIYU_APP_KEY", options, new GlideImageLoader2(this));
            //初始化Mob
            MobSDK.init(this);
            //初始化x5
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Log.e("MyApplication", "onCoreInitFinished");
                }
                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    Log.e("MyApplication", "onViewInitFinished: " + isX5Core);
                }
            });
            //初始化推送SDK
            if (UMUtils.isMainProgress(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushHelper.initPush(getApplicationContext());
                    }
                }).start();
            }
        }
    }

    /**
     * 创建视频缓存代理服务
     */
    private HttpProxyCacheServer createProxyCacheServer() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Dynamic shortcuts need API 25 (N_MR1), so the outer M check adds nothing beyond the inner
     * one.
     */
    private void createShortcuts() {
        //适配7.1及以上版本添加桌面快捷方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 7.1以上，才可以添加动态快捷方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                List<ShortcutInfo> infos = new ArrayList<>();
                // The loop runs once, building the single "homework" shortcut that opens
                // HomeworkListActivity.
                for (int i = 0; i < 1; i++) {
                    //意图的跳转
                    Intent intent = new Intent(this, HomeworkListActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    //每一个长按快捷方式就是一个info
                    ShortcutInfo info = new ShortcutInfo.Builder(this, "homework")
                            .setShortLabel("做作业")
                            .setLongLabel("去完成作业")
                            .setIcon(Icon.createWithResource(this, R.mipmap.quick_home_work))
                            .setIntent(intent)
                            .build();
                    infos.add(info);
                }
                // 设置给ShortcutManager
                if (shortcutManager != null) {
                    // setDynamicShortcuts replaces the whole dynamic set, so repeated calls leave
                    // one shortcut, not duplicates.
                    shortcutManager.setDynamicShortcuts(infos);
                }
            }
        }
    }

    /**
     * 启动使用时长提醒计时器，已有计时器时先重置
     */
    private void startRemindTimer() {
        // Cancelling the old timer keeps two timers from both adding time. reminderCount is reset
        // so the first threshold is one limit again.
        if (timer != null) {
            timer.cancel();
            reminderCount = 1;
        }
        // The day is fixed when the timer starts. All keys below are this yyyy-MM-dd string plus
        // "timer" or "hours", even if the timer keeps ticking after midnight.
        final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()));
        // Resumes from the time already stored for today, or 0 on the first start of the day.
        usedMillis = SharedPreferencesUtil.getLong2(this, today
                +"timer", 0L);
        // The timer runs for 24 hours and ticks every minute. On each tick, the time since start
        // is 24h minus millisUntilFinished.
        timer = new CountDownTimer(24 * 60 * 60 * 1000L, 60 * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Example with LimitTime 60 and reminderCount 1: the threshold is 3,600,000
                    // ms. With 3,000,000 ms stored, the reminder fires once 600,000 ms have
                    // elapsed. Afterwards usedMillis is 0 and reminderCount is 2, so the next
                    // reminder needs 7,200,000 ms elapsed since this timer started.
                    if (usedMillis + (24 * 60 * 60 * 1000L - millisUntilFinished) >= reminderCount * LimitTime * 60 * 1000) {
                        // The "hours" key counts today's reminders. The new count is passed to the
                        // dialog as "hour".
                        int hour = SharedPreferencesUtil.getInt2(MyApplication.this, today + "hours", 0) + 1;
                        reminderCount++;
                        SharedPreferencesUtil.putInt(MyApplication.this, today + "hours", hour);
                        // After a reminder, the stored total and usedMillis restart at 0. From
                        // then on, the else branch stores only the time elapsed since the timer
                        // started.
                        SharedPreferencesUtil.putLong(MyApplication.this, today + "timer", 0L);
                        usedMillis = 0;
                        // Shows the dialog on whatever activity is on top of ActivityStack, unless
                        // it is DemoActivity. A top activity that is not an AppCompatActivity
                        // makes the cast throw, and the catch below absorbs it.
                        if (!(ActivityStack.getInstance().peek() instanceof DemoActivity)) {//当前页面不是DemoActivity时显示提醒框
                            RemindTimeDialogFragment dialogFragment = new RemindTimeDialogFragment();
                            Bundle args = new Bundle();
                            args.putInt("hour", hour);
                            args.putInt("LimitServiceTime", LimitTime);
                            dialogFragment.setArguments(args);
                            dialogFragment.show(((AppCompatActivity) ActivityStack.getInstance().peek()).getSupportFragmentManager(), null);
                        }
                        //当前日期与today不同时，重置today的计时和次数
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()));
                        if (!TextUtils.equals(currentDate, today)) {
                            SharedPreferencesUtil.putLong(MyApplication.this, today + "timer", 0L);
                            SharedPreferencesUtil.putInt(MyApplication.this, today + "hours", 0);
                        }

                    } else {
                        // Below the threshold, each tick overwrites today's total with usedMillis
                        // plus the time elapsed, so the value survives a restart.
                        SharedPreferencesUtil.putLong(MyApplication.this, today + "timer", usedMillis + (24 * 60 * 60 * 1000L - millisUntilFinished));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate runs any code that may need them.
        MultiDex.install(this);
    }

    /**
     * Reads the limit, default 60 minutes. With 0 no watcher is registered, so no timer ever
     * starts. Otherwise each foreground switch restarts the timer and each background switch stops
     * it.
     */
    public void startLimitWatch() {

        int limitServiceTime =  SharedPreferencesUtil.getInt2(this,"LimitServiceTime",60);
        LimitTime = limitServiceTime;
        if (limitServiceTime != 0) {
            AppForegroundWatcher appWatcher = new AppForegroundWatcher();
            appWatcher.register(MyApplication.this, new AppForegroundWatcher.ForegroundListener() {
                @Override
                public void onForeground() {
                    startRemindTimer();
                }

                @Override
                public void onBackground() {
                    //切换到后台,取消计时
                    timer.cancel();
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before initSdks and startLimitWatch run, so code reached
        // from them can use the static accessors.
        AjLatexMath.init(this);
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        //初始化Glide
        Glide.init(this, new GlideBuilder());
        TypefaceUtil.setDefaultFont(this, "fonts/Alibaba-PuHuiTi-Regular.otf");
        com.blankj.utilcode.util.Utils.init(this);
        appContext = getApplicationContext();
        instance = this;
        SharedPrefsHelper.clearAll(this);
        BaseApplication.setApplication(this);
        me.goldze.mvvmhabit.utils.KLog.init(true);
        //Crash配置
        me.goldze.mvvmhabit.crash.CaocConfig.Builder config = me.goldze.mvvmhabit.crash.CaocConfig.Builder.create();
        // Crashes in the background are silent. Crashes less than 2000 ms apart count as repeated,
        // and a restart goes to SplashActivity.
        config.backgroundMode(me.goldze.mvvmhabit.crash.CaocConfig.BACKGROUND_MODE_SILENT);
        config.enabled(true);
        config.showErrorDetails(true);
        config.showRestartButton(true);
        config.trackActivities(true);
        config.minTimeBetweenCrashesMs(2000);
        config.errorDrawable(R.mipmap.app_logo);
        config.restartActivity(SplashActivity.class);
        config.apply();
        //提交隐私协议授权结果，传true代表同意
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.d("MyApplication","隐私协议授权结果提交：成功");
            }
            @Override
            public void onFailure(Throwable t) {
                Log.d("MyApplication","隐私协议授权结果提交：失败");
            }
        });
        initSdks();
        // Runs last, after preferences and SDKs are set up.
        startLimitWatch();
    }

}
