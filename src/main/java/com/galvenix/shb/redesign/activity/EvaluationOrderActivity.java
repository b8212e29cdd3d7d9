/*
 * A screen where the user reviews an order: up to 300 characters of text, up to nine gallery
 * images, and, when isFirst is 2, three star ratings. onCreate reads the extras that start writes,
 * then shapes the layout by isFirst and cateType and wires the rating bars, image grid, text
 * watcher and submit button. The submit button starts disabled, and only the text watcher or the
 * rating listeners enable it. On click, the selected media become File objects, and
 * submitEvaluation posts them with the form fields through ServiceApi. uploadCallback then either
 * opens the success screen or re-enables the button.
 */
package com.galvenix.shb.redesign.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.GridImageAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CommentReply;
import com.galvenix.shb.library.ratingbar.RatingBarView;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;
import com.galvenix.shb.tools.TextFormatUtils;
import com.galvenix.shb.tools.ThrottledClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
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

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class EvaluationOrderActivity extends BaseActivity
{
    /**
     * These fields are package-private, not private, because the companion ViewBinder in the same
     * package assigns them directly.
     */
    @Bind(R.id.title)
    TitleViewSimple            title;
    @Bind(R.id.bt_submit)
    TextView                   btSubmit;
    @Bind(R.id.tv_evaluation_sub)
    TextView                   tv_evaluation_sub;
    @Bind(R.id.rbv_service_rating)
    RatingBarView              rbvServiceRating;
    @Bind(R.id.rbv_expression_score)
    RatingBarView              rbvExpressionScore;
    @Bind(R.id.rbv_language_rating)
    RatingBarView              rbvLanguageRating;
    @Bind(R.id.et_evaluate_content)
    EditText                   etEvaluateContent;
    @Bind(R.id.tv_current_word_num)
    TextView                   tvCurrentWordNum;
    @Bind(R.id.tv_service_person_name)
    TextView                   tvServicePersonName;
    @Bind(R.id.sdv_item_person_pic)
    SimpleDraweeView           servicePersonAvatar;
    @Bind(R.id.rl_select_multimedia)
    RelativeLayout             rlSelectMultimedia;
    @Bind(R.id.recyclerView)
    RecyclerView               rvImgGrid;
    @Bind(R.id.evaluation_rating)
    LinearLayout               llEvaluationRating;
    @Bind(R.id.layout_fail)
    RelativeLayout             layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout             layout_loading;
    /**
     * Only checked for being non-blank before a submit is allowed; it is never sent to the server.
     */
    private String             status;
    private String             orderId;
    /**
     * Sent as a string under the "status" parameter; -1 when the launch intent omitted it.
     */
    private int                orderStatus;
    private int                wordCount = 0;
    private int                cateType;
    /**
     * -1 when the launch extra is absent; submitEvaluation adds it to the request whenever it is
     * not 0.
     */
    private Long               reId;
    /**
     * Drives both layout and validation: 1 requires text before submitting, 2 shows and requires
     * the three ratings, and any other value hides the rating block.
     */
    private int                isFirst;
    private String             avatarUrl;
    private String             personName;
    private GridImageAdapter   imageAdapter;                                                           // 选择图片视频适配器
    /**
     * The adapter is given this list; onActivityResult replaces it with the picker's result and
     * hands the new list to the adapter.
     */
    private List<LocalMedia>   selectedMedia = new ArrayList<>();                                      // 选择的多媒体（图片或视频）文件
    /**
     * Rebuilt from selectedMedia on every submit click, so it only ever reflects the current
     * selection.
     */
    private List<File>         selectedFiles = new ArrayList<File>();
    /**
     * Stays 0 until the user taps a star on the matching bar; 0 counts as "not rated" in the
     * submit checks.
     */
    private int                serviceRating;
    private int                expressionRating;
    private int                languageRating;

    /**
     * 多媒体图片视频选择及添加的回调
     */
    private GridImageAdapter.OnAddPicClickListener galleryClickListener = new GridImageAdapter.OnAddPicClickListener()
                                                       {
                                                           @Override
                                                           public void onAddPicClick()
                                                           {
                                                               // Passing selectedMedia opens the picker with the
                                                               // current choices already marked. The result returns
                                                               // to onActivityResult under request code 188. The
                                                               // limit of nine matches setMaxSelectNum on the
                                                               // adapter, and a span of four matches the grid's
                                                               // column count.
                                                               PictureSelector.create(EvaluationOrderActivity.this)
                                                                              .openGallery(PictureMimeType.ofImage())
                                                                              .maxSelectNum(9)// 最大图片选择数量
                                                                              .imageSpanCount(4)// 每行显示个数
                                                                              .selectionMode(PictureConfig.MULTIPLE)// 多选
                                                                              .previewImage(true)// 是否可预览图片
                                                                              .isCamera(true)// 是否显示拍照按钮
                                                                              .isGif(false)// 是否显示gif图片
                                                                              .showCropFrame(false)// 是否显示裁剪矩形边框--拍照截图时需要
                                                                              .showCropGrid(false)// 是否显示裁剪矩形网格--拍照截图时需要
                                                                              .enableCrop(false)// 是否裁剪
                                                                              .selectionMedia(selectedMedia)
                                                                              .glideOverride(200, 200)// override参数决定你要加载图片的解析度
                                                                              .forResult(188, "");// 结果回调onActivityResult code
                                                           }
                                                       };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must run before any helper touches a view field, and readIntent must
        // run before updateViewVisibility and initSubmitButton, which read isFirst, cateType,
        // personName and avatarUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_order);

        ButterKnife.bind(this);
        readIntent();
        initTitle();
        updateViewVisibility();
        initRatingBars();
        initSubmitButton();
    }

    /**
     * Defaults when an extra is missing: reId and orderStatus are -1, cateType is 0 and isFirst is
     * 1. With a null intent, every field keeps its Java default, so isFirst is 0 and the rating
     * block stays hidden.
     */
    private void readIntent()
    {
        Intent i = getIntent();
        if (i != null) {
            orderId = i.getStringExtra("orderid");
            reId = i.getLongExtra("reId", -1);
            status = i.getStringExtra("status");
            orderStatus = i.getIntExtra("orderstatus", -1);
            cateType = i.getIntExtra("cateType", 0);
            isFirst = i.getIntExtra("isFirst", 1);
            avatarUrl = i.getStringExtra("avatarUrl");
            personName = i.getStringExtra("name");
        }
    }

    private void updateViewVisibility()
    {
        // The button begins disabled whatever isFirst is; only the text watcher or a rating
        // listener can enable it later.
        btSubmit.setClickable(false);
        btSubmit.setEnabled(false);
        // For isFirst 2, the rating block is shown, and cateType 1 additionally hides the person's
        // name and avatar; for example, isFirst 2 with cateType 3 shows all three. Any other
        // isFirst hides all three views.
        if (isFirst == 2) {
            if (cateType == 1) {
                tvServicePersonName.setVisibility(View.GONE);
                llEvaluationRating.setVisibility(View.VISIBLE);
                servicePersonAvatar.setVisibility(View.GONE);
            } else {
                tvServicePersonName.setVisibility(View.VISIBLE);
                llEvaluationRating.setVisibility(View.VISIBLE);
                servicePersonAvatar.setVisibility(View.VISIBLE);
            }
        } else {
            tvServicePersonName.setVisibility(View.GONE);
            llEvaluationRating.setVisibility(View.GONE);
            servicePersonAvatar.setVisibility(View.GONE);
        }
    }

    private void initSubmitButton()
    {
        tvServicePersonName.setText(TextFormatUtils.emptyIfNull(personName));
        // The avatar is only loaded for a non-empty URL; otherwise the view keeps whatever its
        // layout shows.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Uri uri = Uri.parse(avatarUrl);
            servicePersonAvatar.setImageURI(uri);
        }

        // 初始化多媒体图片视频
        initImageGrid();
        // 评论内容输入框监听
        initContentWatcher();
        btSubmit.setOnClickListener(new ThrottledClickListener()
        {
            @Override
            protected void onThrottledClick(View v)
            {
                // Clearing first keeps repeated clicks from piling up duplicates: with two images
                // picked, a second click still yields two files, not four.
                if (selectedFiles.size() != 0) {
                    selectedFiles.clear();
                }
                for (int i = 0; i < selectedMedia.size(); i++) {
                    selectedFiles.add(new File(selectedMedia.get(i).getPath()));
                }

                // A blank status blocks the request entirely and only shows a failure toast; the
                // button state is left as it was.
                if (!AppUtils.isBlank(status)) {
                    submitEvaluation(selectedFiles);
                } else {
                    ToastUtils.showLong("评价失败,请请稍后重试");
                }
            }
        });
    }

    @Override
    protected void initEvent()
    {
        // Shows the failure layout and hides the loading layout when the base class runs its event
        // setup.
        super.initEvent();
        layout_fail.setVisibility(View.VISIBLE);
        layout_loading.setVisibility(View.GONE);
    }

    private void initTitle()
    {
        title.setType(0);
        title.setTitleAndColor("评价晒单", R.color.gjb_mebao_black);
        // Only the left action does anything: it closes the screen without submitting. The right
        // action is ignored.
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {}
        });
    }

    private void initRatingBars()
    {
        // Each bar starts at zero stars. Its listener stores the chosen count and re-evaluates the
        // button, so the button is enabled only after all three bars are nonzero.
        rbvServiceRating.setStar(0.0F, true);
        rbvServiceRating.setOnRatingListener(new RatingBarView.OnRatingListener()
        {
            @Override
            public void onRating(Object tag, int n)
            {
                serviceRating = n;
                updateSubmitState();
            }
        });

        rbvExpressionScore.setStar(0.0F, true);
        rbvExpressionScore.setOnRatingListener(new RatingBarView.OnRatingListener()
        {
            @Override
            public void onRating(Object tag, int n)
            {
                expressionRating = n;
                updateSubmitState();
            }
        });

        rbvLanguageRating.setStar(0.0F, true);
        rbvLanguageRating.setOnRatingListener(new RatingBarView.OnRatingListener()
        {
            @Override
            public void onRating(Object tag, int n)
            {
                languageRating = n;
                updateSubmitState();
            }
        });
    }

    /**
     * 评论内容输入监听
     */
    private void initContentWatcher()
    {
        etEvaluateContent.addTextChangedListener(new TextWatcher()
        {
            private CharSequence previousText;
            private int          selectionStart;
            private int          selectionEnd;

            @Override
            public void onTextChanged(CharSequence charSequence, int i,
                    int i1, int i2)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The count is the length of the text in UTF-16 chars, compared against a 300-char
                // limit.
                wordCount = etEvaluateContent.getText().toString().length();
                selectionStart = etEvaluateContent.getSelectionStart();
                selectionEnd = etEvaluateContent.getSelectionEnd();
                // Over the limit, the char just before the cursor is removed, and the cursor is
                // put at 300. For example, typing a 301st char at the end gives a selection of
                // 301..301, so delete(300, 301) leaves 300 chars. Calling setText here runs this
                // watcher again, and that inner pass takes the else branch once the length is 300.
                if (wordCount > 300) {
                    ToastUtils.showShort("您最多可以输入300个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    etEvaluateContent.setText(s);
                    etEvaluateContent.setSelection(300);
                    tvCurrentWordNum.setText(etEvaluateContent.getText().toString().length() + "/300字");
                } else {
                    tvCurrentWordNum.setText(wordCount + "/" + "300字");
                }

                // With isFirst 1, any non-empty text enables the button. For every other value,
                // only the ratings matter, using the same rule as updateSubmitState, so typing
                // never enables it on its own.
                if (isFirst == 1) {
                    if (wordCount > 0) {
                        btSubmit.setBackgroundResource(R.color.gjb_text_orange);
                        btSubmit.setClickable(true);
                        btSubmit.setEnabled(true);
                    } else {
                        btSubmit.setBackgroundResource(R.color.theme_gray_sub);
                        btSubmit.setClickable(false);
                        btSubmit.setEnabled(false);
                    }
                } else {
                    if (serviceRating != 0 && expressionRating != 0
                            && languageRating != 0) {
                        btSubmit.setBackgroundResource(R.color.gjb_text_orange);
                        btSubmit.setClickable(true);
                        btSubmit.setEnabled(true);
                    } else {
                        btSubmit.setBackgroundResource(R.color.theme_gray_sub);
                        btSubmit.setClickable(false);
                        btSubmit.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initImageGrid()
    {
        // Four columns, matching the picker's span count of four.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        rvImgGrid.setLayoutManager(manager);
        // The adapter shows its add tile through galleryClickListener and is capped at nine items,
        // the same limit as the picker.
        imageAdapter = new GridImageAdapter(this, galleryClickListener);
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.setMaxSelectNum(9);
        rvImgGrid.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, View v)
            {
                // position indexes selectedMedia directly, so the adapter's items must stay in the
                // same order as that list.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int mediaType = PictureMimeType
                            .pictureToVideo(media.getPictureType());
                    // The code's own labels mark case 1 as an image, which opens a preview of the
                    // whole list starting at the tapped item, and case 2 as a video, which plays
                    // that one file's path. Any other value does nothing.
                    switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(EvaluationOrderActivity.this)
                                       .externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(EvaluationOrderActivity.this).externalPictureVideo(media.getPath());
                        break;
                    }
                }
            }
        });
        // The storage permission is requested every time the grid is set up. When it is granted,
        // the picture library's cache directory is deleted; when it is denied, a toast is shown.
        // Errors are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                               .subscribe(new Observer<Boolean>()
                               {
                                   @Override
                                   public void onSubscribe(
                                           Disposable d)
                                   {
                                       
                                   }

                                   @Override
                                   public void onNext(Boolean value)
                                   {
                                       onPermissionResult(value);
                                   }

                                   @Override
                                   public void onError(Throwable e)
                                   {
                                       
                                   }

                                   @Override
                                   public void onComplete()
                                   {
                                       
                                   }

                                   private void onPermissionResult(Boolean value)
                                   {
                                       if (value) {
                                           PictureFileUtils.deleteCacheDirFile(EvaluationOrderActivity.this);
                                       } else {
                                           Toast.makeText(EvaluationOrderActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                                .show();
                                       }
                                   }
                               });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the code passed to forResult for the gallery. A cancelled picker does not return
        // RESULT_OK, so the previous selection is kept.
        switch (requestCode) {
        case 188:
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // The adapter must get the new list before notifyDataSetChanged, because
                // selectedMedia now refers to a different object than the one it held.
                imageAdapter.setMedias(selectedMedia);
                imageAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    private void submitEvaluation(List<File> files)
    {
        // The button is disabled at once so repeat taps cannot send a second request while this
        // one is in flight.
        btSubmit.setClickable(false);
        btSubmit.setEnabled(false);
        // With isFirst 1, empty text stops the submit with a toast before any request is built.
        if (isFirst == 1) {
            if (TextUtils.isEmpty(etEvaluateContent.getText().toString())) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }

        }
        // TreeMap keeps the parameters sorted by key. "isFisrt" and the other keys are the names
        // the server call receives, spelled exactly as written.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("ordId", orderId);
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("status", "" + orderStatus);
        params.put("ordContent", etEvaluateContent.getText().toString());
        params.put("appraiserName", "");
        params.put("isFisrt", isFirst);
        if (reId != 0) {
            params.put("reId", reId);
        }
        // Files are keyed by their index, so three images become "_file0", "_file1" and "_file2"
        // in selection order.
        for (int i = 0; i < files.size(); i++) {
            params.put("_file" + i, files.get(i));
        }
        // Stars are sent only in the rated mode, as "star0" for service, "star1" for expression
        // and "star2" for language.
        if (isFirst == 2) {
            params.put("star0", serviceRating);
            params.put("star1", expressionRating);
            params.put("star2", languageRating);
        }
        ServiceApi.insertComment(params, uploadCallback);
        // The progress dialog is shown right after the request is issued; every path of
        // uploadCallback dismisses it again.
        ProgressDlg.show(activity, "提交中...");
    }

    /**
     * Handles the reply from insertComment. A reply code of "0" counts as success, "-2" gets the
     * network toast, and any other code or an unparsable null reply gets the generic failure
     * toast. On success it opens EvaluationSuccessActivity with cateType and orderId, then
     * finishes. On failure it dismisses the dialog and re-enables the button so the user can
     * retry.
     */
    org.xutils.common.Callback.CommonCallback<String> uploadCallback = new org.xutils.common.Callback.CommonCallback<String>()
                                                                     {
                                                                         @Override
                                                                         public void onSuccess(
                                                                                 String result)
                                                                         {
                                                                             LogUtil.e("result:" + result);
                                                                             // An empty body gets the network toast and returns
                                                                             // early; onFinished still dismisses the dialog and
                                                                             // re-enables the button afterwards.
                                                                             if (TextUtils.isEmpty(result)) {
                                                                                 ToastUtils.showShort("呀，网络正在开小差，快去检查");
                                                                                 return;
                                                                             }

                                                                             Gson gson = new Gson();
                                                                             CommentReply reply = gson.fromJson(result, CommentReply.class);
                                                                             if (reply != null
                                                                                     && "0".equals(reply.getCode())) {
                                                                                 ToastUtils.showShort("评价成功");
                                                                                 EvaluationSuccessActivity.start(activity, cateType, orderId + "");
                                                                                 finish();
                                                                             } else {
                                                                                 if (reply != null
                                                                                         && "-2".equals(reply.getCode())) {
                                                                                     ToastUtils.showShort("呀，网络正在开小差，快去检查");
                                                                                 } else {
                                                                                     ToastUtils.showShort("评价失败,请稍后重试");
                                                                                 }
                                                                                 ProgressDlg.dismissCurrent(activity);
                                                                                 btSubmit.setEnabled(true);
                                                                                 btSubmit.setClickable(true);
                                                                             }
                                                                         }

                                                                         @Override
                                                                         public void onError(
                                                                                 Throwable ex,
                                                                                 boolean isOnCallback)
                                                                         {
                                                                             ToastUtils.showShort("呀，网络正在开小差，快去检查");
                                                                             ProgressDlg.dismissCurrent(activity);
                                                                             btSubmit.setEnabled(true);
                                                                             btSubmit.setClickable(true);
                                                                         }

                                                                         @Override
                                                                         public void onCancelled(
                                                                                 org.xutils.common.Callback.CancelledException cex)
                                                                         {
                                                                         }

                                                                         @Override
                                                                         public void onFinished()
                                                                         {
                                                                             ProgressDlg.dismissCurrent(activity);
                                                                             btSubmit.setEnabled(true);
                                                                             btSubmit.setClickable(true);
                                                                         }
                                                                     };

    /**
     * Used by the rating listeners. For example, ratings of 5, 3 and 0 leave the button disabled
     * and grey, and setting the last bar to any nonzero value enables it. The text is not
     * considered here.
     */
    private void updateSubmitState()
    {
        if (serviceRating != 0 && expressionRating != 0 && languageRating != 0) {
            btSubmit.setBackgroundResource(R.color.gjb_text_orange);
            btSubmit.setClickable(true);
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setBackgroundResource(R.color.theme_gray_sub);
            btSubmit.setClickable(false);
            btSubmit.setEnabled(false);
        }
    }

    // 根据事件码隐藏或显示评价提示
    @Subscribe
    public void onMessageEvent(IntHolder event)
    {
        if (event.value == 221) {
            tv_evaluation_sub.setVisibility(View.GONE);
        }
        if (event.value == 222) {
            tv_evaluation_sub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before super.onDestroy so no progress dialog stays attached to a
        // window that is being destroyed.
        ProgressDlg.dismissCurrent(activity);
        super.onDestroy();
    }

    /**
     * The extra keys here must match the keys readIntent reads, including "orderid", "orderstatus"
     * and "name". reId is put as a long so getLongExtra finds it. The activity is started without
     * extra flags from whatever context is passed in.
     */
    public static void start(Context context, String orderId, String status,
                             int orderStatus, long reId, int cateType,
                             int isFirst, String avatarUrl, String personName)
    {
        Intent i = new Intent(context, EvaluationOrderActivity.class);
        i.putExtra("orderid", orderId);
        i.putExtra("status", status);
        i.putExtra("reId", reId);
        i.putExtra("orderstatus", orderStatus);
        i.putExtra("cateType", cateType);
        i.putExtra("isFirst", isFirst);
        i.putExtra("avatarUrl", avatarUrl);
        i.putExtra("name", personName);
        context.startActivity(i);
    }
}
