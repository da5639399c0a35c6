/*
 * Tests the history screens against the local AppServer on port 8808, with a member id and a
 * seller token already stored in Token. Each test builds one screen with Robolectric. It then uses
 * the Support helpers to wait for HTTP answers on the main looper, lay out lists, tap rows and
 * read the next started activity. Between steps it checks what each screen writes back to Token,
 * which lets the history list, comparison, result page and member chart hand state on to one
 * another.
 */
package com.dorlelor.dorlelor;

import static com.dorlelor.dorlelor.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.dorlelor.Adapter.HistoryRecycleAdapter;
import com.dorlelor.dorlelor.Model.Token;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.tencent.mm.opensdk.modelbase.BaseReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    /**
     * Writes through the application context, so each value set here is what the screens under
     * test read back from Token.
     */
    private final Token token = new Token(RuntimeEnvironment.getApplication());

    /**
     * Runs before each test: starts the server and stores member 1001 with seller token "tok", so
     * every screen loads that member's records unless a test sets another id first.
     */
    @Before
    public void member() throws Exception {
        startServer();
        token.setMemberId("1001");
        token.setSellertoken("tok");
    }

    @Test
    public void historyListsRecordsAndOpensOne() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        HistoryRecycleAdapter adapter = (HistoryRecycleAdapter) list.getAdapter();
        // The list fills from an HTTP answer on another thread, so the test waits until the
        // adapter holds this member's four records before laying the list out.
        waitFor(() -> adapter.getData().size() == 4);
        // Rows are only created and bound by a measure and layout pass, so getChildAt would find
        // nothing without it.
        layout(list);
        View newest = list.getChildAt(0);
        assertEquals("2024-06-08", text(newest, R.id.time));
        assertEquals("16:30:00", text(newest, R.id.hour));
        assertEquals("69.88", text(newest, R.id.score));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swip);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // A refresh replaces the list instead of appending to it: the count stays at four.
        assertEquals(4, adapter.getData().size());

        newest.performClick();
        // next() removes the intent it returns from Robolectric's queue, so the second call after
        // the settings tap sees only that later launch.
        Intent result = next(activity);
        assertEquals(HistoryTestresult.class.getName(), result.getComponent().getClassName());
        // Tapping a row stores that record's id as the other test id, which the result screen
        // reads on start.
        assertEquals("504", Token.getothertestid(activity));
        activity.findViewById(R.id.btn_setting).performClick();
        assertEquals(CompareActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void compareLoadsAMeasureImageOfAChosenTime() throws Exception {
        // Only create() is run, so the history answer has not been fetched; tapping the first
        // image then shows a toast instead of a list.
        CompareActivity early = Robolectric.buildActivity(CompareActivity.class).create().get();
        early.findViewById(R.id.image1).performClick();
        assertEquals("暂无历史记录", toast());

        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class).setup().get();
        // The private field "bean" holds the loaded answer, and taps on the images rely on it.
        waitFor(() -> field(activity, "bean") != null);
        ImageView image = activity.findViewById(R.id.image2);
        image.performClick();
        Dialog dialog = dialog();
        RecyclerView times = dialog.findViewById(R.id.listview);
        // The times dialog loads its own list; both the spinner stopping and four rows arriving
        // are needed before the rows can be laid out and tapped.
        waitFor(() -> !((SwipeRefreshLayout) dialog.findViewById(R.id.refresh)).isRefreshing() && times.getAdapter().getItemCount() == 4);
        layout(times);
        // The second row is picked, and its full time stamp, with date and clock, is shown under
        // the second image.
        times.getChildAt(1).performClick();
        assertEquals("2024-05-20 09:45:12", text(activity.getWindow().getDecorView(), R.id.time2));
        GridView grid = dialog.findViewById(R.id.griedview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(6, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid);
        // Binding a grid cell loads an image; this checks that no line logged under tag "ceshi"
        // carries the seller token query.
        assertTrue(ShadowLog.getLogsForTag("ceshi").stream().noneMatch(log -> log.msg.contains("token=tok")));
        // Picking a cell closes the dialog and loads that picture into the second image in the
        // background, hence the wait for its drawable.
        grid.performItemClick(null, 2, 0);
        assertFalse(dialog.isShowing());
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void compareTimesLoadTheNextPageAfterAFullOne() throws Exception {
        // Member 1003 must be set before the screen is built, replacing the 1001 stored in the
        // setup step.
        token.setMemberId("1003");
        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class).setup().get();
        waitFor(() -> field(activity, "bean") != null);
        activity.findViewById(R.id.image2).performClick();
        RecyclerView times = dialog().findViewById(R.id.listview);
        // Laid out again until a page of 20 has come and the second is in: binding the last row
        // of a full page asks for the next one.
        waitFor(() -> {
            // Each pass binds rows again; binding the last row of a full page of 20 asks for the
            // next page, and 21 items show that a second page was appended.
            layout(times);
            return times.getAdapter().getItemCount() == 21;
        });
    }

    @Test
    public void resultPageOfTheChosenTest() throws Exception {
        // The result screen reads the other test id, not the test id, so 502 appears both in the
        // loaded URL and in the bridge's "test-id" answer.
        token.setOtherTestid("502");
        HistoryTestresult activity = Robolectric.buildActivity(HistoryTestresult.class).setup().get();
        DWebView web = activity.findViewById(R.id.webview);
        assertEquals(WebvieActivity.baseUrl + "composite-outcome?back=history&test_id=502", shadowOf(web).getLastLoadedUrl());
        assertEquals("{\"version\":\"1.0\",\"platform\":\"android\"}", page(web, "get_sys_info", "\"\""));
        assertEquals("502", page(web, "get_cache", "\"test-id\""));
        // Replaces the activity's "api" field with a recorder, so share requests are counted
        // instead of sent.
        List<BaseReq> sent = recordWx(activity);
        page(web, "wx_share", "{\"url\":\"http://h5/report\",\"time\":\"2024-04-11\",\"score\":\"78.31\"}");
        dialog().findViewById(R.id.wechat).performClick();
        assertEquals(1, sent.size());
        // guest_test clears the stored member id and opens the type chooser.
        page(web, "guest_test", "\"\"");
        assertEquals("", Token.getMemberid(activity));
        assertEquals(ChooseTypeActivity.class.getName(), next(activity).getComponent().getClassName());
        // jump_page "history" from this screen finishes it, returning to the list instead of
        // opening another one.
        page(web, "jump_page", "\"history\"");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberHistoryChartsTheLatestRecords() throws Exception {
        token.setname("张丽华");
        token.setage("34");
        MemberHistory activity = Robolectric.buildActivity(MemberHistory.class).setup().get();
        // The header shows the stored name; the age set above is stored alongside it.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.search).contains("张丽华"));
        BarChart chart = activity.findViewById(R.id.chart1);
        waitFor(() -> chart.getData() != null);
        BarData data = chart.getData();
        // One bar set per record in the chart, three here, grouped side by side with a bar width
        // of 0.19; the first set is the newest and has eight bars.
        assertEquals(3, data.getDataSetCount());
        IBarDataSet newest = data.getDataSets().get(0);
        assertEquals(8, newest.getEntryCount());
        assertEquals(Color.parseColor("#7fa3c7"), newest.getColor());
        assertEquals(0.19f, data.getBarWidth(), 1e-6);
        assertTrue(data.isGrouped());
        // Each time label splits the stamp into date and clock with a CRLF; time1 is the newest
        // record and time3 the oldest of the three.
        assertEquals("2024-06-08\r\n16:30:00", activity.time1.getText().toString());
        assertEquals("2024-04-11\r\n14:02:05", activity.time3.getText().toString());

        // Tapping the second record's timeline stores its id, 503, and starts an activity in
        // another package.
        activity.timeline2.performClick();
        assertEquals("503", Token.getothertestid(activity));
        assertEquals("com.yileimei.newpad", next(activity).getComponent().getPackageName());

        // set_test_id also writes Token's test id, which get_test_id then reads back.
        activity.set_test_id("505");
        activity.set_user_id("u1");
        assertEquals("505", Token.getTestid(activity));
        assertEquals("505", activity.get_test_id());
        assertEquals("u1", activity.get_user_id());
        assertEquals("tok", activity.get_seller_token());

        // Robolectric's WifiInfo SSID is given with quotes, as Android reports it, so the screen's
        // check sees an instrument network.
        joinWifi("\"SMARP_02\"");
        activity.findViewById(R.id.startcheck).performClick();
        assertEquals("compare", next(activity).getStringExtra("type"));
        // SoundPool plays only after a load completes, so the load is reported here before the
        // played check.
        shadowOf(activity.mSoundPool).notifyResourceLoaded(R.raw.paizhaokaishi, true);
        assertTrue(shadowOf(activity.mSoundPool).wasResourcePlayed(R.raw.paizhaokaishi));
    }
}
