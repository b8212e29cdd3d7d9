/*
 * Shows the comments for one order's service staff and lets the user post a comment, with up to
 * four cropped images and, in star mode, three ratings. readIntent takes the order id, staff id
 * and status values from the launch extras. loadPage sends them to ServiceApi.queryOrderPerson,
 * and loadCallback parses the reply into appraiseList, the staff navigator, the title and the
 * visibility of the rating area. The send button checks the input, rebuilds imageFiles from
 * selectedMedia and calls submitComment; on success, submitCallback reloads page 1. The callbacks
 * write pageNumber, reId, personIndex and isStar, and the next request reads them, so loadPage
 * must not run before readIntent and initViews.
 */
package com.galvenix.shb.activities.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.GridImageAdapter;
import com.galvenix.shb.adapter.CommentAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CommentBean;
import com.galvenix.shb.bean.CommentReply;
import com.galvenix.shb.library.ratingbar.RatingBarView;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;
import com.galvenix.shb.tools.ThrottledClickListener;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * Implements OnLoadMoreListener so that swipeLayout's load-more gesture calls onLoadMore, which
 * asks for the page held in pageNumber.
 */
public class CommentServiceActivity extends BaseActivity implements OnLoadMoreListener {


    /**
     * Images picked in PictureSelector. The same list is given to imageAdapter and passed back to
     * the picker as the preselection. onActivityResult replaces the list object with the picker's
     * result, and the listeners read the field each time they run.
     */
    private List<LocalMedia> selectedMedia= new ArrayList<>();
    /**
     * 正在加载视图
     */
    private RelativeLayout loadingLayout;
    /**
     * 加载失败视图
     */
    private RelativeLayout failLayout;
    /**
     * swipe布局
     */
    private SwipeToLoadLayout swipeLayout;
    /**
     * swipedata
     */
    private ListView listView;
    /**
     * 数据布局
     */
    private LinearLayout dataLayout;
    /**
     * 适配器
     */
    private CommentAdapter commentAdapter;
    /**
     * 评价集合
     */
    private ArrayList<CommentBean.DataBean.AppraiseBean> appraiseList;
    /**
     * 回复集合
     */
    private ArrayList<CommentReply.DataBean.ListBean> replyList;
    /**
     * 图标
     */
    private ImageView rightIcon;
    private ImageView serviceIcon;
    private ImageView leftIcon;
    /**
     * 评分入口
     */
    private RatingBarView timeRating;
    private RatingBarView attitudeRating;
    private RatingBarView skillRating;
    /**
     * 评分文字
     */
    private TextView timeText;
    private TextView attitudeText;
    private TextView skillText;
    /**
     * 分割线
     */
    private TextView lineText;
    /**
     * headeview
     */
    private View headerView;
    /**
     * 评分布局
     */
    private View commentView;
    /**
     * loadingText
     */
    private TextView loadingText;
    /**
     * 标题
     */
    private TitleViewSimple titleView;
    /**
     * 输入框
     */
    private EditText contentEdit;
    /**
     * 图片recycle
     */
    private RecyclerView imageRecycler;
    /**
     * 图片适配器
     */
    private GridImageAdapter imageAdapter;
    /**
     * 字数
     */
    private TextView numText;
    /**
     * 发送
     */
    private TextView sendButton;
    /**
     * 服务人员名称
     */
    private TextView nameText;
    /**
     * 服务评论
     */
    private TextView commentText;
    private RelativeLayout evaluateLayout;
    private RelativeLayout personLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    /**存放的图片的集合*/
    private  List<File> imageFiles = new ArrayList<>();
    /**当前字数*/
    private  int textLength =0;
    private int extraCount=0;
    /**
     * Next page to ask queryOrderPerson for. It starts at 1, onDataLoaded raises it after each
     * non-empty page, and onLoadMore passes it to loadPage. When it is 1, the next onDataLoaded
     * replaces appraiseList instead of appending to it.
     */
    private int pageNumber = 1;
    /**评价人数索引*/
    private int personIndex =0;
    /**评论类型分为两种 1：普通评论  2：星级评论*/
    private int appraiseType = 1;
    /**时间星级*/
    private int timeStar=0;
    /**服务态度*/
    private int  attitudeStar=0;
    /**服务技能*/
    private int skillStar=0;
    /**是否星级评价*/
    private Boolean isStar=false;
    private String orderId;

