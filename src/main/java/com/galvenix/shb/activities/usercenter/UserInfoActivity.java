/*
 * Shows the signed-in user's profile, read from UserSession, and lets the user change the head
 * photo and sex here; name and real name are edited in separate activities. The profile views are
 * refilled from UserSession on every onResume. A new head photo comes from the camera or the
 * gallery through GalleryFinal and reaches photoCallback, which uploads it. The photo upload and
 * the sex change both send a TreeMap of parameters to ServiceApi.updateUserInfo and share
 * uploadCallback. That callback parses the reply, shows the returned photo and sex, and closes the
 * progress dialog opened when the request was sent.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CustomerInfor;
import com.galvenix.shb.bean.UserInfo;
import com.galvenix.shb.db.SessionRefresher;
import com.galvenix.shb.library.widget.ActionSheetDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户信息显示、编辑
 */
public class UserInfoActivity extends BaseActivity {

    @ViewInject(R.id.title_user_info)
    private TitleViewSimple titleView;

    @ViewInject(R.id.user_iv_head)
    private SimpleDraweeView headImage;

    @ViewInject(R.id.tv_user_info_sex)
    private TextView sexText;
    @ViewInject(R.id.tv_user_info_username)
    private TextView usernameText;
    @ViewInject(R.id.tv_user_info_realname)
    private TextView realNameText;
    @ViewInject(R.id.tv_user_info_phone)
    private TextView phoneText;
    @ViewInject(R.id.rl_user_info_name)
    private RelativeLayout nameRow;
    @ViewInject(R.id.iv_user_info_name)
    private ImageView nameArrow;

    /**
     * Launcher that needs only a Context and passes no extras, since every value shown is read
     * from UserSession.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request codes handed to GalleryFinal for the camera and the gallery; photoCallback serves
     * both and does not check which one arrived.
     */
    private final int takePhotoRequestCode = 1000;
    private final int pickPhotoRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // ViewInject fields stay null until this injection runs, and the Event-annotated click
        // handlers are bound here too, so it must come after setContentView and before initTitle
        // touches titleView.
        x.view().inject(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling on each resume, not only in onCreate, makes values changed in UserSession show
        // when the user comes back, for example from the edit screens started below.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        headImage.setImageURI(Uri.parse(UserSession.getPhoto()));
        usernameText.setText(UserSession.getNickName());
        realNameText.setText(UserSession.getRealName());
        phoneText.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
        // getSex must return a non-null string, because equals is called on it; any value other
        // than "1" takes the second branch.
        if (UserSession.getSex().equals("1")) {
            sexText.setText("");
        } else {
            sexText.setText("");
        }

        // The name row stays tappable only while the nickname still equals the mobile number. For
        // example, while the nickname is the mobile number the arrow shows and a tap opens
        // SetUserInfoActivity; once they differ, the arrow is hidden and taps are ignored. Nothing
        // here makes the row clickable again, so it stays disabled for the rest of this activity
        // instance.
        if(!UserSession.getMobile().equals(UserSession.getNickName())
                ){
            nameRow.setClickable(false);
            nameArrow.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    //region  事件处理 区域

    @Event(R.id.user_iv_head)
    private void changeHeaderClick(View view) {
        new ActionSheetDialog(this).create()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addItem("", new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onSelected(int which) {
                        // The camera needs a runtime permission; without it a permission request
                        // goes out instead, and onCameraGranted below opens the camera with the
                        // same code and callback.
                        if(hasPermissions(AppKeys.CAMERA_PERMISSIONS)){
                            GalleryFinal.openCamera(takePhotoRequestCode,photoCallback);
                        }else{
                            requestPermission(2,AppKeys.CAMERA_PERMISSIONS);
                        }
                    }
                })
                .addItem("", new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onSelected(int which) {
                        GalleryFinal.openGallerySingle(pickPhotoRequestCode,photoCallback);
                    }
                }).show();
    }

