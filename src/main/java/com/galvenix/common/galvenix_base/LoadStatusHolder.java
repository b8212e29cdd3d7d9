/*
 * View holder for a list row that shows one of several load states by toggling which sub-layouts
 * are visible: success, failed, empty, not logged in, or a network check result. The state arrives
 * as a String through bind or showStatus. If the bound owner implements StatusActionListener,
 * bindItem captures it and it receives the retry, login, network-settings and network-retry
 * clicks. The constructor that takes a ViewGroup inflates the layout and looks up every view once.
 * The no-argument constructor leaves all views null, so the display methods need the inflating
 * constructor.
 */
package com.galvenix.common.galvenix_base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.common.R;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;

public class LoadStatusHolder extends BaseRVAdapter.BaseViewHolder<Object> {

    ImageView failImage;
    TextView failText;
    TextView failRetryButton;
    ImageView emptyImage;
    TextView emptyText;
    View emptyLayout;
    View failLayout;
    View netStatusLayout;
    View noLoginLayout;
    FrameLayout emptyContainer;

    ImageView noLoginImage;
    TextView loginNote;
    TextView loginButton;
    TextView netSettingButton;

    ImageView netStatusImage;
    TextView netStatusText;
    TextView netRetryButton;

    @Override
    public void bind(Object status) {

        // The item must be a String; any other object throws ClassCastException here.
        showStatus((String) status);
    }

    @Override
    public void bindItem(BaseActivityView o) {
        super.bindItem(o);
        // The listener is taken from the bound owner only when it implements the callback
        // interface, and is left unchanged otherwise.
        if (o instanceof StatusActionListener) {
            listener = (StatusActionListener) o;
        }
    }

    public interface StatusActionListener {

        void onRetry();

        void onLogin();

        void onNetSetting();

        void onNetRetry();
    }

    private StatusActionListener listener;

    public LoadStatusHolder() {

    }

    public LoadStatusHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.holder_load_status_layout);
        failImage = findView(R.id.public_fail_pic);
        failText = findView(R.id.public_fail_text);
        failRetryButton = findView(R.id.public_fail_again);
        emptyImage = findView(R.id.iv_empty_image);
        emptyText = findView(R.id.tv_empty_text);
        emptyLayout = findView(R.id.layout_empty);
        failLayout = findView(R.id.layout_fail);
        netStatusLayout = findView(R.id.layout_net_status);
        noLoginLayout = findView(R.id.layout_no_login);
        emptyContainer = findView(R.id.fl_empty_view);

        noLoginImage = findView(R.id.iv_empty_img);
        loginNote = findView(R.id.tv_login_note);
        loginButton = findView(R.id.tv_login);
        netSettingButton = findView(R.id.tv_net_setting);

        netStatusImage = findView(R.id.iv_net_status_image);
        netStatusText = findView(R.id.tv_net_status_text);
        netRetryButton = findView(R.id.tv_net_success_retry);
    }

    public void setEmptyView(View view) {
        // Any previous custom view is removed first, so the container holds only the given one.
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
    }

    public void setEmptyContent(int img, String text) {
        // An image of -1, or a null or empty text, keeps the layout's default for that part.
        if (img != -1) {
            emptyImage.setImageResource(img);
        }
        if (!TextUtils.isEmpty(text)) {
            emptyText.setText(text);
        }
    }

    /**
     * Callers can use the container directly instead of setEmptyView, for example to add views
     * without clearing it first.
     */
    public FrameLayout getEmptyContainer() {
        return emptyContainer;
    }

    public void showStatus(String status) {
        // status must be non-null, because a switch on a null String throws NullPointerException.
        // A value that matches no case changes no visibility but still wires the buttons.
        super.bind(status);
        switch (status) {
            case "success":
                // Success hides the whole row, while the other cases toggle only the inner
                // layouts.
                itemView.setVisibility(View.GONE);
                break;
            case "failed":
                // Each of the remaining cases makes its own layout visible and sets the other
                // three to gone, so only one sub-layout is shown after any of them.
                emptyLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.GONE);
                failImage.setVisibility(View.VISIBLE);
                failText.setVisibility(View.VISIBLE);
                failRetryButton.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.VISIBLE);
                netStatusLayout.setVisibility(View.GONE);
                break;
            case "empty":
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                netStatusLayout.setVisibility(View.GONE);
                break;
            case "no_login":
                noLoginImage.setVisibility(View.VISIBLE);
                loginNote.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.VISIBLE);

                failLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                netStatusLayout.setVisibility(View.GONE);
                break;

            case "net_status_success":
                noLoginLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // The two network cases mirror each other: success shows the retry button and
                // hides the settings button, and failure does the reverse.
                netSettingButton.setVisibility(View.GONE);
                netStatusLayout.setVisibility(View.VISIBLE);
                netRetryButton.setVisibility(View.VISIBLE);
                // The icon changes only when a bound owner with an activity exists.
                if(item != null && item.getActivity() != null){
                    netStatusImage.setImageResource(R.mipmap.icon_connect_success);
                }
                break;
            case "net_status_failed":
                noLoginLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                netRetryButton.setVisibility(View.GONE);
                netStatusLayout.setVisibility(View.VISIBLE);
                netSettingButton.setVisibility(View.VISIBLE);
                if(item != null && item.getActivity() != null){
                    netStatusImage.setImageResource(R.mipmap.icon_net_error);
                }
                break;

        }

        // Each handler reads the listener field at click time. An owner bound after showStatus
        // still receives clicks, and clicks made before any owner is bound do nothing.
        failRetryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });

        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onLogin();
                }
            }
        });
        netSettingButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onNetSetting();
                }
            }
        });
        netRetryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onNetRetry();
                }
            }
        });
    }



}
