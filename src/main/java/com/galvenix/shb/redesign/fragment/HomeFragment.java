/*
 * Builds a city-specific home screen from a JSON layout document. Each load deletes the cached
 * file, downloads a fresh copy on a worker thread into the app files directory, parses it with
 * Gson and posts the result to the main-thread handler, which switches between the loading, empty,
 * fail and content views. The first content entry of each module names its type, and addModuleView
 * turns that type into a custom view appended to homeContainer; the search module instead restyles
 * the fixed toolbar. The city comes from CityStorage, is seeded with a default, and may be updated
 * by a location lookup that asks the server for a code and offers a switch dialog when the located
 * city differs. moduleList, advView and the toolbar widgets are shared by the loaders, the scroll
 * listener and the lifecycle callbacks, and the scroll listener is registered only after modules
 * arrive.
 */
package com.galvenix.shb.redesign.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.config.UrlConfig;
import com.galvenix.common.utils.CityStorage;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.common.utils.PrefsUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.location.LocationHelper;
import com.galvenix.shb.activities.TopicListActivity;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.app.App;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.Constant;
import com.galvenix.shb.bean.HongBaoBean;
import com.galvenix.shb.bean.ResponseCityCodeByName;
import com.galvenix.shb.api.ApiClient;
import com.galvenix.shb.jpush.JPushManager;
import com.galvenix.shb.manager.HongBaoManager;
import com.galvenix.shb.redesign.base.activities.HomeSearchActivity;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.redesign.download.DownloadManager;
import com.galvenix.shb.redesign.view.CPTYGView;
import com.galvenix.shb.redesign.view.FWRYView;
import com.galvenix.shb.redesign.view.HDView;
import com.galvenix.shb.redesign.view.HomeAdvView;
import com.galvenix.shb.redesign.view.HomeGridView;
import com.galvenix.shb.redesign.view.HomeItemView;
import com.galvenix.shb.redesign.view.JRTJView;
import com.galvenix.shb.redesign.view.NewsView;
import com.galvenix.shb.redesign.view.YZTCView;
import com.galvenix.shb.redesign.view.ZDTView;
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
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * LazyFragment calls onCreateContentView to build the layout and loadData when data is due;
 * swipe-to-refresh reloads the file for the current city.
 */
public class HomeFragment extends LazyFragment implements OnRefreshListener {

    /**
     * Holds the carousel view built from an "LBT" module; onResume and onPause restart and stop
     * its auto-scroll through it, and it stays null until such a module is shown.
     */
    private HomeAdvView advView;
    /**
     * Only the most recently created navigation views are kept here; earlier ones survive only as
     * children of homeContainer.
     */
    private HomeItemView itemView;
    private HomeGridView gridView;

    private int screenHeight;

    @ViewInject(R.id.ss_rel_toolbar)
    RelativeLayout toolbar;
    @ViewInject(R.id.ss_select_city)
    LinearLayout citySelectLayout;
    @ViewInject(R.id.ss_iv_dingwei)
    ImageView locationIcon;
    @ViewInject(R.id.ss_tv_city)
    TextView cityText;
    @ViewInject(R.id.ss_rel_serach)
    RelativeLayout searchLayout;
    @ViewInject(R.id.ss_rel_new_serach)
    RelativeLayout newSearchLayout;
    @ViewInject(R.id.ss_rel_message)
    RelativeLayout messageLayout;
    @ViewInject(R.id.ss_iv_message)
    ImageView messageIcon;
    @ViewInject(R.id.ss_iv_message_bg)
    ImageView messageBgIcon;
    @ViewInject(R.id.ss_tv_message)
    TextView messageText;
    @ViewInject(R.id.search_tishi)
    TextView searchHintText;
    @ViewInject(R.id.ss_select_city_bg)
    LinearLayout citySelectBgLayout;


    /**
     * The module list for the current screen. addModuleView and the scroll listener read it by
     * index, and index 0 is taken as the module that carries toolbar styling such as the message
     * icon URLs and colors.
     */
    private ArrayList<HomeBean.ModuleList> moduleList;
    // 刷新加载相关控件
    @ViewInject(R.id.layout_loading)
    private View loadingView;
    @ViewInject(R.id.layout_fail)
    private View failView;
    @ViewInject(R.id.layout_empty)
    private View emptyView;
    @ViewInject(R.id.ll_home)
    private LinearLayout homeContainer;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;
    @ViewInject(R.id.swipe_target)
    private SlidingMonitorScrollView scrollView;
    @ViewInject(R.id.public_fail_text)
    private TextView failText;
    @ViewInject(R.id.public_fail_again)
    private TextView failRetryButton;
    @ViewInject(R.id.public_fail_pic)
    private ImageView failImage;