    /**
     * Id of the staff member whose comments are shown. readIntent sets it to -1 when the extra is
     * absent. showPersonNav and the arrow clicks overwrite it with a person id. loadPage and
     * submitComment leave it out of the request only when it equals 0.
     */
    private Long	reId;
    private String	status;
    private int isFirst;
    /**
     * Sent by loadPage as the number under "status", and by submitComment as its string form. The
     * separate status field, not this one, decides whether sending is allowed.
     */
    private int orderStatus;
    /**
     * Sent as cateType by loadPage; it is -1 when the extra is absent.
     */
    private int cateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_service);
       // xUtils view injection binds the @Event-annotated again method to the bt_again view, so it
       // must follow setContentView.
       x.view().inject(this);
        // The extras must be read before setupViewsAndLoad, because loadPage sends orderId and reId.
        readIntent();
        // initViews must come before setupViewsAndLoad, because setupViewsAndLoad uses every view
        // that initViews looks up, including those inside headerView.
        initViews();
        setupViewsAndLoad();
    }


    /**
     * 读取intent数据
     */
    private void readIntent() {
        // When an extra is missing, the default is used: -1 for reId and the ints, null for the
        // strings. A null or blank status makes the send button show only the failure toast.
        Intent intent = getIntent();
        if(null != intent){
            orderId = intent.getStringExtra("orderid");
            reId = intent.getLongExtra("reId", -1L);
            status = intent.getStringExtra("status");
            // The key is spelled "isFisrt", as in launch. The two must stay identical, or the
            // value falls back to -1.
            isFirst = intent.getIntExtra("isFisrt", -1);
            orderStatus = intent.getIntExtra("orderstatus", -1);
            cateType = intent.getIntExtra("cateType", -1);

        }
    }

    /**
     * 初始化控制
     */
    private void initViews() {
        /**headerview*/
        headerView = View.inflate(this, R.layout.comment_header, null);
        /**标题*/
        titleView = (TitleViewSimple) findViewById(R.id.title);
        /**recycleview*/
        imageRecycler = headerView.findViewById(R.id.recycler);
        /**listview*/
        listView = (ListView) findViewById(R.id.swipe_target);
        /**评论输入框*/
        contentEdit = headerView.findViewById(R.id.et_remarks);
        /**数字*/
        numText = headerView.findViewById(R.id.tv_num);
        /**发送**/
        sendButton= headerView.findViewById(R.id.bt_send);
        /**服务评价*/
        evaluateLayout = headerView.findViewById(R.id.rl_evaluate);
        /**服务人员*/
        personLayout = headerView.findViewById(R.id.rl_person);
        /**下拉刷新*/
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        /**下一个*/
        rightIcon =  headerView.findViewById(R.id.iv_right);
        /**上一个*/
        leftIcon = headerView.findViewById(R.id.iv_left);
        /**加载失败*/
        failLayout = (RelativeLayout) findViewById(R.id.include_layout_fail);
        /**正在加载*/
        loadingLayout = (RelativeLayout) findViewById(R.id.include_layout_loading);
        /**加载内容*/
        loadingText = (TextView)findViewById(R.id.tv_loading);
        /**内容信息*/
        dataLayout = (LinearLayout) findViewById(R.id.ll_data);
        /**下一个*/
        rightLayout = headerView.findViewById(R.id.rl_right);
        /**上一个*/
        leftLayout = headerView.findViewById(R.id.rl_left);
        /**服务图标*/
        serviceIcon = headerView.findViewById(R.id.iv_service);
        /**姓名*/
        nameText = headerView.findViewById(R.id.tv_name);
        /**时间评分*/
        timeRating = headerView.findViewById(R.id.rbv_commenttime);
        /**技能评分*/
        skillRating = headerView.findViewById(R.id.rbv_commentskill);
        /**态度评分*/
        attitudeRating = headerView.findViewById(R.id.rbv_commentattitude);
        /**评分布局**/
        commentView = headerView.findViewById(R.id.comment);
        /**时间分数*/
        timeText = headerView.findViewById(R.id.tv_commenttime);
        /**态度分数*/
        attitudeText = headerView.findViewById(R.id.tv_commentattitude);
        /**技能分数*/
        skillText = headerView.findViewById(R.id.tv_commentskill);
        /**服务评论*/
        commentText = headerView.findViewById(R.id.tv_comment);
        /**分割线*/
        lineText =  headerView.findViewById(R.id.tv_line);


    }

    /**
     * 初始化数据
     */
    private void setupViewsAndLoad() {
        /**初始化加载内容*/
        loadingText.setText("加载中...");
        /**recycleview布置图片*/
         initImageGrid();
        /**初始化字数监听*/
         initTextWatcher();
        /**请求接口*/
        loadPage(1);
        /**将适配器中的图片添加为file至集合*/
        for (int i=0;i<selectedMedia.size();i++){
            imageFiles.add(new File(selectedMedia.get(i).getCutPath()));
        }
         // The button disables itself first, so a second press cannot start another submit while
         // one is checked or in flight. The empty-star and empty-text checks turn it back on.
         // After a request, onSubmitSuccess or submitCallback turns it back on.
         sendButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                /**发送按钮不可进行点击*/
                sendButton.setEnabled(false);
                /**按钮不可点击*/
                sendButton.setClickable(false);
                // imageFiles is refilled from the picked images on every press.
                imageFiles.clear();
                // Each file is built from the image's cut path, which is the output of the crop
                // step enabled in addPicListener. That gives one File per picked image, at most
                // four.
                for (int i=0;i<selectedMedia.size();i++){
                    /**将适配器中的图片添加为file至集合*/
                    imageFiles.add(new File(selectedMedia.get(i).getCutPath()));
                }
                /**状态不为空*/
                if (!AppUtils.isBlank(status)){

                    // isStar comes from the last loadCallback reply. In star mode, all three
                    // ratings must be non-zero before the text is checked; 0 is the value each
                    // rating holds until its bar reports a score.
                    if (isStar) {
                      if(timeStar==0||attitudeStar==0||skillStar==0){
                          ToastUtils.showShort("服务评价星级不能为空");
                          /**发送按钮可进行点击*/
                          sendButton.setEnabled(true);
                          /**按钮可点击*/
                          sendButton.setClickable(true);

                      }else{
                          if (!AppUtils.isBlank(contentEdit.getText().toString())) {
                              // pageNumber is set to 2 before the submit. onSubmitSuccess sets it
                              // back to 1 and then reloads the first page.
                              pageNumber = 2;
                              /**提交评论信息*/
                              submitComment(imageFiles);

                          } else {
                              ToastUtils.showLong("发表内容不能为空");
                              /**发送按钮可进行点击*/
                              sendButton.setEnabled(true);
                              /**按钮可点击*/
                              sendButton.setClickable(true);
                          }
                      }
                    }else {
                        // Plain comment mode checks only that the text is not blank. The three
                        // star values still go out with whatever they hold.
                        if (!AppUtils.isBlank(contentEdit.getText().toString())) {
                            pageNumber =2;
                            /**提交评论信息*/
                            submitComment(imageFiles);
                        } else {
                            ToastUtils.showLong("发表内容不能为空");
                            /**发送按钮可进行点击*/
                            sendButton.setEnabled(true);
                            /**按钮可点击*/
                            sendButton.setClickable(true);
                        }
                    }
                }else {
                    ToastUtils.showLong("发表失败,请请稍后重试");
                }
            }
        });
        /**下拉刷新不可用*/
        swipeLayout.setRefreshEnabled(false);
        /**停止加载更多*/
        swipeLayout.setLoadingMore(false);
        /**监听加载更多*/
        swipeLayout.setOnLoadMoreListener(this);
        /**实例化集合*/
        appraiseList = new ArrayList<>();
        // From here on, both lists are only cleared and refilled, never reassigned. onDataLoaded
        // calls notifyDataSetChanged after it changes appraiseList.
        replyList = new ArrayList<>();
        /**添加头部*/
        listView.addHeaderView(headerView);
        /**实例化适配器*/
        commentAdapter = new CommentAdapter(CommentServiceActivity.this, appraiseList, replyList);
        /**设置适配器*/
        listView.setAdapter(commentAdapter);
        /**去除滚动条*/
        listView.setVerticalScrollBarEnabled(false);
        /**初始化星级评分*/
        initRatingBars();
    }

    /**
     * 初始化星级评分
     */
    private void initRatingBars() {
        /**服务态度评分*/
        attitudeRating.setStar(Float.valueOf("0"), true);
        // Each listener copies the chosen score into its label as "n.0" and into the field that
        // submitComment sends. For example, a score of 4 shows "4.0" and sets attitudeStar to 4,
        // which goes out as star1.
        attitudeRating.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int Ratingscore) {
                /**给TEXTVIEW赋值分数*/
                attitudeText.setText(Ratingscore+".0");
                /**设置态度分数*/
                attitudeStar = Ratingscore;
            }
        });
        /**技能评分*/
        skillRating.setStar(Float.valueOf("0"), true);
        // The skill score goes to skillStar, which submitComment sends as star2.
        skillRating.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int Ratingscore) {
                /**给TEXTVIEW赋值分数*/
                skillText.setText(Ratingscore+".0");
                /**设置技能分数*/
                skillStar = Ratingscore;
            }
        });
        /**时间评分*/
        timeRating.setStar(Float.valueOf("0"), true);
        // The time score goes to timeStar, which is sent as star0. All three bars were reset to 0
        // by setStar just above, matching the fields' starting value.
        timeRating.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int Ratingscore) {
                /**给TEXTVIEW赋值分数*/
                timeText.setText(Ratingscore+".0");
                /**设置时间分数*/
                timeStar = Ratingscore;
            }
        });
    }

    /**
     * 初始化字数监听
     */
    private void initTextWatcher() {
        // Counts characters on every change and shows the count as n/100. For example, 37
        // characters give "37/100".
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int count) {
                /**实时的告诉你输入框当前的字数，最多不能超过100字*/
                textLength = s.toString().length();
                // At 100 or more characters, each further change also shows the limit toast. Both
                // branches set the count label the same way.
                if (textLength >= 100) {
                    ToastUtils.showShort("您最多可以输入100个字");
                    numText.setText(textLength+"/100");
                } else {
                    numText.setText(textLength+"/100");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }
    /**
     * 设置标题
     */
    private void setTitleText(String title) {
        /**设置标题类型*/
        titleView.setType(0);
        /**设置标题*/
        titleView.setTitle(title);
        /**设置标题点击*/
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            // setTitleText runs on every successful load, so the title and this listener are set
            // again each time. The left action finishes the activity; the right action does
            // nothing.
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 点击添加图片跳转
     */
    private GridImageAdapter.OnAddPicClickListener addPicListener = new GridImageAdapter.OnAddPicClickListener() {
        // Opens the gallery for up to four images, four per row, with the camera tile and cropping
        // on. Passing selectedMedia keeps earlier picks ticked. The result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        @Override
        public void onAddPicClick() {
            /**进入相册*/
            PictureSelector.create(CommentServiceActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(4)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isGif(false)// 是否显示gif图片
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)//是否显示裁剪矩形网格
                    .enableCrop(true)
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .glideOverride(200,200)
                    .forResult(PictureConfig.CHOOSE_REQUEST,"");
        }
    };

    /**
     * Builds the four-column grid of picked images. Its add tile runs addPicListener, and its
     * other tiles preview an image or play a video. At the end it asks for storage permission.
     */
    private void initImageGrid() {
        /**设置grid布局大小*/
        MyGridLayoutManager manager = new MyGridLayoutManager(CommentServiceActivity.this, 4, GridLayoutManager.VERTICAL, false);
        imageRecycler.setLayoutManager(manager);
        /**实例化适配器，并设置点击监听*/
        imageAdapter = new GridImageAdapter(CommentServiceActivity.this, addPicListener);
        imageAdapter.setMedias(selectedMedia);
        // Four here matches maxSelectNum in addPicListener.
        imageAdapter.setMaxSelectNum(4);
        imageRecycler.setAdapter(imageAdapter);
        /**点击recylerview的监听*/
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectedMedia directly; the size check skips the lookup when
                // nothing has been picked.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    // Case 1 previews the picked images, starting at the clicked position. Case 2
                    // plays the clicked video from its path. Any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            /**预览图片 可自定长按保存路径*/
                            PictureSelector.create(CommentServiceActivity.this).externalPicturePreview(position, selectedMedia);
                            break;
                        case 2:
                            /**预览视频*/
                            PictureSelector.create(CommentServiceActivity.this).externalPictureVideo(media.getPath());
                            break;


                    }
                }
            }

        });
        // Asks for external storage write permission; onNext receives a Boolean that is true when
        // the permission is granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            // With the permission granted, PictureFileUtils.deleteCacheDirFile
                            // clears the picker's cache directory. Without it, only a toast
                            // appears.
                            PictureFileUtils.deleteCacheDirFile(CommentServiceActivity.this);
                        } else {
                            Toast.makeText(CommentServiceActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result marked RESULT_OK is handled; if the picker is cancelled, selectedMedia
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setMedias(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     *  提交评论信息
     * @param filePath 待上传的图片文件
     */
    private void submitComment(List<File> filePath) {
        /**初始化加载内容*/
        loadingText.setText("发表中...");
        /**显示正在加载界面*/
        loadingLayout.setVisibility(View.VISIBLE);
        // TreeMap keeps the parameters ordered by key. The filled map goes to
        // ServiceApi.insertComment along with submitCallback.
        TreeMap<String, Object> params = new TreeMap<>();
        /**订单id*/
        params.put("ordId", orderId);
        params.put("oauthCode", UserSession.getOauthCode());
        /**判断订单状态*/
        params.put("status", orderStatus+"");
        /**评论内容*/
        params.put("ordContent", contentEdit.getText().toString());
        /**评论人姓名*/
        params.put("appraiserName", "");
        /**评论类型*/
        params.put("isFisrt", appraiseType);
        // A reId of 0 is left out of the request. Any other value is sent, including -1 from a
        // missing extra.
        if(reId==0L){

        }else{
            params.put("reId", reId);
        }
            /**上传图片*/
            for (int i = 0; i < filePath.size(); i++) {
                // Each File goes in under its own key: four images give _file0 to _file3, and an
                // empty list adds none.
                params.put("_file"+i,filePath.get(i));
            }
            /**star0 服务时间*/
            params.put("star0",timeStar);
            /**star1 服务态度*/
            params.put("star1",attitudeStar);
            /**star2 服务技能*/
            params.put("star2",skillStar);
            // The three star values are always included, so a plain comment carries whatever the
            // fields hold. The reply is handled by submitCallback.
            ServiceApi.insertComment(params,submitCallback);

    }

    /**
     * Starts this screen with the extras that readIntent reads back. Each key string here must
     * match the one used there.
     */
    public static void launch(Context context,String orderId,String status,int isFirst,int orderStatus,long reId,int cateType) {
        Intent intent = new Intent(context, CommentServiceActivity.class);
        intent.putExtra("orderid",orderId);
        intent.putExtra("status", status);
        intent.putExtra("isFisrt", isFirst);
        intent.putExtra("cateType", cateType);
        // reId is put as a long, which matches getLongExtra in readIntent; an int extra under this
        // key would make readIntent fall back to -1.
        intent.putExtra("reId",reId);
        intent.putExtra("orderstatus",orderStatus);
        context.startActivity(intent);
    }

    /**
     * 重置页码
     */
    @Override
    protected void onResume() {
        // Resetting to 1 while no appraisals are shown makes the next onDataLoaded start afresh.
        // Loaded pages are kept when coming back from the image picker or preview.
        if (AppUtils.isEmptyList(appraiseList)) {
            pageNumber = 1;
        }
        super.onResume();
    }

    /**
     * 加载数据
     */
    private void loadPage(int page) {
        /**显示正在加载界面*/
        loadingLayout.setVisibility(View.VISIBLE);
        /**接口参数*/
        TreeMap<String, Object> params = new TreeMap<>();
        /**订单id*/
        params.put("ordId", orderId );
        /**授权码*/
        params.put("oauthCode", UserSession.getOauthCode());
        /**服务人员id*/
        if(reId==0L){
        }else{
            // As in submitComment, a reId of 0 is left out. Every request asks for 10 items of the
            // given page, and the reply goes to loadCallback.
            params.put("reId", reId);
        }
        /**当前页*/
        params.put("curPage", page);
        /**每页条数*/
        params.put("pageCount", 10);
        /**订单状态*/
        params.put("status", orderStatus);
        /**订单类型*/
        params.put("cateType", cateType);
        /**获向服务端请求实体*/
        ServiceApi.queryOrderPerson(params,loadCallback);

    }

    /**
     * 展示服务人员
     * @param personList 服务人员列表
     */
    private void showPersonNav(final List<CommentBean.DataBean.PersonListBean> personList, final Boolean after, final Boolean before) {

        /**只有一位服务人员*/
        if(personList.size()==1){
            /**右切换不可点击*/
            rightLayout.setClickable(false);
            /**左切换不可点击*/
            leftLayout.setClickable(false);
            /**右箭头图片*/
            rightIcon.setImageResource(R.mipmap.right_unselect);
            /**左箭头图片*/
            leftIcon.setImageResource(R.mipmap.left_unselect);
            /**判断条件为小时工还是上门*/
            if(personList.get(0).getInterviewTypeName().endsWith("上户")){
                /**上户*/
                serviceIcon.setImageResource(R.mipmap.working);
            }else {
                /**上门*/
                serviceIcon.setImageResource(R.mipmap.worked);
            }
            /**姓名*/
            nameText.setText(personList.get(0).getPersonName());
            /**服务人员reid*/
            reId = personList.get(0).getPersonId();
        }else{
            /**添加左右箭头切换图片*/
            rightIcon.setImageResource(after?R.mipmap.right_select:R.mipmap.right_unselect);
            // With several people, the arrow images follow the server's after and before flags,
            // and personIndex chooses the person shown. Unlike the single-person branch, this
            // branch does not set reId; reId changes only when an arrow is pressed.
            leftIcon.setImageResource(before?R.mipmap.left_select:R.mipmap.left_unselect);
            /**判断条件为小时工还是上门*/
            if(personList.get(personIndex).getInterviewTypeName().endsWith("上户")){
                /**上户*/
                serviceIcon.setImageResource(R.mipmap.working);
            }else {
                /**上门*/
                serviceIcon.setImageResource(R.mipmap.worked);
            }
            /**姓名*/
            nameText.setText(personList.get(personIndex).getPersonName());
            /**有前一位时点击切换到上一位*/
            if(before){
                // The handler keeps the personList from this call. A press drops the picked
                // images, moves one person back, takes that person's id as reId, empties
                // appraiseList and reloads page 1. setOnClickListener also makes the layout
                // clickable again after an earlier setClickable(false).
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /**清空请选择中的图片集合*/
                        if(!AppUtils.isEmptyList(selectedMedia)){
                            selectedMedia.clear();
                            imageAdapter.notifyDataSetChanged();
                        }
                        /**索引减一*/
                        personIndex = personIndex-1;
                        /**将点击后的reid赋值*/
                        reId=personList.get(personIndex).getPersonId();
                        /**清空评论集合*/
                        appraiseList.clear();
                        /**重新请求数据*/
                        loadPage(1);
                        // The arrow state set here lasts only until the reply arrives, because
                        // loadCallback calls showPersonNav again, and that call resets the images
                        // and listeners from after and before. Here, any index below 2 after the
                        // step greys the left arrow. For example, stepping from 3 to 2 keeps both
                        // arrows active, while stepping from 2 to 1 greys the left one.
                        if(personIndex<2){
                            /**右切换可点击*/
                            rightLayout.setClickable(true);
                            /**左切换不可点击*/
                            leftLayout.setClickable(false);
                            /**图标*/
                            rightIcon.setImageResource(R.mipmap.right_select);
                            leftIcon.setImageResource(R.mipmap.left_unselect);
                        }else{
                            /**右切换可点击*/
                            rightLayout.setClickable(true);
                            /**左切换可点击*/
                            leftLayout.setClickable(true);
                            rightIcon.setImageResource(R.mipmap.right_select);
                            leftIcon.setImageResource(R.mipmap.left_select);
                        }
                    }
                });
            }else{
                // Clearing the listener stops a handler built for an earlier person list from
                // firing when there is no previous person.
                leftLayout.setOnClickListener(null);
            }
            /**有后一位时点击切换到下一位*/
            if(after){
                // Works like the left handler but moves one person forward, with the same image
                // reset, list clear and page-1 reload.
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /**清空请选择中的图片集合*/
                        if(!AppUtils.isEmptyList(selectedMedia)){
                            selectedMedia.clear();
                            imageAdapter.notifyDataSetChanged();
                        }
                        /**索引加一*/
                        personIndex = personIndex+1;
                        /**将点击后的reid赋值*/
                        reId=personList.get(personIndex).getPersonId();
                        /**清空评论集合*/
                        appraiseList.clear();
                        /**重新请求数据*/
                        loadPage(1);
                        // Reaching the last index, for example 2 in a three-person list, greys the
                        // right arrow and makes it unclickable; the left arrow stays active.
                        if(personIndex==personList.size()-1){
                            /**右切换不可点击*/
                            rightLayout.setClickable(false);
                            /**左切换可点击*/
                            leftLayout.setClickable(true);
                            /**右箭头图标*/
                            rightIcon.setImageResource(R.mipmap.right_unselect);
                            leftIcon.setImageResource(R.mipmap.left_select);
                        }else{
                            /**右切换可点击*/
                            rightLayout.setClickable(true);
                            /**左切换可点击*/
                            leftLayout.setClickable(true);
                            rightIcon.setImageResource(R.mipmap.right_select);
                            leftIcon.setImageResource(R.mipmap.left_select);
                        }

                    }
                });
            }else{
                rightLayout.setOnClickListener(null);
            }

        }


    }


    /**
     * 数据成功加载集合
     */
    @Override
    protected <T> void  onDataLoaded(List<T> list) {
        /**默认pagenumber为1并做清空处理*/
        if (pageNumber == 1) {
            /**清空评论集合*/
            appraiseList.clear();
        }
        /**每次加载完成pagenumber自增*/
        pageNumber++;
        /**添加数据*/
        appraiseList.addAll((ArrayList<CommentBean.DataBean.AppraiseBean>) list);
        /**清空集合*/
        list.clear();
        /**刷新适配器*/
        commentAdapter.notifyDataSetChanged();
    }


    /**
     * Reached when the server accepts the submit. Submit errors go through submitCallback
     * instead.
     */
    private void onSubmitSuccess(List<CommentReply.DataBean.ListBean> list) {
        /**初始化加载内容*/
        loadingText.setText("加载中...");
        /**发送按钮可进行点击*/
        sendButton.setEnabled(true);
        /**按钮可点击*/
        sendButton.setClickable(true);
        // After a successful send, the header label changes, the comment list is emptied and then
        // reloaded from the server starting at page 1.
        commentText.setText("我的评论");
        appraiseList.clear();
        // pageNumber must be 1 before loadPage(1), so that onDataLoaded clears appraiseList
        // instead of appending the first page after the old items.
        pageNumber = 1;
        // loadPage shows the loading view, and the lines below hide it again at once, so the
        // reload runs without the loading cover.
        loadPage(1);
        /**隐藏正在加载界面*/
        loadingLayout.setVisibility(View.GONE);
        /**隐藏加载失败界面*/
        failLayout.setVisibility(View.GONE);
        /**显示swipe布局*/
        swipeLayout.setVisibility(View.VISIBLE);
        /**加载更多可用*/
        swipeLayout.setLoadMoreEnabled(true);
        /**显示标题*/
        titleView.setVisibility(View.VISIBLE);
        if (!AppUtils.isEmptyList(replyList)) {
            replyList.clear();
        }
        /**清空输入框中内容*/
        contentEdit.setText("");

        // The picked images are cleared in place, so the adapter and the next picker call both see
        // an empty list.
        if(!AppUtils.isEmptyList(selectedMedia)){
            selectedMedia.clear();
            imageAdapter.notifyDataSetChanged();
        }
        if(!AppUtils.isEmptyList(imageFiles)){
            imageFiles.clear();
        }

        ToastUtils.showShort("发表成功");
    }

    /**
     * 重试按钮
     */
    @Event(R.id.bt_again)
    private void again(View view) {
        /**显示正在加载界面*/
        initData();
        // initData has already cleared appraiseList and shown the loading view. Setting pageNumber
        // back to 1 means the reply starts the list afresh.
        pageNumber = 1;
        loadPage(pageNumber);
    }


    /**
     * 加载更多的接口回调
     */
    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded. loadCallback's onFinished stops the
        // load-more spinner, whatever the outcome.
        loadPage(pageNumber);
    }

    /**
     * 数据加载失败
     * <p>
     * 当调用loadPage(int page)加载数据失败的时候调用该方法
     */
    @Override
    protected void initEvent() {
        // loadCallback calls this on an empty body or a network error. It shows the failure view
        // and hides the title, the list area and the loading view.
        super.initEvent();
        /**显示加载失败界面*/
        failLayout.setVisibility(View.VISIBLE);
        /**隐藏显示数据界面*/
        dataLayout.setVisibility(View.GONE);
        /**隐藏title*/
        titleView.setVisibility(View.GONE);
        /**隐藏显示数据界面*/
        swipeLayout.setVisibility(View.GONE);
        /**隐藏正在加载界面*/
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 清空评论并显示正在加载界面
     */
    @Override
    protected void initData() {
        // again calls this before a retry. It drops the loaded comments and replaces the failure
        // view with the loading view.
        super.initData();
        /**清空评论集合*/
        if (!AppUtils.isEmptyList(appraiseList)) {
            appraiseList.clear();
        }
        /**swipe布局不可用*/
        swipeLayout.setVisibility(View.GONE);
        /**隐藏加载失败界面*/
        failLayout.setVisibility(View.GONE);
        /**显示正在加载界面*/
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 提交评论回调
     */
    Callback.CommonCallback<String> submitCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String json) {
            // An empty body only shows the failure toast. The toast's wording follows isStar: a
            // rating failure in star mode, a comment failure in plain mode.
            if (TextUtils.isEmpty(json)) {
                Toast.makeText(CommentServiceActivity.this, isStar ? "评价失败，请稍后重试" : "评论失败，请稍后重试", Toast.LENGTH_LONG).show();
            } else {
                CommentReply commentReply = new Gson().fromJson(json, CommentReply.class);
                // Code "0" is the only success value. Any other code, or a null parse result,
                // shows the toast, brings the button back and hides the loading view.
                if (commentReply != null && "0".equals(commentReply.getCode())) {
                    onSubmitSuccess(commentReply.getData().getList());
                } else {
                    Toast.makeText(CommentServiceActivity.this, isStar ? "评价失败，请稍后重试" : "评论失败，请稍后重试", Toast.LENGTH_LONG).show();
                    /**初始化加载内容*/
                    loadingText.setText("加载中...");
                    /**发送按钮可进行点击*/
                    sendButton.setEnabled(true);
                    /**按钮可点击*/
                    sendButton.setClickable(true);
                    /**隐藏正在加载界面*/
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A network error shows the toast, hides the loading view and brings the button back.
            Toast.makeText(CommentServiceActivity.this, isStar ? "评价失败，请稍后重试" : "评论失败，请稍后重试", Toast.LENGTH_LONG).show();
            loadingText.setText("加载中...");
            sendButton.setEnabled(true);
            sendButton.setClickable(true);
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        // onFinished follows success, error and cancel alike, and stops any load-more spinner.
        @Override
        public void onFinished() {
            swipeLayout.setLoadingMore(false);
        }
    };

    /**
     * Handles each queryOrderPerson reply. An empty body or a network error shows the failure
     * view. A reply with code "0" and non-null data fills the list, the staff navigator, the title
     * and the input area.
     */
    Callback.CommonCallback<String> loadCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String json) {
            if (TextUtils.isEmpty(json)) {
                initEvent();
            } else {
                CommentBean commentBean = new Gson().fromJson(json, CommentBean.class);
                // A reply whose code is not "0", or whose data is null, matches neither branch, so
                // the views stay as they were; only onFinished runs afterwards.
                if (commentBean != null && "0".equals(commentBean.getCode()) && commentBean.getData() != null) {

                    // A non-empty appraise list goes to onDataLoaded. An empty list on page 1 sets
                    // the no-comments label. An empty list on a page past 1 that is at or beyond
                    // maxPage shows the no-more-data toast; for example, curPage 3 with maxPage 3
                    // gives the toast.
                    if (commentBean.getData() != null && !AppUtils.isEmptyList(commentBean.getData().getAppraise())) {

                        onDataLoaded(commentBean.getData().getAppraise());
                    } else if (commentBean.getPage().getCurPage() == 1 && AppUtils.isEmptyList(commentBean.getData().getAppraise())) {
                        /**设置文字为评论很抱歉*/
                        commentText.setText("很抱歉，暂时没有评论");
                    } else if (commentBean.getPage().getCurPage() >= commentBean.getPage().getMaxPage() && commentBean.getPage().getCurPage() > 1) {
                        ToastUtils.showShort("没有更多数据");
                    }
                    /**服务人员列表*/
                    if (!AppUtils.isEmptyList(commentBean.getData().getPersonList())) {
                        /**服务人员展示*/
                        personLayout.setVisibility(View.VISIBLE);
                        /**服务评价展示*/
                        evaluateLayout.setVisibility(View.VISIBLE);
                        /**展示服务人员*/
                        showPersonNav( commentBean.getData().getPersonList(),commentBean.getData().getAfter(),commentBean.getData().getBefore());
                    } else {
                        /**隐藏服务人员*/
                        personLayout.setVisibility(View.GONE);
                        /**隐藏服务评价*/
                        evaluateLayout.setVisibility(View.GONE);
                    }
                    /**星级评论*/
                    evaluateLayout.setVisibility(commentBean.getData().isIsStar() ? View.VISIBLE : View.GONE);
                    // isStar, appraiseType and the title all follow the server's isStar flag on
                    // every load: true gives appraiseType 2 and the rating title, false gives 1.
                    // The evaluateLayout line just above replaces the visibility set in the person
                    // branch.
                    isStar = commentBean.getData().isIsStar();
                    setTitleText(commentBean.getData().isIsStar() ? "服务评价" : "服务评论");
                    appraiseType = commentBean.getData().isIsStar() ? 2 : 1;
                    // isAbleAppraise decides whether the comment input block and its divider line
                    // are shown.
                    commentView.setVisibility(commentBean.getData().isAbleAppraise() ? View.VISIBLE : View.GONE);
                    lineText.setVisibility(commentBean.getData().isAbleAppraise() ? View.VISIBLE : View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    // Every reply that reaches this point leaves the list area shown and load-more
                    // enabled, even after an empty page.
                    swipeLayout.setVisibility(View.VISIBLE);
                    swipeLayout.setLoadMoreEnabled(true);
                    titleView.setVisibility(View.VISIBLE);

                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            swipeLayout.setLoadingMore(false);
        }
    };

    /**
     * Stops any refresh or load-more animation when the screen leaves the foreground, so a spinner
     * is not left running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }
}
