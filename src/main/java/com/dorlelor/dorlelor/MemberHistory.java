/*
 * Shows a member's recent skin-test history: on creation it asks the server for the member's
 * records, draws up to three of them as grouped bars over eight categories, and fills up to three
 * timeline slots with their times. Tapping a slot stores that record's id through Token and opens
 * a result page in another app. The start button plays a sound and opens the video player when the
 * device's Wi-Fi name matches, or otherwise offers to connect. The bar chart, the timeline labels
 * and testid1 to testid3 are all filled by the response callback in initdata, so they stay empty
 * until it arrives. The @JavascriptInterface methods only read or write values through Token, or
 * log.
 */
package com.dorlelor.dorlelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasatix.Const;
import com.dorlelor.dorlelor.Model.MemBerHistoryBean;
import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.utils.WifiUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MemberHistory extends Activity {
    private TextView textView;
    public EditText medt;
    public ImageView rightBar;
    public ImageView bt2;
    public View myview1;
    public View myview2;
    public View myview3;
    public View myview4;
    public View myview5;
    public View myview6;
    public View myview7;
    public View myview8;
    public View myview21;
    public View myview22;
    public View myview23;
    public View myview24;
    public View myview25;
    public View myview26;
    public View myview27;
    public View myview28;
    public View myview31;
    public View myview32;
    public View myview33;
    public View myview34;
    public View myview35;
    public View myview36;
    public View myview37;
    public View myview38;
    public LinearLayout timeline1;
    public LinearLayout timeline2;
    public LinearLayout timeline3;
    public TextView time1;
    public TextView time2;
    public TextView time3;
    private BarChart chart;
    public int didSearch;
    /**
     * Id of the first record in the history response, set in initdata and read when timeline1 is
     * tapped; testid2 and testid3 do the same for the second and third records.
     */
    private String testid1;
    private String testid2;
    private String testid3;
    /**
     * One tenth of myview1's layout height as read in onCreate; the setViewsHeight methods scale
     * every bar view by this unit.
     */
    public int normalHeight;
    /**
     * Created on first use by createsoundpool and released in onDestroy.
     */
    SoundPool mSoundPool;
    private LinearLayout shuju;
    private MemBerHistoryBean bean;
    /**
     * Category labels shared by both axis formatters; their order matches the x positions 1 to 8
     * that showBarChart gives each record's values.
     */
    String[] x = {"水分", "油脂", "纹理", "肤色", "皱纹", "敏感", "色素", "毛孔"};
    /**
     * Picks the colour of the zero-filled padding set in showBarChart; nothing here changes it, so
     * that set uses the first colour.
     */
    public int colorIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_history);
        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        time3 = findViewById(R.id.time3);
        timeline1 = findViewById(R.id.timeline1);
        timeline2 = findViewById(R.id.timeline2);
        timeline3 = findViewById(R.id.timeline3);
        shuju = findViewById(R.id.shuju);
        myview1 = findViewById(R.id.myview1);
        myview2 = findViewById(R.id.myview2);
        myview3 = findViewById(R.id.myview3);
        myview4 = findViewById(R.id.myview4);
        myview5 = findViewById(R.id.myview5);
        myview6 = findViewById(R.id.myview6);
        myview7 = findViewById(R.id.myview7);
        myview8 = findViewById(R.id.myview8);
        myview21 = findViewById(R.id.myview21);
        myview22 = findViewById(R.id.myview22);
        myview23 = findViewById(R.id.myview23);
        myview24 = findViewById(R.id.myview24);
        myview25 = findViewById(R.id.myview25);
        myview26 = findViewById(R.id.myview26);
        myview27 = findViewById(R.id.myview27);
        myview28 = findViewById(R.id.myview28);
        myview31 = findViewById(R.id.myview31);
        myview32 = findViewById(R.id.myview32);
        myview33 = findViewById(R.id.myview33);
        myview34 = findViewById(R.id.myview34);
        myview35 = findViewById(R.id.myview35);
        myview36 = findViewById(R.id.myview36);
        myview37 = findViewById(R.id.myview37);
        myview38 = findViewById(R.id.myview38);

        textView = findViewById(R.id.search);
        // Each getter call builds its own Token over this activity.
        String info = "微信号  " + new Token(this).getName() + "    年龄 " + new Token(this).getAge();
        textView.setText(info);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myview1.getLayoutParams();
        // Integer division truncates: a layout height of 300 gives 30, anything below 10 gives 0,
        // and the negative match-parent or wrap-content constants also give 0, which would flatten
        // every bar.
        normalHeight = layoutParams.height / 10;

        // Collapses all 24 bar views to zero height before any data arrives; normalHeight must
        // already be set, since each height is normalHeight times its factor.
        setViewsHeight(0, 0, 0, 0, 0, 0, 0, 0);
        setViewsHeight1(0, 0, 0, 0, 0, 0, 0, 0);
        setViewsHeight2(0, 0, 0, 0, 0, 0, 0, 0);
        // The request is asynchronous, so the chart and timeline are filled later in its callback,
        // after the click listeners below are set.
        initdata();

        findViewById(R.id.startcheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound starts loading on each tap, whatever the Wi-Fi state turns out to be.
                playvideo();
                Intent intent = new Intent();
                String wifiname = WifiUtils.getWifiName(getApplicationContext());
                // The network name is matched by substring, so any name containing the marker
                // passes.
                if (wifiname.contains("SMARP_")) {
                    intent.setClass(getBaseContext(), VideoPalyerActivity.class);
                    intent.putExtra("type", "compare");
                    startActivity(intent);
                } else {
                    // The dialog has only a confirm button; dismissing it by touching outside does
                    // nothing further.
                    final AlertDialog dialog = new AlertDialog.Builder(MemberHistory.this).setMessage("未连接仪器wifi，是否开始连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WifiUtils.starttowifi(MemberHistory.this);
                        }
                    }).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });

        chart = this.findViewById(R.id.chart1);
        // initBarChart sets up the legend through the chart field rather than its argument, so the
        // field must be assigned first, as it is on the line above.
        initBarChart(chart);
        timeline1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // When initdata has not yet run or the slot had no record, no id is written before
                // the external page is opened.
                if (!TextUtils.isEmpty(testid1)) {
                    Token token = new Token(getBaseContext());
                    token.setOtherTestid(testid1);
                }
                // An explicit component in another package; the url extra names the page it should
                // show and the from extra marks the call as coming from history.
                intent.setComponent(new ComponentName("com.yileimei.newpad", "com.yileimei.newpad.MainActivity"));
                intent.putExtra("url", "/tablet/result-index");
                intent.putExtra("from", "hist");
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
            }
        });

        timeline2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(testid2)) {
                    Token token = new Token(getBaseContext());
                    token.setOtherTestid(testid2);
                }
                intent.setComponent(new ComponentName("com.yileimei.newpad", "com.yileimei.newpad.MainActivity"));
                intent.putExtra("url", "/tablet/result-index");
                intent.putExtra("from", "hist");
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
            }
        });
        timeline3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(testid3)) {
                    Token token = new Token(getBaseContext());
                    token.setOtherTestid(testid3);
                }
                intent.setComponent(new ComponentName("com.yileimei.newpad", "com.yileimei.newpad.MainActivity"));
                intent.putExtra("url", "/tablet/result-index");
                intent.putExtra("from", "hist");
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Leaves through the type-choice screen of the other package and finishes this
                // activity so it is not kept underneath.
                intent.setComponent(new ComponentName("com.yileimei.newpad", "com.yileimei.newpad.ChooseTypeActivity"));
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Empty on purpose: without a call to super the system back action does nothing, so the back
     * view above is the only way out.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request or result code, leads to the full-check video screen
        // and closes this activity.
        Intent intent = new Intent();
        super.onActivityResult(requestCode, resultCode, data);
        intent.setClass(getBaseContext(), VideoPalyerActivity.class);
        intent.putExtra("type", "fullcheck");
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the member's records with the seller token as the Authorization header and the
     * member id as customerId, then renders them; nothing is done on failure, leaving the zeroed
     * screen in place.
     */
    private void initdata() {
        //请求
        OkGo.<String>get(Const.getFive)
                .headers("Authorization", Token.getSellertoken(this))
                .params("customerId", Token.getMemberid(getBaseContext()))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("ceshi", response.body());
                        Gson mGson = new Gson();
                        // A body that parses to null, or has no data list, stops here with the
                        // screen unchanged.
                        bean = mGson.fromJson(response.body(), MemBerHistoryBean.class);
                        if (bean == null) return;
                        if (bean.getData() == null) return;
                        // showBarChart reads the whole bean on each call and replaces the chart
                        // data, so each pass yields the same chart; with an empty list the loop
                        // never runs and the chart gets no data.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Three colours, one per displayed record; showBarChart takes colours
                            // by record index, so it needs at least as many as it draws, at most
                            // three.
                            List<Integer> colorset = new ArrayList<>();
                            colorset.add(Color.parseColor("#7fa3c7"));
                            colorset.add(Color.parseColor("#d89c92"));
                            colorset.add(Color.parseColor("#6bb5b6"));
                            showBarChart(bean, "ceshji", colorset);
                        }


                        List<MemBerHistoryBean.DataBean> checklist = bean.getData();
                        if (checklist == null) return;
                        List<Calendar> tslist = new ArrayList<>();
                        // Cases fall through on purpose, from the highest slot down: a list of 2
                        // runs case 2 then case 1, filling time2, testid2, time1 and testid1.
                        // Sizes 3 to 6 fill all three slots, while 0 or more than 6 reach the
                        // default and leave every slot blank.
                        switch (checklist.size()) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                String temp3 = checklist.get(2).getResult().getTime();
                                // Swapping each space for a line break splits a date-and-time
                                // value across two lines of the label.
                                String time3 = temp3.replace(" ", "\r\n");
                                if (TextUtils.isEmpty(time3)) {
                                    time3 = checklist.get(2).getResult().getTime();
                                }
                                MemberHistory.this.time3.setText(time3);
                                testid3 = checklist.get(2).getResult().getId();
                            case 2:
                                String temp2 = checklist.get(1).getResult().getTime();
                                String time2 = temp2.replace(" ", "\r\n");
                                if (TextUtils.isEmpty(time2)) {
                                    time2 = checklist.get(1).getResult().getTime();
                                }
                                MemberHistory.this.time2.setText(time2);
                                testid2 = checklist.get(1).getResult().getId();
                            case 1:
                                String temp1 = checklist.get(0).getResult().getTime();
                                String time1 = temp1.replace(" ", "\r\n");
                                if (TextUtils.isEmpty(time1)) {
                                    time1 = checklist.get(0).getResult().getTime();
                                }
                                MemberHistory.this.time1.setText(time1);
                                testid1 = checklist.get(0).getResult().getId();
                                // Ends the fall-through chain so case 1 does not run into the
                                // default.
                                break;
                            default:

                        }
                    }
                });
    }

    /**
     * Sets myview1 to myview8 to normalHeight times each factor, truncated to whole pixels: with
     * normalHeight 30, a factor of 4.5 gives 135 and 0 hides the view. Each view must have
     * RelativeLayout parameters, or the cast fails.
     */
    public void setViewsHeight(float index1, float index2, float index3, float index4, float index5, float index6, float index7, float index8) {
        {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) myview1.getLayoutParams();
            layoutParams1.height = (int) (normalHeight * index1);
            myview1.setLayoutParams(layoutParams1);
        }
        {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) myview2.getLayoutParams();
            layoutParams2.height = (int) (normalHeight * index2);
            myview2.setLayoutParams(layoutParams2);
        }
        {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) myview3.getLayoutParams();
            layoutParams3.height = (int) (normalHeight * index3);
            myview3.setLayoutParams(layoutParams3);
        }
        {
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) myview4.getLayoutParams();
            layoutParams4.height = (int) (normalHeight * index4);
            myview4.setLayoutParams(layoutParams4);
        }
        {
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) myview5.getLayoutParams();
            layoutParams5.height = (int) (normalHeight * index5);
            myview5.setLayoutParams(layoutParams5);
        }
        {
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) myview6.getLayoutParams();
            layoutParams6.height = (int) (normalHeight * index6);
            myview6.setLayoutParams(layoutParams6);
        }
        {
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) myview7.getLayoutParams();
            layoutParams7.height = (int) (normalHeight * index7);
            myview7.setLayoutParams(layoutParams7);
        }
        {
            RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) myview8.getLayoutParams();
            layoutParams8.height = (int) (normalHeight * index8);
            myview8.setLayoutParams(layoutParams8);
        }
    }


    /**
     * Same scaling as setViewsHeight for the second group, myview21 to myview28, with factor n
     * going to myviewN plus 20.
     */
    public void setViewsHeight1(float index1, float index2, float index3, float index4, float index5, float index6, float index7, float index8) {
        {
            RelativeLayout.LayoutParams layoutparams21 = (RelativeLayout.LayoutParams) myview21.getLayoutParams();
            layoutparams21.height = (int) (normalHeight * index1);
            myview21.setLayoutParams(layoutparams21);
        }
        {
            RelativeLayout.LayoutParams layoutparams22 = (RelativeLayout.LayoutParams) myview22.getLayoutParams();
            layoutparams22.height = (int) (normalHeight * index2);
            myview22.setLayoutParams(layoutparams22);
        }
        {
            RelativeLayout.LayoutParams layoutparams23 = (RelativeLayout.LayoutParams) myview23.getLayoutParams();
            layoutparams23.height = (int) (normalHeight * index3);
            myview23.setLayoutParams(layoutparams23);
        }
        {

            RelativeLayout.LayoutParams layoutparams24 = (RelativeLayout.LayoutParams) myview24.getLayoutParams();
            layoutparams24.height = (int) (normalHeight * index4);
            myview24.setLayoutParams(layoutparams24);
        }
        {
            RelativeLayout.LayoutParams layoutparams25 = (RelativeLayout.LayoutParams) myview25.getLayoutParams();
            layoutparams25.height = (int) (normalHeight * index5);
            myview25.setLayoutParams(layoutparams25);
        }
        {
            RelativeLayout.LayoutParams layoutparams26 = (RelativeLayout.LayoutParams) myview26.getLayoutParams();
            layoutparams26.height = (int) (normalHeight * index6);
            myview26.setLayoutParams(layoutparams26);
        }

        {
            RelativeLayout.LayoutParams layoutparams27 = (RelativeLayout.LayoutParams) myview27.getLayoutParams();
            layoutparams27.height = (int) (normalHeight * index7);
            myview27.setLayoutParams(layoutparams27);
        }
        {
            RelativeLayout.LayoutParams layoutparams28 = (RelativeLayout.LayoutParams) myview28.getLayoutParams();
            layoutparams28.height = (int) (normalHeight * index8);
            myview28.setLayoutParams(layoutparams28);
        }
    }

    /**
     * Same scaling for the third group, myview31 to myview38.
     */
    public void setViewsHeight2(float index1, float index2, float index3, float index4, float index5, float index6, float index7, float index8) {
        {
            RelativeLayout.LayoutParams layoutparams31 = (RelativeLayout.LayoutParams) myview31.getLayoutParams();
            layoutparams31.height = (int) (normalHeight * index1);
            myview31.setLayoutParams(layoutparams31);
        }
        {
            RelativeLayout.LayoutParams layoutparams32 = (RelativeLayout.LayoutParams) myview32.getLayoutParams();
            layoutparams32.height = (int) (normalHeight * index2);
            myview32.setLayoutParams(layoutparams32);
        }
        {
            RelativeLayout.LayoutParams layoutparams33 = (RelativeLayout.LayoutParams) myview33.getLayoutParams();
            layoutparams33.height = (int) (normalHeight * index3);
            myview33.setLayoutParams(layoutparams33);
        }
        {

            RelativeLayout.LayoutParams layoutparams34 = (RelativeLayout.LayoutParams) myview34.getLayoutParams();
            layoutparams34.height = (int) (normalHeight * index4);
            myview34.setLayoutParams(layoutparams34);
        }
        {
            RelativeLayout.LayoutParams layoutparams35 = (RelativeLayout.LayoutParams) myview35.getLayoutParams();
            layoutparams35.height = (int) (normalHeight * index5);
            myview35.setLayoutParams(layoutparams35);
        }
        {
            RelativeLayout.LayoutParams layoutparams36 = (RelativeLayout.LayoutParams) myview36.getLayoutParams();
            layoutparams36.height = (int) (normalHeight * index6);
            myview36.setLayoutParams(layoutparams36);
        }

        {
            RelativeLayout.LayoutParams layoutparams37 = (RelativeLayout.LayoutParams) myview37.getLayoutParams();
            layoutparams37.height = (int) (normalHeight * index7);
            myview37.setLayoutParams(layoutparams37);
        }
        {
            RelativeLayout.LayoutParams layoutparams38 = (RelativeLayout.LayoutParams) myview38.getLayoutParams();
            layoutparams38.height = (int) (normalHeight * index8);
            myview38.setLayoutParams(layoutparams38);
        }
    }

    /**
     * Exposed to page script under this name; returns the test id that Token holds for this app.
     */
    @JavascriptInterface
    public String get_test_id() {
        Log.e("ceshi", "get_test_id");
        return Token.getTestid(getBaseContext());
    }

    /**
     * Styles the chart once: white background, eight category slots from 0 to 8 on the x axis with
     * centred labels, left axis topping out at 11, and no right axis, description or legend.
     */
    private void initBarChart(BarChart mBarChart) {
        /***图表设置***/
        //背景颜色
        mBarChart.setBackgroundColor(Color.WHITE);
        //不显示网格
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        // 设置动画效果
        mBarChart.setDrawBorders(true);
        // Both axes animate for one second; the last animation called sets the chart's animator.
        mBarChart.animateY(1000, Easing.Linear);
        mBarChart.animateX(1000, Easing.Linear);
        /***XY轴的设置***/
        //X轴设置显示位置在底部
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // With the minimum at 0 and the maximum at 8, each of the eight groups fills one unit,
        // because showBarChart sizes every group to a width of exactly 1.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8f);
        // Centred labels put each label in the middle of a group, at 0.5, 1.5 and so on;
        // truncating those values gives indexes 0 to 7.
        xAxis.setCenterAxisLabels(true);
        YAxis leftAxis = mBarChart.getAxisLeft();
        YAxis rightAxis = mBarChart.getAxisRight();
        leftAxis.setAxisMaximum(11);
        rightAxis.setEnabled(false);
        mBarChart.getDescription().setEnabled(false);

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawBorders(false);
        xAxis.setDrawGridLines(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        //自定义X轴显示的内容
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncation maps 2.5 to x[2]; values at or past 8 fall back to index 0, and
                // negative indexes also end on x[0] through the else branch.
                int index = (int) value;
                Log.e("ceshi", "" + value);
                if (index >= x.length) {
                    index = 0;
                }
                if (index > 0) {
                    return x[index];
                } else {
                    return x[0];
                }

            }
        });

        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only whole parts 1 to 7 get a label, shifted down one, so 1 shows x[0] and 7
                // shows x[6]; 0, negatives and 8 or more show nothing.
                int index = (int) value;
                Log.e("ceshi", "" + value);
                if (index > 0 && index < x.length) {
                    return x[index - 1];
                } else {
                    return "";
                }
            }
        });

        //图例（MPChart中将图例称为Legend)
        Legend mLegend = chart.getLegend();
        // The legend is disabled, so the placement and spacing settings after this line have no
        // visible effect while it stays off.
        mLegend.setEnabled(false);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(20f);
        mLegend.setYOffset(20f);
    }

    /**
     * One solid colour per record; drawValues is off, so no numbers are drawn above the bars.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setDrawIcons(false);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(false);
    }


    /**
     * Builds one bar set per record for at most the first three records, then groups them side by
     * side in each category. Requires a non-empty data list and at least as many colours as
     * records drawn.
     */
    public void showBarChart(MemBerHistoryBean bean, String title, List<Integer> colors) {
        List<IBarDataSet> dataSets = new ArrayList<>();
        int count = bean.getData().size() > 3 ? 3 : bean.getData().size();
        for (int i = 0; i < count; i++) {
            List<BarEntry> entries = new ArrayList<>();

            MemBerHistoryBean.DataBean.ResultBean demoResult = bean.getData().get(i).getResult();
            // Positions 1 to 8 follow the order of the label array x, so each value sits under its
            // matching category.
            entries.add(new BarEntry(1, demoResult.getHydration()));
            entries.add(new BarEntry(2, demoResult.getGrease()));
            entries.add(new BarEntry(3, demoResult.getRoughness()));
            entries.add(new BarEntry(4, demoResult.getWhiteness()));
            entries.add(new BarEntry(5, demoResult.getWrinkle()));
            entries.add(new BarEntry(6, demoResult.getSensitivity()));
            entries.add(new BarEntry(7, demoResult.getPigment()));
            entries.add(new BarEntry(8, demoResult.getPorosity()));

            // The record's time becomes the set's label; it is not shown because the legend is
            // disabled.
            BarDataSet barDataSet = new BarDataSet(entries, demoResult.getTime());
            initBarDataSet(barDataSet, colors.get(i));
            dataSets.add(barDataSet);
        }
        // a single record is paired with an empty set so the bars stay grouped
        if (dataSets.size() == 1) {
            List<BarEntry> entries = new ArrayList<>();
            entries.add(new BarEntry(1, 0));
            entries.add(new BarEntry(2, 0));
            entries.add(new BarEntry(3, 0));
            entries.add(new BarEntry(4, 0));
            entries.add(new BarEntry(5, 0));
            entries.add(new BarEntry(6, 0));
            entries.add(new BarEntry(7, 0));
            entries.add(new BarEntry(8, 0));

            BarDataSet barDataSet = new BarDataSet(entries, "");
            initBarDataSet(barDataSet, colors.get(colorIndex));
            dataSets.add(barDataSet);
        }
        // The number of bars per group: 2 for a single record, since the zero set is added,
        // otherwise the records drawn, from 2 to 3.
        int a;
        if (bean.getData().size() == 1) {
            a = 2;
        } else {
            a = count;
        }
        //创建BarData
        float groupSpace = 0.4f;
        float barSpace = 0.01f;
        float barWidth = 0.6f / a - 0.01f;
        BarData data = new BarData(dataSets);
        //设置每个柱的宽度
        data.setBarWidth(barWidth);
        //设置每个柱分组的间距
        data.groupBars(0, groupSpace, barSpace);
        // Replaces any earlier data; no invalidate call follows here.
        chart.setData(data);
    }


    @JavascriptInterface
    public void error_dialog(String url) {
        Log.e("ceshi", url);

    }

    @JavascriptInterface
    public void success_dialog(String url) {
        Log.e("ceshi", url);

    }


    @JavascriptInterface
    public void set_seller_token(String id) {
        Token token = new Token(getBaseContext());
        token.setSellertoken(id);
        Log.e("ceshi", "set_seller_token");
    }

    @JavascriptInterface
    public void set_test_id(String id) {
        Token token = new Token(getBaseContext());
        token.setTestid(id);
        Log.e("ceshi", "set_test_id" + id);

    }


    @JavascriptInterface
    public String get_seller_token() {
        Log.e("ceshi", "get_seller_token");
        return Token.getSellertoken(this);
    }

    @JavascriptInterface
    public void user_login_success() {
        Log.e("ceshi", "user_login_success");
    }

    @JavascriptInterface
    public void jump_home() {
        Log.e("ceshi", "jump_home");
    }

    @JavascriptInterface
    public String get_seller_organization_id() {
        Log.e("ceshi", "get_seller_organization_id");
        return Token.getSeller_organization_id(getBaseContext());
    }

    @JavascriptInterface
    public String get_user_id() {
        Log.e("ceshi", "get_user_id");
        return Token.getuserid(getBaseContext());
    }

    @JavascriptInterface
    public void set_user_id(String id) {
        Log.e("ceshi", "set_user_id");
        Token token = new Token(getBaseContext());
        token.setUserid(id);
    }

    @JavascriptInterface
    public boolean debug() {
        Toast.makeText(this, "原生调试方法", Toast.LENGTH_LONG).show();
        return true;
    }


    /**
     * Each call loads the sound again and gets a new sample id; the listener plays whichever
     * sample has just finished loading, at full volume on both channels, priority 1, no loop and
     * normal rate.
     */
    public void playvideo() {
        createsoundpool();
        mSoundPool.load(this, R.raw.paizhaokaishi, 1);
        // Setting the listener replaces any earlier one on the same pool.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(i, 1, 1, 1, 0, 1);
            }
        });
    }

    /**
     * Creates the pool only once; on API 21 and above the builder is used, otherwise the older
     * constructor on the music stream. Either way, at most three sounds play at the same time.
     */
    public void createsoundpool() {
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入最多播放音频数量,
                builder.setMaxStreams(3);
                mSoundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                 * */
                mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool only exists if the start button was tapped, hence the null check before
        // release.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }
}
