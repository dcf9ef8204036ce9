package com.ly.seventeen_shuoba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The start, as the phone does it: Robolectric creates MyApplication, then the manifest's
 * launcher activity runs with the main looper idled, against the stand-in servers. Then the
 * user's actions (-Dstart.actions, separated by ';') run one after another on whatever shows:
 * <pre>
 *   tap:TEXT_OR_ID    a finger's tap on the shown view with that text (or that id name)
 *   type:ID=TEXT      types TEXT into the shown view with that id name
 *   back              the back key
 *   swipe:left|right  a finger's swipe across the innermost shown pager (left: the next page);
 *                     swipe:left:ID across the pager with that id name
 *   swipe:up|down     a finger's swipe up (to what is further down) or down over the innermost
 *                     shown view that scrolls that way; swipe:up:ID over the view with that id name
 *   wait:SECONDS      the clock goes on that long
 *   scan:TEXT         the scanner screen reads a code with that text (in place of the camera)
 *   pick:FILE         the gallery (PictureSelector's screen) or another app (camera, file picker) answers
 *                     the waiting screen with FILE
 * </pre>
 * -Dstart.size=WIDTHxHEIGHT sets the screen in pixels (Robolectric's qualifiers, at mdpi) before the
 * first screen starts (SplashActivity sorts by it); the device turns the way a shown screen asks. After each step the texts of what shows (activity, dialogs, popups, toasts) are printed
 * and PNGs are written to target/start/; an activity that the app starts is started the same way,
 * with its Intent. An action that finds nothing to act on prints what shows and stops the start.
 * Run: mvn -B test -Dtest=StartExample -Dstart.actions='tap:同意;...'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /** A running activity, and the request it answers when it was started for a result. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request, Activity caller) {
            this.controller = controller; this.request = request; this.caller = caller;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final File dir = new File("target/start");
    private ShadowActivity.IntentForResult waiting;
    private Activity waitingCaller;
    private int step, toasts;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        dir.mkdirs();
        String size = System.getProperty("start.size", "");
        if (size.matches("\\d+x\\d+")) {
            RuntimeEnvironment.setQualifiers("w" + size.replace("x", "dp-h") + "dp-mdpi");
        }
        // The student allows what the app asks for (microphone, camera, storage): Robolectric has no
        // permission screen to tap.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        System.out.println("== screen " + metrics.widthPixels + "x" + metrics.heightPixels + " pixels");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        stack.push(new Screen(Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup(), null, null));
        settle(Duration.ofSeconds(3));
        show("start");
        for (String action : System.getProperty("start.actions", "").split(";")) {
            if (!action.trim().isEmpty() && !stack.isEmpty()) {
                act(action.trim());
                settle(Duration.ofSeconds(2));
                show(action.trim());
            }
        }
    }

    private void act(String action) throws Exception {
        String verb = action.split(":", 2)[0];
        String arg = action.contains(":") ? action.split(":", 2)[1] : "";
        List<View> roots = shownRoots();
        View top = roots.get(roots.size() - 1);
        switch (verb) {
            case "tap":
                View view = find(roots, arg, true);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    view.performClick();
                } else {
                    drag(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0, 0, 1);
                }
                break;
            case "type":
                String[] idText = arg.split("=", 2);
                TextView field = (TextView) find(roots, idText[0], false);
                field.requestFocus();
                field.setText(idText.length > 1 ? idText[1] : "");
                break;
            case "back":
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "swipe":
                String[] way = arg.split(":", 2);
                boolean vertical = way[0].equals("up") || way[0].equals("down");
                View pager = way.length > 1 ? find(roots, way[1], false) : null;
                for (int i = roots.size() - 1; i >= 0 && pager == null; i--) {
                    pager = vertical ? findScroller(roots.get(i), way[0].equals("up") ? 1 : -1) : findPager(roots.get(i));
                }
                if (pager == null) {
                    throw mistake(vertical ? "nothing shown scrolls " + way[0] : "no pager shows");
                }
                int[] p = new int[2];
                pager.getLocationInWindow(p);
                if (vertical) {
                    boolean up = way[0].equals("up");
                    drag(pager.getRootView(), p[0] + pager.getWidth() / 2f, p[1] + pager.getHeight() * (up ? 0.85f : 0.15f),
                            0, pager.getHeight() * (up ? -0.7f : 0.7f), 12);
                    break;
                }
                boolean left = way[0].equals("left");
                drag(pager.getRootView(), p[0] + pager.getWidth() * (left ? 0.85f : 0.15f), p[1] + pager.getHeight() / 2f,
                        pager.getWidth() * (left ? -0.7f : 0.7f), 0, 12);
                break;
            case "wait":
                settle(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "scan":
                // the code the student shows the scanner (ZXing's capture screen) in place of the camera
                Activity scanner = stack.peek().controller.get();
                if (!(scanner instanceof com.journeyapps.barcodescanner.CaptureActivity)) {
                    throw mistake("no scanner shows");
                }
                scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", arg).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
                scanner.finish();
                break;
            case "pick":
                File file = new File(arg);
                Activity picker = stack.peek().controller.get();
                if (waiting == null && picker.getClass().getName().startsWith("com.luck.picture.lib")) {
                    // the gallery screen of the PictureSelector library: the user picks FILE there
                    com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
                    media.setPath(file.getAbsolutePath());
                    media.setRealPath(file.getAbsolutePath());
                    media.setMimeType(java.net.URLConnection.guessContentTypeFromName(file.getName()));
                    media.setSize(file.length());
                    media.setCompressPath(file.getAbsolutePath()); // as the library's compression leaves it
                    picker.setResult(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
                            new ArrayList<>(java.util.Collections.singletonList(media))));
                    picker.finish();
                    break;
                }
                if (waiting == null) {
                    throw mistake("no screen waits for another app");
                }
                Uri output = waiting.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                Intent data = null;
                if (output != null) {
                    try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                        Files.copy(file.toPath(), out);
                    }
                } else {
                    data = new Intent().setData(Uri.fromFile(file));
                }
                shadowOf(waitingCaller).receiveResult(waiting.intent, Activity.RESULT_OK, data);
                waiting = null;
                break;
            default:
                throw mistake("unknown action " + action);
        }
    }

    /** A finger put down at (x, y) of the window, moved by (dx, dy) in the given number of steps and lifted. */
    private static void drag(View root, float x, float y, float dx, float dy, int steps) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i < steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / (steps - 1), y + dy * i / (steps - 1), 0));
        }
        long up = down + steps * 10;
        if (dy != 0) {
            // The finger rests before it lifts: the list stops where it was dragged to (no fling,
            // whose scroller only ends as frames are drawn).
            up += 300;
            root.dispatchTouchEvent(MotionEvent.obtain(down, up - 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The shown view, topmost window first, whose text (when byText) or id name is the given one. */
    private View find(List<View> roots, String name, boolean byText) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name, byText);
            if (found != null) {
                return found;
            }
        }
        throw mistake("no shown view with " + (byText ? "the text or " : "") + "the id '" + name + "'");
    }

    private View find(View view, String name, boolean byText) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), name, byText);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean hasText = byText && view instanceof TextView && name.equals(((TextView) view).getText().toString().trim());
        boolean hasId = view.getId() > 0 && view.getResources() != null && name.equals(idName(view));
        return hasText || hasId ? view : null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null;
        }
    }

    /** The innermost pager on screen (a banner or a tab's pages rather than the screen's own pager). */
    private static View findPager(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof ViewPager || view.getClass().getName().equals("androidx.viewpager2.widget.ViewPager2") ? view : null;
    }

    /** The device turns the way the shown screen asks (setRequestedOrientation), as a phone does. */
    private boolean turnsTheDevice(ActivityController<? extends Activity> shown) {
        int asked = shown.get().getRequestedOrientation();
        boolean wantsLand = asked == 0 || asked == 6 || asked == 8 || asked == 11; // the landscape kinds
        boolean wantsPort = asked == 1 || asked == 7 || asked == 9 || asked == 12; // the portrait kinds
        boolean land = app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (!wantsLand && !wantsPort || wantsLand == land) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(wantsLand ? "+land" : "+port");
        shown.configurationChange();
        if (!shown.get().getWindow().getDecorView().isAttachedToWindow()) {
            shown.visible(); // a screen made anew for the turned device is shown, as a phone does
        }
        System.out.println("== the device turns " + (wantsLand ? "sideways" : "upright"));
        return true;
    }

    /** The innermost shown view that can scroll in the direction (1: to what is further down). */
    private static View findScroller(View view, int direction) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findScroller(((ViewGroup) view).getChildAt(i), direction);
            if (found != null) {
                return found;
            }
        }
        return view.canScrollVertically(direction) ? view : null;
    }

    private AssertionError mistake(String what) {
        System.out.println("!! " + what + "; showing:");
        for (View root : shownRoots()) {
            printTexts(root);
        }
        return new AssertionError(what);
    }

    /**
     * Starts the activities the app started (or notes the other app it waits for), closes those
     * that finished (handing their result back), then prints and draws what shows.
     */
    private void show(String after) throws Exception {
        for (int hops = 0; hops < 10; hops++) {
            boolean changed = false;
            Activity top = stack.isEmpty() ? null : stack.peek().controller.get();
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app).getNextStartedActivity();
                android.content.pm.ResolveInfo own = app.getPackageManager().resolveActivity(next.intent, 0);
                String name = next.intent.getComponent() != null ? next.intent.getComponent().getClassName()
                        : own != null && own.activityInfo.packageName.equals(app.getPackageName()) ? own.activityInfo.name : null;
                if (name == null) {
                    System.out.println("   waits for another app: " + next.intent);
                    waiting = next;
                    waitingCaller = top;
                } else {
                    Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
                    if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        for (Screen s : stack) {
                            s.controller.get().finish();
                        }
                    }
                    ActivityController<? extends Activity> below = stack.peek().controller.pause();
                    stack.push(new Screen(Robolectric.buildActivity(screen, next.intent).setup(), next, top));
                    below.stop();
                    System.out.println("== the app starts " + screen.getSimpleName()
                            + (next.intent.getExtras() == null ? "" : " " + next.intent.getExtras()));
                    changed = true;
                }
            }
            List<Screen> finished = new ArrayList<>();
            for (Screen s : stack) {
                if (s.controller.get().isFinishing()) {
                    finished.add(s);
                }
            }
            for (Screen s : finished) {
                boolean wasTop = s == stack.peek();
                stack.remove(s);
                if (!s.controller.get().isDestroyed()) {
                    (wasTop ? s.controller.pause().stop() : s.controller.stop()).destroy();
                }
                if (s.request != null && s.request.requestCode >= 0 && !s.caller.isFinishing()) {
                    shadowOf(s.caller).receiveResult(s.request.intent,
                            shadowOf(s.controller.get()).getResultCode(), shadowOf(s.controller.get()).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().controller.restart().resume();
                }
                changed = true;
            }
            if (!stack.isEmpty() && turnsTheDevice(stack.peek().controller)) {
                changed = true;
            }
            if (!changed) {
                break;
            }
            settle(Duration.ofSeconds(3));
        }
        step++;
        if (stack.isEmpty()) {
            System.out.println("== " + step + " (" + after + "): the app has closed");
            return;
        }
        System.out.println("== " + step + " (" + after + "): " + stack.peek().controller.get().getClass().getSimpleName());
        List<View> roots = shownRoots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("   -- over it:");
            }
            printTexts(roots.get(i));
            File png = new File(dir, String.format("%02d-%s%s.png", step,
                    stack.peek().controller.get().getClass().getSimpleName(), i == 0 ? "" : "-" + i));
            writePng(roots.get(i), png);
            System.out.println("   screenshot: " + png);
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (waiting != null) {
            System.out.println("   waits for another app (pick:FILE answers it)");
        }
    }

    /** The top activity's window and the windows (dialogs, popups) shown over it, bottom first. */
    private List<View> shownRoots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        View decor = stack.peek().controller.get().getWindow().getDecorView();
        boolean over = false;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            over |= root == decor;
            if (over && root.isShown()) {
                roots.add(root);
            }
        }
        if (roots.isEmpty()) {
            roots.add(decor);
        }
        return roots;
    }

    /**
     * Empty preferences, as on a fresh install: SharedPreferencesUtil keeps the preferences object
     * of the first test that used it in a static field, which outlives that test's application.
     * Likewise EventBus keeps its default bus in a static field, with the screens of earlier tests
     * (never destroyed) still subscribed: a fresh start has a bus of its own. Butterknife's click
     * debounce is a static flag, set again by a posted runnable: a click at the very end of an earlier
     * test leaves it off once that looper is reset.
     */
    static void freshPreferences() throws Exception {
        opened.clear();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field cached =
                com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.class.getDeclaredField("sharedPrefs");
        cached.setAccessible(true);
        cached.set(null, null);
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A fresh start for a test: empty preferences (freshPreferences) and the stand-in servers with nothing received. */
    static StandInServer freshStart() throws Exception {
        freshPreferences();
        StandInServer server = StandInServer.start();
        server.clearReceived();
        return server;
    }

    /** The screens a test opened with open(); closeOpened() ends them. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen that the Intent names, as the system does, and lets it load. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        settle(Duration.ofSeconds(2));
        return activity;
    }

    /** Opens the started screen, which must be the expected one. */
    static <T extends Activity> T open(Intent started, Class<T> screen) throws Exception {
        org.junit.Assert.assertNotNull("nothing was started", started);
        org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(started);
    }

    /** Ends the screens a test opened, so that none stays subscribed to the next test's events. */
    static void closeOpened() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test's own steps
            }
        }
        opened.clear();
    }

    /** The Intent of the screen started last, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Intent of the screen started last, which must be the expected one. */
    static Intent nextStarted(Class<?> expected) {
        Intent next = nextStarted();
        org.junit.Assert.assertNotNull("nothing opened " + expected.getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A screen to start from, as the app's own callers do (they start the screens from an activity). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A tap on the view, then the screen settles. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        settle(Duration.ofSeconds(1));
    }

    /** The list laid out on a phone-sized area, so that its rows exist. */
    static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row of a shown list under view that shows the given text, or null. */
    static View row(View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = laidOut((androidx.recyclerview.widget.RecyclerView) view);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (HomeworkTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text view under root that shows exactly the given text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A call of the page's script on the bridge object of that name, as the WebView makes it: on its
     * own looper thread ("JavaBridge"), to a method marked @JavascriptInterface, with string arguments.
     * The web view is Android's or the X5 view that hands on to it.
     */
    static void pageCalls(View web, String bridgeName, String method, String... args) throws Exception {
        android.webkit.WebView page = web instanceof android.webkit.WebView ? (android.webkit.WebView) web
                : (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
        Object bridge = shadowOf(page).getJavascriptInterface(bridgeName);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        org.junit.Assert.assertNotNull(method + " is not open to the page",
                m.getAnnotation(android.webkit.JavascriptInterface.class));
        android.os.HandlerThread thread = new android.os.HandlerThread("JavaBridge");
        thread.start();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Exception[] failed = new Exception[1];
        new android.os.Handler(thread.getLooper()).post(() -> {
            try {
                m.invoke(bridge, (Object[]) args);
            } catch (Exception e) {
                failed[0] = e;
            }
            done.countDown();
        });
        done.await();
        thread.quit();
        if (failed[0] != null) throw failed[0];
        settle(Duration.ofSeconds(1));
    }

    /** A photo of the student's, as the picker hands it back (a compressed copy in the app's cache). */
    static com.luck.picture.lib.entity.LocalMedia userPhoto(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("stubs/server/data/oss.sample-school.example/banner/banner1.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        return media;
    }

    /** Answers the picker that the screen started last with the given media. */
    static void pick(Activity screen, com.luck.picture.lib.entity.LocalMedia... media) throws InterruptedException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(java.util.Arrays.asList(media))));
        settle(Duration.ofSeconds(1));
    }

    /** The student allowed the microphone and storage when a screen asked. */
    static void allowMicrophoneAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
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
