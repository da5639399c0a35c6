/*
 * Shows the signed-in customer's profile (name, phone, sex, birth year and month, province, city,
 * district and street address) from values saved through Token, locked read-only, and lets the
 * edit control unlock it until the finish control validates the input, saves it locally and
 * uploads it. The birth wheels are filled on the UI thread, while the province, city and district
 * wheels wait for city_code.json to be parsed on a worker thread; setdata then fills them, and its
 * wheel listeners keep provinceName, cityName and areaName current for the upload. A Baidu
 * location client started in onCreate stores the address description and coordinates from its
 * first fix, and these are passed as extras when a check is launched. Starting a check needs the
 * device Wi-Fi name to contain SMARP_, otherwise a dialog offers to connect, and gotest also
 * refuses while the phone field is empty or editing is still open. Back asks for confirmation,
 * clears the saved member identity and returns to WebvieActivity.
 */
package com.dorlelor.dorlelor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drasatix.Const;
import com.dorlelor.dorlelor.Model.ProvinceSecond;
import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.utils.Toasty;
import com.dorlelor.dorlelor.utils.WheelView;
import com.dorlelor.dorlelor.utils.WifiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class ChooseTypeActivity extends AppCompatActivity {
    private WheelView nian, yue, sheng, shi, area;
    private TextView xiugai, finish, men, women;
    private EditText sex, user, phone, address;
    private LinearLayout sexcontainer;
    /**
     * Chosen check kind, -1 until a test control is tapped; the location listener opens the player
     * only once this is set, with 1 meaning a full check and any other value a comparison.
     */
    private int type = -1;
    /**
     * cityName, areaName and provinceName hold the current region choice: seeded from Token or
     * from the parsed saved address in onCreate, overwritten by the wheel listeners in setdata,
     * and sent as city, district and province by updata.
     */
    private String cityName;
    private String areaName;
    public LocationClient mLocationClient = null;
    /**
     * Coordinates and description from the latest location fix; they stay 0 and null until a fix
     * arrives, and each player launch passes whatever they hold at that moment.
     */
    private double latitude;
    private double longitude;
    private String locationDescribe;
    private String provinceName;
    /**
     * True between the edit and finish controls; gotest refuses to start a check while it is set,
     * and a finish that fails validation returns early and leaves it true.
     */
    private boolean isEdit = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        nian = findViewById(R.id.whell);
        yue = findViewById(R.id.whellyue);
        xiugai = findViewById(R.id.xiugai);
        finish = findViewById(R.id.finish);
        user = findViewById(R.id.user);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        sex = findViewById(R.id.sex);
        sheng = findViewById(R.id.sheng);
        shi = findViewById(R.id.shi);
        area = findViewById(R.id.area);
        sexcontainer = findViewById(R.id.sexcontainer);
        men = findViewById(R.id.men);
        women = findViewById(R.id.women);
        // The sex buttons change currentSex and the background that marks the chosen half, nothing
        // else; they stay disabled until edit mode.
        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSex = "m";
                sexcontainer.setBackgroundResource(R.drawable.left);
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSex = "f";
                sexcontainer.setBackgroundResource(R.drawable.right);
            }
        });
        Token token = new Token(this);
        String address1 = token.getAddress();
        // The saved address decides the region: stored province, city and district fields win;
        // without them the address is split on spaces, empty pieces are dropped, and the pieces
        // are read by their count.
        if (!TextUtils.isEmpty(address1)) {
            if (!TextUtils.isEmpty(token.getProvince())) {
                provinceName = token.getProvince();
                cityName = token.getCity();
                areaName = token.getDistrict();
                address.setText(token.getAddress());
            } else {
                String[] split = address1.split(" ");
                List<String> list = new ArrayList<>();
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(s);
                    }
                }
                // Four pieces whose first names a province or autonomous region are read as
                // province, city, district and street, e.g. "P省 C市 D区 No.1" gives street "No.1";
                // four pieces with any other first piece set nothing.
                if (list.size() == 4) {
                    if (list.get(0).contains("省") || list.get(0).contains("自治区")) {
                        provinceName = list.get(0);
                        cityName = list.get(1);
                        areaName = list.get(2);
                        address.setText(list.get(3));
                    }
                } else if (list.size() == 2) {
                    provinceName = list.get(0);
                    address.setText(list.get(1));
                } else {
                    address.setText(list.get(0));
                }

            }
        }
        // The voice prompt, year wheel and month wheel are set up before the saved birth is
        // applied, because the birth lookup searches the wheel items.
        playvideo();
        getYear();
        yue.setItems(getMonth());
        // The history control is shown when a member id is saved and hidden otherwise.
        if (TextUtils.isEmpty(Token.getMemberid(getApplication()))) {
            findViewById(R.id.history).setVisibility(View.GONE);
        } else {
            findViewById(R.id.history).setVisibility(View.VISIBLE);

        }
        xiugai.setVisibility(View.VISIBLE);
        // Birth is preferred; the separately saved year string is used only when birth is empty or
        // the text null, and in that case the age is also recomputed and saved.
        String birth = token.getBirth();
        if (!TextUtils.isEmpty(birth) && !birth.equals("null")) {
            String[] split = birth.split("-");
            String nianselected = split[0];
            // The saved birth is "year-month" with a two-digit month, for example "1990-05",
            // matching the strings from getYear and getMonth. The found list position is passed to
            // setSeletion minus one.
            int yearposition = nian.getItems().indexOf(nianselected) - 1;
            nian.setSeletion(yearposition);
            int indexOf = yue.getItems().indexOf(split[1]);
            yue.setSeletion(indexOf - 1);
        } else {
            String year = new Token(getBaseContext()).getYear();
            if (!TextUtils.isEmpty(year) && !year.equals("null")) {
                String[] split = year.split("-");
                String nianselected = split[0];
                int yearposition = nian.getItems().indexOf(nianselected) - 1;
                nian.setSeletion(yearposition);
                int indexOf = yue.getItems().indexOf(split[1]);
                yue.setSeletion(indexOf - 1);
                String seletedItem = nian.getSeletedItem();
                // Age is the current calendar year minus the selected year, so a selected 1990
                // gives the current year minus 1990, with no month adjustment.
                int i1 = Calendar.getInstance().get(Calendar.YEAR);
                int age = i1 - Integer.parseInt(seletedItem);
                new Token(getBaseContext()).setage(age + "");
            }
        }
        // All inputs start locked; the edit control unlocks them and finish locks them again.
        nian.setcanscroll(false);
        yue.setcanscroll(false);
        sheng.setcanscroll(false);
        shi.setcanscroll(false);
        phone.setEnabled(false);
        user.setEnabled(false);
        men.setEnabled(false);
        women.setEnabled(false);
        address.setEnabled(false);
        area.setcanscroll(false);
        phone.setText(token.getPhone());
        user.setText(token.getName());
        // Any saved sex other than f, including an empty one, is shown as male.
        if (token.getSex().equals("f")) {
            currentSex = "f";
            sexcontainer.setBackgroundResource(R.drawable.right);
            sex.setText("女");
        } else {
            sex.setText("男");
            currentSex = "m";
            sexcontainer.setBackgroundResource(R.drawable.left);
        }
        sexcontainer.setEnabled(false);
        address.setEnabled(false);
        // Long-pressing the alert view opens TestActivity.
        findViewById(R.id.alert).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(getBaseContext(), TestActivity.class);
                startActivity(intent);
                return true;
            }
        });
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped on its first fix, so each start yields one update;
                // onRequestPermissionsResult starts it again.
                mLocationClient.stop();
                String addr = location.getAddrStr();    //获取详细地址信息
                location.getCountry();    //获取国家
                location.getProvince();    //获取省份
                location.getCity();    //获取城市
                location.getDistrict();    //获取区县
                location.getStreet();    //获取街道信息
                location.getAdCode();//获取城市code码
                location.getTown();//获取乡村
