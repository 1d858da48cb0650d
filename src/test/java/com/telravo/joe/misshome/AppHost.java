package com.telravo.joe.misshome;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The host's part of Android under Robolectric, for LaunchApp and the job tests: starts the activities the app
 * asks for and keeps their stack, delivers results, finishes what the app finishes, and plays the user's part
 * (tap, type, back) on the foreground screen or the dialog on top of it.
 */
public class AppHost {

    /**
     * Pairs one started activity with the request code it was started with. A code of -1 means no
     * result goes back when it finishes.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** While the user acts, an exit the app asks for ends the app, not the JVM. */
    private static volatile boolean sTrapExit;

    /** Thrown in place of the JVM's exit when the app calls System.exit. */
    static class AppExit extends SecurityException {
    }

    /**
     * The head is the top: push and peek use it, and iteration runs from the top down, which
     * below() depends on.
     */
    private final ArrayDeque<Entry> mStack = new ArrayDeque<>();
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final PrintStream mOut;
    /**
     * Holds the newest activity pushed. sync reads the app's started intents through its shadow,
     * and this reference stays even after that activity finishes.
     */
    private Activity mAnyActivity;
    private android.widget.Toast mLastToast;
    /** Intents the app sent out of itself (store, phone, camera, browser), oldest first. */
    public final List<Intent> leftApp = new ArrayList<>();
    /**
     * Holds leftApp's request codes, index for index; camera() pairs the newest of each.
     */
    private final List<Integer> mLeftRequestCodes = new ArrayList<>();
    /**
     * The media store provider is registered at most once per host.
     */
    private boolean mMediaStore;
    /**
     * The last frame, reused while the top window keeps its size.
     */
    private Bitmap mFrame;
    /**
     * The window last drawn; a different window is always drawn at least once.
     */
    private View mFrameRoot;

    /** Static state a new process would not have (Robolectric keeps a class's statics from one test to the next). */
    private static final String[][] STATICS = {
            {"com.telravo.joe.core.manager.category.CategoryManager", "sInstance"},
            {"com.telravo.joe.core.manager.user.UserManager", "instance"},
            {"com.telravo.joe.core.manager.login.LoginManager", "instance"},
            {"com.telravo.joe.core.cache.city.CityManager", "instance"},
            {"com.telravo.joe.core.cache.Header.HeaderManager", "instance"},
            {"com.telravo.joe.core.navigator.Navigator", "mAfterLoginCallback"},
            {"com.telravo.joe.misshome.activity.HomeTabbarActivity", "isHomeLaunched"},
            {"com.telravo.joe.misshome.MainActivity", "bIntercepted"},
            {"de.greenrobot.event.EventBus", "defaultInstance"},
    };

