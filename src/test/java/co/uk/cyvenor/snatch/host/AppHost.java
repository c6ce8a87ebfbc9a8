package co.uk.cyvenor.snatch.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the app under Robolectric, as a phone would: the stand-in game server on
 * this machine, location permission and GPS on with a fix, the launcher started from the package
 * manager's launch intent, each activity the app starts brought up in turn (results handed back to
 * the activity that asked), permissions granted when the app asks, and the main looper run in real
 * time so the app's network calls come back.
 */
public final class AppHost {

    public static final int PORT = 8089;
    public static final double LAT = 51.5072, LNG = -0.1276;

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;
    /** Intents the app sent outside itself (browser, share sheet, e-mail), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    public AppHost() {
        try {
            GameServer.stop();
            GameServer.start(PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        moveTo(LAT, LNG);
        // frames come as the clock moves, and run() moves it in step with real time
        ShadowChoreographer.setPaused(true);
        if (app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null) {
            battery(80);
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The battery's level, as the system's sticky broadcast tells it. */
    public static void battery(int percent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** The back camera also reports its view angles, which the AR screen reads (set in robolectric.properties). */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            parameters.set("horizontal-view-angle", "62.0");
            parameters.set("vertical-view-angle", "48.0");
            return parameters;
        }
    }

    /** A new location fix, as the GPS would give it. */
    public void moveTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location);
    }

    /** Starts the app from its launcher, as the home screen does, and runs it for the given time. */
    public AppHost launch(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        bringUp(launch, -1);
        return run(millis);
    }

    /** Delivers an intent to the app the way the system would (e.g. a notification's tap). */
    public AppHost deliver(Intent intent, long millis) {
        bringUp(intent, -1);
        return run(millis);
    }

    /** Runs the main looper in step with real time, doing the host's part on each turn. */
    public AppHost run(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            followActivities();
            answerPermissions();
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Runs until the given activity class is in front, or the time is up. */
    public AppHost runUntil(Class<? extends Activity> front, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !front.isInstance(current())) {
            run(100);
        }
        return this;
    }

    public Activity current() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** Brings up each activity the app asked for; hands a finished activity's result back. */
    private void followActivities() {
        Activity top = current();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                bringUp(next.intent, next.requestCode);
            } else if (next != null) {
                outside.add(next.intent);
            }
        }
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            int code = requestCodes.get(i);
            ActivityController<? extends Activity> controller = controllers.remove(i);
            requestCodes.remove(i);
            controller.pause().stop().destroy();
            if (i > 0 && i == controllers.size()) {
                Activity below = controllers.get(i - 1).get();
                if (code >= 0) {
                    shadowOf(below).receiveResult(new Intent().setComponent(activity.getComponentName()),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                controllers.get(i - 1).restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bringUp(Intent intent, int requestCode) {
        Activity below = current();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (below != null) {
                controllers.get(controllers.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
            // the window tells its activity which view has the focus, as a phone's does
            Activity shown = controller.get();
            shown.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                    (lost, gained) -> shadowOf(shown).setCurrentFocus(gained));
            if (below != null && !below.isFinishing()) {
                controllers.get(controllers.size() - 2).stop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (controllers.size() > 1) {
                    controllers.get(0).get().finish();
                    controllers.remove(0).stop().destroy();
                    requestCodes.remove(0);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user goes to the home screen and comes back to the app. */
    public AppHost awayAndBack(long millis) {
        ActivityController<? extends Activity> controller = controllers.get(controllers.size() - 1);
        controller.pause().stop();
        controller.restart().resume();
        return run(millis);
    }

    /** Grants what the app asks for, as a user tapping "Allow" would. */
    private void answerPermissions() {
        Activity top = current();
        if (top == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The system's permission dialog covers the activity: it pauses, gets the answer, then resumes.
        ActivityController<? extends Activity> controller = controllers.get(controllers.size() - 1);
        controller.pause();
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
    }

    /**
     * A player who signed up before on this phone: the account is made on the server (phone sign-in,
     * profile filled in, today's prizes rated) and its token is the one the app kept, as after an
     * earlier session. Returns the game's access token.
     */
    public String signedIn(String phone, String username) {
        String token = call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:" + phone + "\",\"device\":\"test\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        call("PUT", "v1/user", token, "{\"username\":\"" + username + "\",\"email\":\"" + username
                + "@example.com\",\"dob\":\"1990-05-17\",\"gender\":\"f\"}");
        StringBuilder likes = new StringBuilder();
        java.util.regex.Matcher ids = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*(\\d+)")
                .matcher(call("GET", "v1/treasures", token, null));
        while (ids.find()) {
            likes.append(likes.length() == 0 ? "" : ",").append("{\"id\":").append(ids.group(1)).append(",\"liked\":true}");
        }
        call("PUT", "v1/treasures/likes/declare", token, "{\"treasures\":[" + likes + "]}");
        co.uk.cyvenor.snatch.SnatchApplication.getInstance().getLoginManager().setAuthToken(token);
        grantPermissions();
        return token;
    }

    /** Calls the stand-in server directly, as another device or the test's own set-up would. */
    public static String call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Grants location and camera before the app asks (a user who allowed them before). */
    public AppHost grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        return this;
    }

    /** The dialog shown on top, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The fragments shown by the front activity, outermost first. */
    public List<Fragment> fragments() {
        List<Fragment> out = new ArrayList<>();
        if (current() instanceof FragmentActivity) {
            collect(((FragmentActivity) current()).getSupportFragmentManager().getFragments(), out);
        }
        return out;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                out.add(fragment);
                collect(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Every text shown on screen: the front activity's window, then a dialog on top. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) {
            texts(current().getWindow().getDecorView(), out);
        }
        if (dialog() != null) {
            texts(dialog().getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The shown view with the given text, to tap it as a user would. */
    public View viewWithText(String text) {
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            find(dialog().getWindow().getDecorView(), text, found);
        }
        if (found.isEmpty() && current() != null) {
            find(current().getWindow().getDecorView(), text, found);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), text, found);
            }
        }
    }

    /** Taps the shown view with that text and lets the app react. */
    public AppHost tap(String text, long millis) {
        View view = viewWithText(text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"; on screen: " + texts());
        }
        view.performClick();
        return run(millis);
    }

    /** The user taps a field (it takes the focus, the one before loses it) and types. */
    public AppHost type(int id, String text) {
        EditText field = current().findViewById(id);
        if (!field.requestFocus()) {
            throw new AssertionError("the field does not take the focus; on screen: " + texts());
        }
        field.setText(text);
        return this;
    }

    /** What a person sees: the activity in front, its fragments and the texts on screen. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(current() == null ? "none" : current().getClass().getName()).append('\n');
        for (Fragment fragment : fragments()) {
            out.append("fragment: ").append(fragment.getClass().getName()).append('\n');
        }
        if (dialog() != null) {
            out.append("dialog: ").append(dialog().getClass().getName()).append('\n');
        }
        for (String text : texts()) {
            out.append("text: ").append(text.replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /** Draws the front window (and a dialog on top) into a PNG file. */
    public void screenshot(File png) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
