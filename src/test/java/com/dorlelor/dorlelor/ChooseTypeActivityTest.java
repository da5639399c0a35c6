/*
 * Drives ChooseTypeActivity under Robolectric through a guest and a stored member: showing the
 * profile, editing and saving it to a local test server, picking a region on the wheels, starting
 * a test and logging out. The tests seed the profile through Token before opening the screen, then
 * read results back from Token, from the server's stored customer, from toasts, dialogs and the
 * next started intent. Each test gets a fresh application, so stored values do not carry over
 * between tests.
 */
package com.dorlelor.dorlelor;

import static com.dorlelor.dorlelor.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.utils.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseTypeActivityTest {
    /**
     * Uses the same preferences file as the activity, so values set here are what the screen reads
     * on create.
     */
    private final Token token = new Token(RuntimeEnvironment.getApplication());

    /**
     * Makes the screen open as a member, since memberId is set; the address's last space-separated
     * part is what the address field shows.
     */
    private void member() {
        token.setMemberId("1001");
        token.setname("张丽华");
        token.setPhone("13812345678");
        token.setSex("f");
        token.setBirth("1990-05");
        token.setaddress("广东省 深圳市 南山区 科技园");
    }

    private ChooseTypeActivity open() throws InterruptedException {
        ChooseTypeActivity activity = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        // open returns only once the district wheel has items, so the region lists have loaded
        // before any check.
        waitFor(() -> !wheel(activity, R.id.area).getItems().isEmpty());
        return activity;
    }

    private static WheelView wheel(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Drags the wheel up by this many rows and lets it settle, as a finger does. */
    private static void drag(WheelView wheel, int rows) {
        // Three rows are visible, so one row is a third of the wheel's height.
        float row = wheel.getHeight() / 3f;
        float x = wheel.getWidth() / 2f;
        // Starts at the bottom edge and moves up, which scrolls the wheel forward to later items.
        float y = wheel.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 100 ms apart, so the view sees a slow drag rather than a tap or a fast fling.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - rows * row * i / 10, 0));
        }
        // Lifting the finger schedules the wheel's settle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // One second covers the 50 ms settle checks and the snap scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheStoredProfile() throws Exception {
        member();
        token.setIsopenvoice(true);
        ChooseTypeActivity activity = open();
        // The name, phone and sex appear as stored, with "f" shown as 女.
        assertEquals("张丽华", text(activity.getWindow().getDecorView(), R.id.user));
        assertEquals("13812345678", text(activity.getWindow().getDecorView(), R.id.phone));
        assertEquals("女", text(activity.getWindow().getDecorView(), R.id.sex));
        assertEquals("科技园", text(activity.getWindow().getDecorView(), R.id.address));
        // A member sees the history button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history).getVisibility());
        // The year wheel holds 110 years plus its two blank rows.
        assertEquals(110 + 2, wheel(activity, R.id.whell).getItems().size());
        // The stored birth "1990-05" is split between the year and month wheels.
        assertEquals("1990", wheel(activity, R.id.whell).getSeletedItem());
        assertEquals("05", wheel(activity, R.id.whellyue).getSeletedItem());
        assertEquals("广东省", wheel(activity, R.id.sheng).getSeletedItem());
        assertEquals("深圳市", wheel(activity, R.id.shi).getSeletedItem());
        assertEquals("南山区", wheel(activity, R.id.area).getSeletedItem());
        // With the voice flag on, the prompt plays once the sound pool reports it loaded.
        shadowOf(activity.mSoundPool).notifyResourceLoaded(R.raw.edituserinfo, true);
        assertTrue(shadowOf(activity.mSoundPool).wasResourcePlayed(R.raw.edituserinfo));
    }

    @Test
    public void aGuestSeesNoHistoryAndStoresOnlyTheBirth() throws Exception {
        ChooseTypeActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.history).getVisibility());
        // A guest gets no sound pool.
        assertNull(activity.mSoundPool);
        activity.findViewById(R.id.xiugai).performClick();
        activity.findViewById(R.id.finish).performClick();
        // The default wheel choice, 1990 and month 01, is stored under the year key, while the
        // name stays unset.
        assertEquals("1990-01", token.getYear());
        // The age is the current year minus 1990.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990), token.getAge());
        assertEquals("", token.getName());
    }

    @Test
    public void editAndSaveChecksThenPostsTheProfile() throws Exception {
        // The local server records each posted customer, so the saved profile can be read back.
        startServer();
        member();
        ChooseTypeActivity activity = open();
        activity.findViewById(R.id.xiugai).performClick();
        assertTrue(activity.findViewById(R.id.user).isEnabled());
        // Finish checks the fields in order, name then phone then address, and stops at the first
        // bad one with a toast.
        type(activity, R.id.user, "");
        activity.findViewById(R.id.finish).performClick();
        assertEquals("请输入正确得用户名", toast());
        type(activity, R.id.user, "李娜");
        // A seven-digit phone is rejected.
        type(activity, R.id.phone, "1381234");
        activity.findViewById(R.id.finish).performClick();
        assertEquals("请输入正确得电话", toast());
        type(activity, R.id.phone, "13900001111");
        // An address of only a space is rejected.
        type(activity, R.id.address, " ");
        activity.findViewById(R.id.finish).performClick();
        assertEquals("请输入正确得地址", toast());
        type(activity, R.id.address, "高新园");
        // The men button sets the gender sent as "m".
        activity.findViewById(R.id.men).performClick();
        activity.findViewById(R.id.finish).performClick();

        // The profile is stored locally and the fields are locked before the server answers.
        assertEquals("李娜", token.getName());
        assertEquals("13900001111", token.getPhone());
        assertFalse(activity.findViewById(R.id.user).isEnabled());
        // The success toast appears only after the server's answer.
        waitFor(() -> "修改成功".equals(toast()));
        Map<String, String> stored = AppServer.customer("1001");
        // The birth comes from the wheels, and the district from the area wheel.
        assertEquals("1990-05", stored.get("birth"));
        assertEquals("李娜", stored.get("customerName"));
        assertEquals("m", stored.get("gender"));
        assertEquals("南山区", stored.get("district"));
    }

    @Test
    public void regionWheelsFollowTheChosenProvinceAndCity() throws Exception {
        ChooseTypeActivity activity = open();
        WheelView sheng = wheel(activity, R.id.sheng);
        // Before edit mode, a one-row drag still moves the province wheel.
        drag(sheng, 1);
        assertEquals("北京市", sheng.getSeletedItem());

        activity.findViewById(R.id.xiugai).performClick();
        drag(sheng, 1);
        assertEquals("广东省", sheng.getSeletedItem());
        // Choosing a province rebuilds the city wheel with its cities, and the district wheel with
        // the first city's districts.
        assertEquals(Arrays.asList("", "广州市", "深圳市", ""), wheel(activity, R.id.shi).getItems());
        assertEquals("天河区", wheel(activity, R.id.area).getItems().get(1));
        drag(wheel(activity, R.id.shi), 1);
        assertEquals("深圳市", wheel(activity, R.id.shi).getSeletedItem());
        assertEquals(Arrays.asList("", "南山区", "福田区", "罗湖区", ""), wheel(activity, R.id.area).getItems());
        // The activity's chosen district follows the first district of the newly chosen city.
        assertEquals("南山区", field(activity, "areaName"));
    }

    @Test
    public void testButtonsCheckThePhoneTheEditAndTheWifi() throws Exception {
        ChooseTypeActivity activity = open();
        // A guest pressing test is asked to edit first; once a phone is typed, to press finish.
        activity.findViewById(R.id.test).performClick();
        assertEquals("请点击编辑按钮，补充用户信息", toast());
        activity.findViewById(R.id.xiugai).performClick();
        type(activity, R.id.phone, "13812345678");
        activity.findViewById(R.id.test).performClick();
        assertEquals("请点击完成按钮，上传用户信息", toast());
        activity.findViewById(R.id.finish).performClick();

        // Away from the instrument's wifi, test shows a dialog whose confirm opens the wifi
        // settings.
        activity.findViewById(R.id.test).performClick();
        assertTrue(message(dialog()).contains("未连接仪器wifi"));
        confirm(dialog());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(activity).getAction());
        // Coming back from the settings, even cancelled, opens the player in fullcheck mode.
        shadowOf(activity).receiveResult(new Intent(Settings.ACTION_WIFI_SETTINGS), Activity.RESULT_CANCELED, null);
        assertEquals("fullcheck", next(activity).getStringExtra("type"));

        member();
        activity = open();
        // As a member, the compare and history buttons open their own screens.
        activity.findViewById(R.id.duibi).performClick();
        assertEquals(CompareActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.history).performClick();
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aFixOnTheInstrumentWifiOpensThePlayerWithTheLocation() throws Exception {
        member();
        // Permission, an enabled GPS provider and a last fix give the activity a location to pass
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The name is quoted, as Android reports network names.
        joinWifi("\"SMARP_01\"");
        ChooseTypeActivity activity = open();
        activity.findViewById(R.id.test).performClick();
        // With a fix on the instrument's wifi, test opens the player at once, carrying the
        // coordinates.
        Intent player = next(activity);
        assertEquals(22.54, player.getDoubleExtra("lattitude", 0), 1e-9);
        assertEquals(113.93, player.getDoubleExtra("longtitude", 0), 1e-9);
        assertTrue(activity.isFinishing());

        // a later fix, after the test button, opens the player again
        activity.onRequestPermissionsResult(200, new String[0], new int[0]);
        // Runs the work the permission result posted, which starts the player again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fullcheck", next(activity).getStringExtra("type"));

        // The player built from the same intent shows the mode and the coordinates, latitude
        // first.
        VideoPalyerActivity screen = Robolectric.buildActivity(VideoPalyerActivity.class, player).setup().get();
        assertEquals("fullcheck", text(screen.getWindow().getDecorView(), R.id.type));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.location).contains("22.54, 113.93"));
    }

    @Test
    public void backLogsOutAndLongPressOpensTheTestScreen() throws Exception {
        member();
        ChooseTypeActivity activity = open();
        // performLongClick returns true only if the long press was handled.
        assertTrue(activity.findViewById(R.id.alert).performLongClick());
        Intent hidden = next(activity);
        assertEquals(TestActivity.class.getName(), hidden.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(TestActivity.class, hidden).setup().get().findViewById(android.R.id.content));

        // Back asks first; confirming clears the member id and birth but keeps the name, then
        // opens the login page and finishes.
        activity.findViewById(R.id.back).performClick();
        confirm(dialog());
        assertEquals("", Token.getMemberid(activity));
        assertEquals("", token.getBirth());
        assertEquals("张丽华", token.getName());
        assertEquals(WebvieActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
