/*
 * Lets the user fill two image slots with pictures from the member's past skin tests so they can
 * be compared side by side. onCreate wires each slot to showAlert and fetches the first history
 * page up front. initdata pages through the history endpoint 20 entries at a time and keeps the
 * latest page in bean. Once a dialog exists, initdata also feeds that dialog's time list. In the
 * dialog the user picks a test time, which hands that test's id to the image grid, then picks a
 * grid cell, and loadpic loads the matching picture into the slot that opened the dialog. Paging
 * state (currentPage, refresh and both adapters) belongs to whichever dialog was opened last.
 */
package com.dorlelor.dorlelor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatix.Const;
import com.dorlelor.dorlelor.Adapter.HistoryImageAdapter;
import com.dorlelor.dorlelor.Adapter.HistoryRecycleTimeAdapter;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.utils.Toasty;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class CompareActivity extends AppCompatActivity {

    private ImageView image1, image2;
    String time1 = "";
    String time2 = "";
    private HistoryRecycleTimeAdapter historyRecycleTimeAdapter;
    private HistoryImageAdapter imageAdapter;
    /**
     * Latest history page received. It stays null until the first response parses, and while it is
     * null showAlert refuses to open.
     */
    private MemBerHistoryBean bean;
    private TextView timeView1, timeView2;
    String url = Const.BaseUrl+"api/new_life/getTestImage/origin/";

    String imageBase = Const.BaseUrl+"/api/new_life/getTestImage/origin/";
    private SwipeRefreshLayout refresh;
    /**
     * Page number sent as "current". Opening a dialog and pull-to-refresh reset it to 1, and
     * load-more increments it.
     */
    int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare2);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        timeView1 = findViewById(R.id.time1);
        timeView2 = findViewById(R.id.time2);
        // Each slot passes itself and its own time label, so the dialog writes its result back to
        // the matching pair.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(image1,timeView1);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(image2,timeView2);
            }
        });
    // No dialog adapter exists yet, so this response only fills bean, giving showAlert data to
    // open with.
    initdata();
    }

    /**
     * Goes to ChooseTypeActivity and closes this screen, the same as the back button.
     */
    public void onclick(View view){
        startActivity(new Intent(getBaseContext(), ChooseTypeActivity.class));
        finish();
    }
    /**
     * Opens the history dialog for one slot. Choosing a time swaps the list for the image grid.
     * Choosing a grid cell then loads that picture into imageView and closes the dialog.
     */
    public void showAlert(ImageView imageView, TextView text){
    if(bean==null){
        Toasty.warning(this,"暂无历史记录",Toast.LENGTH_SHORT).show();
        return;
    }
        // Each dialog pages from the start again, because its list is seeded from bean and then
        // refetched as page 1.
        currentPage= 1;
    final Dialog dialog = new Dialog(CompareActivity.this, R.style.DialogTheme);

    dialog.setContentView(R.layout.history_dialog);

        RecyclerView listView = dialog.findViewById(R.id.listview);
        // Seeded with bean's entries, which are only the most recently fetched page.
        historyRecycleTimeAdapter = new HistoryRecycleTimeAdapter(bean.getData());
        historyRecycleTimeAdapter.setNewData(historyRecycleTimeAdapter.getData());
        listView.setAdapter(historyRecycleTimeAdapter);
        listView.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        GridView gridView = dialog.findViewById(R.id.griedview);
        imageAdapter = new HistoryImageAdapter();

        gridView.setAdapter(imageAdapter);
        // From here on initdata stops this dialog's refresh spinner.
        refresh = dialog.findViewById(R.id.refresh);

    historyRecycleTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            currentPage++;
            initdata();

        }
    });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage= 1;
                initdata();
            }
        });
        // Load more stays off until a full page of 20 entries turns it on in initdata; a shorter
        // page ends it.
        historyRecycleTimeAdapter.setEnableLoadMore(false);

    // The dialog adapter now exists, so this page-1 response replaces the seeded list through
    // setNewData.
    initdata();
    historyRecycleTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
            historyRecycleTimeAdapter.setCheck(i);

            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            MemBerHistoryBean.DataBean o = historyRecycleTimeAdapter.getData().get(i);
            text.setVisibility(View.VISIBLE);
            text.setText(o.getResult().getTime());
            // The grid adapter keeps the chosen test id, and loadpic reads it back to build the
            // image URL.
            imageAdapter.setId(o.getResult().getId());

        }
    });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


               // The cell position picks the image kind in loadpic, so the grid's cell order must
               // match cases 0 to 5.
               loadpic(imageView,position);
                dialog.dismiss();
            }
        });

    dialog.show();
}

    public void loadpic(ImageView imageView,int position){
        String body = "";
        // Maps a grid position to the path segment naming the image kind; for example, position 2
        // gives "wrinkle". Any other position leaves body empty, so the URL has nothing between
        // the last slash and "?token=".
        switch (position){
            case 0:
                body = "hydration";
                break;
            case 1:
                body = "grease";
                break;
            case 2:
                body= "wrinkle";
                break;
            case 3:
                body="pigment";
                break;
            case 4:
                body="sensitivity";
                break;
            case 5:
                body= "porosity";
                break;
            default:
                body = "";
                break;

        }

        Token token = new Token(getBaseContext());
        // Example: test id 42 and position 0 give imageBase + "/42/hydration?token=" followed by
        // the stored token.
        String s = imageBase + "/"+imageAdapter.getId() +"/" + body + "?token=" + token.getSelletoken();
        Glide.with(this).load(s).into(imageView);


    }
    /**
     * Requests page currentPage of the member's history, 20 entries per page, with the seller
     * token as the Authorization header.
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
                // Each page overwrites bean, so after a load-more it holds only the newest page,
                // not the whole list.
                bean = gson.fromJson(response.body(), MemBerHistoryBean.class);
                if (bean==null) {
                    Toasty.warning(CompareActivity.this,"暂无图像", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bean.getData() == null) {
                    Toasty.warning(CompareActivity.this,"暂无图像",Toast.LENGTH_SHORT).show();
                    return;
                }

        // Without a dialog adapter the response is kept in bean only.
        if (historyRecycleTimeAdapter!=null) {
            if (bean.getData().size() >= 20) {
                historyRecycleTimeAdapter.setEnableLoadMore(true);
            }

            // Page 1 replaces the list and later pages append to it.
            if (currentPage == 1) {
                historyRecycleTimeAdapter.setNewData(bean.getData());
                historyRecycleTimeAdapter.notifyDataSetChanged();
            } else {
                historyRecycleTimeAdapter.addData(bean.getData());
                historyRecycleTimeAdapter.notifyDataSetChanged();
            }

            refresh.setRefreshing(false);
            historyRecycleTimeAdapter.loadMoreComplete();
            // A page shorter than 20 entries is taken as the last one, so paging ends here.
            if (bean.getData().size() < 20) {
                historyRecycleTimeAdapter.loadMoreEnd(true);
            }
        }

    }
});
}


    @Override
    public void onBackPressed() {
        // Back leads to ChooseTypeActivity instead of just returning to the previous screen.
        startActivity(new Intent(getBaseContext(), ChooseTypeActivity.class));
        finish();
    }


}
