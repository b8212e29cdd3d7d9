/*
 * Builds a shopping home screen whose layout comes from a per-city JSON file rather than from
 * fixed views. lazyLoad, onRefresh, refreshCity and onActivityResult all call downloadFile, which
 * fetches "<city code>.text" on a background thread, saves it to the external storage root and
 * parses it into a HomeBean in loadHomeData. The result is posted through messageHandler to
 * showHomeModules, which adds one view per module to homeContainer and installs the scroll
 * handlers for the toolbar and the cart button. City detection runs separately: initCity, then the
 * location permission, then LocationHelper, then messageHandler message 25, then queryCityCode and
 * cityCallback, which may ask through a dialog and reload. The cart badge reads UserManager's
 * count, which is refreshed by EventBus events and by loadFaOrder on each resume.
 */
package com.galvenix.shb.redesign.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.api.ApiConfig;
import com.galvenix.common.api.ServiceFactory;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.CityUtils;
import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.TopicListActivity;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.app.App;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.ResponseCityCodeByName;
import com.galvenix.shb.http.HttpClient;
import com.galvenix.shb.location.LocationHelper;
import com.galvenix.shb.manager.UserManager;
import com.galvenix.shb.redesign.api.FaOrderApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.EMShoppingCartActivity;
import com.galvenix.shb.redesign.base.activities.HomeSearchActivity;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.redesign.download.DownloadManager;
import com.galvenix.shb.redesign.view.CPTYGView;
import com.galvenix.shb.redesign.view.HomeAdvView;
import com.galvenix.shb.redesign.view.HomeGridView;
import com.galvenix.shb.redesign.view.HomeItemView;
import com.galvenix.shb.redesign.view.MZYYView;
import com.galvenix.shb.redesign.view.NewsView;
import com.galvenix.shb.redesign.view.SCGJBYXFQView;
import com.galvenix.shb.redesign.view.SCGJBYXView;
import com.galvenix.shb.redesign.view.SCYZTCView;
import com.galvenix.shb.redesign.view.YZTCView;
import com.galvenix.shb.redesign.view.ZDTView;
import com.galvenix.shb.redesign.view.ZPBZView;
import com.galvenix.shb.tools.StringUtils;
import com.galvenix.shb.view.SlidingMonitorScrollView;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * LazyFragment's createView builds and wires the views and lazyLoad starts the data load.
 * Implementing OnRefreshListener lets the pull-down gesture of swipeToLoadLayout call onRefresh.
 */
public class ShoppingCartFragment extends LazyFragment implements OnRefreshListener {

    @ViewInject(R.id.ss_rel_toolbar)
    RelativeLayout toolbar;
    @ViewInject(R.id.ss_select_city)
    LinearLayout selectCityLayout;
    @ViewInject(R.id.ss_iv_dingwei)
    ImageView locationIcon;
    @ViewInject(R.id.ss_tv_city)
    TextView cityText;
    /**
     * searchLayout and newSearchLayout are two alternative search boxes. The scroll listener shows
     * newSearchLayout at the top of the page and searchLayout once the page has been scrolled
     * down; both open the same search screen.
     */
    @ViewInject(R.id.ss_rel_serach)
    RelativeLayout searchLayout;
    @ViewInject(R.id.ss_rel_new_serach)
    RelativeLayout newSearchLayout;
    @ViewInject(R.id.ss_rel_message)
    RelativeLayout messageLayout;
    /**
     * The scroll listener toggles messageIcon, messageBgIcon and messageText together, swapping
     * the icon between ICONMESSAGEURL at the top and ICONMESSAGEURL2 when scrolled.
     */
    @ViewInject(R.id.ss_iv_message)
    ImageView messageIcon;
    @ViewInject(R.id.ss_iv_message_bg)
    ImageView messageBgIcon;
    @ViewInject(R.id.ss_tv_message)
    TextView messageText;
    @ViewInject(R.id.search_tishi)
    TextView searchHintText;
    @ViewInject(R.id.ss_select_city_bg)
    LinearLayout selectCityBg;
    /**
     * Clicking this view opens the cart. setupScrollListener also slides it partly off the right
     * edge while the list is being dragged.
     */
    @ViewInject(R.id.rel_scroll_top_img)
    RelativeLayout scrollTopLayout;

    // 动态加载首页组件
    private ArrayList<HomeBean.ModuleList> modules;


    /**
     * Kept as a field so onResume and onPause can start and stop its carousel. Each "LBT" module
     * replaces it, so only the most recently added carousel is controlled.
     */
    private HomeAdvView advView;
    /**
     * itemView and gridView are overwritten by every navigation module that addNavigationView
     * builds, so they only reference the last one.
     */
    private HomeItemView itemView;
    private HomeGridView gridView;
    private NewsView newsView;


    /**
     * The loading, fail and empty overlays. showHomeModules, showEmpty and showLoadError each hide
     * two of them and show at most one.
     */
    @ViewInject(R.id.layout_loading)
    private View loadingView;
    @ViewInject(R.id.layout_fail)
    private View failView;
    @ViewInject(R.id.layout_empty)
    private View emptyView;

    @ViewInject(R.id.ll_home)
    private LinearLayout homeContainer;

    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeToLoadLayout;//下拉刷新视图

    @ViewInject(R.id.swipe_target)
    private SlidingMonitorScrollView scrollView;//下拉刷新视图

    @ViewInject(R.id.public_fail_text)
    private TextView failText;//获取数据失败
    @ViewInject(R.id.public_fail_again)
    private TextView failRetryText;

