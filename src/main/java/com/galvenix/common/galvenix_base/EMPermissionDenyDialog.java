/*
 * Shows a centered dialog telling the user that a permission was denied, with the permission
 * filled into a string resource. It offers two buttons: one only dismisses the dialog, and the
 * other opens this app's system settings page and then dismisses. newInstance stores the
 * permission both in a field and in the arguments Bundle. initView prefers the field and falls
 * back to the Bundle, so the text survives the fragment being recreated from its arguments alone.
 */
package com.galvenix.common.galvenix_base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvenix.common.R;
import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.DebouncedClickListener;

public class EMPermissionDenyDialog extends EMBaseAnimationDialogFragment {
    TextView titleView;
    TextView contentView;
    TextView negativeView;
    TextView positiveView;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    private String permission;

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * The permission is kept in a field and also in the arguments Bundle, so a fragment the
     * system recreates can read it back.
     */
    public static EMPermissionDenyDialog newInstance(String permission) {
        EMPermissionDenyDialog dialog = new EMPermissionDenyDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PERMISSION, permission);
        dialog.setArguments(args);
        dialog.setPermission(permission);
        return dialog;
    }

    private static final String ARG_PERMISSION = "permission";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_layout;
    }

    @Override
    public void initView() {
        // When the dialog is absent, no views are looked up and no button listeners are attached.
        if (dialog == null) {
            return;
        }
        titleView = dialog.findViewById(R.id.dialog_title);
        contentView = dialog.findViewById(R.id.dialog_content);
        negativeView = dialog.findViewById(R.id.tv_negative);
        positiveView = dialog.findViewById(R.id.tv_positive);
        // A dialog built with the plain constructor and setPermission has no arguments, while one
        // restored by the system has arguments but a null field, which is why both checks are
        // needed.
        if (permission == null && getArguments() != null) {
            permission = getArguments().getString(ARG_PERMISSION);
        }
        contentView.setText(getString(R.string.permission_deny_note, permission));
        negativeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        positiveView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openAppSettings();
                dismissAllowingStateLoss();
            }
        });
    }


    // Opens the system settings page of this app.
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's own package name selects its details page;
        // getActivity() must be non-null at this point.
        Uri uri = Uri.fromParts("package",getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