    public AppHost(PrintStream out) {
        mOut = out;
        // Fresco is set up before the first screen is started.
        HeapMemory.install(mApp);
        // Each listed static goes back to its default: false for a boolean field, null for any
        // other. Only boolean and reference fields can be listed, because null on another
        // primitive field throws IllegalArgumentException, which the catch below does not take.
        for (String[] s : STATICS) {
            try {
                java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
            } catch (ReflectiveOperationException e) {
                // If a listed class or field is not found, the host is not built.
                throw new IllegalStateException(e);
            }
        }
        // a phone's status bar, 24dp at the top (Robolectric's display has none): windows get its inset
        ClassLoader loader = getClass().getClassLoader();
        // SystemUi is reached by name through reflection, and the status-bar setting goes to the
        // default display.
        Class<?> systemUi = ReflectionHelpers.loadClass(loader, "org.robolectric.shadows.SystemUi");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"),
                "setStatusBarBehavior", ReflectionHelpers.ClassParameter.from(
                        ReflectionHelpers.loadClass(loader, systemUi.getName() + "$StatusBarBehavior"),
                        ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
        // the app leaves with System.exit: the host ends the app, not the JVM
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed, so installing this manager changes nothing but exits.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Outside a trapped user action the exit goes ahead as usual.
                if (sTrapExit) {
                    throw new AppExit();
                }
            }
        });
    }

    /**
     * The device's memory for pictures: Fresco keeps a fetched picture's bytes in native memory through its
     * Android-only library (libmemchunk), which a JVM can't load; the host keeps them on the heap instead.
     */
    static class HeapMemory implements com.facebook.imagepipeline.memory.PooledByteBufferFactory {
        /**
         * Keeps the bytes on the heap. close only marks the buffer, and its bytes stay readable. A
         * read outside the array throws ArrayIndexOutOfBoundsException.
         */
        static class Buffer implements com.facebook.imagepipeline.memory.PooledByteBuffer {
            private final byte[] mBytes;
            private boolean mClosed;

            Buffer(byte[] bytes) {
                mBytes = bytes;
            }

            public int size() {
                return mBytes.length;
            }

            public byte read(int offset) {
                return mBytes[offset];
            }

            public void read(int offset, byte[] to, int toOffset, int length) {
                System.arraycopy(mBytes, offset, to, toOffset, length);
            }

            public long getNativePtr() {
                // Code asking for the native address fails here at once.
                throw new UnsupportedOperationException("no native memory in the host");
            }

            public void close() {
                mClosed = true;
            }

            public boolean isClosed() {
                return mClosed;
            }
        }

        /**
         * Grows as it is written, so capacity hints are not needed.
         */
        static class Output extends com.facebook.imagepipeline.memory.PooledByteBufferOutputStream {
            private final java.io.ByteArrayOutputStream mBytes = new java.io.ByteArrayOutputStream();

            public void write(int b) {
                mBytes.write(b);
            }

            public void write(byte[] b, int offset, int length) {
                mBytes.write(b, offset, length);
            }

            public Buffer toByteBuffer() {
                // Each call copies the bytes written so far, so later writes do not change a
                // buffer already handed out.
                return new Buffer(mBytes.toByteArray());
            }

            public int size() {
                return mBytes.size();
            }
        }

        static void install(Application app) {
            // Only the byte-buffer factory is replaced; every other pool keeps Fresco's default
            // config.
            com.facebook.imagepipeline.memory.PoolFactory pools = new com.facebook.imagepipeline.memory.PoolFactory(
                    com.facebook.imagepipeline.memory.PoolConfig.newBuilder().build()) {
                @Override
                public com.facebook.imagepipeline.memory.PooledByteBufferFactory getPooledByteBufferFactory() {
                    return new HeapMemory();
                }
            };
            // Runs for each host, so each test starts with a freshly configured Fresco.
            com.facebook.drawee.backends.pipeline.Fresco.initialize(app,
                    com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(app).setPoolFactory(pools).build());
        }

        public Buffer newByteBuffer(int size) {
            // Returns a buffer of that many zero bytes.
            return new Buffer(new byte[size]);
        }

        public Buffer newByteBuffer(InputStream in) throws java.io.IOException {
            Output out = newOutputStream();
            com.facebook.common.internal.ByteStreams.copy(in, out);
            return out.toByteBuffer();
        }

        public Buffer newByteBuffer(byte[] bytes) {
            // Copies the array, so later changes to the caller's array do not show in the buffer.
            return new Buffer(bytes.clone());
        }

        public Buffer newByteBuffer(InputStream in, int initialCapacity) throws java.io.IOException {
            // The capacity is only a hint and is ignored.
            return newByteBuffer(in);
        }

        public Output newOutputStream() {
            return new Output();
        }

        public Output newOutputStream(int initialCapacity) {
            return new Output();
        }
    }

    /** A user who signed in on an earlier run: the stored user the app's login leaves behind. */
    public void loggedIn(String id, String name, String mobile) {
        // Stores the same user record a login stores, without an openid; the server is not asked.
        com.telravo.joe.core.model.biz.user.User u = new com.telravo.joe.core.model.biz.user.User();
        u.user_id = id;
        u.username = name;
        u.mobile = mobile;
        com.telravo.joe.core.manager.user.UserManager.getInstance(mApp).login(mApp, u);
    }

    /** Starts the launcher activity the manifest names, as a tap on the app's icon does. */
    public Activity launch() {
        // The app must declare a launcher activity; a null intent fails in push.
        Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        return start(intent);
    }

    /** A first launch: the splash, then the guide swiped to its last page, whose tap leads to the home tabs. */
    public void throughGuide() {
        launch();
        waitMs(1000);
        // Any other screen after the splash stops the run.
        if (!foreground().getClass().getSimpleName().equals("GuideActivity")) {
            throw new IllegalStateException("the first launch shows no guide");
        }
        // Three swipes go from page 0 to page 3. A guide with another page count needs another
        // number of swipes.
        swipe();
        swipe();
        swipe();
        tap("splash_item_art");
        waitMs(1000);
    }

    public Activity start(Intent intent) {
        // With -1 the caller gets no result back.
        push(intent, -1);
        waitMs(300);
        return foreground();
    }

    public Activity foreground() {
        return mStack.isEmpty() ? null : mStack.peek().activity();
    }

    /** Lets time pass: the main looper runs its due messages while the back end answers on other threads. */
    public void waitMs(long ms) {
        // Time passes in steps of 10 ms of looper time: 1000 ms is 100 steps, and 25 ms runs 3
        // steps, 30 ms in all. A wait of 0 runs no step but still syncs once.
        for (long t = 0; t < ms; t += 10) {
            shadowMainLooper().idleFor(Duration.ofMillis(10));
            moveScrollers(topWindow());
            drawFrame(topWindow());
            sync();
            try {
                // Gives the back end's threads real time to answer; looper time alone does not
                // move them.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        sync();
    }

    /**
     * A frame: the device draws the top window when it has changed, and a drawable animating on its own
     * (a picture's fade-in, which starts at its first draw) goes on from there.
     */
    private void drawFrame(View root) {
        // && binds tighter than ||. A window with no size is always skipped, and the same window
        // as last time is skipped only when nothing in it is dirty.
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0 || root == mFrameRoot && !root.isDirty()) {
            return;
        }
        if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
            mFrame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        mFrameRoot = root;
        // Drawing starts a drawable's animation, so frames are needed for fades to run to their
        // end.
        root.draw(new Canvas(mFrame));
    }

    /** What a frame's drawing does for scrolling views: they move on to where their scroller is now. */
    private static void moveScrollers(View v) {
        if (v == null) {
            return;
        }
        // Runs on every view, not only scrolling ones; computeScroll does nothing on a view
        // without a scroller.
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                moveScrollers(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            // The intent must name a component; an unknown class stops the run.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        // Searches from the top down, so the topmost instance of that class is the one reused.
        for (Entry e : mStack) {
            boolean singleTask = launchMode(cls) == ActivityInfo.LAUNCH_SINGLE_TASK;
            if (e.activity().getClass() == cls && (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                // Everything above the reused screen is finished and destroyed, top first.
                while (mStack.peek() != e) {
                    mStack.peek().activity().finish();
                    finish(mStack.pop());
                }
                // The reused screen gets the intent through onNewIntent and comes back to the
                // front without being created again.
                e.controller.newIntent(intent);
                e.controller.restart().resume();
                return;
            }
        }
        if (!mStack.isEmpty()) {
            // The old top is paused and stopped before the new screen is created.
            mStack.peek().controller.pause().stop();
        }
        // the started screen gets its own copy of the extras, as across processes on a device
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Extras that cannot go into a Parcel throw here.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        mStack.push(new Entry(controller, requestCode));
        mAnyActivity = controller.get();
        // setup runs create, start, postCreate, resume and visible, so the screen is in front on
        // return.
        controller.setup();
    }

    private int launchMode(Class<?> cls) {
        ActivityInfo info = activityInfo(cls);
        // An activity the manifest does not list counts as standard.
        return info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
    }

    /** The manifest's entry for that activity, or null. */
    private ActivityInfo activityInfo(Class<?> cls) {
        for (ActivityInfo info : shadowPackageActivities()) {
            if (info.name.equals(cls.getName())) {
                return info;
            }
        }
        return null;
    }

    private ActivityInfo[] shadowPackageActivities() {
        try {
            return mApp.getPackageManager().getPackageInfo(mApp.getPackageName(),
                    android.content.pm.PackageManager.GET_ACTIVITIES).activities;
        } catch (Exception e) {
            // Without package info, every activity counts as standard.
            return new ActivityInfo[0];
        }
    }

    private void finish(Entry e) {
        ActivityController<? extends Activity> c = e.controller;
        try {
            // Each step needs the one before it; the first step that throws ends the chain and is
            // ignored.
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already past that state
        }
    }

    /** Takes in what the app did since the last look: started activities, finished ones, results. */
    private void sync() {
        // Repeats until a pass changes nothing, because a finished screen can start another and a
        // resumed one can finish itself.
        boolean changed = true;
        while (changed) {
            changed = false;
            if (mAnyActivity != null) {
                List<ShadowActivity.IntentForResult> started = new ArrayList<>();
                ShadowActivity.IntentForResult r;
                while ((r = shadowOf(mAnyActivity).getNextStartedActivityForResult()) != null) {
                    started.add(r);
                }
                // The queue hands out the newest start first. Reversing it pushes screens in the
                // order they were started, so the last one started ends on top.
                Collections.reverse(started);
                for (ShadowActivity.IntentForResult s : started) {
                    changed = true;
                    Intent intent = s.intent;
                    if (intent.getComponent() == null) {
                        // Resolves with the package set, so only this app's activities match. The
                        // package is then cleared so the intent leaves as the app built it.
                        intent.setPackage(mApp.getPackageName());
                        android.content.pm.ResolveInfo ri = mApp.getPackageManager().resolveActivity(intent, 0);
                        intent.setPackage(null);
                        if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName.equals(mApp.getPackageName())) {
                            intent.setClassName(mApp, ri.activityInfo.name);
                        }
                    }
                    // Anything that does not resolve inside this app counts as leaving it.
                    if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(mApp.getPackageName())) {
                        push(intent, s.requestCode);
                    } else {
                        leftApp.add(intent);
                        // Uses the same index as leftApp.
                        mLeftRequestCodes.add(s.requestCode);
                        mOut.println("-- left the app: " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
                    }
                }
            }
            Iterator<Entry> it = mStack.iterator();
            // Entries are collected first and removed afterwards, because removing during the
            // iteration would throw.
            List<Entry> done = new ArrayList<>();
            while (it.hasNext()) {
                Entry e = it.next();
                if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                    done.add(e);
                }
            }
            for (Entry e : done) {
                changed = true;
                boolean wasTop = mStack.peek() == e;
                // Found before removal, while e is still on the stack.
                Entry below = below(e);
                mStack.remove(e);
                finish(e);
                // Only a screen started for a result hands one back, with the code and data it
                // set.
                if (below != null && e.requestCode >= 0) {
                    ShadowActivity sa = shadowOf(e.activity());
                    shadowOf(below.activity()).callOnActivityResult(e.requestCode, sa.getResultCode(), sa.getResultIntent());
                }
                // A finished screen in the middle leaves the top as it is; only a finished top
                // brings the one below back.
                if (wasTop && below != null) {
                    below.controller.restart().resume();
                }
            }
        }
    }

    private Entry below(Entry e) {
        // Returns the entry right under e, toward the bottom. It is null for the bottom entry or
        // for an entry not on the stack.
        boolean found = false;
        for (Entry x : mStack) {
            if (found) {
                return x;
            }
            found = x == e;
        }
        return null;
    }

    /** A dialog shows over the screen it was opened on, so it is hidden while another screen is in front. */
    private boolean onForeground(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        // Dialog contexts can be wrappers, so they are unwrapped down to the activity underneath.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        // A dialog tied to no activity counts as in front.
        return !(c instanceof Activity) || c == foreground();
    }

    /** The window the user sees on top: a showing dialog, else the foreground activity. */
    public View topWindow() {
        // The latest popup comes before any dialog; an older popup that is still showing is not
        // looked at.
        android.widget.PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Checks the newest dialog first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && onForeground(dialogs.get(i))) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return foreground() == null ? null : foreground().getWindow().getDecorView();
    }

    public void back() {
        android.widget.PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            waitMs(300);
            return;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Uses the same order as topWindow: popup, then the newest dialog in front, then the
        // activity.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && onForeground(dialogs.get(i))) {
                dialogs.get(i).onBackPressed();
                waitMs(300);
                return;
            }
        }
        // The foreground must exist; with an empty stack this throws.
        Activity a = foreground();
        try {
            // Exits are trapped only while the back key is dispatched.
            sTrapExit = true;
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } catch (AppExit exit) {
            mOut.println("-- the app exited (System.exit)");
            // An exit closes every screen, so foreground() is null afterwards.
            while (!mStack.isEmpty()) {
                finish(mStack.pop());
            }
            return;
        } finally {
            sTrapExit = false;
        }
        waitMs(300);
    }

    /** Taps the shown view whose text is {@code label}, else the view with that id name. */
    public void tap(String label) {
        // Text is tried before the id name, so a label that is both a text and an id name taps the
        // text.
        View v = findByText(topWindow(), label);
        if (v == null) {
            v = findById(label);
        }
        if (v == null) {
            throw new IllegalStateException("nothing to tap: " + label);
        }
        click(v);
        waitMs(500);
    }

    /** Taps the n-th (from 1) shown view with that text or id name, e.g. the third cell of a grid. */
    public void tapNth(int n, String label) {
        // An unknown id name gives 0, and then only texts match.
        int id = mApp.getResources().getIdentifier(label, "id", mApp.getPackageName());
        List<View> found = new ArrayList<>();
        findAll(topWindow(), label, id, found);
        if (found.size() < n) {
            throw new IllegalStateException("no " + n + "th to tap: " + label + " (" + found.size() + " shown)");
        }
        click(found.get(n - 1));
        waitMs(500);
    }

    private static void findAll(View root, String label, int id, List<View> out) {
        if (root == null || !root.isShown() || !onScreen(root)) {
            return;
        }
        // A view that matches both by id and by text is counted once.
        if ((id != 0 && root.getId() == id) || (root instanceof TextView && label.equals(((TextView) root).getText().toString().trim()))) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findAll(((ViewGroup) root).getChildAt(i), label, id, out);
            }
        }
    }

        public void type(String idName, String text) {
        // setText runs the field's text watchers; no key events are sent.
        View v = findById(idName);
        if (!(v instanceof EditText)) {
            throw new IllegalStateException("no text field: " + idName);
        }
        ((EditText) v).setText(text);
        waitMs(100);
    }

    public View findById(String idName) {
        int id = mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName());
        // An id of 0 means the id name does not exist, so nothing is searched.
        return id == 0 ? null : find(topWindow(), id, null);
    }

    /** The first shown view on screen with that id, or of that class. */
    private static View find(View root, int id, Class<?> cls) {
        if (root == null || !root.isShown() || !onScreen(root)) {
            return null;
        }
        // When a class is given the id is ignored, which is why swipe can pass 0.
        if (cls == null ? root.getId() == id : cls.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id, cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Swipes the shown pager to its next page. */
    public void swipe() {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(topWindow(), 0,
                android.support.v4.view.ViewPager.class);
        if (pager == null) {
            throw new IllegalStateException("no pager to swipe");
        }
        // Moves without smooth scrolling; at the last page the pager stays where it is.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitMs(300);
    }

    private static View findByText(View root, String label) {
        if (root == null || !root.isShown()) {
            return null;
        }
        // Hidden subtrees are skipped, but a parent with no visible rect is still searched; only
        // the match itself must be on screen.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString().trim()) && onScreen(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findByText(g.getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The user's finger drags up a third of the screen from its middle: whatever a drag moves there moves (lists, scroll views, a header that scrolls away, a pull-up detail). */
    public void scroll() {
        View window = topWindow();
        List<Integer> before = new ArrayList<>();
        places(window, before);
        // Drags from the middle up by a sixth of the height. For example, a 1200 px window drags
        // from 600 to 400 in 10 moves of 20 px.
        finger(window, window.getWidth() / 2f, window.getHeight() / 2f, window.getHeight() / 6f, 10);
        waitMs(300);
        List<Integer> after = new ArrayList<>();
        places(window, after);
        // Compares heights in the window, so a purely sideways move counts as nothing scrolled.
        if (after.equals(before)) {
            throw new IllegalStateException("nothing to scroll");
        }
    }

    /** How high each shown view lies in the window: a drag that moved something changes it. */
    private static void places(View v, List<Integer> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        out.add(at[1]);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            places(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Drawn with a size and inside the window: what a user can see and touch (a 0x0 view has no visible rect). */
    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private void click(View v) {
        // Touch-only views go straight to the finger tap.
        View cur = touchOnly(v) ? null : v;
        while (cur != null) {
            ViewParent p = cur.getParent();
            // The nearest clickable view, the view itself first, takes the click.
            if (cur.isClickable() || cur.hasOnClickListeners()) {
                cur.performClick();
                return;
            }
            // A row of a list or grid is clicked through its adapter view, at its position.
            if (p instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) p;
                int pos = av.getPositionForView(cur);
                av.performItemClick(cur, pos, av.getItemIdAtPosition(pos));
                return;
            }
            cur = p instanceof View ? (View) p : null;
        }
        // heard by touch only, or by nothing on its way up (a word laid on an image button): a finger at its centre
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        // Puts down and up at the same point with no moves, which makes a tap.
        finger(v.getRootView(), at[0] + v.getWidth() / 2f, y, y, 0);
    }

    /** Only touches are heard there: a touch listener on the view or a parent, and no click listener on it or its parents. */
    private static boolean touchOnly(View v) {
        boolean touch = false;
        // Walks up to the root. A click listener or an adapter-view parent anywhere on the way
        // means a click is heard.
        for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
            if (cur.hasOnClickListeners() || cur.getParent() instanceof AdapterView) {
                return false;
            }
            // Reads View's private listener holder by name; it is null on a view that has no
            // listeners.
            Object listeners = ReflectionHelpers.getField(cur, "mListenerInfo");
            touch |= listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null;
        }
        return touch;
    }

    /** The texts shown on the top window, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(topWindow(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown() || !onScreen(v)) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field reports its hint in brackets.
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (t.toString().trim().length() > 0) {
                // Line breaks become spaces so each text stays on one line of output.
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public void print() {
        Activity a = foreground();
        mOut.println("== " + (a == null ? "(no activity: the app is closed)" : a.getClass().getSimpleName())
                + (topWindow() != null && a != null && topWindow() != a.getWindow().getDecorView() ? " + dialog" : ""));
        if (a != null) {
            mOut.println("   " + String.join(" | ", texts()));
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Each toast is printed once, the first time print sees it.
        if (toast != null && mLastToast != toast) {
            mLastToast = toast;
            mOut.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public void shot(String file) throws Exception {
        View root = topWindow();
        // Uses at least 1x1 because createBitmap throws on zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's media store: the gallery's images, as the camera app or the media scanner inserts them. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Paths are stored newest first. A path's id is the list size minus its index, so ids stay
         * fixed as paths are added. After inserting a, b and c the list is c, b, a with ids 3, 2
         * and 1, and id 2 maps to index 3 - 2 = 1, which is b.
         */
        private final List<String> mPaths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The media scanner's answer to a file the camera is asked to write: the file scanned in, its content uri. */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            if (MediaStore.SCAN_FILE_CALL.equals(method)) {
                // A path already known keeps its place and its id.
                if (!mPaths.contains(arg)) {
                    mPaths.add(0, arg);
                }
                out.putParcelable(Intent.EXTRA_STREAM, android.content.ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mPaths.size() - mPaths.indexOf(arg)));
            }
            return out;
        }

        /** The file behind a content uri it gave, as the camera app writes it. */
        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // The id must come from this provider; an unknown id fails the list lookup.
            String path = mPaths.get(mPaths.size() - (int) android.content.ContentUris.parseId(uri));
            return android.os.ParcelFileDescriptor.open(new File(path), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public android.os.Bundle call(String authority, String method, String arg, android.os.Bundle extras) {
            // The authority is ignored.
            return call(method, arg, extras);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The inserted row needs a DATA path; its id is the new size, the largest id.
            mPaths.add(0, values.getAsString(MediaStore.Images.Media.DATA));
            return android.content.ContentUris.withAppendedId(uri, mPaths.size());
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and order are ignored, and every path is listed, newest first.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < mPaths.size(); i++) {
                cursor.addRow(new Object[]{mPaths.size() - i, mPaths.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri reports PNG, the only kind of picture the host writes.
            return "image/png";
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File picture(File file) throws Exception {
        // Creates the folders; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(out, file.getName());
        }
        return file;
    }

    private static void picture(java.io.OutputStream out, String name) {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Pictures with different names differ a little in colour. hashCode % 0x40 lies in -63..63
        // because hashCode can be negative.
        picture.eraseColor(0xff7fa8c9 + name.hashCode() % 0x40);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** The device's media store, there from the first photo or camera use on. */
    private void mediaStore() {
        if (!mMediaStore) {
            // Robolectric registers the provider under the media store's authority, so the
            // resolver's media uris reach it.
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            mMediaStore = true;
        }
    }

    /** A photo in the gallery: a picture at this path of the external storage, known to the media store. */
    public void photo(String path) throws Exception {
        mediaStore();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture(new File(Environment.getExternalStorageDirectory(), path)).getAbsolutePath());
        // The insert goes through the resolver to MediaStoreProvider, which lists the new path
        // first.
        mApp.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The camera app the app called takes a picture into the file it was asked for and answers OK, as a device's would. */
    public void camera() throws Exception {
        // The newest intent that left the app must be the capture intent, and its request code
        // sits at the same index.
        int i = leftApp.size() - 1;
        Intent capture = leftApp.get(i);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            throw new IllegalStateException("the app did not call the camera");
        }
        android.net.Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Without EXTRA_OUTPUT the first clip item's uri is used; with neither, getScheme fails.
        if (out == null && capture.getClipData() != null) {
            out = capture.getClipData().getItemAt(0).getUri();
        }
        mediaStore();
        if (android.content.ContentResolver.SCHEME_CONTENT.equals(out.getScheme())) {
            // a file: uri the media store scanned in when the app called the camera: written through the store
            try (java.io.OutputStream stream = mApp.getContentResolver().openOutputStream(out)) {
                picture(stream, out.getLastPathSegment());
            }
        } else {
            picture(new File(out.getPath()));
        }
        // The result goes to the foreground screen with an empty data intent, since the picture is
        // already in the file.
        shadowOf(foreground()).callOnActivityResult(mLeftRequestCodes.get(i), Activity.RESULT_OK, new Intent());
        waitMs(1000);
    }

    /** The device's download service (LaunchApp's shadow): a query answers each download's state and file. */
    @Implements(DownloadManager.class)
    public static class DownloadService extends ShadowDownloadManager {
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            return super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Only the query's ids are reported. The local uri and the file name are filled in
            // only once the download has succeeded.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
                    DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI, "local_filename"});
            for (long id : Shadow.<ShadowQuery>extract(query).getIds()) {
                ShadowRequest r = Shadow.extract(getRequest(id));
                File file = file(r);
                cursor.addRow(new Object[]{id, r.getUri().toString(), r.getStatus(),
                        r.getStatus() == DownloadManager.STATUS_SUCCESSFUL ? Uri.fromFile(file).toString() : null,
                        r.getStatus() == DownloadManager.STATUS_SUCCESSFUL ? file.getPath() : null});
            }
            return cursor;
        }

        /** The request's destination, else the service's own cache, as a device's download provider has it. */
        static File file(ShadowRequest r) {
            // The file name is the url's last path segment.
            return r.getDestination() != null ? new File(r.getDestination().getPath())
                    : new File(RuntimeEnvironment.getApplication().getCacheDir(), r.getUri().getLastPathSegment());
        }
    }

    /** The download service does its work: fetches each waiting request into its file, then tells the app it is complete. */
    public void download() throws Exception {
        ShadowDownloadManager dm = Shadow.extract(mApp.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // Walks ids from 0 until as many requests as the manager holds have been seen; ids with no
        // request are skipped.
        for (long id = 0, seen = 0; seen < dm.getRequestCount(); id++) {
            if (dm.getRequest(id) == null) {
                continue;
            }
            seen++;
            ShadowDownloadManager.ShadowRequest r = Shadow.extract(dm.getRequest(id));
            if (r.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                // A finished download is not fetched again, so a second call only fetches new
                // requests.
                continue;
            }
            File file = DownloadService.file(r);
            file.getParentFile().mkdirs();
            // Fetches over the real URL and replaces the file if it exists.
            try (InputStream in = new URL(r.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            mOut.println("-- downloaded " + r.getUri() + " to " + file);
            // Sends one broadcast per completed download, carrying its id.
            mApp.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        waitMs(500);
    }

    /** The top window's shown WebView: Robolectric's WebView never measures itself (0x0), so it is found by being shown. */
    public android.webkit.WebView webView() {
        return webView(topWindow());
    }

    private static android.webkit.WebView webView(View v) {
        // A hidden WebView, or one inside a hidden parent, is not returned.
        if (v instanceof android.webkit.WebView && v.isShown()) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && v.isShown() && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView web = webView(((ViewGroup) v).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** The shown page's script calls the app's bridge, as the page would from the WebView's bridge thread. */
    public void js(String name, String method) throws Exception {
        // The name must be a registered bridge, and the method must be public and take no
        // arguments.
        Object bridge = shadowOf(webView()).getJavascriptInterface(name);
        if (bridge == null) {
            throw new IllegalStateException("no bridge named " + name);
        }
        java.lang.reflect.Method m = bridge.getClass().getMethod(method);
        // The call runs off the main thread, and the host waits for it to end before the looper
        // runs.
        Thread t = new Thread(() -> {
            try {
                m.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "JavaBridge");
        t.start();
        t.join();
        waitMs(300);
    }

    /** The user turns the device: landscape from portrait and back; the foreground screen gets the new configuration. */
    public void rotate() {
        // Turns to landscape unless the device is already in landscape.
        boolean land = mApp.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        int turn = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE;
        ActivityInfo info = activityInfo(foreground().getClass());
        // The screen keeps its instance only if it declares both orientation and screenSize.
        if (info != null && (info.configChanges & turn) == turn) {
            mStack.peek().controller.configurationChange();
        } else {
            // a screen that does not declare the change is destroyed and created again with its saved state
            mStack.peek().controller.recreate();
            // Recreating replaces the activity instance, so the newest instance is the one sync
            // reads from.
            mAnyActivity = foreground();
        }
        waitMs(300);
    }

    /** The user touches the n-th star of the shown rating bar with that id name, as a finger does (the bar tells its listener fromUser). */
    public void rate(String idName, int stars) {
        View v = findById(idName);
        if (!(v instanceof android.widget.RatingBar)) {
            throw new IllegalStateException("no rating bar: " + idName);
        }
        android.widget.RatingBar bar = (android.widget.RatingBar) v;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Aims at the middle of the n-th star across the padded width. With a width of 200 px, 5
        // stars and a rating of 3, that is 200 * 2.5 / 5 = 100 px past the left padding.
        float x = at[0] + bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars();
        float y = at[1] + bar.getHeight() / 2f;
        finger(bar.getRootView(), x, y, y, 0);
        waitMs(300);
    }

    /** A finger on the window: down at x, fromY, then moves to toY in that many steps, rests and is lifted, each event at its time. */
    private void finger(View window, float x, float fromY, float toY, int moves) {
        // Every event of one gesture shares this down time.
        long t = android.os.SystemClock.uptimeMillis();
        touch(window, t, android.view.MotionEvent.ACTION_DOWN, x, fromY);
        for (int i = 1; i <= moves; i++) {
            waitMs(20);
            // Moves in even steps: the i-th move lies i/moves of the way.
            touch(window, t, android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / moves);
        }
        waitMs(100);
        touch(window, t, android.view.MotionEvent.ACTION_UP, x, toY);
    }

    private static void touch(View window, long downTime, int action, float x, float y) {
        // The event time is the current uptime, which waitMs has moved on.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the n-th (from 1) clickable view, depth first, inside the shown views with that id name: e.g. a picture the code adds without id or text. */
    public void tapIn(int n, String idName) {
        int id = mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName());
        List<View> found = new ArrayList<>();
        // Views with the id itself are not counted, only the clickable views inside them.
        clickablesIn(topWindow(), id, false, found);
        // An unknown id name fails even when something was found.
        if (id == 0 || found.size() < n) {
            throw new IllegalStateException("no " + n + "th to tap in: " + idName + " (" + found.size() + " shown)");
        }
        click(found.get(n - 1));
        waitMs(500);
    }

    private static void clickablesIn(View v, int id, boolean inside, List<View> out) {
        if (v == null || !v.isShown() || !onScreen(v)) {
            return;
        }
        if (inside && (v.isClickable() || v.hasOnClickListeners())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Once a view with the id is passed, everything below it counts as inside.
                clickablesIn(((ViewGroup) v).getChildAt(i), id, inside || v.getId() == id, out);
            }
        }
    }

    /** The user opens the newest notification the app posted: the device sends its content intent and, if it cancels itself, takes it away. */
    public void notification() throws Exception {
        android.app.NotificationManager nm = (android.app.NotificationManager) mApp.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification newest = null;
        for (android.service.notification.StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
            // Picks the newest by post time; at equal times the larger id wins.
            if (newest == null || n.getPostTime() > newest.getPostTime()
                    || (n.getPostTime() == newest.getPostTime() && n.getId() > newest.getId())) {
                newest = n;
            }
        }
        if (newest == null) {
            throw new IllegalStateException("no notification to open");
        }
        // An auto-cancel notification is removed before its intent is sent.
        if ((newest.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            nm.cancel(newest.getTag(), newest.getId());
        }
        mOut.println("-- opened the notification: " + newest.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                + " / " + newest.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        // The notification must have a content intent.
        newest.getNotification().contentIntent.send();
        waitMs(500);
    }

    /** Plays one script line (see LaunchApp). */
    public void perform(String line) throws Exception {
        // Splits into at most three parts, so the last part keeps its spaces: "type et_phone a b"
        // types "a b".
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap":
                // Everything after the word is the label, so labels may contain spaces.
                tap(line.trim().substring(4).trim());
                break;
            case "tapnth":
                tapNth(Integer.parseInt(p[1]), p[2].trim());
                break;
            case "type":
                // With no text the field is cleared.
                type(p[1], p.length > 2 ? p[2] : "");
                break;
            case "back":
                back();
                break;
            case "submit":
                ((EditText) findById(p[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                waitMs(500);
                break;
            case "push":
                // JPush delivers a push to the app's receiver as this broadcast
                mApp.sendBroadcast(new Intent(p[1]).addCategory(mApp.getPackageName())
                        .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, p.length > 2 ? p[2] : "")
                        .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, p.length > 2 ? p[2] : ""));
                waitMs(500);
                break;
            case "swipe":
                swipe();
                break;
            case "wait":
                waitMs(Long.parseLong(p[1]));
                break;
            case "photo":
                photo(p[1]);
                break;
            case "camera":
                camera();
                break;
            case "rate":
                rate(p[1], Integer.parseInt(p[2].trim()));
                break;
            case "tapin":
                tapIn(Integer.parseInt(p[1]), p[2].trim());
                break;
            case "notification":
                notification();
                break;
            case "scroll":
                scroll();
                break;
            case "rotate":
                rotate();
                break;
            case "js":
                js(p[1], p[2]);
                break;
            case "download":
                download();
                break;
            case "shot":
                shot(p[1]);
                break;
            case "launch":
                // A fresh launch finishes every screen first, while statics and stored data stay.
                while (!mStack.isEmpty()) {
                    finish(mStack.pop());
                }
                launch();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
    }
}
