/*
 * Comment screen that lists one MCommentData card per person for the order whose id arrives in the
 * activity's "order_id" extra. createListRequest fetches a ResponseOrderComment, and
 * extractComments and markCommentIndex reset every card and label it "i/n". CommentOrderHolder
 * cards call back into this fragment: call and selectComment open one card and close the rest,
 * onRatingChanged copies edits into the list, and onCommentSubmitted drops a card.
 * refreshCommentList then relabels the remaining cards, or closes the screen once none remain.
 * Picked images return through onActivityResult and attach to the card whose personnel id matches
 * the "tag" extra.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.KeyboardDetector;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.redesign.base.holder.CommentOrderHolder;
import com.galvenix.shb.redesign.base.model.MCommentData;
import com.galvenix.shb.redesign.base.model.ResponseOrderComment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Function: 评价界面
 */
public class EMCommentFragment extends ElvisBaseListFragment<MCommentData>
        implements CommentOrderHolder.ItemCallListener, CommentOrderHolder.CommentSubmitListener,
        CommentOrderHolder.RatingChangeListener {

    /**
     * Stays null if the intent or its extra is missing, and is passed unchanged to the query.
     */
    private String orderId;
    /**
     * Watches keyboard visibility so every row can be redrawn when the keyboard hides.
     */
    private KeyboardDetector refreshHelper;
    private MCommentData currentComment;

    @Override
    protected void initView() {
        super.initView();
        // Refresh and load-more are both off, so the list is loaded once per screen.
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        setUserVisible(false);

        toolbar.setTitle(R.string.comment);
        swipeLayout.setBackgroundColor(getResources().getColor(R.color.white));

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }

        // The permission is requested on each initView, and handleStorageResult reacts to the
        // answer.
        requestStoragePermission();
        initRefreshHelper();
    }

    @Override
    protected Observable<List<MCommentData>> createListRequest() {
        // The response is reduced to the personals list; a null response or null data becomes a
        // null list.
        return getOrderApi().queryPersonalComment(orderId)
                .compose(RxUtils.<ResponseOrderComment>ioToMainTransformer())
                .map(new Func1<ResponseOrderComment, List<MCommentData>>() {
                    @Override
                    public List<MCommentData> call(ResponseOrderComment orderComment) {
                        return extractComments(orderComment);
                    }
                });
    }

    /**
     * For three cards the labels are "1/3", "2/3" and "3/3", and a single card gets an empty
     * label. Only the first card is forced open; the others keep the close flag from the response.
     * Every card is reset to level "5", name hidden and empty text, so nothing typed before a
     * reload is kept.
     */
    private List<MCommentData> markCommentIndex(List<MCommentData> commentDatas) {
        if (!CollectionUtils.isEmpty(commentDatas)) {
            for (int i = 0; i < commentDatas.size(); i++) {
                if (i == 0) {
                    commentDatas.get(0).setClose(false);
                }
                if (commentDatas.size() > 1) {
                    commentDatas.get(i).setIndex((i + 1) + "/" + commentDatas.size() );
                } else {
                    commentDatas.get(0).setIndex("");
                }
                commentDatas.get(i).setLevel("5");
                commentDatas.get(i).setHideName(true);
                commentDatas.get(i).setCommentContent("");
            }
        }
        return commentDatas;
    }

    private List<MCommentData> extractComments(ResponseOrderComment orderComment) {
        if (orderComment != null && orderComment.getData() != null) {
            List<MCommentData> comments = orderComment.getData().getPersonals();
            return markCommentIndex(comments);
        }
        return null;
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MCommentData.class, new CommentOrderHolder());
    }

    private void initRefreshHelper() {
        refreshHelper = new KeyboardDetector();
        refreshHelper.attachTo(getActivity());
        refreshHelper.setListener(new KeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                if (!visible) {
                    ShakeLogger.logDebug("EMCommentFragment： 刷新数据");
                    // Redraws every row once the keyboard hides.
                    adapter.notifyItemRangeChanged(0, getItems().size());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code 188 is handled; the selection is read with
        // PictureSelector.obtainMultipleResult before data is checked.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (data != null) {
                // The "tag" extra names a card by personnel id. The first matching card gets its
                // picture list replaced by the selection, and only that row is redrawn.
                String tag = data.getStringExtra("tag");

                if (!TextUtils.isEmpty(tag) && !CollectionUtils.isEmpty(getItems())) {
                    for (int i = 0; i < getItems().size(); i++) {
                        if (tag.equals(getItems().get(i).getPersonnelId())) {
                            getItems().get(i).setCurrentPicList(selectList);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    private OrderApi getOrderApi() {
        return ApiClient.createService(OrderApi.class);
    }

    /**
     * 申请SD卡写入权限
     */
    private void requestStoragePermission() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleStorageResult(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理存储权限结果
     */
    public void handleStorageResult(Boolean granted) {
        // If granted, PictureSelector's cache directory is cleared; if refused, a short toast
        // shows the picture_jurisdiction text.
        if (granted) {//允许
            PictureFileUtils.deleteCacheDirFile(getActivity());
        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void call(MCommentData o) {
        selectComment(o);
    }

    /**
     * Works like an accordion: every card with the same personnel id is opened and all others are
     * closed, then every row is redrawn.
     */
    public void selectComment(MCommentData commentData) {
        if (commentData != null) {
            this.currentComment = commentData;
            String personalId = commentData.getPersonnelId();
            if (!CollectionUtils.isEmpty(getItems())) {
                for (int i = 0; i < getItems().size(); i++) {
                    if (personalId.equals(getItems().get(i).getPersonnelId())) {
                        getItems().get(i).setClose(false);
                    } else {
                        getItems().get(i).setClose(true);
                    }
                }
            }
        }
        adapter.notifyItemRangeChanged(0, getItems().size());
    }

    /**
     * 评价成功，或者是取消此次评价，那么这条评论将从列表中移除
     */
    @Override
    public void onCommentSubmitted(MCommentData commentData , boolean isRemove) {
        // A card is removed only when isRemove is true, and its picture list is cleared first.
        // With one card the index is 0; with several it is the position of the last match.
        // refreshCommentList runs in every case, so labels and open states are rebuilt even when
        // nothing was removed.
        if(!CollectionUtils.isEmpty(getItems())){
            int index = -1;
            for (int i = 0; i < getItems().size() ; i ++) {
                MCommentData mCommentData = getItems().get(i);
                if(commentData.getPersonnelId().equals(mCommentData.getPersonnelId())){
                    if(isRemove) {
                        getItems().get(i).setCurrentPicList(null);
                        if(getItems().size() == 1){
                            index = 0;
                        }else if(getItems().size() > 1){
                            index = i;
                        }
                    }
                }
            }
            if(index != -1){
                getItems().remove(index);
            }
            refreshCommentList();
        }
    }

    /**
     * For example, if B is removed from A, B and C, then A becomes "1/2" and open, and C becomes
     * "2/2" and closed. An empty list posts REFRESH_ORDER_DETAIL so the order detail reloads, then
     * closes this screen.
     */
    private void refreshCommentList(){
        if(CollectionUtils.isEmpty(getItems())){
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_ORDER_DETAIL));
            finishFragment();
        }else if(getItems().size() > 1) {
            for (int i = 0; i < getItems().size(); i++) {
                if(i == 0){
                    getItems().get(0).setClose(false);
                }else{
                    getItems().get(i).setClose(true);
                }
                getItems().get(i).setIndex((i + 1) + "/" + getItems().size());
            }
        }else{
            // A single remaining card gets an empty label and is opened.
            getItems().get(0).setIndex("");
            getItems().get(0).setClose(false);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRatingChanged(MCommentData commentData, boolean isHideName) {
        // Copies the name flag, level and text into every card with the same personnel id. The
        // name flag is taken from commentData.isHideName(); the isHideName parameter only decides
        // whether all rows are redrawn.
        if(commentData != null){
            String personalId = commentData.getPersonnelId();
            boolean hideName = commentData.isHideName();
            if (!CollectionUtils.isEmpty(getItems())) {
                for (int i = 0; i < getItems().size(); i++) {
                    if (personalId.equals(getItems().get(i).getPersonnelId())) {
                        getItems().get(i).setHideName(hideName);
                        getItems().get(i).setLevel(commentData.getLevel());
                        getItems().get(i).setCommentContent(commentData.getCommentContent());
                    }
                }
            }
            if(isHideName){
                adapter.notifyItemRangeChanged(0, getItems().size());
            }
        }
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }
}
