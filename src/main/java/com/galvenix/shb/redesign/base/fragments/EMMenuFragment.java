/*
 * Shows a pop-up menu. getRequest supplies the query, and setModel receives its
 * ResponseHomePopBean, puts the ptype 1 item into the top image and the ptype 2 items into a
 * two-column grid, then plays the enter animations. Closing plays them in reverse and finishes the
 * host activity soon after. The clickable flag, shared with the close icon's rotation, makes the
 * close button ignore clicks while the icon turns. showMenuItems relies on the adapter that
 * initView creates.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.AnimRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.bean.ResponseHomePopBean;
import com.galvenix.shb.redesign.base.HomePopJumper;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.redesign.base.holder.MenuItemHolder;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.download.UpdateChecker;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EMMenuFragment extends ElvisBaseFragment<ResponseHomePopBean> {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.rav_img)
    RoundAngleImageView mRavImg;
    @Bind(R.id.iv_close_menu)
    ImageView mIvCloseMenu;
    private MyGridLayoutManager gridLayoutManager;
    private BaseRVAdapter adapter;
    /**
     * False while the close icon rotates; the close button ignores clicks until the rotation ends
     * and sets it back to true.
     */
    private boolean clickable=true;
    @Override
    protected void initView() {
        super.initView();
        setLoadingVisible(false);
        UpdateChecker.check(getActivity(), true);
        initRecyclerView();
        mIvCloseMenu.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(clickable) {
                    closeWithAnimation();
                }
            }
        });
    }
    /**
     * The adapter and layout manager are built once and reused when the view is rebuilt;
     * MenuItemHolder draws each MMenuData item.
     */
    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new BaseRVAdapter(this);
            adapter.registerItemType(ResponseHomePopBean.MMenuData.class, new MenuItemHolder());
        }
        if (gridLayoutManager == null) {
            // Two vertical columns, so five grid items fill rows of 2, 2 and 1.
            gridLayoutManager = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    protected Observable<ResponseHomePopBean> getRequest() {
        // Asks for the home page model with a fixed code and the city code from CityPrefs, so the
        // menu depends on the selected city.
        return getApi().queryHomePageModel("20340004",CityPrefs.getCityCode());
    }

    @Override
    protected void setModel(ResponseHomePopBean baseModel) {
        super.setModel(baseModel);
        // This unchecked raw cast takes the items as MMenuData; when CollectionUtils reports the
        // list empty, nothing is shown and no animation plays.
        List<ResponseHomePopBean.MMenuData> data = (List) baseModel.getData();
        if (!CollectionUtils.isEmpty(data)) {
            showMenuItems(data);
        }
    }

    /**
     * Items are handled in order. Ptype 1 sets the top image and its click target, so with several
     * the last one wins; ptype 2 goes to the grid in order; any other ptype is dropped. For ptypes
     * 1, 2, 2, 3 the grid gets two entries.
     */
    private void showMenuItems(List<ResponseHomePopBean.MMenuData> datas) {
        List<ResponseHomePopBean.MMenuData> list = new ArrayList<>();
        for(int i=0;i<datas.size();i++){
            ResponseHomePopBean.MMenuData data = datas.get(i);
            if(data.getPtype()==1){
                showTopImage(data);//单张图
            }else if(data.getPtype()==2){
                list.add(data);//多个入口按钮
            }
        }
        // The grid is refilled with only this response's entries, then the enter animations play.
        adapter.setItems(list);
        playEnterAnimations();
    }
    private void showTopImage(final ResponseHomePopBean.MMenuData menuData){
        ImageLoaderHelper.display(menuData.getImgUrl(),mRavImg);
        mRavImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                HomePopJumper.jump(getActivity(), menuData);
            }
        });
    }
    /**
     * Plays the animation at 250 ms and applies viewType as the view's visibility when it ends, so
     * exit animations hide a view only after they have run.
     */
    private void animateView(@AnimRes int animRes, final View view, final int viewType){
        Animation enterAnim = AnimationUtils.loadAnimation(App.getInstance(), animRes);
        enterAnim.setDuration(250);
        if (view != null) {
            view.startAnimation(enterAnim);
        }
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(viewType);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * 显示
     */
    private void playEnterAnimations() {
        // The icon turns a full circle while the grid drops in and the top image fades in, all
        // over 250 ms.
        rotateCloseIcon(0,360,View.VISIBLE);
        animateView(R.anim.down_in,mRecyclerView,View.VISIBLE);
        animateView(R.anim.fade_in,mRavImg,View.VISIBLE);
    }
    private void rotateCloseIcon(float start,float end,final int visible){
        if(mIvCloseMenu!=null){
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvCloseMenu, "rotation", start,end);
            animator.setDuration(250);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    clickable = false;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    clickable = true;
                    // Visibility is applied only after the turn, so closing hides the icon once it
                    // has rotated back to 0.
                    mIvCloseMenu.setVisibility(visible);
                }
                @Override
                public void onAnimationCancel(Animator animation) {

                }
                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }
    public void closeWithAnimation(){
        rotateCloseIcon(360,0,View.GONE);//执行动画
        animateView(R.anim.down_out,mRecyclerView,View.GONE);
        animateView(R.anim.fade_out,mRavImg,View.GONE);
        // Finishes the activity 300 ms later, 50 ms after the 250 ms animations end; the null
        // check covers a fragment that is already detached by then.
        AppManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        },300);
    }
    private UserService getApi() {
        return ApiClient.createService(UserService.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_layout;
    }

}
