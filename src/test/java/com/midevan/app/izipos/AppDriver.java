package com.midevan.app.izipos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.SplashScreen;
import com.midevan.app.izipos.Api.RetrofitClient;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user would: starts it from its launcher activity, follows the
 * activities it starts, waits for network answers, looks at what a screen shows and writes screenshots.
 */
public final class AppDriver {
    static {
        // Retrofit hands its answers to the main thread only on Android, which it knows by this VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private AppDriver() {
    }

    /** Starts the app at its launcher activity and lets the splash run; returns the screen that follows. */
    public static Activity start() {
        // Android creates the providers of the merged manifest at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.midevan.app.izipos.com.squareup.picasso");
        Activity splash = build(SplashScreen.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return follow(splash);
    }

    /** From the start, logs in on the login screen and returns the home screen. */
    public static Activity logIn(String shop, String user, String password) {
        Activity login = start();
        ((EditText) login.findViewById(R.id.edtDiaChiTruyCapCH)).setText(shop);
        ((EditText) login.findViewById(R.id.edtTenDangNhap)).setText(user);
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText(password);
        login.findViewById(R.id.btn_dangnhap).performClick();
        return next(login);
    }

    /** Waits until {@code from} starts an activity, then builds and shows it. */
    public static Activity next(final Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Builds and shows the activity that {@code from} started last (Robolectric does not do it by itself). */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // A device creates, shows and lays out an activity well before a network answer comes back;
            // Robolectric is slow enough here for a local answer to overtake the first layout. A sync
            // barrier keeps answers waiting until the activity is shown (its layout passes the barrier).
            MessageQueue queue = Looper.getMainLooper().getQueue();
            int barrier = queue.postSyncBarrier();
            Activity next;
            try {
                next = build(cls, intent);
            } finally {
                queue.removeSyncBarrier(barrier);
            }
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity build(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Robolectric never ends the screens a test opened: they would stay registered on EventBus and answer
     * the next test's events. Ends them as Android would when the app is closed, once their requests have
     * answered: a late answer would otherwise reach the next test's main looper and a screen that is gone.
     * Called by {@link TestApp} when each test ends.
     */
    static void closeScreens() {
        if (!OPENED.isEmpty()) {
            settle();
        }
        for (ActivityController<? extends Activity> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // finished by the app itself, or its state was reset with the previous test
            }
        }
        OPENED.clear();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on by {@code ms} and runs what falls due. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits until no request of the app is under way (Retrofit's calls and the AsyncTask presenters'), so
     * that what a screen shows is not the state from before its last request; then runs their answers.
     */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient("https://pos-api.example:8080/").callFactory()).dispatcher();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A task handed to a newly started pool thread counts as active only once that thread runs it,
        // so all must be quiet at two checks in a row (waitFor's pause lies between them).
        int[] quietChecks = {0};
        waitFor(() -> (calls.runningCallsCount() + calls.queuedCallsCount() + tasks.getActiveCount()
                + tasks.getQueue().size() == 0 ? ++quietChecks[0] : (quietChecks[0] = 0)) >= 2);
        idle();
    }

    /** Waits (up to 15 s) for answers arriving on background threads until {@code done} holds. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in time");
                }
                Thread.sleep(30);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls {@code swipe} down as a user does: its spinner shows and its refresh listener runs. */
    public static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Calls the server as another client of the shop would (e.g. a second till), outside the app:
     * {@code method} on {@code path} with the token and an optional JSON body; fails unless it succeeds.
     */
    public static void serverCall(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://127.0.0.1:8080" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            String answer;
            try (InputStream in = c.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                answer = all.hasNext() ? all.next() : "";
            }
            if (!answer.contains("\"isSuccess\":true")) {
                throw new AssertionError(method + " " + path + ": " + answer);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Texts of the shown TextViews (buttons and fields included) under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static String screenText(Activity activity) {
        StringBuilder b = new StringBuilder(String.join(" | ", texts(activity.getWindow().getDecorView())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            b.append(" || dialog: ").append(String.join(" | ", texts(dialog.getWindow().getDecorView())));
        }
        return b.toString();
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws {@code activity}'s window (and a showing dialog over it) into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = draw(decor, decor.getRootView().getWidth(), decor.getRootView().getHeight());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            Bitmap over = draw(d, bitmap.getWidth() * 9 / 10, 0);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(120, 0, 0, 0);
            canvas.drawBitmap(over, (bitmap.getWidth() - over.getWidth()) / 2f,
                    (bitmap.getHeight() - over.getHeight()) / 2f, null);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static Bitmap draw(View v, int width, int height) {
        int w = width > 0 ? width : 720;
        int hSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), hSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }
}