//获取地址描述，这里需要设置location.setIsNeedLocationDescribe(true);否则这个值是 null
                String locationDescribe = location.getLocationDescribe();
                // The stored description is the full address string followed by the nearby-place
                // description.
                locationDescribe = addr + locationDescribe;
                ChooseTypeActivity.this.locationDescribe = locationDescribe;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e("ceshi", locationDescribe);
                // A test tap made before this fix has already set type, so the fix itself opens
                // the player or the Wi-Fi prompt, this time carrying the new location.
                if (type != -1) {
                    // The instrument is recognised by a Wi-Fi name containing SMARP_; the
                    // coordinate extras use the keys longtitude and lattitude, which the receiving
                    // screen must read with the same spelling.
                    if (WifiUtils.getWifiName(getApplicationContext()).contains("SMARP_")) {
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), VideoPalyerActivity.class);
                        if (type == 1) {
                            intent.putExtra("type", "fullcheck");
                            intent.putExtra("location", locationDescribe);
                            intent.putExtra("longtitude", longitude);
                            intent.putExtra("lattitude", latitude);
                        } else {
                            intent.putExtra("type", "compare");
                            intent.putExtra("location", locationDescribe);
                            intent.putExtra("longtitude", longitude);
                            intent.putExtra("lattitude", latitude);
                        }
                        startActivity(intent);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(ChooseTypeActivity.this).setMessage("未连接仪器wifi，是否开始连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                WifiUtils.starttowifi(ChooseTypeActivity.this);
                            }
                        }).create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                // Diagnostic messages from the location SDK are only logged.
                Log.e("ceshi", locType + diagnosticType + diagnosticMessage);
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Address and the newer reverse geocoding are requested so getAddrStr returns a full
        // address.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Click handler for the screen's controls, chosen by view id; unlike gotest it checks neither
     * the phone field nor edit mode, and its test branch does not close this screen.
     */
    public void onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.test:
                // type is set before the Wi-Fi check so that a location fix arriving later can
                // still open the player.
                type = 1;
                if (!WifiUtils.getWifiName(getApplicationContext()).contains("SMARP_")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ChooseTypeActivity.this).setMessage("未连接仪器wifi，是否开始连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            WifiUtils.starttowifi(ChooseTypeActivity.this);
                        }
                    }).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                } else {
                    intent.setClass(getBaseContext(), VideoPalyerActivity.class);
                    intent.putExtra("type", "fullcheck");
                    intent.putExtra("location", locationDescribe);
                    intent.putExtra("longtitude", longitude);
                    intent.putExtra("lattitude", latitude);

                    startActivity(intent);
                }
                break;
            // Comparison here opens CompareActivity directly, with no Wi-Fi or location check.
            case R.id.duibi:
                intent.setClass(getBaseContext(), CompareActivity.class);
                startActivity(intent);
                break;
            case R.id.history:
                intent.setClass(getBaseContext(), HistoryActivity.class);
                startActivity(intent);
                break;
            // The back control goes through onBackPressed, so it shows the same logout
            // confirmation.
            case R.id.back:
                onBackPressed();
                break;
            // Edit mode unlocks the wheels and inputs and swaps the button backgrounds; it only
            // sets isEdit, nothing is saved.
            case R.id.xiugai:
                nian.setcanscroll(true);
                yue.setcanscroll(true);
                sheng.setcanscroll(true);
                shi.setcanscroll(true);
                xiugai.setBackgroundResource(R.drawable.greencircle);
                finish.setBackgroundResource(R.drawable.greenbuttonforchoosetype);
                user.setEnabled(true);
                phone.setEnabled(true);
                address.setEnabled(true);
                sheng.setEnabled(true);
                sexcontainer.setEnabled(true);
                shi.setEnabled(true);
                men.setEnabled(true);
                women.setEnabled(true);
                area.setcanscroll(true);
                isEdit = true;
                break;
            case R.id.finish:
                // Year and month are the wheel strings, so birth becomes e.g. "1990-05";
                // Integer.parseInt relies on the year wheel holding numbers only.
                String year = nian.getSeletedItem();
                String month = yue.getSeletedItem();
                int i1 = Calendar.getInstance().get(Calendar.YEAR);
                int age = i1 - Integer.parseInt(year);
                // With a member id the profile is validated and uploaded; without one, birth year
                // and age are saved locally and nothing is sent.
                if (!TextUtils.isEmpty(new Token(getBaseContext()).getMemberId())) {
                    String s = user.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        Toasty.warning(this, "请输入正确得用户名").show();
                        return;
                    }
                    String phone1 = phone.getText().toString().trim();
                    // Phone must be exactly 11 characters after trimming; its characters are not
                    // checked for digits.
                    if (TextUtils.isEmpty(phone1) || phone1.length() != 11) {
                        Toasty.warning(this, "请输入正确得电话").show();
                        return;
                    }
                    // A missing city, or one equal to the province name, is sent as an empty
                    // string.
                    if (cityName == null || cityName.equals(provinceName)) {
                        cityName = "";
                    }
                    String address1 = address.getText().toString().trim();
                    if (TextUtils.isEmpty(address1)) {
                        Toasty.warning(this, "请输入正确得地址").show();
                        return;
                    }
                    // A district must come from the wheels or saved data; the street text alone is
                    // not enough.
                    if (TextUtils.isEmpty(areaName)) {
                        Toasty.warning(this, "请选择地址").show();
                        return;
                    }
                    // Local values are saved right after the upload is started, without waiting
                    // for its result, so they change even when the upload fails.
                    isEdit = false;
                    updata(year, month, age, address1, s, phone1, currentSex);
                    String birth = year + "-" + month;
                    new Token(getBaseContext()).setYear(birth);
                    new Token(getBaseContext()).setBirth(birth);
                    new Token(getBaseContext()).setage(age + "");
                    new Token(getBaseContext()).setname(s);
                    new Token(getBaseContext()).setPhone(phone1);
                    new Token(getBaseContext()).setaddress(address1);
                } else {
                    isEdit = false;
                    String birth = year + "-" + month;
                    new Token(getBaseContext()).setYear(birth);
                    new Token(getBaseContext()).setage(age + "");
                }
                // Both branches end by locking the inputs again and restoring the backgrounds
                // swapped by the edit control.
                nian.setcanscroll(false);
                yue.setcanscroll(false);
                user.setEnabled(false);
                phone.setEnabled(false);
                address.setEnabled(false);
                sexcontainer.setEnabled(false);
                sheng.setcanscroll(false);
                shi.setcanscroll(false);
                men.setEnabled(false);
                area.setcanscroll(false);
                women.setEnabled(false);
                xiugai.setBackgroundResource(R.drawable.greenbuttonforchoosetype);
                finish.setBackgroundResource(R.drawable.greencircle);
                break;
        }
    }


    /**
     * Entry point for starting a check: requires a phone field that is neither empty nor the text
     * null and edit mode off, then opens the chosen screen and closes this one.
     */
    public void gotest(View view) {
        String s = phone.getText().toString().trim();
        if (TextUtils.isEmpty(s) || s.equals("null")) {
            Toasty.warning(this, "请点击编辑按钮，补充用户信息", Toast.LENGTH_SHORT).show();
        } else {
            if (isEdit) {
                Toasty.warning(this, "请点击完成按钮，上传用户信息", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.test:
                        type = 1;
                        // Without the instrument Wi-Fi the screen stays open and only the
                        // connection prompt is shown.
                        if (!WifiUtils.getWifiName(getApplicationContext()).contains("SMARP_")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(ChooseTypeActivity.this).setMessage("未连接仪器wifi，是否开始连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    WifiUtils.starttowifi(ChooseTypeActivity.this);
                                }
                            }).create();
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();

                        } else {
                            intent.setClass(getBaseContext(), VideoPalyerActivity.class);
                            intent.putExtra("type", "fullcheck");
                            intent.putExtra("location", locationDescribe);
                            intent.putExtra("longtitude", longitude);
                            intent.putExtra("lattitude", latitude);

                            startActivity(intent);
                            finish();

                        }
                        break;
                    case R.id.duibi:
                        intent.setClass(getBaseContext(), CompareActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }

            }
        }
    }

    /**
     * Plays the edit-profile voice prompt when voice is enabled in Token; otherwise no sound pool
     * is created.
     */
    public void playvideo() {
        Token token = new Token(this);
        boolean isopenvoice = token.getIsopenvoice();
        if (!isopenvoice) {
            return;
        }
        createsoundpool();
        mSoundPool.load(this, R.raw.edituserinfo, 1);
        // Playback starts from the load-complete callback because SoundPool cannot play a sound
        // before loading it; both channels at volume 1, no loop, normal rate.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPool.play(i, 1, 1, 1, 0, 1);
            }
        });
    }


    SoundPool mSoundPool;

    /**
     * Creates the pool once and reuses it afterwards; API 21 and later use the builder, older
     * versions the legacy constructor, both with three streams.
     */
    public void createsoundpool() {
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSoundPool = new SoundPool.Builder().setMaxStreams(3).build();
            } else {
                mSoundPool = new SoundPool(3, AudioManager
                        .STREAM_MUSIC, 0);
            }

        }
    }

    /**
     * Stops the location client, whose listener holds this screen, and releases the sound pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    private void updata(String year, String month, int age, String address1,
                        String name,
                        String phone1, String sex
    ) {
        // The birth update is sent first. The full profile goes out only from its success
        // callback, so a failed first call means the second is never sent. A failure of either
        // is shown to the user.
        OkHttpUtils.post().url(Const.updatabirth).addHeader("Authorization",
                Token.getSellertoken(this)).addParams("customerId", Token.getMemberid(getApplication())).addParams("birth", year + "-" + month)
                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ceshi", "updatabirth", e);
                        Toasty.warning(ChooseTypeActivity.this, "修改失败").show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Province, city and district come from the activity fields rather than
                        // parameters, so they carry the wheel state at the moment the birth update
                        // succeeds.
                        OkHttpUtils.post().url(Const.updataAge)
                                .addHeader("Authorization", Token.getSellertoken(ChooseTypeActivity.this))
                                .addParams("customerId", Token.getMemberid(getApplication()))
                                .addParams("birth", year + "-" + month)
                                .addParams("age", age + "")
                                .addParams("address", address1 + "")
                                .addParams("customerName", name)
                                .addParams("gender", sex)
                                .addParams("province", provinceName)
                                .addParams("city", cityName)
                                .addParams("district", areaName)
                                .addParams("customerPhone", phone1 + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("ceshi", "updataAge", e);
                                        Toasty.warning(ChooseTypeActivity.this, "修改失败").show();

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("ceshi", response);
                                        Toasty.success(ChooseTypeActivity.this, "修改成功").show();
                                        // Age is saved again on success, repeating what finish
                                        // already stored.
                                        new Token(getBaseContext()).setage(age + "");
                                    }
                                });
                    }
                });


    }

    /**
     * Sends name and phone to updataAPhone; errors are only logged, success shows a toast.
     */
    private void updataUser(String name, String phone) {
        OkHttpUtils.post().url(Const.updataAPhone).addHeader("Authorization", Token.getSellertoken(this)).addParams("customerId", Token.getMemberid(getApplication())).addParams("customerName", name).addParams("customerPhone", phone + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ceshi", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ceshi", response);
                Toasty.success(ChooseTypeActivity.this, "修改成功").show();
            }
        });
    }

    /**
     * Opens the player in compare mode with the last stored location and coordinates.
     */
    public void jump(String position) {
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), VideoPalyerActivity.class);
        intent.putExtra("type", "compare");
        intent.putExtra("location", locationDescribe);
        intent.putExtra("longtitude", longitude);
        intent.putExtra("lattitude", latitude);

        startActivity(intent);
    }

    /**
     * Any returning result, whatever its codes, opens the player in full-check mode without
     * location extras and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Intent intent = new Intent();
        super.onActivityResult(requestCode, resultCode, data);
        intent.setClass(getBaseContext(), VideoPalyerActivity.class);
        intent.putExtra("type", "fullcheck");

        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The location client is restarted after any permission answer, granted or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLocationClient.start();
    }

    /**
     * Fills the year wheel with the current year and the 109 before it, newest first, preselects
     * 1990 when present, then loads the region data on a worker thread.
     */
    public void getYear() {
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = year; i > year - 110; i--) {
            years.add(i + "");
        }
        nian.setItems(years);
        int indexOf = years.indexOf("1990");
        if (indexOf != -1) {
            nian.setSeletion(indexOf);
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                StringBuffer stringBuffer = new StringBuffer();
                try {
                    InputStream open = getAssets().open("city_code.json");
                    int i;
                    // The buffer is sized by available(), and the loop appends each read chunk
                    // decoded as UTF-8 until the end of the stream.
                    byte[] bytes = new byte[open.available()];
                    while ((i = open.read(bytes)) != -1) {
                        String line = new String(bytes, 0, i, "utf8");
                        stringBuffer.append(line);
                    }
                    open.close();
                    Gson gson = new Gson();
                    // provinces is written on the worker thread and read in setdata, which
                    // runOnUiThread schedules after the assignment.
                    provinces = gson.fromJson(stringBuffer.toString(), new TypeToken<List<ProvinceSecond>>() {
                    }.getType());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setdata();
                        }
                    });
                } catch (IOException e) {
                    // On a read failure the trace is printed and setdata is not scheduled, so the
                    // region wheels stay empty.
                    e.printStackTrace();
                }
            }
        }.start();


    }

    /**
     * Fills the province wheel, then the city and district wheels for the current choice, and
     * installs listeners that reset a new province to its first city and district and a new city
     * to its first district.
     */
    private void setdata() {
        List<String> provinceName = new ArrayList<>();
        for (ProvinceSecond province : provinces) {
            provinceName.add(province.getName());
        }
        sheng.setItems(provinceName);
        if (provinceName.indexOf(this.provinceName) != -1) {
            sheng.setSeletion(provinceName.indexOf(this.provinceName));
        }
        // Without a saved province the first entry is used, matching the index-0 fallback the city
        // wheel uses below.
        if (TextUtils.isEmpty(this.provinceName)) {
            this.provinceName = provinceName.get(0);
        }
        sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                ChooseTypeActivity.this.provinceName = item;
                List<String> citynames = new ArrayList<>();
                // The province is looked up at selectedIndex minus one; choosing a province resets
                // city and district to that province's first entries.
                for (ProvinceSecond.CitySecond cnam : provinces.get(selectedIndex - 1).getCity()) {
                    citynames.add(cnam.getName());
                }
                cityName = citynames.get(0);
                shi.setItems(citynames);

                List<String> arenams = new ArrayList<>();
                for (ProvinceSecond.Area area : provinces.get(selectedIndex - 1).getCity().get(0).getArea()) {
                    arenams.add(area.getName());

                }
                areaName = provinces.get(selectedIndex - 1).getCity().get(0).getArea().get(0).getName();
                area.setItems(arenams);

            }
        });
        shi.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                cityName = item;
                List<String> arenams = new ArrayList<>();
                // The district list comes from the province at sheng's current selected index,
                // used unchanged, and the city at selectedIndex minus one.
                for (ProvinceSecond.Area area : provinces.get(sheng.getSeletedIndex()).getCity().get(selectedIndex - 1).getArea()) {

                    arenams.add(area.getName());

                }
                areaName = arenams.get(0);
                area.setItems(arenams);

            }
        });
        List<String> citynames = new ArrayList<>();
        // Cities are filled for the saved province, or for the first province when the name is not
        // in the list.
        int indexprovince = provinceName.indexOf(this.provinceName);
        if (indexprovince != -1) {
            indexprovince = provinceName.indexOf(this.provinceName);
        } else {
            indexprovince = 0;
        }
        for (ProvinceSecond.CitySecond cnam : provinces.get(indexprovince).getCity()) {
            citynames.add(cnam.getName());
        }
        shi.setItems(citynames);
        // An empty saved city falls back to the first city, and the wheel is moved only when the
        // city is found.
        if (TextUtils.isEmpty(cityName)) {
            cityName = citynames.get(0);
        }
        if (citynames.indexOf(cityName) != -1) {
            shi.setSeletion(citynames.indexOf(cityName));
        }
        String firstCity = citynames.get(0);
        // Districts are listed for the resolved province and city, each falling back to index 0
        // when not found; the saved district is then selected by name.
        if (!TextUtils.isEmpty(this.provinceName)) {
            int indexOfprovince = provinceName.indexOf(this.provinceName);
            int indexOfcity = citynames.indexOf(cityName);
            if (indexOfprovince == -1) {
                indexOfprovince = 0;
            }
            if (indexOfcity == -1) {
                indexOfcity = 0;
            } else {
                indexOfcity = citynames.indexOf(cityName);
            }
            ProvinceSecond.CitySecond citySecond = provinces.get(indexOfprovince).getCity().get(indexOfcity);
            List<String> areaStrings = new ArrayList<>();
            for (ProvinceSecond.Area area : citySecond.getArea()) {
                areaStrings.add(area.getName());
            }
            area.setItems(areaStrings);
            if (!TextUtils.isEmpty(areaName)) {
                int i = areaStrings.indexOf(areaName);
                area.setSeletion(i);
            }
        }
        // Scrolling the district wheel only records its name for the next upload.
        area.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                areaName = item;
            }
        });

    }

    /**
     * Parsed content of city_code.json; null until the worker thread started in getYear finishes.
     */
    private List<ProvinceSecond> provinces;

    /**
     * Two-digit month strings, so saved births read as year-MM and indexOf finds the month in
     * them.
     */
    public List<String> getMonth() {
        List<String> months = new ArrayList<>();
        months.add("01");
        months.add("02");
        months.add("03");
        months.add("04");
        months.add("05");
        months.add("06");
        months.add("07");
        months.add("08");
        months.add("09");
        months.add("10");
        months.add("11");
        months.add("12");
        return months;

    }

    /**
     * "m" or "f", sent as gender by updata; starts empty and is set in onCreate from the saved
     * sex.
     */
    String currentSex = "";

    /**
     * After confirmation, clears member id, birth, age, user id and organization id, leaving the
     * other saved fields, then opens WebvieActivity and closes this screen; cancel only dismisses
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("确定退出到登录页面吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Token(ChooseTypeActivity.this).setMemberId("");
                new Token(ChooseTypeActivity.this).setBirth("");
                new Token(ChooseTypeActivity.this).setage("");
                new Token(ChooseTypeActivity.this).setUserid("");
                new Token(ChooseTypeActivity.this).setSeller_organization_id("");
                Intent intent = new Intent(getBaseContext(), WebvieActivity.class);
                dialog.dismiss();
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();


    }
}
