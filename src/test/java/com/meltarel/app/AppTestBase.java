package com.meltarel.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.NewScreenActivity;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.utility.PreferenceUtil;
import com.meltarel.backend.Backend;
import com.meltarel.host.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh backend stand-in on a free port, the app pointed at it, and what a device would
 * give the app (AppLauncher.device).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        ApiService.setBaseUrl(backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
        AppLauncher.device(context);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main thread's tasks until the condition holds, as answers arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Selects an item as a tap does: the spinner tells its listener at the next layout. */
    protected static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Selects the spinner's item with this text once the spinner holds it. */
    protected static void pick(Spinner spinner, String item) {
        waitUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(item)) {
                    select(spinner, i);
                    return true;
                }
            }
            return false;
        });
    }

    /** The java.util.Timer threads running now, such as photo sliders' timers. */
    protected static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's tasks for a while, so answers already asked for arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
    }

    /** Waits for the activity `from` to start one of `type`, then creates, starts and resumes it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** The number of rows a list shows (0 before it has an adapter). */
    protected static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and returns the view of one row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in through the sign-in screen (in the country the splash found) and returns the main menu it opens. */
    protected NewScreenActivity signIn(String phone, String password) {
        if (PreferenceUtil.getCountryCode(context).isEmpty()) {
            PreferenceUtil.setCountryCode(context, "NG"); // as the splash stores it from the SIM
        }
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
    }

    /** Signs in on this sign-in screen and returns the main menu it opens. */
    protected static NewScreenActivity signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.Edit_phone, phone);
        type(login, R.id.Edit_password, password);
        click(login, R.id.Button_login);
        return next(login, NewScreenActivity.class);
    }
}
