package com.ly.seventeen_shuoba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The start, as the phone does it: Robolectric creates MyApplication, then the manifest's
 * launcher activity runs with the main looper idled, against the stand-in servers. Then the
 * user's actions (-Dstart.actions, separated by ';') run one after another on whatever shows:
 * <pre>
 *   tap:TEXT_OR_ID    a finger's tap on the shown view with that text (or that id name), or on the
 *                     word of a shown text that is a link (a clickable span); tap:TEXT#2 takes the
 *                     second of several matches (top to bottom), else the last one; tap:TEXT@ROW the
 *                     one in the list row that shows the text ROW; tap:TEXT*5 five quick taps
 *   type:ID=TEXT      types TEXT into the shown view with that id name
 *   sms:ID            types the code of the last text message (the stand-in's verification code)
 *   enter:ID          the keyboard's action key (send, search, done) on the field with that id name
 *   back              the back key
 *   swipe:left|right  a finger's swipe across the innermost shown pager (left: the next page);
 *                     swipe:left:ID across the pager with that id name
 *   swipe:up|down     a finger's swipe up (to what is further down) or down over the innermost
 *                     shown view that scrolls that way; swipe:up:ID over the view with that id name
 *   drag:FROM>TO      a finger's long press on FROM (text or id), moved onto TO and lifted
 *   page:NAME.METHOD=ARG|ARG  the shown web page's script calls its JavaScript interface NAME
 *   wait:SECONDS      the clock goes on that long
 *   scan:TEXT         the scanner screen reads a code with that text (in place of the camera)
 *   pick:FILE         the gallery (PictureSelector's screen) or another app (camera, file picker) answers
 *                     the waiting screen with FILE
 *   later             the phone ends the app, and the user starts it again from the launcher (its data stays)
 *   shortcut:LABEL    the launcher opens the app's published shortcut with that label or id
 * </pre>
 * The actions reach the top window: a shown dialog or focusable popup takes the taps.
 * -Dstart.size=WIDTHxHEIGHT sets the screen in pixels (Robolectric's qualifiers, at mdpi) before the
 * first screen starts (SplashActivity sorts by it); the device turns the way a shown screen asks, but
 * a desk device (-Dstart.size=720x540:fixed) keeps its screen. -Dstart.later=true begins with what the
 * previous start left (preferences, files: target/start/phone). After each step the texts of what
 * shows (activity, dialogs, popups, toasts) are printed, each shown view that takes a tap but has no
 * size, lies off the screen or under another view, or shows no word or picture ("untappable"), each
 * shown text, picture, web page or list with an id that has no size, is off the screen or under a
 * text ("unseen"), and
 * PNGs are written to target/start/; an activity or service that the app starts is started the same
 * way, with its Intent; a shown web page finishes loading, a shown video view gets its surface; every
 * clip plays for 3 seconds. An action that finds nothing to act on, or a view that can't be tapped,
 * prints what shows and stops the start.
 * Tests drive the app through the same code: launch(), then act(...) and what shows.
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
    private final List<Service> services = new ArrayList<>();
    private final Map<WebView, String> loaded = new IdentityHashMap<>();
    private final File dir = new File("target/start");
    private final File phone = new File(dir, "phone");
    /** The command line's start prints and draws each step; a test's start stays quiet until a mistake. */
    private boolean verbose = true;
    private boolean fixed;
    private ShadowActivity.IntentForResult waiting;
    private Activity waitingCaller;
    private int step, toasts;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        dir.mkdirs();
        String size = System.getProperty("start.size", "");
        if (Boolean.getBoolean("start.later") && phone.isDirectory()) {
            copy(phone.toPath(), app.getDataDir().toPath());
            freshPreferences();
            ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
            app.onCreate(); // the app's process starts anew, on the data the previous start left
        }
        begin(size);
        try {
            for (String action : System.getProperty("start.actions", "").split(";")) {
                if (!action.trim().isEmpty()) {
                    act(action.trim());
                }
            }
        } finally {
            ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
            copy(app.getDataDir().toPath(), phone.toPath()); // what the phone keeps for a later start
        }
    }

    /** The start of the test before, whose app ends when the next test installs it afresh. */
    private static StartExample last;

    /** Ends the app's screens and services, as the phone ends its process (an earlier test's: what fails there is left). */
    private void end(boolean earlier) {
        while (!stack.isEmpty()) {
            Screen s = stack.pop();
            try {
                if (!s.controller.get().isDestroyed()) {
                    s.controller.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                if (!earlier) {
                    throw e;
                }
                try {
                    s.controller.destroy(); // so that its sockets close (a classroom's would sign in again)
                } catch (RuntimeException alreadyGone) {
                    // destroyed by the failed step
                }
            }
        }
        for (Service service : services) {
            try {
                service.onDestroy();
            } catch (RuntimeException e) {
                if (!earlier) {
                    throw e;
                }
            }
        }
        services.clear();
    }

    /** A test's start: a fresh install at the default size (or WIDTHxHEIGHT[:fixed]), its first screen shown. */
    static StartExample launch(String size) throws Exception {
        if (last != null) {
            last.end(true);
        }
        freshStart();
        running = java.util.Collections.emptySet(); // the ended app's timers
        StartExample start = last = new StartExample();
        start.verbose = false;
        start.begin(size);
        return start;
    }

    static StartExample launch() throws Exception {
        return launch("");
    }

    /** A test's start through the terms and a password login of the account, on to the home. */
    static StartExample loggedIn(String size, String user, String password) throws Exception {
        return launch(size).acts("tap:同意;type:et_username=" + user + ";type:et_password=" + password + ";tap:checkbox;tap:确定");
    }

    private void begin(String size) throws Exception {
        if (size.matches("\\d+x\\d+(:fixed)?")) {
            fixed = size.endsWith(":fixed");
            RuntimeEnvironment.setQualifiers("w" + size.replace(":fixed", "").replace("x", "dp-h") + "dp-mdpi");
        }
        // The student allows what the app asks for (microphone, camera, storage): Robolectric has no
        // permission screen to tap.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Robolectric's media player plays a clip only when it is told the clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The microphone (AudioRecord) gives its samples (silence) as it takes them, at the recording's rate.
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(record -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return paced(record, sizeInBytes);
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return paced(record, sizeInShorts * 2) / 2;
            }
        });
        // The installed app is the publisher's release, signed with its release key (the key that signs the served update).
        try (java.io.InputStream key = new java.io.FileInputStream("src/test/resources/release-key.crt")) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new android.content.pm.Signature[] {
                    new android.content.pm.Signature(java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(key).getEncoded())};
        }
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        say("== screen " + metrics.widthPixels + "x" + metrics.heightPixels + " pixels");
        launcher();
        show("start");
    }

    /** Waits as long as the recording takes to give that many bytes, then gives them. */
    private static int paced(android.media.AudioRecord record, int bytes) {
        int sampleBytes = record.getAudioFormat() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        try {
            Thread.sleep(bytes * 1000L / ((long) record.getSampleRate() * record.getChannelCount() * sampleBytes));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bytes;
    }

    /** The launcher starts the app's launcher activity. */
    private void launcher() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        stack.push(new Screen(Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup(), null, null));
        settleQuietly(Duration.ofSeconds(3));
    }

    /** The user's actions, separated by ';', each as act() takes it. */
    StartExample acts(String actions) throws Exception {
        for (String action : actions.split(";")) {
            if (!action.trim().isEmpty()) {
                act(action.trim());
            }
        }
        return this;
    }

    /** One action of the user's (see the class comment), then the screen settles and what shows is noted. */
    StartExample act(String action) throws Exception {
        if (stack.isEmpty() && !action.equals("later") && !action.startsWith("shortcut:")) {
            throw mistake("the app has closed: " + action);
        }
        running = tasks().keySet();
        doAction(action);
        settleQuietly(Duration.ofSeconds(2));
        List<View> shown = shownRoots();
        if (!shown.isEmpty()) {
            frames(shown.get(shown.size() - 1));
            settleQuietly(Duration.ofSeconds(1));
        }
        show(action);
        return this;
    }

    /** The Intent of the other app (installer, camera, scanner, another package's screen) that the app waits for, or null. */
    Intent waitingFor() {
        return waiting == null ? null : waiting.intent;
    }

    /** The shown activity (the top of the app's screens). */
    Activity top() {
        if (stack.isEmpty()) {
            throw new AssertionError("the app has closed");
        }
        return stack.peek().controller.get();
    }

    /** The texts that show (activity, dialogs, popups), one a line. */
    String shown() {
        StringBuilder texts = new StringBuilder();
        for (View root : shownRoots()) {
            texts(root, texts);
        }
        return texts.toString();
    }

    /** True when a shown text holds the given text. */
    boolean shows(String text) {
        return shown().contains(text);
    }

    /** Lets the app go on (answers, timers, started screens) until the condition holds, at most 20 seconds. */
    StartExample waitUntil(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settleFully(Duration.ofMillis(200));
            List<View> shown = shownRoots();
            if (!shown.isEmpty()) {
                frame(shown.get(shown.size() - 1));
            }
            show(null, condition);
        }
        if (!condition.getAsBoolean()) {
            throw mistake("waited in vain for " + what);
        }
        return this;
    }

    /** Swipes the shown list up (to what is further down) until the text shows, as the user looks for a row. */
    StartExample swipeUpTo(String text) throws Exception {
        for (int i = 0; i < 12 && !shows(text); i++) {
            act("swipe:up");
        }
        return waitFor(text);
    }

    /** Lets the app go on until a shown text holds the given text. */
    StartExample waitFor(String text) throws Exception {
        return waitUntil("'" + text + "'", () -> shows(text));
    }

    private void doAction(String action) throws Exception {
        String verb = action.split(":", 2)[0];
        String arg = action.contains(":") ? action.split(":", 2)[1] : "";
        List<View> roots = reachedRoots();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        switch (verb) {
            case "tap":
                int taps = arg.matches(".*\\*\\d+") ? Integer.parseInt(arg.substring(arg.lastIndexOf('*') + 1)) : 1;
                float[] at = find(roots, taps > 1 ? arg.substring(0, arg.lastIndexOf('*')) : arg, true);
                for (int i = 0; i < taps; i++) { // TEXT*N: N quick taps, as a finger taps again and again
                    tap(roots, at);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
                }
                break;
            case "type":
            case "sms":
                String[] idText = verb.equals("sms") ? new String[] {arg, StandInServer.get().lastVerifyCode()} : arg.split("=", 2);
                TextView field = (TextView) touchable(roots, idText[0]);
                field.requestFocus();
                field.setText(idText.length > 1 && idText[1] != null ? idText[1] : "");
                break;
            case "enter":
                TextView typed = (TextView) touchable(roots, arg);
                int key = typed.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                typed.onEditorAction(key == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : key);
                break;
            case "back":
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "swipe":
                String[] way = arg.split(":", 2);
                boolean vertical = way[0].equals("up") || way[0].equals("down");
                View pager = way.length > 1 ? view(roots, find(roots, way[1], false)) : null;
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
            case "drag":
                String[] fromTo = arg.split(">", 2);
                float[] from = find(roots, fromTo[0], true);
                checkTappable(roots, view(roots, from), from);
                longPressAndDrag(view(roots, from), from, find(roots, fromTo[1], true));
                break;
            case "page":
                String[] call = arg.split("=", 2);
                WebView web = null;
                for (int i = roots.size() - 1; i >= 0 && web == null; i--) {
                    web = findWeb(roots.get(i), call[0].substring(0, call[0].lastIndexOf('.')));
                }
                if (web == null) {
                    throw mistake("no web page shows");
                }
                pageCalls(web, call[0].substring(0, call[0].lastIndexOf('.')), call[0].substring(call[0].lastIndexOf('.') + 1),
                        call.length > 1 ? call[1].split("\\|", -1) : new String[0]);
                break;
            case "wait":
                long seconds = Long.parseLong(arg);
                if (seconds > 10) {
                    // a long wait (an hour): the clock goes on at once, all but the last 10 s
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 10));
                }
                for (long end = SystemClock.uptimeMillis() + Math.min(seconds, 10) * 1000; SystemClock.uptimeMillis() < end; ) {
                    settleFully(Duration.ofMillis(Math.min(end - SystemClock.uptimeMillis(), 200)));
                    show(null); // a screen that the app starts meanwhile opens at once, as on a phone
                }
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
            case "later":
                // The phone ends the app's process; its data (preferences, files, shortcuts) stays.
                end(false);
                waiting = null;
                freshPreferences();
                ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
                app.onCreate();
                launcher();
                break;
            case "shortcut":
                ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
                ShortcutInfo chosen = null;
                for (ShortcutInfo info : shortcuts.getDynamicShortcuts()) {
                    if (arg.equals(info.getId()) || arg.equals(String.valueOf(info.getShortLabel()))) {
                        chosen = info;
                    }
                }
                if (chosen == null) {
                    throw mistake("no published shortcut " + arg);
                }
                for (Intent intent : chosen.getIntents()) {
                    startScreen(intent, null, null);
                }
                break;
            default:
                throw mistake("unknown action " + action);
        }
    }

    /** A finger's tap at the place (x, y in the window of the view) of a shown view that can be tapped. */
    private void tap(List<View> roots, float[] at) {
        View view = view(roots, at);
        checkTappable(roots, view, at);
        drag(view.getRootView(), at[0], at[1], 0, 0, 1);
    }

    /** The shown view with that id name, which the user's finger can reach (to type into it). */
    private View touchable(List<View> roots, String id) {
        float[] at = find(roots, id, false);
        View view = view(roots, at);
        checkTappable(roots, view, at);
        return view;
    }

    private final List<View> found = new ArrayList<>();

    private View view(List<View> roots, float[] at) {
        return found.get((int) at[2]);
    }

    private void checkTappable(List<View> roots, View view, float[] at) {
        String why = untappable(view, at[0], at[1]);
        if (why != null) {
            throw mistake("untappable: " + describe(view) + " (" + why + ")");
        }
    }

    /**
     * Why a finger can't tap the view at (x, y) of its window, or null: no size, off the screen,
     * under another view that takes the tap, or (a view that takes a tap) neither a word nor a picture.
     */
    static String untappable(View view, float x, float y) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "no size";
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || !visible.contains((int) x, (int) y)) {
            return "off the screen";
        }
        View over = coveredBy(view.getRootView(), view, x, y, new boolean[1]);
        if (over != null) {
            return "under " + describe(over);
        }
        if (view.hasOnClickListeners() && !showsSomething(view)) {
            return "no word or picture";
        }
        return null;
    }

    /** A shown view drawn after the view (not inside it, nor holding it) that takes taps at (x, y). */
    private static View coveredBy(View at, View view, float x, float y, boolean[] passed) {
        if (!at.isShown()) {
            return null;
        }
        if (at == view) {
            passed[0] = true;
            return null;
        }
        boolean holds = false;
        for (View parent = view; parent != null && !holds; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            holds = parent == at;
        }
        if (passed[0] && !holds && (at.isClickable() || at.hasOnClickListeners())) {
            Rect r = new Rect();
            if (at.getGlobalVisibleRect(r) && r.contains((int) x, (int) y)) {
                return at;
            }
        }
        for (int i = 0; at instanceof ViewGroup && i < ((ViewGroup) at).getChildCount(); i++) {
            View over = coveredBy(((ViewGroup) at).getChildAt(i), view, x, y, passed);
            if (over != null) {
                return over;
            }
        }
        return null;
    }

    /** True when the view shows a word or a picture (or, a widget of its own, draws itself). */
    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean drawable = false;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) {
                drawable |= d != null;
            }
            return text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0
                    || drawable || picture(view.getBackground())
                    || view instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) view).getButtonDrawable() != null;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || picture(view.getBackground());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return view.getClass() != View.class || picture(view.getBackground());
    }

    private static boolean picture(android.graphics.drawable.Drawable background) {
        return background != null && !(background instanceof android.graphics.drawable.ColorDrawable);
    }

    private static String describe(View view) {
        String id = idName(view);
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + (id == null ? "" : " " + id) + text;
    }

    /**
     * What a user can't reach on the top window: each shown view that takes a tap but can't be tapped,
     * and each shown text, picture, web page or list with rows that the code names (an id) with no
     * size, off the screen where nothing scrolls to it, or under a text beside it drawn over it;
     * with -Dstart.views=true also each shown view's size and place.
     */
    List<String> faults() {
        List<View> roots = shownRoots();
        List<String> faults = new ArrayList<>();
        if (!roots.isEmpty()) {
            faults(roots.get(roots.size() - 1), faults);
        }
        return faults;
    }

    private void faults(View view, List<String> faults) {
        android.view.ViewParent parent = view.getParent();
        boolean page = parent instanceof ViewPager || parent instanceof androidx.recyclerview.widget.RecyclerView
                && ((View) parent).getParent() != null && ((View) parent).getParent().getClass().getName().endsWith("ViewPager2");
        if (!view.isShown() || page && !view.getGlobalVisibleRect(new Rect())) {
            return; // a pager's page that is not the shown one
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (Boolean.getBoolean("start.views") && verbose) {
            System.out.println("   view: " + describe(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
        }
        String why = null;
        if (view.hasOnClickListeners()) {
            why = untappable(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
            if (why != null && !("off the screen".equals(why) && scrolledTo(view))) {
                faults.add("untappable: " + describe(view) + " (" + why + ")");
            }
        } else if (idName(view) != null && (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null || view instanceof com.tencent.smtt.sdk.WebView
                || view instanceof android.webkit.WebView && !(view.getParent() instanceof com.tencent.smtt.sdk.WebView) // (the X5 frame's own page)
                || view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount() > 0)) {
            Rect visible = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                why = "no size";
            } else if (!view.getGlobalVisibleRect(visible) && !scrolledTo(view)) {
                why = "off the screen";
            } else if (view instanceof TextView) {
                View over = textOver(view, visible);
                why = over == null ? null : "under " + describe(over);
            }
            if (why != null) {
                faults.add("unseen: " + describe(view) + " (" + why + ")");
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            faults(((ViewGroup) view).getChildAt(i), faults);
        }
    }

    /** True when a view that scrolls (a list, a scroll view, a pager) holds the view: a swipe brings it. */
    private static boolean scrolledTo(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View v = (View) p;
            if (v.canScrollVertically(1) || v.canScrollVertically(-1) || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** A shown text with a word beside the text in its layout, drawn after it, that overlaps half of its visible part. */
    private static View textOver(View view, Rect visible) {
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect r = new Rect();
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View at = parent.getChildAt(i);
            if (at.isShown() && at instanceof TextView && ((TextView) at).getText().toString().trim().length() > 0
                    && at.getGlobalVisibleRect(r) && r.intersect(visible)
                    && 2L * r.width() * r.height() > (long) visible.width() * visible.height()) {
                return at;
            }
        }
        return null;
    }

    /**
     * A finger's long press on the view, moved to the place "to" and lifted. Where the long press
     * starts a drag and drop (PhoneDrag notes it), the window gets the drag's events as a phone's
     * system sends them (ViewRootImpl): started to all, the finger's places (entered/exited follow),
     * the drop with the data, ended with its result. Otherwise the finger's moves go to the view.
     */
    private void longPressAndDrag(View view, float[] from, float[] to) throws Exception {
        View root = view.getRootView();
        root.getViewRootImpl().touchModeChanged(true); // a finger on the screen puts the window in touch mode
        shadowOf(Looper.getMainLooper()).idle();
        PhoneDrag.started = null;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        Object[] drag = PhoneDrag.started; // data, localState, flags
        PhoneDrag.started = null;
        if (drag != null) { // the system takes the finger: the view's touch ends
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, from[0], from[1], 0));
            dragEvent(root, DragEvent.ACTION_DRAG_STARTED, from[0], from[1], drag, false);
        }
        for (int i = 1; i <= 10; i++) {
            float x = from[0] + (to[0] - from[0]) * i / 10, y = from[1] + (to[1] - from[1]) * i / 10;
            if (drag != null) {
                dragEvent(root, DragEvent.ACTION_DRAG_LOCATION, x, y, drag, false);
            } else {
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (drag == null) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
            return;
        }
        boolean dropped = dragEvent(root, DragEvent.ACTION_DROP, to[0], to[1], drag, false);
        dragEvent(root, DragEvent.ACTION_DRAG_ENDED, to[0], to[1], drag, dropped);
    }

    /** One drag event to the window's views, built as the system builds it (DragEvent.obtain, hidden). */
    private static boolean dragEvent(View root, int action, float x, float y, Object[] drag, boolean result) throws Exception {
        ClipData data = (ClipData) drag[0];
        java.lang.reflect.Method obtain = DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class,
                float.class, int.class, Object.class, android.content.ClipDescription.class, ClipData.class,
                android.view.SurfaceControl.class, Class.forName("com.android.internal.view.IDragAndDropPermissions"), boolean.class);
        boolean ended = action == DragEvent.ACTION_DRAG_ENDED;
        DragEvent event = (DragEvent) obtain.invoke(null, action, ended ? 0f : x, ended ? 0f : y, 0f, 0f, (int) drag[2], drag[1],
                data == null ? null : data.getDescription(), action == DragEvent.ACTION_DROP ? data : null, null, null, result);
        boolean handled = root.dispatchDragEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /**
     * The screen's frames after an action: a pager or list settles onto its page (after a swipe, or
     * when a button turns the page) by an animation that each drawn frame moves on (computeScroll),
     * and Robolectric draws no frames.
     */
    private static void frames(View root) {
        for (int i = 0; i < 6; i++) { // a pager's page turn (600 ms at most) ends within them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            frame(root);
        }
    }

    /** The display draws the window's frame (a scroll or a page turn goes on as it is drawn). */
    private static void frame(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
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

    /**
     * The place {x, y, index into found} in its window of the shown view, topmost window first,
     * whose text (when byText), id name or link word is the given one; NAME#N takes the N-th match
     * from the top, else the last one.
     */
    private float[] find(List<View> roots, String name, boolean byText) {
        int nth = 0;
        if (name.matches(".*#\\d+")) {
            nth = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            name = name.substring(0, name.lastIndexOf('#'));
        }
        String row = null;
        if (name.indexOf('@') > 0) { // TEXT@ROW: the view of the list row that shows ROW
            row = name.substring(name.indexOf('@') + 1);
            name = name.substring(0, name.indexOf('@'));
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<float[]> matches = new ArrayList<>();
            found.clear();
            find(roots.get(i), name, byText, matches);
            for (int m = matches.size() - 1; row != null && m >= 0; m--) {
                View r = found.get((int) matches.get(m)[2]);
                while (r.getParent() instanceof View && !(r.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                        && !(r.getParent() instanceof android.widget.AbsListView)) {
                    r = (View) r.getParent();
                }
                StringBuilder rowTexts = new StringBuilder();
                texts(r, rowTexts);
                if (!(r.getParent() instanceof View) || !("\n" + rowTexts).contains("\n" + row + "\n")) {
                    matches.remove(m);
                }
            }
            if (matches.isEmpty()) {
                continue;
            }
            if (nth == 0) {
                return matches.get(matches.size() - 1);
            }
            matches.sort((a, b) -> a[1] != b[1] ? Float.compare(a[1], b[1]) : Float.compare(a[0], b[0]));
            if (nth <= matches.size()) {
                return matches.get(nth - 1);
            }
            throw mistake("only " + matches.size() + " shown views with '" + name + "'");
        }
        List<View> all = shownRoots();
        for (View under : all.subList(0, all.size() - roots.size())) {
            List<float[]> matches = new ArrayList<>();
            find(under, name, byText, matches);
            if (!matches.isEmpty()) {
                throw mistake("'" + name + "' lies under a shown dialog or popup, which takes the taps");
            }
        }
        throw mistake("no shown view with " + (byText ? "the text or " : "") + "the id '" + name + "'");
    }

    private void find(View view, String name, boolean byText, List<float[]> matches) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()) || offPage(view)) {
            return;
        }
        boolean hasText = byText && view instanceof TextView && name.equals(((TextView) view).getText().toString().trim());
        boolean hasId = view.getId() > 0 && view.getResources() != null && name.equals(idName(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (hasText || hasId) {
            found.add(view);
            matches.add(new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, found.size() - 1});
        } else if (byText && view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((TextView) view).getLayout() != null) {
            // a word of the text that is a link: the finger taps the middle of the word
            TextView text = (TextView) view;
            Spanned spanned = (Spanned) text.getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                if (name.equals(spanned.subSequence(start, end).toString().replace('\u00a0', ' ').trim())) {
                    android.text.Layout layout = text.getLayout();
                    int line = layout.getLineForOffset(start);
                    float x = (layout.getPrimaryHorizontal(start) + (layout.getLineForOffset(end) == line
                            ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line))) / 2;
                    found.add(view);
                    matches.add(new float[] {at[0] + text.getTotalPaddingLeft() - text.getScrollX() + x,
                            at[1] + text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f,
                            found.size() - 1});
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), name, byText, matches);
        }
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
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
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

    /** True for a pager's page that is not the one the pager shows (a neighbour laid out beside it, or half in while it turns). */
    private static boolean offPage(View view) {
        return view.getParent() instanceof ViewPager && Math.abs(view.getLeft() - ((View) view.getParent()).getScrollX()) >= view.getWidth() / 2;
    }

    /** The last web view on the screen (Android's WebView, which the X5 view hands on to) whose page has the script interface of that name. */
    private static WebView findWeb(View view, String bridgeName) {
        if (!view.isShown() || offPage(view)) {
            return null; // (not by its visible size: a page that Robolectric loads nothing into may have none)
        }
        WebView web = view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface(bridgeName) != null ? (WebView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView inner = findWeb(((ViewGroup) view).getChildAt(i), bridgeName);
            web = inner != null ? inner : web;
        }
        return web;
    }

    /**
     * Each shown web page finishes loading what it was last given, as after a real load (Robolectric loads nothing),
     * and each shown video surface (TextureView) gets the texture that a phone's display gives it (Robolectric draws none).
     */
    private boolean finishLoads(View view) {
        boolean changed = false;
        if (view instanceof android.view.TextureView && view.isShown() && !((android.view.TextureView) view).isAvailable()
                && ((android.view.TextureView) view).getSurfaceTextureListener() != null) {
            android.view.TextureView texture = (android.view.TextureView) view;
            android.graphics.SurfaceTexture surface = new android.graphics.SurfaceTexture(false);
            texture.setSurfaceTexture(surface);
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
            changed = true;
        }
        if (view instanceof WebView && view.isAttachedToWindow()) {
            WebView web = (WebView) view;
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
            Object data = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL() : shadow.getLastLoadData();
            String url = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl() : data != null ? "(the page's data)" : null;
            String key = url + "#" + System.identityHashCode(data);
            if (url != null && !key.equals(loaded.get(web))) {
                loaded.put(web, key);
                // Robolectric's performSuccessfulPageLoadClientCallbacks() only arms later loads: the clients hear this one here.
                String at = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl() : "about:blank";
                if (shadow.getWebViewClient() != null) {
                    shadow.getWebViewClient().onPageStarted(web, at, null);
                    shadow.getWebViewClient().onPageFinished(web, at);
                }
                if (shadow.getWebChromeClient() != null) {
                    shadow.getWebChromeClient().onProgressChanged(web, 100);
                }
                say("   the page finishes loading: " + url);
                changed = true;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            changed |= finishLoads(((ViewGroup) view).getChildAt(i));
        }
        return changed;
    }

    /** The device turns the way the shown screen asks (setRequestedOrientation), as a phone does. */
    private boolean turnsTheDevice(ActivityController<? extends Activity> shown) {
        int asked = shown.get().getRequestedOrientation();
        boolean wantsLand = asked == 0 || asked == 6 || asked == 8 || asked == 11; // the landscape kinds
        boolean wantsPort = asked == 1 || asked == 7 || asked == 9 || asked == 12; // the portrait kinds
        boolean land = app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (fixed || !wantsLand && !wantsPort || wantsLand == land) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(wantsLand ? "+land" : "+port");
        shown.configurationChange();
        if (!shown.get().getWindow().getDecorView().isAttachedToWindow()) {
            shown.visible(); // a screen made anew for the turned device is shown, as a phone does
        }
        say("== the device turns " + (wantsLand ? "sideways" : "upright"));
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
        // what a race left behind: the screens, and the main thread's waiting messages (a sync barrier that stays holds back every posted answer)
        for (Screen s : stack) {
            System.out.println("   screen " + s.controller.get().getClass().getSimpleName() + (s.controller.get().isFinishing() ? " (finishing)" : ""));
        }
        Looper.getMainLooper().dump(new android.util.PrintWriterPrinter(new java.io.PrintWriter(System.out, true)), "   ");
        return new AssertionError(what);
    }

    private void say(String line) {
        if (verbose) {
            System.out.println(line);
        }
    }

    /** Starts the activity the Intent names (or notes the other app it waits for), over the shown one. */
    private void startScreen(Intent intent, ShadowActivity.IntentForResult request, Activity caller) throws Exception {
        android.content.pm.ResolveInfo own = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null
                ? (intent.getComponent().getPackageName().equals(app.getPackageName()) ? intent.getComponent().getClassName() : null)
                : own != null && own.activityInfo.packageName.equals(app.getPackageName()) ? own.activityInfo.name : null;
        if (name == null) {
            say("   waits for another app: " + intent);
            waiting = request != null ? request : new ShadowActivity.IntentForResult(intent, -1, null);
            waitingCaller = caller;
            return;
        }
        Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) {
                s.controller.get().finish();
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().controller.pause();
        stack.push(new Screen(Robolectric.buildActivity(screen, intent).setup(), request, caller));
        if (below != null) {
            below.stop();
        }
        say("== the app starts " + screen.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
    }

    /**
     * Starts the activities and services the app started (or notes the other app it waits for),
     * closes the screens that finished (handing their result back), lets shown pages finish loading,
     * then (after an action) prints and draws what shows.
     */
    private void show(String after) throws Exception {
        show(after, () -> false);
    }

    /** As show(after), but once a screen has loaded and the awaited condition holds, the app goes on to no further screen. */
    private void show(String after, BooleanSupplier awaited) throws Exception {
        for (int hops = 0; hops < 10; hops++) {
            boolean changed = false;
            Activity top = stack.isEmpty() ? null : stack.peek().controller.get();
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app).getNextStartedActivity();
                startScreen(next.intent, next, top);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                // the phone runs the service the app started
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(service, 0);
                String name = service.getComponent() != null ? service.getComponent().getClassName()
                        : info != null ? info.serviceInfo.name : null;
                if (name != null) {
                    Service running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service)
                            .create().startCommand(0, services.size() + 1).get();
                    services.add(running);
                    say("== the app starts the service " + running.getClass().getSimpleName());
                }
                changed = true;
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
                // as the phone does: the windows a destroyed activity left (a dialog it never dismissed) go with it
                if (s.controller.get().getActivityToken() != null) {
                    WindowManagerGlobal.getInstance().closeAll(s.controller.get().getActivityToken(), null, null);
                }
                if (s.request != null && s.request.requestCode >= 0 && s.caller != null && !s.caller.isFinishing()) {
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
            for (View root : shownRoots()) {
                changed |= finishLoads(root);
            }
            if (!changed) {
                break;
            }
            settleQuietly(Duration.ofSeconds(3));
            if (awaited.getAsBoolean()) {
                break; // a screen the app passes on from (a timed exam) is still the top when the wait looks
            }
        }
        if (after == null) {
            return;
        }
        step++;
        if (stack.isEmpty()) {
            say("== " + step + " (" + after + "): the app has closed");
            return;
        }
        String name = stack.peek().controller.get().getClass().getSimpleName();
        say("== " + step + " (" + after + "): " + name);
        List<View> roots = shownRoots();
        for (int i = 0; verbose && i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("   -- over it:");
            }
            printTexts(roots.get(i));
            if (i == roots.size() - 1) {
                for (String fault : faults()) {
                    System.out.println("   " + fault);
                }
            }
            File png = new File(dir, String.format("%02d-%s%s.png", step, name, i == 0 ? "" : "-" + i));
            writePng(roots.get(i), png);
            System.out.println("   screenshot: " + png);
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            say("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (waiting != null) {
            say("   waits for another app (pick:FILE answers it)");
        }
    }

    /**
     * The windows that a finger reaches, bottom first: the top one, and below it those that the
     * windows over them let taps through to (a popup that takes no focus); a dialog or a focusable
     * popup takes every tap, as on a phone.
     */
    private List<View> reachedRoots() {
        List<View> roots = shownRoots();
        for (int i = roots.size() - 1; i > 0; i--) {
            android.view.WindowManager.LayoutParams window = (android.view.WindowManager.LayoutParams) roots.get(i).getLayoutParams();
            int flags = window.flags;
            if (window.type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION // another screen's window
                    && (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                return roots.subList(i, roots.size());
            }
        }
        return roots;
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

    private static void texts(View view, StringBuilder into) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().toString().trim().length() > 0) {
            into.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Copies a folder's files (the phone's data) over another's. */
    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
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

    /** Drops the exam attempts and answers that the stand-in kept (it lives as long as the JVM). */
    static void forgetExamAttempts() {
        StandInServer server = StandInServer.start();
        synchronized (server) {
            for (String kept : new String[] {"studentExams", "questionScores"}) {
                while (server.collection(kept).size() > 0) server.collection(kept).remove(0);
            }
        }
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
     * own looper thread ("JavaBridge"), to a method marked @JavascriptInterface, with the arguments
     * as the page gives them (strings, numbers, true/false). The web view is Android's or the X5 view
     * that hands on to it.
     */
    static void pageCalls(View web, String bridgeName, String method, String... args) throws Exception {
        android.webkit.WebView page = web instanceof android.webkit.WebView ? (android.webkit.WebView) web
                : (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
        Object bridge = shadowOf(page).getJavascriptInterface(bridgeName);
        org.junit.Assert.assertNotNull("the page has no interface " + bridgeName, bridge);
        java.lang.reflect.Method m = null;
        for (java.lang.reflect.Method candidate : bridge.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length
                    && candidate.getAnnotation(android.webkit.JavascriptInterface.class) != null) {
                m = candidate;
            }
        }
        org.junit.Assert.assertNotNull(method + " is not open to the page", m);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = m.getParameterTypes()[i];
            values[i] = type == int.class ? (Object) Integer.parseInt(args[i]) : type == long.class ? (Object) Long.parseLong(args[i])
                    : type == boolean.class ? (Object) Boolean.parseBoolean(args[i]) : type == double.class ? (Object) Double.parseDouble(args[i])
                    : type == float.class ? (Object) Float.parseFloat(args[i]) : args[i];
        }
        java.lang.reflect.Method call = m;
        android.os.HandlerThread thread = new android.os.HandlerThread("JavaBridge");
        thread.start();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Exception[] failed = new Exception[1];
        new android.os.Handler(thread.getLooper()).post(() -> {
            try {
                call.invoke(bridge, values);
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

    /**
     * The main thread's tasks queued before the user's last action: timers that were running already
     * (the home's banner, which turns every 2 s under the screens opened from it; the app's usage
     * timer), which the settle after the action does not wait for.
     */
    private static java.util.Set<List<Object>> running = java.util.Collections.emptySet();

    /** The tasks queued on the main thread, each (handler, runnable, what), with its time, the first due first. */
    private static Map<List<Object>, Long> tasks() {
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        Map<List<Object>, Long> tasks = new java.util.LinkedHashMap<>();
        synchronized (queue) {
            for (android.os.Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                tasks.putIfAbsent(java.util.Arrays.asList(m.getTarget(), m.getCallback(), m.what), Math.max(m.getWhen(), SystemClock.uptimeMillis()));
            }
        }
        return tasks;
    }

    /**
     * Lets the app go on for at most that long, as settle() does, but stops once it is quiet: no
     * request or background work running and nothing due on the main thread within that time but
     * the timers that ran before the action (waiting for their next turn only moved the clock on,
     * past the end of a clip that the action started).
     */
    static void settleQuietly(Duration time) throws InterruptedException {
        android.os.Looper main = Looper.getMainLooper();
        long end = System.currentTimeMillis() + time.toMillis();
        long clockEnd = SystemClock.uptimeMillis() + time.toMillis();
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(main).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            long next = tasks().entrySet().stream().filter(t -> !running.contains(t.getKey())).mapToLong(Map.Entry::getValue).findFirst().orElse(0);
            quiet = (next == 0 || next > clockEnd) && !busy() ? quiet + 1 : 0;
        }
        shadowOf(main).idle();
    }

    /** True while a request or a piece of background work of the app runs. */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            boolean worker = name.startsWith("OkHttp http") || name.startsWith("Rx") || name.startsWith("AsyncTask")
                    || name.startsWith("glide-") || name.startsWith("pool-") || name.startsWith("JavaBridge");
            if (worker && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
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

    /** As settle, and the phone's clock moves on by the whole time even where a busy machine ran fewer of settle's steps. */
    static void settleFully(Duration time) throws InterruptedException {
        long clockEnd = SystemClock.uptimeMillis() + time.toMillis();
        settle(time);
        long left = clockEnd - SystemClock.uptimeMillis();
        if (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left));
        }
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

    /**
     * bindService as a phone answers it: a service that the manifest does not declare is not bound
     * (false, no onServiceConnected); Robolectric would call onServiceConnected(null, null).
     */
    @org.robolectric.annotation.Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class PhoneBind extends org.robolectric.shadows.ShadowContextImpl {
        @Override
        @org.robolectric.annotation.Implementation
        protected boolean bindService(Intent intent, android.content.ServiceConnection conn, int flags) {
            return RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) != null
                    && super.bindService(intent, conn, flags);
        }
    }

    /** startDragAndDrop (and startDrag) as a phone's system takes it: noted for the finger's drag, true. */
    @org.robolectric.annotation.Implements(View.class)
    public static class PhoneDrag extends org.robolectric.shadows.ShadowView {
        static Object[] started;

        @org.robolectric.annotation.Implementation // static: subclasses' shadows (ShadowTextView…) aren't this one
        protected static boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadow, Object localState, int flags) {
            started = new Object[] {data, localState, flags};
            return true;
        }
    }

    /**
     * A GIF as the phone's android-gif-drawable shows it: the library decodes in a native library
     * that has no build for the host JVM, so a resource set on a GifImageView shows as its still picture.
     */
    @org.robolectric.annotation.Implements(value = pl.droidsonroids.gif.GifImageView.class, isInAndroidSdk = false)
    public static class PhoneGif extends org.robolectric.shadows.ShadowView {
        @org.robolectric.annotation.RealObject
        private pl.droidsonroids.gif.GifImageView real;

        @org.robolectric.annotation.Implementation
        protected void setImageResource(int resId) {
            real.setImageDrawable(real.getContext().getDrawable(resId));
        }
    }

    /**
     * The phone's microphone under MediaRecorder: stop() leaves in the app's file a recording of
     * silence as long as the recording ran (16 kHz 16-bit mono PCM in a WAV); Robolectric's writes nothing.
     */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class PhoneMicrophone extends org.robolectric.shadows.ShadowMediaRecorder {
        private long began;

        @Override
        @org.robolectric.annotation.Implementation
        protected void start() {
            super.start();
            began = SystemClock.uptimeMillis();
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected void stop() {
            super.stop();
            int bytes = (int) Math.min(SystemClock.uptimeMillis() - began, 60_000) * 32;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(bytes);
            try {
                Files.write(new File(getOutputPath()).toPath(), wav.array());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The phone's package manager, which reads a downloaded APK (Robolectric's reads none): the
     * package and version that its binary manifest gives and its JAR signer; and the platform's
     * signature check (hasSigningCertificate) against the installed app's signers.
     */
    @org.robolectric.annotation.Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class PhonePackages extends org.robolectric.shadows.ShadowApplicationPackageManager {
        @Override
        @org.robolectric.annotation.Implementation
        protected android.content.pm.PackageInfo getPackageArchiveInfo(String path, int flags) {
            try (java.util.jar.JarFile apk = new java.util.jar.JarFile(path, true)) {
                java.util.jar.JarEntry entry = apk.getJarEntry("AndroidManifest.xml");
                byte[] xml;
                try (java.io.InputStream in = apk.getInputStream(entry)) {
                    xml = in.readAllBytes(); // read whole, the entry is checked against its signature
                }
                android.content.pm.PackageInfo info = manifest(xml);
                java.security.cert.Certificate[] signers = entry.getCertificates();
                if (signers != null) {
                    info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(signers[0].getEncoded())};
                }
                return info;
            } catch (Exception notAnApk) {
                return null;
            }
        }

        @org.robolectric.annotation.Implementation
        protected boolean hasSigningCertificate(String packageName, byte[] certificate, int type) {
            android.content.pm.Signature[] installed = getInternalMutablePackageInfo(packageName).signatures;
            for (int i = 0; installed != null && i < installed.length; i++) {
                if (java.util.Arrays.equals(installed[i].toByteArray(), certificate)) {
                    return true;
                }
            }
            return false;
        }

        /** The package, versionCode and versionName of the manifest element of a binary AndroidManifest.xml. */
        private static android.content.pm.PackageInfo manifest(byte[] xml) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(xml).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            List<String> strings = new ArrayList<>();
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            for (int at = b.getShort(2); at < xml.length; at += b.getInt(at + 4)) {
                int type = b.getShort(at);
                if (type == 0x0001) { // the string pool
                    boolean utf8 = (b.getInt(at + 16) & 0x100) != 0;
                    for (int i = 0; i < b.getInt(at + 8); i++) {
                        int s = at + b.getInt(at + 20) + b.getInt(at + 28 + 4 * i);
                        if (utf8) {
                            s += (xml[s] & 0x80) != 0 ? 2 : 1;
                            int n = (xml[s] & 0x80) != 0 ? (xml[s] & 0x7f) << 8 | xml[s + 1] & 0xff : xml[s];
                            s += (xml[s] & 0x80) != 0 ? 2 : 1;
                            strings.add(new String(xml, s, n, java.nio.charset.StandardCharsets.UTF_8));
                        } else {
                            int n = b.getShort(s) & 0xffff;
                            strings.add(new String(xml, s + 2, n * 2, java.nio.charset.StandardCharsets.UTF_16LE));
                        }
                    }
                } else if (type == 0x0102 && "manifest".equals(strings.get(b.getInt(at + 20)))) { // its start tag
                    for (int i = 0, attr = at + 16 + b.getShort(at + 24); i < b.getShort(at + 28); i++, attr += b.getShort(at + 26)) {
                        String name = strings.get(b.getInt(attr + 4));
                        String raw = b.getInt(attr + 8) < 0 ? null : strings.get(b.getInt(attr + 8));
                        if (name.equals("package")) {
                            info.packageName = raw;
                        } else if (name.equals("versionName")) {
                            info.versionName = raw;
                        } else if (name.equals("versionCode")) {
                            info.setLongVersionCode(b.getInt(attr + 16));
                        }
                    }
                    return info;
                }
            }
            return info;
        }
    }
}