    /**
     * Set from CityStorage in loadData.
     */
    private String cityCode = "";


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.redesign_fragment_home, container, false);
        // xUtils fills every @ViewInject field from rootView here, so initData below must run
        // after this call or its listeners would be bound to null views.
        x.view().inject(this, rootView);

        initData();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        swipeLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; load-more is switched off and forced idle.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setLoadingMore(false);
        return rootView;
    }

    @Override
    protected void loadData() {
        // initCity saves a default city when none is stored and starts the location or city-code
        // lookup; it runs before the label is set, so the label shows the default name rather than
        // an empty one.
        initCity();
        cityCode = CityStorage.getCityCode();
        cityText.setText(CityStorage.getCityName());
        // Without a network no request is made: the fail view replaces the whole swipe layout, and
        // its button is wired to open system settings.
        if (!StringUtils.isNetworkAvailable(getActivity())) {
            failView.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            showNetworkError();
        } else {
            // Old module views are removed before the loading view appears, so a reload never
            // stacks new modules under stale ones.
            homeContainer.removeAllViews();
            loadingView.setVisibility(View.VISIBLE);
            loadHomeJson(CityStorage.getCityCode() + ".text");
        }
        // The "getHongBao" preference is a once-only flag. The red-packet request is attempted
        // only while the flag is empty, and the flag is written even when HongBaoManager reports
        // the packet as already shown, so later loads skip both checks.
        if(PrefsUtils.getString("getHongBao","").equals("")){
            if(!HongBaoManager.isHongBaoShown()){
                requestHongBao();
            }
            PrefsUtils.putString("getHongBao","getHongBao");
        }
    }

    private void bindClickListeners() {
        citySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCityActivity.open(getActivity(), 1, getActivity());
            }
        });

        // 旧版搜索框
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.open(getActivity());

            }
        });

        // 新版搜索按钮
        newSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same target as the old search bar; the scroll listener shows only one
                // of the two entry points at a time.
                HomeSearchActivity.open(getActivity());
            }
        });

        // 消息按钮
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListActivity.open(getActivity());
            }
        });
    }

    private void initData() {
        bindClickListeners();
        // moduleList is created once for each view creation, so showHomeModules can always clear
        // and refill it.
        moduleList = new ArrayList<>();
    }

    private void showNetworkError() {
        // Configures the fail view for the offline case; its button opens the general Android
        // settings screen instead of retrying.
        failText.setText("网络没有连接....");
        failRetryButton.setText("设置网络");
        failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_net_error));
        failRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.settings.SETTINGS"));
            }
        });
    }

    @Override
    public void onRefresh() {
        // On the pull-to-refresh path the current modules stay on screen until new data arrives,
        // because showHomeModules clears them itself.
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        cityText.setText(CityStorage.getCityName());
        loadHomeJson(CityStorage.getCityCode() + ".text");
    }


    @Override
    public void onResume() {
        super.onResume();
        // When a carousel exists, its auto-scroll is stopped and started again on every resume,
        // which pairs with the stop in onPause.
        if (advView != null) {
            advView.stopAutoScroll();
        }
        if (advView != null) {
            advView.startAutoScroll();
        }
        // Once the network is back, the fail view is relabelled as connected and its button now
        // retries the download instead of opening settings. This matters if the fail view is still
        // showing from an offline load.
        if (StringUtils.isNetworkAvailable(getActivity())) {
            swipeLayout.setRefreshEnabled(true);
            failText.setText("网络连接成功....");
            failRetryButton.setText("重新加载");
            if (getResources() != null) {
                failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_connect_success));
            }
            failRetryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
        // Push handling is given type 8 each time this screen resumes.
        JPushManager.getInstance().setPushType(8);
    }

    private void retryLoad() {
        // Retrying needs storage permission. Without it the user is asked and told to try again,
        // and nothing is loaded.
        if (!hasStoragePermission()) {
            requestStoragePermission();
            ToastUtils.showShort("请开启App读写权限后重试");
        }else{
            loadingView.setVisibility(View.VISIBLE);
            homeContainer.removeAllViews();
            // DownloadManager is started with true before the home JSON is fetched again through
            // onRefresh.
            DownloadManager.startDownload(getActivity(), true);
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel stops while the page is hidden, and a running refresh spinner is cleared so
        // it is not left spinning.
        if (advView != null) {
            advView.stopAutoScroll();
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Module views are dropped before the fragment is destroyed.
        homeContainer.removeAllViews();
        super.onDestroy();
    }

    /**
     * 城市改变后，重新加载当前city首页所有数据
     */
    public void onCityChanged() {
        Log.e("切换城市", "");
        // Called after the location dialog stores a new city. Unlike onRefresh, it clears the
        // modules and shows the loading view before fetching.
        cityText.setText(CityStorage.getCityName());
        loadingView.setVisibility(View.VISIBLE);
        homeContainer.removeAllViews();
        loadHomeJson(CityStorage.getCityCode() + ".text");
    }

    /**
     * 从服务器加载数据，并通过Handler改变UI界面元素
     *
     * @param fileName 存储加载数据文件的名称
     */
    private void loadHomeJson(String fileName) {
        // Any previous copy of this city's file is deleted first, so the parser reads only what
        // the new download writes. A failed delete is only logged, and the download overwrites the
        // file anyway.
        File localFile = new File(homeDataDir(), fileName);

        // 如果发现已经存在的文件，则删除上次保存的文件，重新向服务器获取新的数据
        if (localFile.exists() && localFile.isFile()) {
            if (localFile.delete()) {
                Log.i("DOWNLOAD", "SY_删除成功");
            } else {
                Log.i("DOWNLOAD", "SY_删除失败");
            }
        }

        // The URL is the configured base URL, a fixed path and the file name, which is the city
        // code plus ".text"; for example, code 123 ends the URL in "/123.text".
        String strUrl = UrlConfig.getBaseUrl() + "204700040001/20340004/20020001/" + fileName;
        Log.i("DOWNLOAD", "SY_startTime=" + System.currentTimeMillis());

        final String finalFileName = fileName;
        final String dir = homeDataDir();
        // Network and file I/O run on a plain thread; results and errors reach the UI only through
        // handler.post.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Locking on the class object serializes downloads across all HomeFragment
                    // instances, so two reloads cannot write and read the same file at the same
                    // time.
                    synchronized (HomeFragment.class) {
                        downloadFile(strUrl, finalFileName, dir);
                    }
                } catch (Exception e) {
                    // Any failure reaches this point and shows the fail view on the handler's
                    // thread. This includes an HTTP or I/O error and a Gson parse error thrown
                    // from parseLocalJson.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadError();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
        // These run right after the thread starts, not after the download finishes. The spinner
        // stops and the empty and fail views hide, while loadingView stays until a result is
        // posted.
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
    }

    private String homeDataDir() {
        // All home files go to the app's internal files directory, one file per city code.
        return App.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * Reads the whole response into memory, writes it to saveFileDir/saveFileName and then parses
     * it. It runs on the worker thread and throws on any network or file error.
     */
    public void downloadFile(String strUrl, String saveFileName, String saveFileDir) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect phase is limited to 30 seconds; no read timeout is set here.
        conn.setConnectTimeout(30000);
        conn.setRequestProperty("ResponseUserLogin-Agent",
                "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        InputStream inputStream = null;
        byte[] getData;
        try {
            // For HTTP error statuses getInputStream throws, which ends the download before any
            // file is written.
            inputStream = conn.getInputStream();
            getData = readStreamBytes(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            // The stream is closed and the connection dropped whether or not reading failed.
            conn.disconnect();
        }
        File saveDir = new File(saveFileDir);
        if (!saveDir.exists()) {
            // mkdir creates only the last directory level; the files directory normally exists
            // already.
            saveDir.mkdir();
        }
        File file = new File(saveDir + File.separator + saveFileName);
        // Existing content is replaced, and the stream is closed even if the write fails.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(getData);
        } finally {
            fos.close();
        }
        Log.i("DOWNLOAD", "download success");

        // parseLocalJson reads the file back by name from homeDataDir, so it finds the file only
        // when saveFileDir is that directory, as it is when called from loadHomeJson.
        parseLocalJson(saveFileName);
    }

    public byte[] readStreamBytes(InputStream inputStream) throws IOException {

        // Copies at most 1024 bytes per read until read returns -1; a 2500-byte body, for example,
        // needs at least three reads.
        byte[] buffer = new byte[1024];

        int len = -1;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        while ((len = inputStream.read(buffer)) != -1) {

            bos.write(buffer, 0, len);

        }

        // Closing a ByteArrayOutputStream has no effect; the caller closes inputStream.
        bos.close();

        return bos.toByteArray();
    }

    /**
     * Decodes as UTF-8 line by line and appends "\n" after each line, so "a\r\nb" becomes
     * "a\nb\n". A read error shows the fail view and returns whatever was read before it.
     */
    public String readStreamToString(InputStream is) {

        InputStreamReader isr = null;

        try {
            isr = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        BufferedReader reader = new BufferedReader(isr);

        StringBuilder sb = new StringBuilder("");

        String line = null;

        try {

            while ((line = reader.readLine()) != null) {

                sb.append(line);

                sb.append("\n");

            }

        } catch (IOException e) {
            // Posted because this method runs on the download thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLoadError();
                }
            });
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 解析从服务器获取的数据，存储格式参考<code>HomeBean</code>
     *
     * @param fileName 存储加载数据文件的名称
     * @throws FileNotFoundException
     */
    private void parseLocalJson(String fileName) throws FileNotFoundException {
        // Reads back the file saved by downloadFile, on the same worker thread.
        File localFile = new File(homeDataDir(), fileName);
        final FileInputStream fis = new FileInputStream(localFile);
        String text;
        try {
            text = readStreamToString(fis);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Trimming removes surrounding whitespace, including the trailing newline added by
        // readStreamToString. Lenient mode lets Gson accept loosely formed JSON, but a syntax
        // error still propagates to the thread's catch block.
        final JsonReader reader = new JsonReader(new StringReader(
                text.toString().trim()));
        reader.setLenient(true);
        final HomeBean homeBean = new Gson().fromJson(reader, HomeBean.class);

        // The view switch happens on the handler's thread; a null bean or an empty data list leads
        // to the empty view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (homeBean == null || StringUtils.isEmpty(homeBean.getData())) {
                    showEmptyView();
                } else {
                    showHomeModules(homeBean.getData());
                }
            }
        });
    }

    // 显示首页加载结果为空
    private void showEmptyView() {
        homeContainer.removeAllViews();
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The empty state also disables pull-to-refresh; it is enabled again by onResume when the
        // network is available, or by a later successful load.
        swipeLayout.setRefreshEnabled(false);
    }

    // 显示首页加载失败并提供重试选项
    private void showLoadError() {
        // Posted callbacks may arrive after the fragment is detached, and in that case no view is
        // touched.
        if (!isAdded()) return;
        // The swipe layout is hidden entirely, and the fail view offers a retry.
        swipeLayout.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        failText.setText("加载失败，再试一次吧！");
        failRetryButton.setText("再试一次");
        failImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_load_error));
        failRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old module list is emptied before retrying.
                if (!StringUtils.isEmpty(moduleList)) {
                    moduleList.clear();
                }
                retryLoad();
            }
        });
    }


    /**
     * 遍历首页所有模块，根据模块名加载模块数据
     *
     * @param modules 首页模块列表
     */
    private void showHomeModules(List<HomeBean.ModuleList> modules) {
        // Restores everything hidden by the loading, empty and fail states, since any of them may
        // be showing when data arrives.
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (moduleList != null) {
            moduleList.clear();
            homeContainer.removeAllViews();
        }
        // moduleList keeps its own references to the modules, so clearing modules at the end does
        // not affect the views built from it.
        moduleList.addAll(modules);
        // Registered on every load; each registration sets the scroll view's listener again once
        // layout completes.
        registerScrollListener();
        if (!CollectionUtils.isEmpty(moduleList)) {
            for (int i = 0; i < moduleList.size(); i++) {
                HomeBean.ModuleList module = moduleList.get(i);
                // Modules without content are skipped, but the index still advances, so pos always
                // matches the module's place in moduleList.
                if (module != null && !CollectionUtils.isEmpty(module.getContent())) {
                    // Only the MODULENAME of the first content entry decides the module type.
                    HomeBean.ModuleList.ContentList contentList = module.getContent().get(0);
                    if (contentList != null) {
                        addModuleView(contentList.getMODULENAME(), i);
                    }
                }
            }
        }
        // Empties the list that was passed in, which is the parsed bean's data.
        modules.clear();
    }


    /**
     * 根据不同类型的模块名，将VIEW添加到滑动布局HOMECONTAINER中；fragment未添加时不处理
     *
     * @param moduleType 模块名称，即模块的类型
     * @param pos        记录下当前模块在列表中的位置
     */
    private void addModuleView(String moduleType, int pos) {
        // A missing type or a detached fragment adds nothing, because building views needs an
        // attached activity.
        if (StringUtils.isEmpty(moduleType))
            return;
        if (!isAdded()) {
            return;
        }
        switch (moduleType) {
            case "SS":// 搜索模块
                // The message icon and search background come from module 0, while the hint,
                // message visibility and margins come from the module at pos; the two sources
                // agree only when the search module is first in the list.
                if (!TextUtils.isEmpty(moduleList.get(0).getContent().get(0).getICONMESSAGEURL())) {
                    ImageLoadUtils.load(moduleList.get(0).getContent().get(0).getICONMESSAGEURL(), messageIcon);
                }
                toolbar.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(moduleList.get(pos).getContent().get(0).getPLACEHOLDER())) {
                    searchHintText.setText(moduleList.get(pos).getContent().get(0).getPLACEHOLDER());
                }

                if (moduleList.get(pos).getContent().get(0).getISMESSAGEICON() == 1) {
                    messageLayout.setVisibility(View.VISIBLE);
                } else {
                    messageLayout.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(moduleList.get(pos).getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(moduleList.get(pos).getStyle().getUNDERMODULEINTERVAL())) {
                    // The top and bottom margins are parsed from strings as integers, and are
                    // applied only when both are present.
                    StringUtils.setMargins(toolbar, 0, Integer.parseInt(moduleList.get(pos).getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(moduleList.get(pos).getStyle().getUNDERMODULEINTERVAL()));
                }
                if (!StringUtils.isEmpty(moduleList.get(0).getStyle().getBACKGROUNDCOLOR())) {
                    // Builds a pill for the old search bar: a 35px radius, with a 1px stroke and a
                    // fill in the same configured color.
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setCornerRadius(35.0f);
                    myGrad.setStroke(1, Color.parseColor(moduleList.get(0).getStyle().getBACKGROUNDCOLOR()));
                    myGrad.setColor(Color.parseColor(moduleList.get(0).getStyle().getBACKGROUNDCOLOR()));
                    searchLayout.setBackgroundDrawable(myGrad);
                }

                break;
            case "BBDH":// 波板导航
                // The style string sets the cells per row: "1-3" gives 3, "1-4" gives 4 and "1-5"
                // gives 5. Any other style adds no navigation view.
                String style = moduleList.get(pos).getStyle().getNAVIGATIONSTYLE();
                int arrangement = moduleList.get(pos).getStyle().getNAVIGATIONARRANGEMENT();
                int cellCount = 0;
                if (style.equals("1-3")) {
                    cellCount = 3;
                    addNavigationView(cellCount, arrangement, pos);
                } else if (style.equals("1-4")) {
                    cellCount = 4;
                    addNavigationView(cellCount, arrangement, pos);
                } else if (style.equals("1-5")) {
                    cellCount = 5;
                    addNavigationView(cellCount, arrangement, pos);
                }
                break;
            case "JRTJ":
                // The view is built with the application context when the activity is null; the
                // same pattern repeats below.
                JRTJView jrtjView = new JRTJView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                jrtjView.bindData(getContext(), moduleList.get(pos));
                homeContainer.addView(jrtjView);
                break;
            case "ZDT":
                ZDTView zdtView = new ZDTView(getActivity() == null ? App.getInstance() : getActivity());
                zdtView.bind(getContext(), moduleList.get(pos));
                homeContainer.addView(zdtView);
                break;
            case "XW":
                NewsView newsView = new NewsView(getActivity() == null ? App.getInstance() : getActivity());
                newsView.bindData(getContext(), moduleList.get(pos), "sy");
                homeContainer.addView(newsView);
                break;
            case "LBT":
                // advView is overwritten, so with several carousels only the last one is paused
                // and resumed by the lifecycle methods.
                advView = new HomeAdvView(getActivity() == null ? App.getInstance() : getActivity());
                advView.setData(moduleList.get(pos));
                homeContainer.addView(advView);
                break;
            case "YZTC":
                // YZTC and CPTYG modules both choose their view by SEARCHSTYLE: 1 builds a
                // YZTCView, and any other value builds a CPTYGView.
                if (moduleList.get(pos).getStyle().getSEARCHSTYLE() == 1) {
                    // This branch passes getActivity() directly, without the application-context
                    // fallback.
                    YZTCView yztcView = new YZTCView(getActivity());
                    yztcView.bind(getContext(), moduleList.get(pos));
                    homeContainer.addView(yztcView);
                } else {
                    CPTYGView yztcView1 = new CPTYGView(getActivity());
                    yztcView1.bindData(getContext(), moduleList.get(pos), "sy");
                    homeContainer.addView(yztcView1);
                }
                break;
            case "CPTYG":
                if (moduleList.get(pos).getStyle().getSEARCHSTYLE() == 1) {
                    YZTCView yztcView2 = new YZTCView(getActivity() == null ? App.getInstance() : getActivity());
                    yztcView2.bind(getContext(), moduleList.get(pos));
                    homeContainer.addView(yztcView2);
                } else {
                    CPTYGView cptygView = new CPTYGView(getActivity() == null ? App.getInstance() : getActivity());
                    cptygView.bindData(getContext(), moduleList.get(pos), "sy");
                    homeContainer.addView(cptygView);
                }
                break;
            case "HD":
                HDView hdView = new HDView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                hdView.bindData(getContext(), moduleList.get(pos));
                homeContainer.addView(hdView);
                break;
            // "JJFA" and "MS" modules, like unknown types, add nothing.
            case "JJFA":
                break;
            case "FWRY":
                FWRYView fwryView = new FWRYView(getActivity() == null ? App.getInstance() : getActivity());
                fwryView.bindData(getContext(), moduleList.get(pos));
                homeContainer.addView(fwryView);
                break;
            case "MS":
                break;
            default:
                break;
        }
    }

    /**
     * 导航模块具体配置
     *
     * @param cellCount   每行几个模块
     * @param arrangement 单行还是多行
     * @param pos         当前模块在列表中的位置
     */
    private void addNavigationView(int cellCount, int arrangement, int pos) {
        // Arrangement 1 always uses the single-row item view.
        if (arrangement == 1) {
            itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 1);
            itemView.bindData(getContext(), moduleList.get(pos), cellCount, arrangement);
            homeContainer.addView(itemView);
        } else if (arrangement == 2) {
            // With 2 rows, a grid is used only when there are more entries than one row holds, and
            // it gets cellCount × 2 as splitRowCount. For example, 5 entries with 4 cells give a
            // grid with splitRowCount 8, while 4 entries fall back to the item view.
            if (moduleList.get(pos).getContent().size() > cellCount) {
                int splitRowCount = cellCount * 2;// 如果Fragment显示2行，那么显示splitRowCount个模块
                gridView = new HomeGridView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                gridView.bindData(getContext(), moduleList.get(pos), splitRowCount, cellCount, arrangement);
                homeContainer.addView(gridView);
            } else {
                itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                itemView.bindData(getContext(), moduleList.get(pos), cellCount, arrangement);
                homeContainer.addView(itemView);
            }
        } else if (arrangement == 3) {
            // The same rule applies for 3 rows: 3 cells give a splitRowCount of 9. An arrangement
            // other than 1, 2 or 3 adds nothing.
            if (moduleList.get(pos).getContent().size() > cellCount) {

                int splitRowCount = cellCount * 3;// 如果Fragment显示3行，那么显示splitRowCount个模块
                gridView = new HomeGridView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                gridView.bindData(getContext(), moduleList.get(pos), splitRowCount, cellCount, arrangement);
                homeContainer.addView(gridView);
            } else {
                itemView = new HomeItemView(getActivity() == null ? App.getInstance() : getActivity(), 1);
                itemView.bindData(getContext(), moduleList.get(pos), cellCount, arrangement);
                homeContainer.addView(itemView);
            }
        }
    }

    /**
     * 该监听器实现了home页面的滚动改变ab区域颜色的方法
     */
    private void registerScrollListener() {

        // Waits for the first layout after modules are added before attaching the scroll listener.
        homeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // On API 16 and above, the layout listener removes itself and runs once. On older
                // versions it stays and re-attaches the scroll listener on every layout.
                if (Build.VERSION.SDK_INT >= 16) {
                    homeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                scrollView.setOnObservableScrollViewListener(new SlidingMonitorScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // t is the vertical scroll offset. At the top the toolbar is fully
                        // transparent, the city text is white and the new search button shows.
                        if (t <= 0) { //顶部：透明标题栏
                            searchLayout.setVisibility(View.GONE);
                            newSearchLayout.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.GONE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_white);
                            messageBgIcon.setVisibility(View.VISIBLE);
                            // Reads the first content entry of module 0; getContent is checked for
                            // null but assumed to be non-empty.
                            if (moduleList.get(0).getContent() != null && !TextUtils.isEmpty(moduleList.get(0).getContent().get(0).getICONMESSAGEURL())) {
                                ImageLoadUtils.load(moduleList.get(0).getContent().get(0).getICONMESSAGEURL(), messageIcon);
                            }
                            cityText.setTextColor(Color.parseColor("#ffffff"));
                            citySelectBgLayout.setBackgroundResource(R.drawable.bg_home_icon_gray_radius);
                            toolbar.setBackgroundColor(Color.argb((int) 0, 144, 151, 166));
                        } else if (t > 0 && t < 200) {  //过度颜色
                            if (moduleList.get(0).getContent() != null && !StringUtils.isEmpty(moduleList.get(0).getContent().get(0).getISMORECOLOR())) {
                                toolbar.setBackgroundColor(Color.parseColor(moduleList.get(0).getContent().get(0).getISMORECOLOR()));
                            }
                            searchLayout.setVisibility(View.VISIBLE);
                            newSearchLayout.setVisibility(View.GONE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_gray);
                            messageBgIcon.setVisibility(View.GONE);
                            if (moduleList.get(0).getContent() != null && !TextUtils.isEmpty(moduleList.get(0).getContent().get(0).getICONMESSAGEURL2())) {
                                ImageLoadUtils.load(moduleList.get(0).getContent().get(0).getICONMESSAGEURL2(), messageIcon);
                            }
                            messageText.setVisibility(View.VISIBLE);
                            cityText.setTextColor(Color.parseColor("#333333"));
                            citySelectBgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            // mutate gives this background its own state, so the alpha change
                            // applies only to this drawable instance.
                            toolbar.getBackground().mutate().setAlpha((int) ((t / 200f) * 255));
                        } else if (t >= 200) {  //上滑悬停颜色
                            if (moduleList.get(0).getContent() != null && !StringUtils.isEmpty(moduleList.get(0).getContent().get(0).getISMORECOLOR())) {
                                toolbar.setBackgroundColor(Color.parseColor(moduleList.get(0).getContent().get(0).getISMORECOLOR()));
                            }
                            searchLayout.setVisibility(View.VISIBLE);
                            newSearchLayout.setVisibility(View.GONE);
                            locationIcon.setImageResource(R.mipmap.redesign_map_gray);
                            messageBgIcon.setVisibility(View.GONE);
                            if (moduleList.get(0).getContent() != null && !TextUtils.isEmpty(moduleList.get(0).getContent().get(0).getICONMESSAGEURL2())) {
                                ImageLoadUtils.load(moduleList.get(0).getContent().get(0).getICONMESSAGEURL2(), messageIcon);
                            }
                            messageText.setVisibility(View.VISIBLE);
                            cityText.setTextColor(Color.parseColor("#333333"));
                            citySelectBgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            toolbar.getBackground().mutate().setAlpha(255);
                        }
                    }
                });
            }
        });
    }

    /**
     * 首页定位城市级联接口获取citycode
     */

    private final static int QUERY_CITY_CODE = 25;
    /**
     * Message codes for handler: QUERY_CITY_CODE above and DEFAULT_CITY here; only handleMessage
     * reads them.
     */
    private final static int DEFAULT_CITY = 24;

    private void initCity() {
        // With no stored city name, a default code and name are saved, so the page always has a
        // city file to load.
        if (CityStorage.getCityName().equals("")) {
            CityStorage.setCityCode("101001001");
            CityStorage.setCityName("北京市");
        }

        // If App.city already holds a name, location is skipped and the code lookup starts
        // directly; otherwise location runs after the permission check.
        if (!StringUtils.isEmpty(App.city)) {
            LogUtil.i("city0000");
            queryCityCode(App.city);
        } else {
            LogUtil.i("city1111");
            checkLocationPermission();
        }

    }

    private void checkLocationPermission() {
        if (hasPermission(Constant.ACCESS_LOCATION_PERMISSION)) {
            requestLocation();
        } else {
            // Without permission, a request with code 5 is made, and onPermissionGranted below
            // starts location once access is granted.
            requestPermission(5, Constant.ACCESS_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onPermissionGranted() {
        requestLocation();
    }

    private void requestLocation() {
        // The callback only posts a message. Status 0 ends in DEFAULT_CITY, which just logs; any
        // other status leads to a code lookup for App.city.
        LocationHelper.locate(new LocationHelper.Callback() {
            @Override
            public void onLocated(int status) {
                LogUtil.i("city2222222");

                LogUtil.i("location callback:state=" + status);
                if (status == 0) {
                    LogUtil.i("location baidu fail");
                    Message msg = handler.obtainMessage();
                    msg.what = DEFAULT_CITY;
                    handler.sendMessage(msg);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = QUERY_CITY_CODE;
                    handler.sendMessage(msg);
                }
            }
        });

    }

    private void queryCityCode(String cityName) {
        // Asks the server for the code matching a city name; the answer arrives in
        // cityCodeCallback.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("name", cityName);
        ApiClient.queryCityCode(params, cityCodeCallback);
    }

    private Callback.CommonCallback<String> cityCodeCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // The stored city stays unchanged on any of these: an empty reply, a null model, a
            // code other than "0", missing data or a parse exception.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                ResponseCityCodeByName model = new Gson().fromJson(result, ResponseCityCodeByName.class);
                if (model == null) {
                    return;
                }
                if ("0".equals(model.getCode()) && model.getData() != null) {
                    // If the located city is already the stored one, only its code is refreshed,
                    // silently and without a reload. Otherwise the user is asked before switching.
                    if (App.city.equals(CityStorage.getCityName())) {
                        CityStorage.setCityCode(model.getData().getCode().toString());
                        CityStorage.setCityName(App.city);
                    } else {
                        showCityChangeDialog(App.city, model.getData().getCode().toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Network errors and cancellations are ignored, and the stored city stays as it is.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Handler：处理定位结果消息，并在主线程更新界面
     */
    private Handler handler = new Handler() {
        // Created with the no-argument constructor, this handler uses the looper of the thread
        // that builds the fragment. handleMessage serves only the location messages, while the
        // download path uses handler.post.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEFAULT_CITY:
                    LogUtil.i("city44444");
                    break;
                case QUERY_CITY_CODE:
                    LogUtil.i("city333333");

                    // After a successful location, a code lookup runs only if App.city was filled
                    // in.
                    if (!StringUtils.isEmpty(App.city)) {
                        queryCityCode(App.city);
                    }
                    break;

            }
        }
    };

    private void showCityChangeDialog(final String cityName, final String cityCode) {
        // Inflated without a parent because the dialog window takes it as its whole content.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_city, null);
        TextView titleName = (TextView) dialogView.findViewById(R.id.dialog_content);
        titleName.setText("您当前定位的城市是" + cityName + "，是否切换到该城市?");
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_later);
        TextView confirm = (TextView) dialogView.findViewById(R.id.dialog_invite);
        final Dialog mDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is replaced. The window is then made
        // transparent and full-screen, so the custom layout supplies all of the visuals.
        mDialog.show();
        mDialog.getWindow().setContentView(dialogView);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                // Confirming saves the located city and reloads the page; cancelling only closes
                // the dialog.
                CityStorage.setCityCode(cityCode);
                CityStorage.setCityName(cityName);
                onCityChanged();
            }
        });
    }

    /**
     * 保存切换后的城市信息，并重新加载首页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 is handled: the chosen city is saved, added to the
        // recent-city list, and the page reloads.
        if (requestCode == 100 && resultCode == 101) {
            CityStorage.setCityCode(data.getStringExtra("cityCode"));
            CityStorage.setCityName(data.getStringExtra("cityName"));
            String[] s;
            // The list stores "name,code" entries joined by "a". With one entry such as "X,1",
            // split(",") gives 2 parts and the whole string is one entry; with two or more entries
            // it gives over 2 parts, and the list is split on "a".
            if (CityStorage.getCityList().split(",").length > 2) {
                s = CityStorage.getCityList().split("a");
            } else {
                s = new String[]{CityStorage.getCityList()};
            }
            // With one or two entries, the new city is appended only if no stored name matches it.
            // m counts mismatches, so m equal to s.length means the city is new.
            if (s.length > 0 && s.length < 3) {
                int m = 0;
                for (int i = 0; i < s.length; i++) {
                    String cityS = s[i].substring(0, s[i].indexOf(","));
                    if (!CityStorage.getCityName().equals(cityS)) {
                        m++;
                    }
                }
                if (m == s.length) {
                    CityStorage.setCityList(CityStorage.getCityList() + "a" + CityStorage.getCityName() + "," + CityStorage.getCityCode());
                }
            } else if (s.length == 3) {
                // With three entries, a new city replaces the oldest: "X,1aY,2aZ,3" plus W with
                // code 4 becomes "Y,2aZ,3aW,4", so the list holds at most three cities.
                int m = 0;
                for (int i = 0; i < s.length; i++) {
                    String cityS = s[i].substring(0, s[i].indexOf(","));
                    if (!CityStorage.getCityName().equals(cityS)) {
                        m++;
                    }
                }
                if (m == 3) {
                    CityStorage.setCityList(s[1] + "a" + s[2] + "a" + CityStorage.getCityName() + "," + CityStorage.getCityCode());
                }
            }
            // The page then reloads the same way as onCityChanged.
            cityText.setText(CityStorage.getCityName());
            loadingView.setVisibility(View.VISIBLE);
            homeContainer.removeAllViews();
            loadHomeJson(CityStorage.getCityCode() + ".text");
        }
    }

    //  获取红包
    private Callback.CommonCallback<String> hongBaoCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty reply shows the home fail view; a null bean, a code other than "0" or
            // missing data does nothing.
            if (TextUtils.isEmpty(result)) {
                showLoadError();
                return;
            }
            HongBaoBean bean = new Gson().fromJson(result, HongBaoBean.class);
            if (bean == null)
                return;
            if ("0".equals(bean.getCode()) && bean.getData() != null) {
                showHongBao(bean);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Errors are only logged.
            Log.d("", ex.toString());

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    // 请求红包
    private void requestHongBao() {
        getNetworkTypeName(getActivity());
        isNetworkAvailable(getActivity());
        // The request sends a key and the current city code.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("key", "YOUR_HONGBAO_KEY");
        params.put("code", CityStorage.getCityCode());
        ApiClient.requestHongBao(params, hongBaoCallback);
    }

    // 显示红包
    private void showHongBao(final HongBaoBean bean) {
        // Only status "1" opens the bean's URL in the JS-bridge web view; other statuses do
        // nothing.
        if (TextUtils.equals(bean.getStatus(), "1")) {
            JsBridgeWebViewActivity.open(getActivity(), bean.getUrl(), "1");
        }
    }

    /**
     * 获取网络类型
     */
    public String getNetworkTypeName(Context context) {
        // Returns the lowercased type name, for example "wifi"; for any other type it returns the
        // lowercased extra info instead.
        String retStr = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            retStr = info.getTypeName().toLowerCase(); // WIFI/MOBILE
            if (!retStr.equalsIgnoreCase("WIFI")) {
                retStr = info.getExtraInfo().toLowerCase(); // 3gnet/3gwap/uninet/uniwap/cmnet/cmwap/ctnet/ctwap
            }
        } catch (Exception e) {
            // Any exception makes the result null, such as when no network is active and the
            // NetworkInfo is null.
            retStr = null;
        }
        return retStr;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports itself available; an
        // exception gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connectivity.getActiveNetworkInfo() != null
                    && connectivity.getActiveNetworkInfo().isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
