/*
 * Groups of Android runtime permission names, kept as shared static arrays that callers hand to a
 * permission request. Several groups are the same array under a second name.
 */
package com.galvenix.common.galvenix_base;

import android.Manifest;

/**
 * 运行时权限组
 */
public class AppKeys {
    /** 文件读写 */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /** 升级下载安装包 */
    public static final String[] UPDATE_PERMISSIONS = STORAGE_PERMISSIONS;
    /** 首次启动: 文件读写、电话状态及定位 */
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /** 定位 */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * This is the same array object as LOCATION_PERMISSIONS, not a copy, just as
     * UPDATE_PERMISSIONS is STORAGE_PERMISSIONS. Arrays are mutable, so writing an element through
     * one name changes it under the other as well.
     */
    public static final String[] PERMISSION_LOCATION = LOCATION_PERMISSIONS;
    /** 通讯录 */
    public static final String[] PERMISSION_CONTACTS = {Manifest.permission.READ_CONTACTS};
    /** 相机 */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
