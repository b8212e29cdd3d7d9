package com.galvenix.common.utils;

import com.galvenix.shb.api.ServiceApi;

/**
 * 启动时保存设备信息: the device fields (uuid among them) that every request reads from preferences.
 */
public class AppInitializer {

    public static void init() {
        ServiceApi.fillDeviceParams(AppContext.getContext());
    }
}
