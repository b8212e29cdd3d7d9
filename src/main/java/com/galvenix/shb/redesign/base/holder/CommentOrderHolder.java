/*
 * Binds one service provider's row in an order-rating list and lets the user type a comment, pick
 * up to five pictures, set a star level, toggle anonymity and submit. bindItem takes listener
 * roles from the hosting activity view and builds the picture listeners; setData then fills the
 * views from an MCommentData and installs fresh listeners. Each edit is written back into the
 * MCommentData and reported through RatingChangeListener, so the item carries the row's state
 * across rebinds. Submitting puts the fields and picture files into a sorted map, turns it into
 * request bodies for OrderApi, and reports the outcome to CommentSubmitListener.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import okhttp3.RequestBody;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.network.ParamSignInterceptor;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.GridImageAdapter;
import com.galvenix.shb.library.ratingbar.RatingBarView;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.RequestPartBuilder;
import com.galvenix.shb.redesign.base.adapter.SelectPictureImageAdapter;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.redesign.base.model.MCommentData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * Description: 评价订单，配合评价服务者列表使用
 */
public class CommentOrderHolder extends BaseRVAdapter.BaseViewHolder<MCommentData> {
    /**
     * Each of these fields is filled by CommentOrderHolder$$ViewBinder from the row layout using
     * the same id, and cleared again on unbind.
     */
    @Bind(R.id.et_demand)
    EditText mEtDemand;
    @Bind(R.id.iv_is_no_name)
    ImageView mIvIsNoName;
    @Bind(R.id.iv_service_head)
    RoundAngleImageView mIvServiceHead;
    @Bind(R.id.ll_select_pic_container)
    LinearLayout mLlSelectPicContainer;
    @Bind(R.id.order_service_info_container)
    RelativeLayout mOrderServiceInfoContainer;
    @Bind(R.id.rbv_service_rating)
    RatingBarView mRbvServiceRating;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.rl_activity_view)
    RelativeLayout mRlActivityView;
    @Bind(R.id.rl_comment_level)
    RelativeLayout mRlCommentLevel;
    @Bind(R.id.rl_image_upload_container)
    RelativeLayout mRlImageUploadContainer;
    @Bind(R.id.rl_text_comment_container)
    RelativeLayout mRlTextCommentContainer;
    @Bind(R.id.tv_comment_level)
    TextView mTvCommentLevel;
    @Bind(R.id.tv_index)
    TextView mTvIndex;
    @Bind(R.id.tv_left_text_count)
    TextView mTvLeftTextCount;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_score)
    TextView mTvServiceScore;
    @Bind(R.id.tv_submit_comment)
    TextView mTvSubmitComment;
    @Bind(R.id.tv_upload_note)
    TextView mTvUploadNote;

    /**
     * These listener roles are taken from the activity view in bindItem. Each one stays null when
     * the activity view does not implement that interface.
     */
    private ItemCallListener itemCallListener;
    private CommentSubmitListener commentSubmitListener;
    private RatingChangeListener ratingChangeListener;
    /**
     * Holds the current text of the comment box. The text watcher keeps it in step, and both the
     * submit check and submitComment read it.
     */
    private String commentContent;
    /**
     * Kept so the next setData can detach it before adding a new one. Without that, a reused
     * holder would stack watchers that all fire on every keystroke.
     */
    private TextWatcher commentWatcher;

    /**
     * Sent as the anonymity parameter: "1" means anonymous and "2" means named. It starts as
     * anonymous and is reset from the item in bindServiceInfo.
     */
    private String anonymity = "1";
    /**
     * The star level sent on submit, stored as text. It is overwritten from the item's level on
     * bind and from the rating bar whenever the rating changes.
     */
    private String starLevel = "5";

    /**
     * The row's chosen pictures. The same list is handed to the adapter and to the picture
     * selector as its current selection, and getPictureFiles reads it.
     */
    private List<LocalMedia> selectedPictures;
    private SelectPictureImageAdapter pictureAdapter;
    private SelectPictureImageAdapter.OnAddClickListener pictureAddListener;
    private SelectPictureImageAdapter.OnDeleteListener pictureCountListener;

    /**
     * Builds no view of its own; create returns holders inflated from the comment item layout.
     */
    public CommentOrderHolder() {
    }

    public CommentOrderHolder(ViewGroup container) {
        super(container, R.layout.holder_comment_item_layout);
    }

    /**
     * Each call inflates a fresh holder inside the given container.
     */
    @Override
    public SuperViewHolder create(ViewGroup container) {
        return new CommentOrderHolder(container);
    }

    /**
     * Must run before setData. It picks the listener roles from the activity view and creates the
     * picture listeners that initPictureRecycler later hands to the adapter.
     */
    @Override
    public void bindItem(BaseActivityView baseActivityView) {
        super.bindItem(baseActivityView);
        if (baseActivityView != null && baseActivityView instanceof ItemCallListener) {
            itemCallListener = (ItemCallListener) baseActivityView;
        }

        if (baseActivityView != null && baseActivityView instanceof CommentSubmitListener) {
            commentSubmitListener = (CommentSubmitListener) baseActivityView;
        }

        if (baseActivityView != null && baseActivityView instanceof RatingChangeListener) {
            ratingChangeListener = (RatingChangeListener) baseActivityView;
        }

        // Hides the keyboard first, then opens the gallery 50 ms later so the keyboard is closed
        // before the picker appears.
        pictureAddListener = new SelectPictureImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                UiUtils.hideKeyboard(mEtDemand);//先隐藏键盘
                AppManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the image gallery with at most 5 picks, the camera allowed, and
                        // GIFs and cropping off. The pictures already chosen for this row are
                        // preselected, and 188 is the request code the hosting activity receives
                        // with the result.
                        PictureSelector.create(item.getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(5)
                                .imageSpanCount(4)
                                .selectionMode(2)
                                .previewImage(true)
                                .isCamera(true)
                                .isGif(false)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .enableCrop(false)
                                .selectionMedia(selectedPictures)
                                .glideOverride(100, 100)
                                .forResult(188, data.getPersonnelId());
                    }
                }, 50);
            }
        };

        // The adapter calls this with the number of pictures left after a removal. After a 100 ms
        // delay, the upload hint is shown when none remain (a count of 0 or less) and hidden
        // otherwise.
        pictureCountListener = new SelectPictureImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final int currentSize) {
                ShakeLogger.logDebug("currentSize: " + currentSize);
                AppManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentSize <= 0) {
                            mTvUploadNote.setVisibility(View.VISIBLE);
                        } else {
                            mTvUploadNote.setVisibility(View.GONE);
                        }
                    }
                }, 100);
            }
        };
    }

    @Override
    public void setData(MCommentData data) {
        super.setData(data);
        // A null item binds nothing, so the views keep whatever the previous item left in them.
        if (this.data == null) {
            return;
        }

        updateImageUploadVisibility();
        bindCommentContent();
        bindServiceInfo();

        //根据展开状态显示或隐藏评价区域
        updateActivityVisibility();

        initPictureRecycler();
        updatePictureList();

        bindListeners();
    }

    /**
     * 控制图片上传模块是否显示
     */
    private void updateImageUploadVisibility() {
        int isShowImg = data.getIsShowImg();
        // Only 1 shows the upload area; 2 and any other value hide it.
        if (isShowImg == 1) {//显示
            mRlImageUploadContainer.setVisibility(View.VISIBLE);
        } else if (isShowImg == 2) {//不显示
            mRlImageUploadContainer.setVisibility(View.GONE);
        } else {//其他情况不显示
            mRlImageUploadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 监听事件
     */
    private void bindListeners() {
        //整个条目点击事件监听
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //只有收缩状态才允许打开
                if (data.isClose()) {
                    UiUtils.hideKeyboard(mEtDemand);//先隐藏键盘
                    // The 50 ms delay lets the keyboard hide before the listener expands the item.
                    AppManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemCallListener.call(data);
                        }
                    }, 50);
                }
            }
        });

        // Empty text already leaves this button unclickable after bind and after each edit.
        // Whitespace-only text keeps it clickable, so the trim check below is what rejects that
        // case.
        mTvSubmitComment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //验证
                if (TextUtils.isEmpty(commentContent) || TextUtils.isEmpty(commentContent.trim())) {
                    sendText("请输入评价内容");
                    return;
                }
                //提交评价
                submitComment();
            }
        });

        // A rating change updates the label and star icon, stores the level on the item as text,
        // and reports with isAnonymous false. For example, rating 3 gives the just_so_so label,
        // the orange star and a starLevel of "3".
        mRbvServiceRating.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object source, int rating) {
                updateRatingLevel(rating);//更新星级变化
                starLevel = rating + "";
                data.setLevel(starLevel);
                if (ratingChangeListener != null) {
                    ratingChangeListener.onRatingChanged(data, false);
                }
            }
        });

        // Flips the item's hide-name flag and the anonymity value together, then reports with
        // isAnonymous true. The icon's selected state is only set in bindServiceInfo, so the icon
        // changes on the next bind.
        mIvIsNoName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                boolean hideName = !data.isHideName();
                data.setHideName(hideName);
                anonymity = hideName ? "1" : "2";//匿名评价为1，非匿名为2
                if (ratingChangeListener != null) {
                    ratingChangeListener.onRatingChanged(data, true);
                }
            }
        });
    }

    /**
     * Wraps each selected picture's path as a File, in selection order. No selection gives an
     * empty list.
     */
    private List<File> getPictureFiles() {
        List<File> files = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedPictures)) {
            for (int i = 0; i < selectedPictures.size(); i++) {
                String path = selectedPictures.get(i).getPath();
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * 请求网络，发起评论
     */
    private void submitComment() {
        //列出当前评价操作涉及到的媒体资源
        List<File> pictureFiles = getPictureFiles();
        // A TreeMap keeps the keys sorted, so the parameters reach addCommonParams and the part
        // builder in a fixed order.
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("oauthCode", UserSession.getOauthCode());
        requestMap.put("ordId", data.getOrderId());//服务订单ID
        requestMap.put("reId", data.getPersonnelId());//服务者ID
        requestMap.put("ordContent", commentContent);//评价内容
        requestMap.put("anonymity", anonymity);//是否匿名,1:匿名,2:不匿名
        requestMap.put("starLevel", starLevel);//评分等级
        //图片资源
        for (int i = 0; i < pictureFiles.size(); i++) {
            // The key closes the part name and adds a filename. For a.jpg the key is file";
            // filename="a.jpg, which inside a quoted form-data name reads as name "file" with
            // filename "a.jpg". Two pictures with the same file name share one key, so only the
            // last one is kept.
            requestMap.put("file\"; filename=\"" + pictureFiles.get(i).getName(), pictureFiles.get(i));
        }
        ParamSignInterceptor.addCommonParams(requestMap, true);
        Map<String, RequestBody> commentParams = RequestPartBuilder.buildParts(requestMap);
        // Shows the loading text before the request starts. Both callbacks call recycle() before
        // showing any result text.
        sendMessage(getFormattedString(R.string.loading));
        getCommentService().addComment(commentParams).compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        recycle();
                        // Only code "0" counts as success. A null response or any other code is
                        // reported to the listener as a failure.
                        if (result != null && "0".equals(result.getCode())) {
                            commentSubmitListener.onCommentSubmitted(data, true);
                            sendText("评价成功!");
                        } else {
                            commentSubmitListener.onCommentSubmitted(data, false);
                            sendText("评价失败!");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        recycle();
                        sendText("评价失败!");
                    }
                });
    }

    /**
     * Passing true stops the EditText's parent from taking over the touch stream, so drags inside
     * the box stay with the box.
     */
    private void setParentInterceptTouch(boolean disallowIntercept) {
        ViewParent parent = mEtDemand.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * 构建评论内容
     */
    private void bindCommentContent() {
        // Restores the draft saved on the item so a recycled row shows this item's own text.
        // Submit is enabled only when there is text.
        commentContent = data.getCommentContent();//已经评论的信息
        //评论信息
        if (!TextUtils.isEmpty(commentContent)) {
            mEtDemand.setText(commentContent);
            mEtDemand.setSelection(commentContent.length());
            mTvSubmitComment.setSelected(true);
            mTvSubmitComment.setClickable(true);
        } else {
            mEtDemand.setText("");
            mEtDemand.setSelection(0);
            mTvSubmitComment.setSelected(false);
            mTvSubmitComment.setClickable(false);
        }

        //文本改变监听
        // The previous watcher is removed only after setText above, so it still updates the
        // remaining count for this item's text.
        if (commentWatcher != null) {
            mEtDemand.removeTextChangedListener(commentWatcher);
        }
        commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters against a limit of 300. For example, pasting up to 305
                // characters cuts the text to the first 300 through setText. That re-enters this
                // method with 300 and shows 0/300 before this outer call reads back the shortened
                // text.
                int wordCount = s.length();
                //设置剩余可输入字数
                if (wordCount <= 300) {
                    mTvLeftTextCount.setText((300 - wordCount) + "/" + 300);
                } else {
                    //截取子字符串，替换输入框文本
                    CharSequence subSequence = s.subSequence(0, 300);
                    mEtDemand.setText(subSequence);
                    sendNumber(R.string.text_count_out_limit);
                }
                // Reads the text from the EditText rather than from s, so after a cut it holds the
                // shortened text.
                commentContent = mEtDemand.getText().toString();

                // Moves the cursor to the end, including after a cut, because setText would
                // otherwise leave it at the start.
                mEtDemand.setSelection(commentContent.length());
                if (TextUtils.isEmpty(commentContent)) {
                    mTvSubmitComment.setSelected(false);
                    mTvSubmitComment.setClickable(false);
                } else {
                    mTvSubmitComment.setSelected(true);
                    mTvSubmitComment.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the text to the item on every change so a rebind restores it, then
                // reports with isAnonymous false.
                data.setCommentContent(commentContent);
                if (ratingChangeListener != null) {
                    ratingChangeListener.onRatingChanged(data, false);
                }
            }
        };
        mEtDemand.addTextChangedListener(commentWatcher);

        //触摸输入框时禁止父容器拦截事件，有文本时抬起后恢复
        mEtDemand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch blocks the parent from intercepting. On release, the block is lifted
                // only when the box has text, so an empty box keeps the parent blocked.
                setParentInterceptTouch(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(mEtDemand.getText().toString())) {
                        setParentInterceptTouch(false);
                    }
                }
                return false;//若设置true，则默认不获取焦点
            }
        });
    }

    /**
     * 绑定服务者信息
     */
    private void bindServiceInfo() {
        //头像
        ImageLoaderHelper.display(data.getPersonnelImg(), mIvServiceHead, R.mipmap.ic_square_default_img);
        //服务者名称
        if (!TextUtils.isEmpty(data.getPersonnelName())) {
            // When the name is empty this text is left unchanged, so a reused row can keep the
            // previous item's name.
            mTvServiceName.setText(data.getPersonnelName());
        }
        //服务者编号
        String index = data.getIndex();
        if (TextUtils.isEmpty(index)) {
            mTvIndex.setVisibility(View.GONE);
        } else {
            mTvIndex.setVisibility(View.VISIBLE);
            mTvIndex.setText(index);
        }

        //服务评分星级
        String scoreLevel = data.getLevel();
        // The level must be a numeric string, because parseInt throws NumberFormatException on
        // null or on non-digit text.
        int level = Integer.parseInt(scoreLevel);
        starLevel = data.getLevel();

        //星级颜色转换
        updateRatingLevel(level);

        //是否匿名
        mIvIsNoName.setSelected(data.isHideName());
        // Anonymity follows the item, so a rebind after the toggle sends the right value.
        anonymity = data.isHideName() ? "1" : "2";
    }

    /**
     * Maps a level to its label and star icon, then redraws the bar. Levels 5 and 4 use red stars,
     * 3 uses orange, and 2 and 1 use black. Any other value keeps the very_nice label with red
     * stars and is still passed to the bar unchanged.
     */
    private void updateRatingLevel(int level) {
        int resTextId = R.string.very_nice;
        Drawable drawable;

        switch (level) {
            case 5:
                resTextId = R.string.very_nice;
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_red);
                break;
            case 4:
                resTextId = R.string.not_bad;
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_red);
                break;
            case 3:
                resTextId = R.string.just_so_so;
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_orange);
                break;
            case 2:
                resTextId = R.string.common_low;
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_black);
                break;
            case 1:
                resTextId = R.string.very_low;
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_black);
                break;
            default:
                drawable = item.getResources().getDrawable(R.mipmap.ic_evaluate_star_red);
                break;
        }
        mTvCommentLevel.setText(resTextId);
        mRbvServiceRating.setRating(level, false, drawable);
    }

    /**
     * 更新选中图片列表
     */
    public void updatePictureList() {
        //若上次记录的有选择图片，则初始化
        selectedPictures = data.getCurrentPicList();
        // A missing list is replaced by an empty one for the adapter, but that empty list is not
        // stored back on the item.
        if (selectedPictures == null) {
            selectedPictures = new ArrayList<>();
        }
        // Before initPictureRecycler has run there is no adapter, so the upload hint is left
        // untouched.
        if (pictureAdapter != null) {
            pictureAdapter.setMediaList(selectedPictures);
            pictureAdapter.notifyDataSetChanged();

            if (CollectionUtils.isEmpty(selectedPictures)) {
                mTvUploadNote.setVisibility(View.VISIBLE);
            } else {
                mTvUploadNote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据展开状态显示或隐藏评价区域
     */
    public void updateActivityVisibility() {
        if (data.isClose()) {//隐藏
            mRlActivityView.setVisibility(View.GONE);
        } else {
            mRlActivityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化图片选择RecyclerView
     */
    private void initPictureRecycler() {
        // A fresh 5-column grid manager and a fresh adapter are built on every bind, so the
        // previous adapter and its listeners are dropped.
        MyGridLayoutManager manager = new MyGridLayoutManager(item.getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        //网格设计
        pictureAdapter = new SelectPictureImageAdapter(item.getActivity(), pictureAddListener, pictureCountListener);
        //添加到适配器中
        pictureAdapter.setMediaList(selectedPictures);
        // Matches the gallery's maxSelectNum of 5.
        pictureAdapter.setMaxCount(5);
        mRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectedPictures directly, and the size check skips clicks
                // while nothing is chosen. A mediaType of 1 previews the list from that position,
                // 2 plays that picture's path as a video, and any other value does nothing.
                if (selectedPictures.size() > 0) {
                    LocalMedia media = selectedPictures.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1://图片预览
                            PictureSelector.create(item.getActivity()).externalPicturePreview(position, selectedPictures);
                            break;
                        case 2://视频预览
                            PictureSelector.create(item.getActivity()).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests a new OrderApi service from ApiClient on each submit.
     */
    private OrderApi getCommentService() {
        return ApiClient.createService(OrderApi.class);
    }

    /**
     * 选中评论项目（放大展开）监听
     */
    public interface ItemCallListener extends Action1<MCommentData> {
    }

    //评论数据已改变回调
    public interface RatingChangeListener {
        /**
         * isAnonymous is true only for the anonymity toggle; rating and text changes pass false.
         */
        void onRatingChanged(MCommentData data, boolean isAnonymous);
    }

    //提交评论完成回调接口
    public interface CommentSubmitListener {
        /**
         * success is true only when the response code is "0".
         */
        void onCommentSubmitted(MCommentData data, boolean success);
    }
}
