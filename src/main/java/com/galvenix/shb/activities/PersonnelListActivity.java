/*
 * Lists service personnel for one product category, fetched page by page and narrowed by filters.
 * onCreate reads the category code and the order and description links from the intent, sets up
 * the lists and sends the first request. requestList builds its parameters from productCode,
 * pageIndex and the screeSelections map, and requestCallback turns the reply into the title, the
 * list page, the filter bar and the category choices. Popups, the right drawer, pull-to-refresh
 * and load-more each change pageIndex, productCode or screeSelections and then call requestList
 * again. Four layouts (loading, fail, empty, content) are switched so that exactly one is visible
 * at a time.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.QuickOrderIntroduceActivity;
import com.galvenix.shb.adapter.PersonnelListAdapter;
import com.galvenix.shb.adapter.PersonnelTitleAdapter;
import com.galvenix.shb.adapter.ScreeListAdapter;
import com.galvenix.shb.adapter.ScreeListItemAdapter;
import com.galvenix.shb.adapter.ScreeRightListAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.PersonnelListBean;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.view.CustomPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonnelListActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.swipe_target)
    private RecyclerView listRecycler;

    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLoadLayout;

    @ViewInject(R.id.rlv_personnel_screen)
    private RecyclerView screenRecycler;

    @ViewInject(R.id.view_bg)
    private View bgView;

    @ViewInject(R.id.rlv_personnel_screen_right)
    private RecyclerView screenRightRecycler;

    @ViewInject(R.id.dl_personnel_drawer)
    private DrawerLayout drawerLayout;

    @ViewInject(R.id.drawer_layout_right)
    private RelativeLayout rightDrawer;

    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.layout_loading)
    private RelativeLayout loadingLayout;

    @ViewInject(R.id.layout_fail)
    private RelativeLayout failLayout;

    @ViewInject(R.id.layout_success)
    private LinearLayout successLayout;

    @ViewInject(R.id.btn_toolbar_right)
    private Button rightButton;

    /**
     * Adapter for the filter bar; it is built on titleList, so updateTitles refreshes it by
     * refilling that list and calling notifyDataSetChanged.
     */
    private ScreeListAdapter screeAdapter;
    private ScreeRightListAdapter rightListAdapter;//右侧筛选列表数据源
    /**
     * Built on posList, so showPosList changes the list in place and then notifies this adapter.
     */
    private PersonnelListAdapter listAdapter;
    /**
     * Holds whichever popup was created last, either the category popup or a filter popup; item
     * clicks in both dismiss through this field.
     */
    private CustomPopWindow popWindow;

    /**
     * 1-based page number sent as curPage; load-more increments it, while refresh, a new filter
     * choice and a new category reset it to 1.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 10;
    private String extraText = "";

    /**
     * Sent as productCode; it comes from the intent, is replaced by the code the server reports as
     * current, and is replaced again when a category is picked in the popup.
     */
    private String productCode = "";//二级品类code
    private int titleType;
    private String titleName = "";//页面标题
    /**
     * Set in quickClick from whether hhrOrderUrl is non-empty at the time of the tap.
     */
    private boolean hhrOrderEnabled;//订做地址非空时置为 true
    private String hhrOrderUrl = "";
    private String describeUrl = "";
    /**
     * Refilled from each successful reply and read by index when a category is tapped in the
     * popup.
     */
    private List<PersonnelListBean.DataBean.CategorysBean> categoryList;//品类数据
    private List<PersonnelListBean.DataBean.PosBean> posList;//列表数据

    private List<PersonnelListBean.DataBean.TitlesBean> titleList;//筛选项数据
    private List<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean> rightItems;//右侧筛选列表数据源

    /**
     * Maps a filter key to the chosen code. It is passed to the right drawer adapter and copied
     * into every request, so a choice stays in effect across pages until resetCartClick clears it.
     */
    private HashMap<String, String> screeSelections = new HashMap<>();//筛项的&请求项

    /**
     * Handles every list request. A good reply replaces the title, the filters and the category
     * data, and merges the list page according to pageIndex.
     */
    Callback.CommonCallback<String> requestCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body or a code other than "0" shows the fail layout, from which the
            // request can be retried.
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            // Gson maps the body onto PersonnelListBean; a null result also leads to the fail
            // layout.
            PersonnelListBean bean = new Gson().fromJson(result, PersonnelListBean.class);
            if (bean == null || !bean.getCode().equals("0")) {
                initEvent();
                return;
            }
            bean.getData().getCategorys().iterator();
            // The current category in the reply overrides the one the request sent, so later pages
            // and the quick-order screen use the server's code and links.
            titleName = bean.getData().getCurTitle().getName();
            productCode = bean.getData().getCurTitle().getCodeX();
            describeUrl = bean.getData().getCurTitle().getDesCribUrl();
            hhrOrderUrl = bean.getData().getCurTitle().getHhrOrderUrl();
            titleType = bean.getData().getCurTitle().getType();
            titleView.setTitle(titleName);
            listAdapter.setSourceTag(titleName);
            listAdapter.setSourceType(bean.getData().getCurTitle().getType());
            showPosList(bean.getData().getPos());
            //初始化筛项数据
            updateTitles(bean.getData().getTitles());
            //刷新品类数据
            updateCategories(bean.getData().getCategorys());

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            //请求失败
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Runs after both success and error, so both swipe indicators stop whichever gesture
            // started the request.
            swipeLoadLayout.setRefreshing(false);
            swipeLoadLayout.setLoadingMore(false);
        }

    };

    /**
     * Extras use the keys that readIntent reads back, including the spelling desCribUrl; the three
     * values are also logged.
     */
    public static void start(Context context, String productCode, String describeUrl, String hhrOrderUrl) {
        Log.e("productCode====", "" + productCode);
        Log.e("desCribUrl====", "" + describeUrl);
        Log.e("hhrOrderUrl====", "" + hhrOrderUrl);
        Intent intent = new Intent(context, PersonnelListActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("desCribUrl", describeUrl);
        intent.putExtra("hhrOrderUrl", hhrOrderUrl);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_list);
        // Injection must come before initTitleBar and initViews, which use the annotated fields.
        // readIntent runs before initViews because initViews sends the first request with
        // productCode.
        x.view().inject(this);
        initTitleBar();
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing key makes getSerializableExtra return null, so the field becomes null
            // instead of keeping its empty default.
            productCode = (String) intent.getSerializableExtra("productCode");
            describeUrl = (String) intent.getSerializableExtra("desCribUrl");
            hhrOrderUrl = (String) intent.getSerializableExtra("hhrOrderUrl");
        }
    }


    private void initViews() {
        posList = new ArrayList<>();
        listAdapter = new PersonnelListAdapter(this, posList);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(listAdapter);

        categoryList = new ArrayList<>();
        titleList = new ArrayList<>();
        screeAdapter = new ScreeListAdapter(titleList);
        // Four columns here, but updateTitles swaps in a layout manager sized to the number of
        // filters once data arrives.
        screenRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        screenRecycler.setAdapter(screeAdapter);


        rightItems = new ArrayList<>();
        rightListAdapter = new ScreeRightListAdapter(rightItems, screeSelections, this);
        screenRightRecycler.setLayoutManager(new LinearLayoutManager(this));
        screenRightRecycler.setAdapter(rightListAdapter);
        // Locked closed so the user cannot swipe the drawer open; it opens only from a type 2
        // filter and closes from the confirm button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        screeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                //1 弹出窗口筛选，2 打开右侧抽屉筛选
                if (titleList.get(position).getType().equals("1")) {
                    View layout = LayoutInflater.from(PersonnelListActivity.this).inflate(R.layout.popu_scree_personnel, null);
                    showScreeModelPopup(layout, titleList.get(position).getModels(), titleList.get(position).getReq());
                    // The popup's content is wired before the popup is built, and item clicks can
                    // only come after create, so by then popWindow points at this popup.
                    popWindow = new CustomPopWindow.PopupWindowBuilder(PersonnelListActivity.this)
                            .setView(layout)
                            .enableBackgroundDark(false)
                            .size(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    bgView.setVisibility(View.GONE);
                                }
                            })
                            .create();
                    popWindow.showAsDropDown(view, 0, 0);
                    // bgView covers the list while the popup is open, and the dismiss listener
                    // hides it again.
                    bgView.setVisibility(View.VISIBLE);
                } else if (titleList.get(position).getType().equals("2")) {
                    refreshRightDrawer();//刷新数据源
                    drawerLayout.openDrawer(rightDrawer);
                } else if (titleList.get(position).getType().equals("3")) {
                }
            }
        });

        swipeLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request so that showPosList appends the
                // reply instead of replacing the list.
                pageIndex++;
                requestList();
            }
        });

        swipeLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestList();
            }
        });

        requestList();

        // The loading layout stays visible until the reply: showPosList switches to content or
        // empty, and the error paths switch to fail.
        showLoading();
    }

    private void refreshRightDrawer() {
        // Resets the drawer adapter to rightItems, which updateTitles refills from the latest type
        // 2 filter.
        rightListAdapter.setNewData(rightItems);
    }

    /**
     * 记录筛选子项的选择
     *
     * @param key
     * @param value
     */
    public void putSelection(String key, String value) {
        // Writes into the map that requestList reads, so the choice only takes effect with the
        // next request.
        screeSelections.put(key, value);
    }

    /**
     * 初始化三级菜单弹出窗口
     *
     * @param contentView
     */
    private void showScreeModelPopup(View contentView, final List<PersonnelListBean.DataBean.TitlesBean.ModelsBean> models, final String key) {
        RecyclerView screenRlv = (RecyclerView) contentView.findViewById(R.id.rlv_scree_popu);
        // The current choice for this key is passed in; it is null when nothing has been chosen
        // for the key yet.
        ScreeListItemAdapter screeListAdapter = new ScreeListItemAdapter(models, screeSelections.get(key));
        screenRlv.setLayoutManager(new GridLayoutManager(this, 4));
        screenRlv.setAdapter(screeListAdapter);
        screeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped model's code under the filter key, replacing any earlier
                // choice for that key, then reloads from page 1.
                screeSelections.put(key, models.get(position).getCodeX());
                resetAndLoad();
                popWindow.dissmiss();
            }
        });
    }

    /**
     * 品类选择弹出窗口
     *
     * @param contentView
     */
    private void showCategoryPopup(View contentView, final List<PersonnelListBean.DataBean.CategorysBean> content) {
        RecyclerView screenRlv = (RecyclerView) contentView.findViewById(R.id.rlv_scree_popu);
        PersonnelTitleAdapter titleAdapter = new PersonnelTitleAdapter(content, titleName);
        screenRlv.setLayoutManager(new GridLayoutManager(this, 4));
        screenRlv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads categoryList by the same index; this works because the popup was given
                // categoryList itself as its content.
                productCode = categoryList.get(position).getCodeX();
                resetAndLoad();
                popWindow.dissmiss();
            }
        });
    }

    /**
     * 筛选条件变化后，页码恢复至初始值，清空数据
     */
    private void resetAndLoad() {
        // Shows the loading layout before reloading, which againClick does not do.
        showLoading();
        pageIndex = 1;
        requestList();
    }

    private void requestList() {
        // TreeMap keeps the parameters sorted by key. Filter entries are added last, so a filter
        // whose key matches a base parameter replaces that parameter's value.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("city", CityPrefs.getCityCode());
        params.put("curPage", pageIndex);
        params.put("pageCount", pageSize);
        params.put("productCode", productCode);
        for (String key : screeSelections.keySet()) {
            params.put(key, screeSelections.get(key));
        }
        ServiceApi.perOrderList(params, requestCallback);
    }

    /**
     * 显示列表内容
     *
     * @param content
     */
    private void showPosList(List<PersonnelListBean.DataBean.PosBean> content) {
        // The content layout is shown first; the empty case below then replaces it with the empty
        // layout.
        showContent();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            posList.clear();
        }
        // Example: a refresh returns no items and posList was just cleared, so the empty layout
        // shows. If page 3 returns none while earlier items remain, only a "no more" toast appears
        // and the list stays as it was.
        if (AppUtils.isEmptyList(content) && AppUtils.isEmptyList(posList)) {
            initListener();
        } else if (AppUtils.isEmptyList(content) && !AppUtils.isEmptyList(posList)) {
            ToastUtils.showShort("没有更多了");
        } else {
            // content is non-empty here, because both empty cases are handled above.
            posList.addAll(content);
            listAdapter.notifyDataSetChanged();
        }
    }

    private void updateCategories(List<PersonnelListBean.DataBean.CategorysBean> content) {
        // Replaces the whole category list, so the popup always offers the latest reply's
        // categories.
        categoryList.clear();
        categoryList.addAll(content);
    }

    private void updateTitles(List<PersonnelListBean.DataBean.TitlesBean> titles) {
        titleList.clear();
        titleList.addAll(titles);
        // One column per filter so they all fit in a single row; for example, 3 filters give 3
        // columns. Math.max keeps the span at 1 when the reply has no filters, because
        // GridLayoutManager rejects a span below 1.
        screenRecycler.setLayoutManager(new GridLayoutManager(this, Math.max(1, titleList.size())));
        screeAdapter.notifyDataSetChanged();
        // If several filters are type 2, the last one's jsonModels win; if there are none,
        // rightItems keeps its earlier content.
        for (PersonnelListBean.DataBean.TitlesBean item : titles) {
            if (item.getType().equals("2")) {
                rightItems.clear();
                rightItems.addAll(item.getJsonModels());
            }
        }
    }

    /**
     * 标题栏部分
     */
    private void initTitleBar() {
        titleView.setType(7);
        // Empty title until a reply arrives; the right button is labelled to go to the home
        // screen.
        titleView.setTitleAndRightText("", "去首页", R.color.text_gray, R.color.gjb_text_black);
        rightButton.setTextSize(14);

        // Opens the category popup below the title bar, filled from the categories of the latest
        // reply; before any reply the grid is empty.
        titleView.setOnTitleScreeClick(new TitleViewSimple.OnTitleScreenClickListener() {
            @Override
            public void onScreenClick() {
                View layout = LayoutInflater.from(PersonnelListActivity.this).inflate(R.layout.popu_scree_personnel, null);
                showCategoryPopup(layout, categoryList);
                popWindow = new CustomPopWindow.PopupWindowBuilder(PersonnelListActivity.this)
                        .setView(layout)
                        .enableBackgroundDark(false)
                        .size(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bgView.setVisibility(View.GONE);
                            }
                        })
                        .create();
                popWindow.showAsDropDown(titleView, 0, 0);
                bgView.setVisibility(View.VISIBLE);
            }
        });
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Starts MainActivity without finishing this screen.
                Intent indexIntent = new Intent(PersonnelListActivity.this, MainActivity.class);
                startActivity(indexIntent);
            }
        });
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // Shows only the fail layout, after the base behaviour. The callback uses this for empty
        // bodies, a code other than "0" and request errors.
        super.initEvent();
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // Shows only the empty layout, after the base behaviour; showPosList uses this when both
        // the reply and the list are empty.
        super.initListener();
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }


    @Event(R.id.btn_right_scree_confirm)
    private void confirmCartClick(View v) {
        // Reloads from page 1 with the current selections, then closes the drawer.
        resetAndLoad();
        drawerLayout.closeDrawer(rightDrawer);
    }

    @Event(R.id.btn_right_scree_reset)
    private void resetCartClick(View v) {
        // Also clears the choices made in filter popups, since both use this map; the list is not
        // reloaded until confirm is tapped.
        screeSelections.clear();
        rightListAdapter.setNewData(rightItems);
    }

    /**
     * 快速订做
     *
     * @param v
     */
    @Event(R.id.tv_personnel_quick_order)
    private void quickClick(View v) {
        // Recomputed on each tap from the URL held at that moment, which the latest reply may have
        // replaced.
        hhrOrderEnabled = !TextUtils.isEmpty(hhrOrderUrl);
        QuickOrderIntroduceActivity.start(activity, titleName, hhrOrderEnabled, hhrOrderUrl, describeUrl, productCode, CityPrefs.getCityCode());
    }


    @Event(R.id.btn_refresh)
    private void againClick(View v) {
        // Retries with the current pageIndex; the fail layout stays visible until the reply
        // arrives.
        requestList();
    }
}