    @ViewInject(R.id.public_fail_pic)
    private ImageView failImage;

    /**
     * Badge for the cart count. setCartCount hides it for counts of zero or below.
     */
    @ViewInject(R.id.tv_paycount)
    private TextView cartCountText;

    /**
     * Y position of the previous touch event. ACTION_MOVE compares against it to detect a drag of
     * more than 10 px.
     */
    private float lastTouchY;    //最后一次点击的y值
    /**
     * Set on ACTION_UP while the button is hidden. An ACTION_DOWN within 500 ms of it cancels the
     * pending show task.
     */
    private long lastTouchTime;  //最后一次点击的时间（手指抬起的时间）


    /**
     * A new Timer is created on every qualifying ACTION_UP. It is cancelled only by a quick
     * following ACTION_DOWN.
     */
    private Timer hideTimer;
    private int screenHeight; //屏幕总高
    /**
     * True while the cart button is in its resting position. hideAnimation sets it to false and
     * showAnimation sets it back to true, and both the move and up handlers check it so each
     * animation starts only once per state change.
     */
    private boolean isShown = true;
    /**
     * Horizontal distance, in pixels, that the cart button slides when hidden. It is computed
     * once, after the button's first layout.
     */
    private int animationOffset;

    /**
     * Snapshot of the saved city code taken in lazyLoad. Downloads read CityUtils directly instead
     * of this field.
     */
    private String cityCode = "";

    /**
     * Inflates the layout, injects the annotated fields and then calls initViews, which needs
     * those fields. It also registers for EventBus cart events and turns off load-more so only
     * pull-to-refresh is active.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redesign_fragment_shoppingcart, container, false);
        x.view().inject(this, view);
        initViews();
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // view creation. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        screenHeight = ((WindowManager)getContext().
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setLoadingMore(false);
        return view;
    }

    /**
     * initCity runs first so that an empty saved city is replaced by the default before the code
     * and name are read below. The location lookup it starts is asynchronous, so the download
     * below uses the code that is current now.
     */
    @Override
    protected void lazyLoad() {
        initCity();//自动定位城市

        cityCode = CityUtils.getCityCode();

        //设置购物车数量
        if (UserManager.getCartCount() > 0) {
            setCartCount(UserManager.getCartCount());
        } else {
            setCartCount(0);
        }

        cityText.setText(CityUtils.getCityName());
        // Without a network no download is attempted. The fail overlay shows the network-error
        // text, and onResume relabels it with a reload action once connectivity returns.
        if (!StringUtils.isNetworkAvailable(getActivity())) {//无网络
            failView.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            showNetError();
        } else {//有网络
            // Clears the old modules and shows the spinner. These stay until the background
            // download posts either the module views or the error page.
            homeContainer.removeAllViews();
            loadingView.setVisibility(View.VISIBLE);
            // For example, city code "123" downloads "123.text" and stores it as <external storage
            // root>/123.text.
            downloadFile(CityUtils.getCityCode() + ".text");
        }

    }

