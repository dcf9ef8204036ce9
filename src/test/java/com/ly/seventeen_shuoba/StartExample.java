package com.ly.seventeen_shuoba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The start, as the phone does it: Robolectric creates MyApplication, then the manifest's
 * launcher activity runs with the main looper idled, against the stand-in servers. Each screen's
 * visible texts are printed and a PNG of it is written to target/start/; then the activity it
 * goes on to is started the same way, a few steps deep. A dialog that a screen shows (the privacy
 * terms on the first start) is printed and drawn too; the start stops where the user must answer.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (int step = 1; intent != null && step <= 4; step++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("== " + step + ": " + screen.getSimpleName());
            printTexts(root);
            File png = new File(dir, step + "-" + screen.getSimpleName() + ".png");
            writePng(root, png);
            System.out.println("   screenshot: " + png);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogRoot = dialog.getWindow().getDecorView();
                System.out.println("   dialog:");
                printTexts(dialogRoot);
                png = new File(dir, step + "-" + screen.getSimpleName() + "-dialog.png");
                writePng(dialogRoot, png);
                System.out.println("   screenshot: " + png);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Empty preferences, as on a fresh install: SharedPreferencesUtil keeps the preferences object
     * of the first test that used it in a static field, which outlives that test's application.
     */
    static void freshPreferences() throws Exception {
        java.lang.reflect.Field cached =
                com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.class.getDeclaredField("sharedPrefs");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Lets timers and the answers of the stand-in servers reach the main thread. */
    static void settle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
