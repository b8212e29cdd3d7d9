package com.galvenix.shb.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送 服务
 *
 */
public class GjbPushService extends JCommonService {
}
