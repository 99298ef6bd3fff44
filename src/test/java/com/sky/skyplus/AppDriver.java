package com.sky.skyplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Gigya.UserProfile;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.fragment.menu.HomeMobileFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.ParentalControlService;

/**
 * Runs the app in Robolectric as a user would meet it: from an activity, it lets the main looper
 * run the app's timers and the answers of the stub server, and follows every activity the app
 * starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the stub server (once) and forgets requests an earlier test left in flight: their
     * answers would reach that test's screens in this test (and BaseRequest would merge a same
     * request into them).
     */
    public static String startServer() {
        BaseRequest.cancelAll();
        takeClicksAgain();
        return StubServer.start();
    }

    /**
     * A ButterKnife click turns clicks off until the main looper has run; an earlier test that
     * ended right after a click left them off (its looper's messages are dropped).
     */
    static void takeClicksAgain() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        closeAll();
        return open(activityClass, intent);
    }

    /**
     * The activities opened so far, the top one last.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        if (!opened.isEmpty()) {
            ActivityController<? extends Activity> top = opened.get(opened.size() - 1);
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Makes the activity anew as a rotation of the device does (its fragments are saved and the
     * system makes them anew); returns the new activity.
     */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not opened here: " + activity);
    }

    /**
     * Ends the activities a previous run left open, so their timers stop.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused or destroyed
            }
        }
        opened.clear();
    }

    /**
     * Lets the app run for the given app time in steps, giving the network time to answer, and
     * follows the activities it starts. Returns the activity on top at the end.
     */
    public static Activity run(Activity current, long appMillis) {
        long step = 100;
        for (long elapsed = 0; elapsed < appMillis; elapsed += step) {
            pause(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            current = follow(current);
        }
        return current;
    }

    /**
     * Runs the main looper until the condition holds (at most thirty seconds of real time).
     */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets the app run (its timers too), following the activities it starts, until the condition
     * holds of the activity on top (at most thirty seconds of real time); returns that activity.
     */
    public static Activity await(Activity current, java.util.function.Predicate<Activity> condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.test(current = follow(current))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out" + (current == null ? "" : " on " + describe(current)));
            }
            pause(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return current;
    }

    /**
     * Chooses the profile at the position on the profiles screen and returns the main screen once
     * Home has all its answers.
     */
    public static MainActivity home(int profile) {
        ProfilesActivity profiles = launch(ProfilesActivity.class);
        RecyclerView list = profiles.findViewById(R.id.profiles_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > profile + 1);
        row(list, profile).findViewById(R.id.img_user).performClick();
        return (MainActivity) await(profiles, top -> top instanceof MainActivity
                && ((HomeMobileFragment) ((MainActivity) top).fragmentsByTab.get(MainActivity.TAB_HOME)).presenter.requestIds.isEmpty());
    }

    /**
     * A tap on the main screen's submenu entry with the label (e.g. "Mi lista" under the favourites tab).
     */
    public static void chooseSubmenu(MainActivity main, String label) {
        for (int i = 0; i < main.submenu.optionsContainer.getChildCount(); i++) {
            View option = main.submenu.optionsContainer.getChildAt(i);
            if (label.equals(((TextView) option.findViewById(R.id.header_label)).getText().toString())) {
                option.performClick();
                break;
            }
        }
    }

    /**
     * Signs in as the sign-in screen does (the account is made on first use) and gives the
     * account the named profiles, the first being its root one. Returns the stored account.
     */
    public static UserGigya signIn(String email, String... profileNames) {
        Object user = answer(callback -> ParentalControlService.login(email, "secreto", callback));
        LocalStorage.put("GIGYA", user, true);
        LocalStorage.put("LOGIN", Boolean.TRUE, true);
        LocalStorage.put("GIGYA_USER", email, true);
        LocalStorage.put("GIGYA_PASS", "secreto", true);
        if (profileNames.length > 0) {
            List<UserProfile> profiles = new ArrayList<>();
            for (int i = 0; i < profileNames.length; i++) {
                UserProfile profile = new UserProfile();
                profile.setId(email + "-" + i);
                profile.setName(profileNames[i]);
                profile.setAvatar(i + 1);
                profile.setBirthYear(1990);
                profile.setToolboxId("null");
                profiles.add(profile);
            }
            answer(callback -> ParentalControlService.updateProfiles(GigyaProfileManager.buildUpdateProfilesBody(profiles), callback));
            LocalStorage.put("GIGYA", answer(callback -> ParentalControlService.login(email, "secreto", callback)), true);
        }
        return GigyaProfileManager.getGigyaUser();
    }

    /**
     * Starts a request with a callback and runs the main looper until it answers: the response, or
     * the error of a failure.
     */
    public static Object answer(java.util.function.Consumer<BaseRequest.ResponseCallback> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                answer.set(response);
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                answer.set(e);
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                answer.set(e);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Opens the activities the app asked for, newest last, goes back to the one below when the top
     * one finishes, and returns the one on top.
     */
    public static Activity follow(Activity current) {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            boolean back = false;
            while (opened.size() > 1 && opened.get(opened.size() - 1).get().isFinishing()) {
                opened.remove(opened.size() - 1).pause().stop().destroy();
                back = true;
            }
            if (back && !opened.get(opened.size() - 1).get().isFinishing()) {
                current = opened.get(opened.size() - 1).restart().resume().get();
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            try {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                if (Activity.class.isAssignableFrom(type)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> activityType = (Class<? extends Activity>) type;
                    current = open(activityType, next);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The row at the position of a list, laid out as on a phone screen.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The visible texts of the activity's window, top to bottom.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The activity, its fragments and its texts.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Activity: ").append(activity.getClass().getSimpleName()).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("Fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
            }
        }
        out.append("Texts: ").append(texts(activity)).append('\n');
        return out.toString();
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
