/*
 * Tests the adapters, JSON models and URL settings by themselves, without a running server.
 * Adapters are fed parsed Gson data and their rows are built directly or laid out in a
 * RecyclerView, and the bound text, check images and tap positions are read back. The last test
 * reads and then replaces the configured base URL.
 */
package com.dorlelor.dorlelor;

import static com.dorlelor.dorlelor.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.dorlelor.Adapter.HistoryAdapter;
import com.dorlelor.dorlelor.Adapter.HistoryTimeAdapter;
import com.dorlelor.dorlelor.Adapter.MemberAdapter;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.Model.MemBerModel;
import com.dorlelor.dorlelor.Model.ProductBean;
import com.drasatix.Const;
import com.drasatix.UrlConstanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Two records: the second has an empty complexScore, to show how a blank score is displayed.
     */
    private static List<MemBerHistoryBean.DataBean> records() {
        return new Gson().fromJson("{\"data\":[{\"result\":{\"id\":\"7\",\"time\":\"2024-01-02 08:09:10\",\"complexScore\":\"87.456\"}},"
                + "{\"result\":{\"id\":\"8\",\"time\":\"2024-01-03 11:12:13\",\"complexScore\":\"\"}}]}", MemBerHistoryBean.class).getData();
    }

    /**
     * The adapter puts one header row at position 0 before the members, so row positions are the
     * member index plus one.
     */
    @Test
    public void memberAdapterShowsAHeaderThenEachMember() {
        List<MemBerModel.DataBean.MemberBean> members = new Gson().fromJson(
                "[{\"relname\":\"张丽华\",\"mobile\":\"13812345678\",\"wxid\":\"wx01\"}]",
                new TypeToken<List<MemBerModel.DataBean.MemberBean>>() {}.getType());
        MemberAdapter adapter = new MemberAdapter();
        adapter.setdata(members);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener((parent, view, position, id) -> taps.add(position));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        layout(list);
        // One member gives two children: the header and its row.
        assertEquals(2, list.getChildCount());
        assertEquals("会员号", text(list.getChildAt(0), R.id.no));
        View row = list.getChildAt(1);
        assertEquals("张丽华", text(row, R.id.name));
        assertEquals("13812345678", text(row, R.id.tele));
        assertEquals("wx01", text(row, R.id.no));
        row.performClick();
        // The listener gets the adapter position, so the first member is reported as 1, not 0.
        assertEquals(List.of(1), taps);
    }

    @Test
    public void historyRowsSplitTheTimeAndRoundTheScore() {
        HistoryAdapter adapter = new HistoryAdapter();
        adapter.setData(records());
        FrameLayout parent = new FrameLayout(app);
        // Called directly with no recycled view, so each call inflates and binds a fresh row.
        View row = adapter.getView(0, null, parent);
        assertEquals("2024-01-02", text(row, R.id.time));
        assertEquals("08:09:10", text(row, R.id.hour));
        // The stored time is split at the space into date and clock, and the score is rounded to
        // two places: 87.456 becomes 87.46.
        assertEquals("87.46", text(row, R.id.score));
        // An empty score stays empty instead of failing to parse.
        assertEquals("", text(adapter.getView(1, null, parent), R.id.score));

        HistoryTimeAdapter times = new HistoryTimeAdapter();
        times.setData(records());
        // Only the row at the checked position gets the check image; every other row shows
        // uncheck.
        times.setCheck(1);
        ImageView first = times.getView(0, null, parent).findViewById(R.id.checkbox);
        ImageView second = times.getView(1, null, parent).findViewById(R.id.checkbox);
        assertEquals(R.drawable.uncheck, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.check, shadowOf(second.getDrawable()).getCreatedFromResId());
        assertEquals("2024-01-03 11:12:13", text(times.getView(1, null, parent), R.id.time));
    }

    @Test
    public void productJsonParses() {
        ProductBean bean = ProductBean.objectFromData("{\"code\":200,\"success\":true,\"data\":{\"fGoodsName\":\"面霜\","
                + "\"fIsHot\":1,\"fImgLinkuris\":[{\"fImgLinkuri\":\"a.png\"}]}}");
        assertTrue(bean.isSuccess());
        assertEquals("面霜", bean.getData().getFGoodsName());
        assertEquals("a.png", bean.getData().getFImgLinkuris().get(0).getFImgLinkuri());
        // The nested data type parses on its own, from JSON without the outer wrapper.
        assertEquals(1, ProductBean.DataBean.objectFromData("{\"fIsHot\":1}").getFIsHot());
    }

    @Test
    public void serverAddressIsTheSetting() {
        // The default base URL comes from the server_url string resource, and the history endpoint
        // is that URL followed by its path.
        assertEquals(app.getString(R.string.server_url), UrlConstanst.getBaseUrl());
        assertEquals(UrlConstanst.getBaseUrl() + "api/new_life/getHistory", Const.getHistory);
        // init replaces the base URL at run time, and getBaseUrl then returns the new value.
        UrlConstanst.getInstance().init(app, "http://localhost:9/");
        assertEquals("http://localhost:9/", UrlConstanst.getBaseUrl());
    }
}
