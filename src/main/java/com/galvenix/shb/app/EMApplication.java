/*
 * Application entry point for Tinker: it enables every patch type and loads App by its full class
 * name as the delegate.
 */
package com.galvenix.shb.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class EMApplication extends TinkerApplication {

    public EMApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.galvenix.shb.app.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
