// Stand-in for TinkerPatch (com.tinkerpatch.sdk.TinkerPatch): there is no patch server here, so no patch is
// fetched or applied; the settings are kept and the patch version stays null.
package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatch {
    private static TinkerPatch instance;
    private final ApplicationLike applicationLike;
    private boolean rollbackOnScreenOff, restartOnScreenOff;
    private int fetchIntervalHours;

    private TinkerPatch(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static TinkerPatch init(ApplicationLike applicationLike) {
        instance = new TinkerPatch(applicationLike);
        return instance;
    }

    public static TinkerPatch with() {
        if (instance == null) {
            throw new IllegalStateException("TinkerPatch.init has not been called");
        }
        return instance;
    }

    /** No patch, so no patched native libraries to load. */
    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean b) {
        rollbackOnScreenOff = b;
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean b) {
        restartOnScreenOff = b;
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        fetchIntervalHours = hours;
        return this;
    }

    public Integer getPatchVersion() {
        return null;
    }

    public void fetchPatchUpdateAndPollWithInterval() {
    }
}
