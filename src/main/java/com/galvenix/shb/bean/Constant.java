/*
 * Holds integer request codes (distinct values 1 through 8) and fixed arrays of Android Manifest
 * permission names for runtime permission requests. Each array groups the permissions asked for
 * together, and each code is a separate int that matches a request to its result.
 */
package com.galvenix.shb.bean;

import android.Manifest;

public class Constant {
    //    用户允许或者拒绝权限后的处理
    public static final int WRITE_READ_EXTERNAL_CODE = 1;
    public static final int HARDWEAR_CAMERA_CODE = 2;//    相机
    public static final int READ_PHONE_CODE = 3;//    电话
    public static final int RECORD_AUDIO_CODE = 4; //录音
    public static final int ACCESS_LOCATION_CODE = 5;//    地址
    public static final int GET_ACCOUNTS_CODE = 6;//    账户

    /**
     * This is a plain int code and is separate from the Manifest.permission string of the same
     * name held in PROCESS_OUTGOING_CALLS_PERMISSION.
     */
    public static final int PROCESS_OUTGOING_CALLS = 7;// 拨打电话
    /**
     * Named to go with GUIDE_EXTERNAL_PERMISSION, which asks only for storage read and write,
     * unlike the wider WRITE_READ_EXTERNAL_PERMISSION set.
     */
    public static final int WRITE_READ_GUIDE_CODE = 8;// 文件读写权限
    /*申请文件读写、电话状态及定位权限的*/
    public static final String[] WRITE_READ_EXTERNAL_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


	/*申请文件读写权限的*/
    public static final String[] GUIDE_EXTERNAL_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Asks for contacts access as well as phone state, so it is broader than
     * READ_PHONE_PERMISSION.
     */
    public static final String[] PHONE_EXTERNAL_PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS};

    public static final String[] HARDWEAR_CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA};

    public static final String[] READ_PHONE_PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE};
    public static final String[] PROCESS_OUTGOING_CALLS_PERMISSION = new String[]{
            Manifest.permission.PROCESS_OUTGOING_CALLS};

    public static final String[] RECORD_AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO};

    /**
     * Both fine and coarse location are requested together in one request.
     */
    public static final String[] ACCESS_LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,};

    public static final String[] GET_ACCOUNTS_PERMISSION = new String[]{
            Manifest.permission.GET_ACCOUNTS,};
}