    @Override
    public void onCameraGranted() {
        GalleryFinal.openCamera(takePhotoRequestCode,photoCallback);
    }

    @Event(R.id.rl_user_info_name)
    private void changeNameClick(View view) {
        SetUserInfoActivity.start(this);
    }

    @Event(R.id.ll_user_info_sex)
    private void changeSexClick(View view) {
        new ActionSheetDialog(this).create()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addItem("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSelected(int which) {
                        // The values sent are 1 and 2; refreshUserInfo and showUserInfo test only
                        // for "1", so 2 and any other value share the second label.
                        updateSex(1);
                    }
                }).addItem("", new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onSelected(int which) {
                updateSex(2);
            }
        }).show();
    }

    @Event(R.id.ll_user_info_realname)
    private void changeResltyName(View veiw) {
        SetRealityNameActiviy.start(this);
    }

    GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo is used, which suits the single-pick gallery and the camera;
            // GalleryFinal is relied on to deliver at least one entry, since get(0) throws on an
            // empty list.
            uploadHeadPhoto(new File(resultList.get(0).getPhotoPath()));
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

	private void uploadHeadPhoto(File image){
		// TreeMap keeps its keys sorted, so any iteration over the parameters sees them in key
		// order, not in put order.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("oauthCode", UserSession.getOauthCode());
		// The value is the File itself, which is why the map is typed Object.
		params.put("headPhoto", image); //文件保存
        ServiceApi.updateUserInfo(params, uploadCallback);
        // The dialog opens after the request is queued; uploadCallback.onFinished closes it
        // whatever the outcome.
        ProgressDlg.show(this,"");
    }

    /**
     * 更新性别
     */
    private void updateSex(int sex) {
        // Same map shape and the same uploadCallback as the photo upload, so the reply is handled
        // identically.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("", sex);
        ServiceApi.updateUserInfo(params, uploadCallback);
        ProgressDlg.show(this,"");
    }

    //endregion

    //region 回调处理 区域
    /**
     * 修改用户信息回调监听
     */
    CommonCallback<String> uploadCallback = new CommonCallback<String>() {
        // Success requires code "0". With data, the new profile is shown; with code "0" but no
        // data, the server message is passed to showMessage; an empty body, a null parse or any
        // other code takes the generic path. Gson throws on malformed JSON, and this method does
        // not catch it.
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                showMessage(null);
                return;
            }
            Gson gson = new Gson();
            final UserInfo infor = gson.fromJson(result, UserInfo.class);
            if (infor != null && ("0").equals(infor.getCode())) {
                if (infor.getData() != null) {
                    showUserInfo(infor.getData());
                } else {
                    showMessage(infor.getMsg());
                }
            } else {
                showMessage(null);
            }
        }

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			showMessage(null);
		}

		@Override
		public void onCancelled(CancelledException cex) {
			showMessage(null);
		}

		@Override
		public void onFinished() {
			ProgressDlg.dismissCurrent(UserInfoActivity.this);
		}
	};

    /**
     * 异常信息统一处理
     *
     * @param message
     */
    private void showMessage(String message) {
        ToastUtils.showShort("");
    }

    /**
     * 显示修改后的用户信息
     *
     * @param customerInfor
     */
    private void showUserInfo(CustomerInfor customerInfor) {
        // The photo is replaced only for a non-empty value, so a reply without a photo keeps the
        // current image.
        if (!TextUtils.isEmpty(customerInfor.getPhoto())) {
            headImage.setImageURI(Uri.parse(customerInfor.getPhoto()));
        }

        // Same non-null requirement on getSex as in refreshUserInfo.
        if (customerInfor.getSex().equals("1")) {
            sexText.setText("");
        } else {
            sexText.setText("");
        }
        // Name, real name and phone are not taken from the reply; they are read again from
        // UserSession on the next onResume.
        SessionRefresher.getInstance().refresh();
        ToastUtils.showShort("");
    }
    //endregion
}
