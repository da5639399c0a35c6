/*
 * Shows the member's past test records as a paged list with pull-to-refresh and load-more, 20
 * records per request. initdata fetches page currentPage and replaces the list for page 1, or
 * appends for later pages. Refresh resets the page to 1 and load-more increments it. Tapping an
 * entry stores its test id through Token and opens HistoryTestresult, which reads that id back to
 * load the report. The settings button opens CompareActivity.
 */
package com.dorlelor.dorlelor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatix.Const;
import com.dorlelor.dorlelor.Adapter.HistoryRecycleAdapter;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.Model.Token;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
    private ListView listView;
    private RecyclerView recyclerView;
    private HistoryRecycleAdapter recycleAdapter;
    private SwipeRefreshLayout refreshLayout;
    private String from;
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        listView = findViewById(R.id.listview);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recycleAdapter = new HistoryRecycleAdapter(new ArrayList<>());
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Position i indexes the adapter data, which holds every page loaded so far.
                MemBerHistoryBean.DataBean o = recycleAdapter.getData().get(i);
                String id = o.getResult().getId();
            // An empty id leaves the stored one untouched, so the result screen would show the
            // previously stored test.
            if (!TextUtils.isEmpty(id)) {
                new Token(getBaseContext()).setOtherTestid(id);
            }
                Intent intent = new Intent(getBaseContext(), HistoryTestresult.class);
            intent.putExtra("url", "uueueuueueue");
                intent.putExtra("from","history");
                startActivity(intent);

            }
        });
        // The first page is requested here, while the refresh and load-more listeners are only
        // needed for later gestures.
        initdata();
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),CompareActivity.class);
                startActivity(intent);
            }
        });
        from = getIntent().getStringExtra("from");
        refreshLayout = findViewById(R.id.swip);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initdata();
            }
        });

        recycleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                initdata();

            }
        });

    }

    public void onclick(View view) {
        finish();
    }


    /**
     * Sends the same request as CompareActivity.initdata: member id, page size 20 and page
     * currentPage, with the seller token in the header.
     */
    private void initdata() {

        GetRequest request = OkGo.get(Const.getHistory)
                .headers("Authorization", Token.getSellertoken(this))
                .params("customerId", Token.getMemberid(getBaseContext()))
                .params("size", "20")
                .params("current", "" + currentPage);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("ceshi", response.body());
                Gson gson = new Gson();
                MemBerHistoryBean bean = gson.fromJson(response.body(), MemBerHistoryBean.class);
                // A body that fails to parse, or one with no data, returns before touching the
                // list, so the current entries stay as they were.
                if (bean == null) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }

                // Example: a full page of 20 keeps load-more on, and the next scroll requests page
                // 2. A page of 19 turns load-more off.
                if (bean.getData().size() <20) {
                    recycleAdapter.setEnableLoadMore(false);
                }else {
                    recycleAdapter.setEnableLoadMore(true);
                }

                if (currentPage == 1) {
                    recycleAdapter.setNewData(bean.getData());
                    recycleAdapter.notifyDataSetChanged();
                } else {
                    recycleAdapter.addData(bean.getData());
                    recycleAdapter.notifyDataSetChanged();
                }

                refreshLayout.setRefreshing(false);
                // Clears the loading footer so a later scroll can trigger the next page.
                recycleAdapter.loadMoreComplete();


            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and returns to whatever opened it.
        finish();
    }


}