    /**
     * Called once from initViews. Each listener reads the current activity at click time.
     */
    private void setClickListeners() {
        selectCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转换城市界面
                SelectCityActivity.start(getActivity(), 1, getActivity());
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转换搜索界面
                HomeSearchActivity.start(getActivity());
            }
        });
        newSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转换搜索界面
                HomeSearchActivity.start(getActivity());
            }
        });
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转换消息主题界面
                TopicListActivity.start(getActivity());
            }
        });

        //购物车
        scrollTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart requires a login. A guest is sent to the login screen and the
                // cart is not opened.
                if (!UserManager.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The cart screen receives the city code that is current at click time, not the
                // one captured in the cityCode field.
                EMShoppingCartActivity.start(getContext(),CityUtils.getCityCode());
            }
        });
    }

    /**
     * Runs from createView after injection. After this method, modules is never null, which
     * showHomeModules and the scroll listener rely on.
     */
    private void initViews() {
        setClickListeners();

        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        emptyText.setText("还是空的呦...");
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_seckill));
        modules = new ArrayList<>();
    }


    /**
     * Changes only the text, image and retry action of the fail overlay; the caller decides its
     * visibility. Here the retry button opens the system settings screen.
     */
    private void showNetError() {
        failText.setText("网络没有连接....");
        failRetryText.setText("设置网络");
        failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_net_error));
        failRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到设置中心
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Hides the fail and empty overlays but does not show the spinner. The swipe layout's own
        // refresh indicator covers this path until downloadFile turns it off.
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        cityText.setText(CityUtils.getCityName());
        // The city name is re-read first, so a city changed elsewhere is shown before its data
        // arrives.
        downloadFile(CityUtils.getCityCode() + ".text");
    }

    /**
     * 每次进来都要加载数据（控制轮播）
     */
    @Override
    public void onResume() {
        super.onResume();

        // Stopping and then starting again restarts the carousel each time the fragment resumes.
        if (advView != null) {
            advView.stopTurning();
        }
        if (advView != null) {
            advView.startTurning();
        }

        //网络连接成功
        if (StringUtils.isNetworkAvailable(getActivity())) {
            swipeToLoadLayout.setRefreshEnabled(true);
            failText.setText("网络连接成功....");
            failRetryText.setText("重新加载");
            failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_connect_success));
            failRetryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
        // Runs on every resume, so the cart count is refreshed from the server whenever the user
        // returns to this screen.
        loadFaOrder();
    }

    /**
     * The home file is written to external storage, so a reload goes ahead only when the storage
     * permission check passes. Otherwise the permission is requested, a toast asks the user to
     * retry, and nothing else happens.
     */
    private void retryLoad() {
        if (!hasStoragePermission()) {
            requestStoragePermission();
            ToastUtils.showShort("请开启App读写权限后重试");
        } else {
            loadingView.setVisibility(View.VISIBLE);
            homeContainer.removeAllViews();
            // After the separate DownloadManager call, onRefresh starts the actual home file
            // download.
            DownloadManager.startDownload(getActivity(), true);
            onRefresh();  //开启眼睛转
        }
    }

    /**
     * 如果离开此Fragment 就去停了轮播
     */
    @Override
    public void onPause() {
        // Stops the carousel while the fragment is not visible and clears any refresh indicator
        // that is still showing.
        super.onPause();
        if (advView != null) {
            advView.stopTurning();
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 销毁的时候执行的方法
     */
    @Override
    public void onDestroy() {
        // Removes the module views before destruction. The EventBus unregister pairs with the
        // registration in createView.
        homeContainer.removeAllViews();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 切换城市后刷新
    public void refreshCity() {
        // Called after the user confirms the city-change dialog, which has already stored the new
        // code and name in CityUtils. It then repeats the normal load path with the spinner
        // showing.
        Log.e("切换城市", "");
        cityText.setText(CityUtils.getCityName());
        loadingView.setVisibility(View.VISIBLE);
        homeContainer.removeAllViews();
        downloadFile(CityUtils.getCityCode() + ".text");
    }


    //下载文件
    private void downloadFile(final String fileName) {
        //如果目标目录存在该文件 则删除
        File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
        // Deletes any previous copy first, so the file that loadHomeData reads comes from this
        // download. A failed delete is only logged, because FileOutputStream overwrites the file
        // anyway.
        if (saveDir.exists() && saveDir.isFile()) {
            boolean flag = saveDir.delete();
            if (flag) {
                Log.i("DOWNLOAD", "删除成功");
            } else {
                Log.i("DOWNLOAD", "删除失败");
            }
        }
        //从服务器下载文件
        final String url = ApiConfig.getBaseUrl() + "204700040002/20340004/20020001/" + fileName;
        // The URL is the configured base URL, a fixed path and the file name, for example
        // <base>/…/123.text.
        Log.i("DOWNLOAD", "startTime=" + System.currentTimeMillis());
        //存放下载的文件
        final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Network and file work run off the main thread. The class-level lock makes overlapping
        // downloads (refresh, city change, retry) run one at a time, including the parsing in
        // loadHomeData that runs inside download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (ShoppingCartFragment.class) {
                        download(url, fileName, savePath);
                    }
                } catch (final Exception e) {
                    // Any failure in downloading, writing, reading or parsing ends up here. The
                    // error page is posted to messageHandler's thread, and isAdded skips it if the
                    // fragment has been detached in the meantime.
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            showLoadError();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
        // These lines run at once on the calling thread, before the download finishes. The refresh
        // indicator stops immediately, while the loading overlay stays until the posted result
        // arrives.
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 下载
     */
    public void download(String urlStr, String fileName, String savePath) throws IOException {
        // Waits up to 3 s (3 * 1000 ms) for the connection. The whole response body is buffered in
        // memory and then written out in one call.
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            //得到输入流
            inputStream = conn.getInputStream();
            //获取字节数组
            byte[] getData = readBytes(inputStream);
            //文件保存位置
            File saveDir = new File(savePath);
            // mkdir creates only the last directory of the path; here that path is the external
            // storage root.
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            File file = new File(saveDir + File.separator + fileName);
            fos = new FileOutputStream(file);
            fos.write(getData);
        } finally {
            // The nested finally makes disconnect run even if closing either stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }
        Log.i("DOWNLOAD", "download success");
        // Parsing continues on the same background thread, inside the lock held by downloadFile.
        // It is reached only when the body was fully written.
        loadHomeData(fileName);
    }

    /**
     * 从输入流中获取字节数组
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // Reads in 1024-byte chunks until read returns -1, so an empty stream yields an empty
        // array. The caller owns and closes inputStream; closing a ByteArrayOutputStream has no
        // effect.
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    /**
     * Decodes as UTF-8 line by line and adds "\n" after every line. For example, "a\r\nb" becomes
     * "a\nb\n"; loadHomeData trims the trailing newline. The reader is not closed here, because
     * the caller closes the underlying stream.
     */
    public String readText(InputStream inputStream) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuilder builder = new StringBuilder("");
        try {
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked so the failure reaches the catch in downloadFile's thread and
            // shows the error page.
            throw new RuntimeException(e);
        }
        return builder.toString();
    }


    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Results from the download thread are posted here so they reach the views on that thread.
     * what 24 marks a failed location, which is only logged, and what 25 marks a successful one.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    LogUtil.i("city44444");
                    break;
                case 25:
                    LogUtil.i("city333333");
                    //请求定位
                    if (!StringUtils.isEmpty(App.city)) {
                        // App.city is filled by the location lookup. An empty value skips the
                        // city-code query.
                        queryCityCode(App.city);
                    }
                    break;
            }
        }
    };

    /**
     * 加载首页数据
     */
    private void loadHomeData(String fileName) throws FileNotFoundException {
        // Reads back the file that download just wrote. A FileNotFoundException propagates to
        // downloadFile's catch and shows the error page.
        File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
        FileInputStream fis = new FileInputStream(saveDir);
        String jsonStr;
        try {
            jsonStr = readText(fis).toString().trim();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        JsonReader reader = new JsonReader(new StringReader(jsonStr));
        // Lenient mode lets Gson accept relaxed JSON, such as unquoted names or single-quoted
        // strings. Syntax errors that remain are thrown to downloadFile's catch.
        reader.setLenient(true);
        //将内容转为jsonBean类型的对象（json转bean）
        final Gson gso = new Gson();
        final HomeBean homeBean = gso.fromJson(reader, HomeBean.class);
        gso.toJson(homeBean);
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                //数据是否初始化完成
                if (null != homeBean && !StringUtils.isEmpty(homeBean.getData())) {
                    showHomeModules(homeBean.getData());
                } else {
                    showEmpty();
                }
            }
        });
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        // Disables pull-to-refresh, so from the empty page only a new lazyLoad, a city change or a
        // resume-triggered path can load data again.
        homeContainer.removeAllViews();
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * 显示错误信息
     */
    private void showLoadError() {
        // Hides the whole swipe layout. Only showHomeModules makes it visible again, so the retry
        // button is the way back from this state.
        swipeToLoadLayout.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        failText.setText("加载失败，再试一次吧！");
        failRetryText.setText("再试一次");
        failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_load_error));
        failRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再试一次
                if (!StringUtils.isEmpty(modules)) {
                    modules.clear();
                }
                retryLoad();
            }
        });
    }

    /**
     * 加载主页面数据
     */
    private void showHomeModules(List<HomeBean.ModuleList> moduleList) {
        // Restores the refresh gesture and the visibility that showEmpty or showLoadError may have
        // turned off.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        //显示
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        //添加之前先清楚所有的数据 （仅仅在数据不为空）
        if (null != modules) {
            modules.clear();
            homeContainer.removeAllViews();
        }
        //把数据加入到容器中
        modules.addAll(moduleList);
        //判断滑动执行的方法
        setupScrollListener();
        //数组中有多少  就加载多少个竖向布局上去
        if (!CollectionUtils.isEmpty(modules)) {
            // Each module's kind comes from the MODULENAME of its first content entry. Modules
            // with null or empty content add nothing, but they keep their index so addModuleView
            // can read them through modules.get(index).
            for (int i = 0; i < modules.size(); i++) {
                HomeBean.ModuleList module = modules.get(i);
                if (module != null && module.getContent() != null) {
                    List<HomeBean.ModuleList.ContentList> content = module.getContent();
                    if (!CollectionUtils.isEmpty(content)) {
                        addModuleView(content.get(0).getMODULENAME(), i);
                    }
                }
            }
        }
        // Empties the caller's list after copying its entries into modules, so the parsed bean no
        // longer holds them.
        moduleList.clear();
    }


    /**
     * 往主页面里添加竖向布局(线性)
     */
    private void addModuleView(String moduleName, final int index) {
        // An empty name adds nothing. Any name not matched by the switch below also adds nothing.
        if (StringUtils.isEmpty(moduleName)) {
            return;
        }
        // A detached fragment has no context or resources for building views, so the module is
        // skipped.
        if (!isAdded()) return;

        switch (moduleName) {
            // "SS" adds no view to the container. It configures the fixed toolbar instead. The
            // message icon and the background color are read from module 0, while the placeholder,
            // the icon flag and the margins are read from the module at index.
            case "SS":
                if (!TextUtils.isEmpty(modules.get(0).getContent().get(0).getICONMESSAGEURL())) {
                    ImageLoadUtils.load(modules.get(0).getContent().get(0).getICONMESSAGEURL(), messageIcon);
                }
                toolbar.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(modules.get(index).getContent().get(0).getPLACEHOLDER())) {
                    searchHintText.setText(modules.get(index).getContent().get(0).getPLACEHOLDER());
                }
                if (modules.get(index).getContent().get(0).getISMESSAGEICON() == 1) {
                    messageLayout.setVisibility(View.VISIBLE);
                } else {
                    messageLayout.setVisibility(View.GONE);
                }
                // Both intervals must be integer strings, because Integer.parseInt throws on
                // anything else. They become the toolbar's top and bottom margins.
                if (!StringUtils.isEmpty(modules.get(index).getStyle().getONMODULEINTERVAL()) &&
                        !StringUtils.isEmpty(modules.get(index).getStyle().getUNDERMODULEINTERVAL())) {
                    StringUtils.setMargins(toolbar, 0, Integer.parseInt(modules.get(index).getStyle().getONMODULEINTERVAL())
                            , 0, Integer.parseInt(modules.get(index).getStyle().getUNDERMODULEINTERVAL()));
                }
                if (!StringUtils.isEmpty(modules.get(0).getStyle().getBACKGROUNDCOLOR())) {
                    // Builds a pill shape with a 35 px corner radius and a 1 px stroke in the same
                    // color as the fill. Color.parseColor expects "#RRGGBB" or "#AARRGGBB".
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    gd.setCornerRadius(35);
                    gd.setStroke(1, Color.parseColor((modules.get(0).getStyle().getBACKGROUNDCOLOR())));
                    gd.setColor(Color.parseColor((modules.get(0).getStyle().getBACKGROUNDCOLOR())));
                    searchLayout.setBackgroundDrawable(gd);
                }
                break;
            case "LBT":
                // Falls back to the application context when the fragment has no activity.
                advView = new HomeAdvView(getActivity() == null ? App.getInstance() : getActivity());
                advView.setData(modules.get(index));
                homeContainer.addView(advView);
                break;
            case "ZPBZT":
                ZPBZView zpbzView = new ZPBZView(getActivity() == null ? App.getInstance() : getActivity());
                zpbzView.bindData(getContext(), modules.get(index));
                homeContainer.addView(zpbzView);
                break;
            // The style "1-3", "1-4" or "1-5" selects 3, 4 or 5 columns. Any other value, or an
            // empty one, adds no view.
            case "BBDH":
                String navigationstyle = modules.get(index).getStyle().getNAVIGATIONSTYLE();
                int navigationarrangement = modules.get(index).getStyle().getNAVIGATIONARRANGEMENT();
                if (TextUtils.isEmpty(navigationstyle)) return;
                if ("1-3".equals(navigationstyle)) {
                    addNavigationView(3, navigationarrangement, index);
                } else if ("1-4".equals(navigationstyle)) {
                    addNavigationView(4, navigationarrangement, index);
                } else if ("1-5".equals(navigationstyle)) {
                    addNavigationView(5, navigationarrangement, index);
                }
                break;
            case "XW":
                newsView = new NewsView(getActivity() == null ? App.getInstance() : getActivity());
                newsView.bindData(getContext(), modules.get(index), "sc");
                homeContainer.addView(newsView);
                break;
            case "MZYY":
                MZYYView mzyyView = new MZYYView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                mzyyView.bindData(getContext(), modules.get(index));
                homeContainer.addView(mzyyView);
                break;
            // SEARCHSTYLE 1 uses YZTCView; any other value uses SCYZTCView. "CPTYG" below also
            // uses YZTCView for style 1.
            case "YZTC":
                if (modules.get(index).getStyle().getSEARCHSTYLE() == 1) {
                    YZTCView yztcView = new YZTCView(getActivity() == null ? App.getInstance() : getActivity());
                    yztcView.bindData(getContext(), modules.get(index));
                    homeContainer.addView(yztcView);
                } else {
                    SCYZTCView scyztcView = new SCYZTCView(getActivity() == null ? App.getInstance() : getActivity());
                    scyztcView.bindData(getContext(), modules.get(index));
                    homeContainer.addView(scyztcView);
                }
                break;
            // "GJBYX", "XPTJDH" and "CNXHDH" are all rendered by SCGJBYXView. Their "…FQ"
            // counterparts are all rendered by SCGJBYXFQView.
            case "GJBYX":
                SCGJBYXView scgjbyxView = new SCGJBYXView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                scgjbyxView.bindData(getContext(), modules.get(index));
                homeContainer.addView(scgjbyxView);
                break;
            case "GJBYXFQ":
                SCGJBYXFQView gjbyxfqView = new SCGJBYXFQView(getActivity() == null ? App.getInstance() : getActivity());
                gjbyxfqView.bindData(getContext(), modules.get(index));
                homeContainer.addView(gjbyxfqView);
                break;
            case "CPTYG":
                if (modules.get(index).getStyle().getSEARCHSTYLE() == 1) {
                    YZTCView yztcView = new YZTCView(getActivity() == null ? App.getInstance() : getActivity());
                    yztcView.bindData(getContext(), modules.get(index));
                    homeContainer.addView(yztcView);
                } else {
                    CPTYGView cptygView = new CPTYGView(getActivity() == null ? App.getInstance() : getActivity());
                    cptygView.bindData(getContext(), modules.get(index), "sc");
                    homeContainer.addView(cptygView);
                }
                break;
            case "XPTJDH":
                SCGJBYXView xptjdhView = new SCGJBYXView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                xptjdhView.bindData(getContext(), modules.get(index));
                homeContainer.addView(xptjdhView);
                break;
            case "XPTJFQ":
                SCGJBYXFQView xptjfqView = new SCGJBYXFQView(getActivity() == null ? App.getInstance() : getActivity());
                xptjfqView.bindData(getContext(), modules.get(index));
                homeContainer.addView(xptjfqView);
                break;
            case "CNXHDH":
                SCGJBYXView cnxhdhView = new SCGJBYXView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                cnxhdhView.bindData(getContext(), modules.get(index));
                homeContainer.addView(cnxhdhView);
                break;
            case "CNXHFQ":
                SCGJBYXFQView cnxhfqView = new SCGJBYXFQView(getActivity() == null ? App.getInstance() : getActivity());
                cnxhfqView.bindData(getContext(), modules.get(index));
                homeContainer.addView(cnxhfqView);
                break;
            case "ZDT":
                ZDTView zdtView = new ZDTView(getActivity() == null ? App.getInstance() : getActivity());
                zdtView.bindData(getContext(), modules.get(index));
                homeContainer.addView(zdtView);
                break;

        }
    }


    /**
     * 添加导航模块的view
     */
    private void addNavigationView(int column, int arrangement, int index) {
        // Arrangement 1 always gives a single HomeItemView. Arrangements 2 and 3 use a
        // HomeGridView only when there are more entries than columns, capped at column × rows; for
        // example, 4 columns with arrangement 3 allows 12 items. Otherwise they fall back to the
        // item view, and any other arrangement adds nothing.
        if (arrangement == 1) {
            itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 2);
            itemView.bindData(getContext(), modules.get(index), column, arrangement);
            homeContainer.addView(itemView);
        } else if (arrangement == 2) {
            if (modules.get(index).getContent().size() > column) {
                gridView = new HomeGridView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                int maxItemCount = column * 2;//最大的数量
                gridView.bindData(getContext(), modules.get(index), maxItemCount, column, arrangement);
                homeContainer.addView(gridView);
            } else {
                itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                itemView.bindData(getContext(), modules.get(index), column, arrangement);
                homeContainer.addView(itemView);
            }
        } else if (arrangement == 3) {
            if (modules.get(index).getContent().size() > column) {
                gridView = new HomeGridView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                int maxItemCount = column * 3;//最大的数量
                gridView.bindData(getContext(), modules.get(index), maxItemCount, column, arrangement);
                homeContainer.addView(gridView);
            } else {
                itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 2);
                itemView.bindData(getContext(), modules.get(index), column, arrangement);
                homeContainer.addView(itemView);
            }
        }
    }

    //根据滑动改变控件的透明度
    private void setupScrollListener() {
        // Waits for the first layout after the modules are added, then installs the scroll
        // handler. The listener removes itself on API 16 and above; on older versions it stays and
        // reinstalls the same handler after every layout pass.
        homeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    homeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setOnObservableScrollViewListener(new SlidingMonitorScrollView.OnObservableScrollViewListener() {

                    @Override
                    public void onScrollChanged(int screenX, int scrollHeight, int oldX, int oldy) {
                        // At the top of the page (scroll offset 0 or less) the toolbar is fully
                        // transparent and shows the alternate search box, the white location icon,
                        // white city text and the first message icon.
                        if (scrollHeight <= 0) {
                            searchLayout.setVisibility(View.GONE);
                            newSearchLayout.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.GONE);
                            messageBgIcon.setVisibility(View.VISIBLE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_white);
                            if (modules.get(0).getContent() != null &&
                                    !TextUtils.isEmpty(modules.get(0).getContent().get(0).getICONMESSAGEURL())) {
                                ImageLoadUtils.load(modules.get(0).getContent().get(0).getICONMESSAGEURL(), messageIcon);
                            }
                            cityText.setTextColor(Color.parseColor("#ffffff"));
                            selectCityBg.setBackgroundResource(R.drawable.bg_home_icon_gray_radius);
                            //控制顶部导航条的透明度
                            toolbar.setBackgroundColor(Color.argb(0, 144, 151, 166));
                        } else if (scrollHeight > 0 && scrollHeight < 200) {
                            // Between 0 and 200 px the toolbar takes ISMORECOLOR and fades in
                            // linearly. For example, 100 px gives alpha (int)(100/200 × 255) =
                            // 127. mutate() keeps this alpha change from affecting other users of
                            // the same drawable state.
                            if (modules.get(0).getContent() != null &&
                                    !StringUtils.isEmpty(modules.get(0).getContent().get(0).getISMORECOLOR())) {
                                toolbar.setBackgroundColor(Color.parseColor(modules.get(0).getContent().get(0).getISMORECOLOR()));
                            }
                            searchLayout.setVisibility(View.VISIBLE);
                            newSearchLayout.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                            messageBgIcon.setVisibility(View.GONE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_gray);
                            if (modules.get(0).getContent() != null &&
                                    !TextUtils.isEmpty(modules.get(0).getContent().get(0).getICONMESSAGEURL2())) {
                                ImageLoadUtils.load(modules.get(0).getContent().get(0).getICONMESSAGEURL2(), messageIcon);
                            }
                            cityText.setTextColor(Color.parseColor("#333333"));
                            selectCityBg.setBackgroundColor(getResources().getColor(R.color.transparent));
                            //toolbar
                            toolbar.getBackground().mutate().setAlpha((int) (scrollHeight / 200.0F * 255.0F));
                        } else if (scrollHeight >= 200) {
                            // From 200 px onward the toolbar color is fully opaque (alpha 255),
                            // with the same gray icons and dark text as the fading range.
                            if (modules.get(0).getContent() != null &&
                                    !StringUtils.isEmpty(modules.get(0).getContent().get(0).getISMORECOLOR())) {
                                toolbar.setBackgroundColor(Color.parseColor(modules.get(0).getContent().get(0).getISMORECOLOR()));
                            }
                            searchLayout.setVisibility(View.VISIBLE);
                            newSearchLayout.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                            messageBgIcon.setVisibility(View.GONE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_gray);
                            if (modules.get(0).getContent() != null &&
                                    !TextUtils.isEmpty(modules.get(0).getContent().get(0).getICONMESSAGEURL2())) {
                                ImageLoadUtils.load(modules.get(0).getContent().get(0).getICONMESSAGEURL2(), messageIcon);
                            }
                            cityText.setTextColor(Color.parseColor("#333333"));
                            selectCityBg.setBackgroundColor(getResources().getColor(R.color.transparent));
                            //toolbar
                            int i = 255;
                            toolbar.getBackground().mutate().setAlpha(i);
                        }
                    }
                });
            }
        });

        //滑动时隐藏购物车按钮，停止后再显示
        scrollTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // After the button's first layout, the offset is the screen width minus the button's
            // right edge plus half its width. For example, 1080 − 1040 + 80/2 = 80 px, which
            // pushes half the button past the right edge. getRight is relative to the parent, so
            // this matches the screen only when the parent starts at x = 0.
            @Override
            public void onGlobalLayout() {
                //计算出控件大小
                Log.d("Tag", "控件宽度" + scrollTopLayout.getWidth());
                //控件滚动“出界”需要的偏移量
                animationOffset = getScreenSize(getActivity())[0] - scrollTopLayout.getRight() +
                        (int) (scrollTopLayout.getWidth() / 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    scrollTopLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Returning false lets the scroll view still handle every touch, so this listener
                // only observes the gesture.
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // When a drag ends while the button is hidden, the show animation is
                            // scheduled 500 ms later on the timer's thread.
                            case MotionEvent.ACTION_UP:
                                if (!isShown) {
                                    lastTouchTime = System.currentTimeMillis();
                                    hideTimer = new Timer();
                                    //500毫秒后恢复显示
                                    hideTimer.schedule(new ShowAnimationTask(), 500);
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
                                // A new touch within 500 ms of that release cancels the pending
                                // show, so the button stays hidden during repeated flings.
                                // hideTimer is set in the same branch as lastTouchTime, so it is
                                // non-null whenever this condition is true.
                                if (System.currentTimeMillis() - lastTouchTime < 500) hideTimer.cancel();
                                lastTouchY = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // A move of more than 10 px since the previous event hides the
                                // button once. Because isShown becomes false, further moves do not
                                // restart the animation.
                                if ((Math.abs(lastTouchY - event.getY()) > 10) && isShown) {
                                    hideAnimation(animationOffset);
                                }
                                lastTouchY = event.getY();
                                break;
                        }
                        return false;
                    }
                });
            }
        });
    }

    //恢复显示
    class ShowAnimationTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. A null activity means the fragment has been detached, so
            // nothing happens; otherwise the animation is moved to the UI thread, where views can
            // be changed.
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAnimation(animationOffset);
                }
            });
        }
    }

    //回到原来的位置
    private void showAnimation(int offset) {
        // Slides back from offset to 0 while fading from 0.5 to 1 over 300 ms. isShown is set when
        // the animation starts, not when it ends.
        Log.e("Tag", "显示动画执行");
        isShown = true;
        TranslateAnimation showAnim = new TranslateAnimation(offset, 0, 0, 0);
        showAnim.setDuration(300);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.5f, 1f);
        alphaAnim.setDuration(300);
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);
        animSet.addAnimation(showAnim);
        animSet.addAnimation(alphaAnim);
        scrollTopLayout.startAnimation(animSet);
    }

    //滚动出界
    private void hideAnimation(int offset) {
        // fillAfter keeps the button drawn shifted and half transparent after 300 ms. This is a
        // view animation, so the view's layout position and click area stay where they were.
        Log.e("Tag", "隐藏动画执行");
        isShown = false;
        TranslateAnimation hideAnim = new TranslateAnimation(0, offset, 0, 0);
        hideAnim.setDuration(300);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.5f);
        alphaAnim.setDuration(300);
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);
        animSet.addAnimation(hideAnim);
        animSet.addAnimation(alphaAnim);
        scrollTopLayout.startAnimation(animSet);
    }

    //返回手机分辨率
    private int[] getScreenSize(Context context) {
        // Casts the context to Activity, so the caller must pass an activity, here getActivity().
        // It returns {width, height} of the default display in pixels, and only the width is used.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        return new int[]{widthPixels, heightPixels};
    }

    /*以下是定位相关*/

    private void initCity() {
        // An empty saved city is replaced by a default code and name, so later reads never see an
        // empty city.
        if (CityUtils.getCityName().equals("")) {
            CityUtils.setCityCode("101001001");
            CityUtils.setCityName("北京市");
        }
        // If a location result already exists, only the city code is queried; otherwise location
        // starts, subject to permission.
        if (!StringUtils.isEmpty(App.city)) {
            LogUtil.i("city0000");
            queryCityCode(App.city);
        } else {
            LogUtil.i("city1111");
            requestLocationPermission();
        }
    }

    /**
     * Location starts from here only when coarse location is already granted. Otherwise the
     * permission is requested with request code 1 and the method returns without locating.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        locateCity();
    }

    private void locateCity() {
        // State 0 sends message 24, which is only logged. Any other state sends message 25, which
        // queries the city code for App.city on messageHandler's thread.
        LocationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(int state) {
                LogUtil.i("city2222222");
                LogUtil.i("location callback:state=" + state);
                if (state == 0) {
                    LogUtil.i("location baidu fail");
                    Message message = messageHandler.obtainMessage();
                    message.what = 24;
                    messageHandler.sendMessage(message);
                } else {
                    Message message = messageHandler.obtainMessage();
                    message.what = 25;
                    messageHandler.sendMessage(message);
                }
            }
        });
    }

    private void queryCityCode(String city) {
        // The request carries a single "name" parameter. TreeMap keeps the parameter keys in
        // sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("name", city);
        HttpClient.queryCityCode(params, cityCallback);
    }

    /**
     * On response code "0" with data, a located city equal to the saved name just stores the
     * returned code, and no reload is started. A different city opens the confirm dialog instead.
     * Parse errors, request errors and cancellations are ignored.
     */
    CommonCallback<String> cityCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)) return;
            try {
                ResponseCityCodeByName city = (new Gson()).fromJson(result, ResponseCityCodeByName.class);
                if (city != null && "0".equals(city.getCode()) && city.getData() != null) {
                    if (App.city.equals(CityUtils.getCityName())) {
                        CityUtils.setCityCode(city.getData().getCode().toString());
                        CityUtils.setCityName(App.city);
                    } else {
                        showCityChangeDialog(App.city, city.getData().getCode().toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * The dialog's window content is replaced after show(), with a full-size window and a
     * transparent background. "Later" only closes the dialog; the other button stores the located
     * city and reloads through refreshCity.
     */
    private void showCityChangeDialog(final String cityName, final String cityCode) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_city, null);
        TextView dialog_content = (TextView) inflate.findViewById(R.id.dialog_content);
        dialog_content.setText("您当前定位的城市是" + cityName + "，是否切换到该城市?");

        TextView dialog_later = (TextView) inflate.findViewById(R.id.dialog_later);
        TextView dialog_invite = (TextView) inflate.findViewById(R.id.dialog_invite);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        final android.view.WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attrs.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attrs);

        dialog_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CityUtils.setCityCode(cityCode);
                CityUtils.setCityName(cityName);
                refreshCity();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with result code 101, which must carry both "cityCode" and
        // "cityName" extras.
        if (requestCode == 100 && resultCode == 101) {
            CityUtils.setCityCode(data.getStringExtra("cityCode"));
            CityUtils.setCityName(data.getStringExtra("cityName"));

            //保存最近浏览过的城市（最多三个）
            String[] cityHistorys = null;
            // The history holds up to three "name,code" entries joined by "a". For example,
            // "A,1aB,2" splits on "," into three parts, so it is then split on "a" into two
            // entries; a single "A,1" gives two parts and is kept whole.
            String s = CityUtils.getCityHistory();
            int a = s.split(",").length;
            if (a > 2) {
                cityHistorys = CityUtils.getCityHistory().split("a");
            } else {
                cityHistorys = new String[]{CityUtils.getCityHistory()};
            }
            // With one or two entries, the new city is appended only if no entry already has its
            // name. For example, "A,1aB,2" plus C with code 3 gives "A,1aB,2aC,3".
            if (cityHistorys.length > 0 && cityHistorys.length < 3) {
                int flag = 0;
                for (int i = 0; i < cityHistorys.length; i++) {
                    String substring = cityHistorys[i].substring(0, cityHistorys[i].indexOf(","));
                    if (!CityUtils.getCityName().equals(substring)) {
                        flag += 1;
                    }
                }
                if (flag == cityHistorys.length) {
                    CityUtils.setCityHistory(CityUtils.getCityHistory() +
                            "a" + CityUtils.getCityName() + "," + CityUtils.getCityCode());
                }
            } else if (cityHistorys.length == 3) {
                int flag = 0;
                for (int i = 0; i < cityHistorys.length; i++) {
                    String substring = cityHistorys[i].substring(0, cityHistorys[i].indexOf(","));
                    if (!CityUtils.getCityName().equals(substring)) {
                        flag += 1;
                    }
                }
                if (flag == 3) {
                    CityUtils.setCityHistory(cityHistorys[1] + "a" + cityHistorys[2] +
                            "a" + CityUtils.getCityName() + "," + CityUtils.getCityCode());
                }
            }
            // Reloads the page for the chosen city, as refreshCity does.
            cityText.setText(CityUtils.getCityName());
            loadingView.setVisibility(View.VISIBLE);
            homeContainer.removeAllViews();
            downloadFile(CityUtils.getCityCode() + ".text");
        }
    }

    @Subscribe
    public void onEventMainThread(MEventBusEntity eventBusEntity) {
        switch (eventBusEntity.getEventBusType()) {
            case UPDATE_CART_WITH_DATA:
            case REFRESH_CART_COUNT:
            case UPDATE_CART_DATA:
                //数量更新
                setCartCount(UserManager.getCartCount());
                break;
            case LOGIN_OUT:
                setCartCount(0);
                break;
            default:
                break;
        }
    }

    /**
     * 设置购物车数量
     */
    public void setCartCount(int productCount) {
        // Counts above 99 show "99+"; for example, 150 gives "99+" and 7 gives "7". Zero or
        // negative counts hide the badge.
        if (productCount > 0) {

            String count;
            if (productCount > 99) {
                count = "99+";
            } else {
                count = "" + productCount;
            }

            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(count);
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }


    private void loadFaOrder() {
        // Without a login token no request is made, so the badge keeps its stored count.
        if (StringUtils.isEmpty(UserManager.getToken())) {
            return;
        }
        // The request runs on an IO thread and the result is delivered on the main thread. Code
        // "0" updates the count, and code "-4" logs the user out and opens the login screen. Other
        // codes and network failures are ignored.
        ServiceFactory.create(FaOrderApi.class).queryFaOrder(UserManager.getToken(), CityUtils.getCityCode()
                , null, true)
                .compose(RxUtils.ioToMainTransformer()).subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
            @Override
            public void onSuccess(ResponseQueryFaOrder response) {
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        updateCartFromProduct(response.getData());
                    } else if ("-4".equals(response.getCode())) {
                        UserManager.logout();
                        LoginActivity.start(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });


    }


    /**
     * 更新通用分期购物车数量
     */
    protected void updateCartFromProduct(MFaProductData product) {
        // A product with a non-empty category sets the count to its selectNum; anything else
        // resets the count to 0. Both paths post REFRESH_CART_COUNT, which this fragment also
        // receives, and that is how its own badge is redrawn.
        if (null != product && !StringUtils.isEmpty(product.getCategroy())) {
            UserManager.setCartCount(product.getSelectNum());
            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CART_COUNT));
        } else {
            UserManager.setCartCount(0);
            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CART_COUNT));
        }
    }


}
