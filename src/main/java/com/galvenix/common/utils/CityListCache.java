/*
 * Keeps a JSON copy of the city list in an em_data folder on external storage, with the version of
 * that copy in preferences under city_list_file_release. updateCityList sends the stored version
 * when the file exists and otherwise falls back to fetchCityList, which resets the version to 1
 * before asking. On a usable reply the new version is saved, the whole folder is emptied and the
 * city list is written back as JSON. That happens only for a newer version on update, but for any
 * data on a first fetch. readCityFile returns the raw text for callers to parse.
 */
package com.galvenix.common.utils;

import android.os.Environment;

import com.galvenix.common.common_model.MUpdateCitiesData;
import com.galvenix.common.common_model.ResponseUpdateCities;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.shake.ShakeLogger;
import com.google.gson.Gson;

import java.io.File;

public class CityListCache {
    // 数据缓存目录
    public static final String dataDir = Environment.getExternalStorageDirectory().toString() + "/em_data/";
    private static final String cityCodeFilePath = dataDir + "CityCode.json";

    public static void updateCityList() {
        if (cityFileExists()) {
            // Defaults to 1 when nothing is stored, the same value fetchCityList saves before its
            // request.
            int version = PrefsHelper.getInstance().getInt("city_list_file_release", 1);
            ApiClient.createService(CityApi.class)
                    .fetchCities(version + "")
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(new ResponseSubscriber<ResponseUpdateCities>() {
                        @Override
                        public void onSuccess(ResponseUpdateCities model) {
                            ShakeLogger.logDebug("testUpdateCityList: ", model.toString());
                            if (model != null) {
                                MUpdateCitiesData data = model.getData();
                                if (data != null) {
                                    // Only a strictly newer server version rewrites the file; for
                                    // example, stored 3 and reply 3 leave the file and version
                                    // untouched.
                                    if (version < data.getVersion()) {
                                        // 保存新的版本号
                                        saveVersion(data.getVersion());
                                        // 清除旧的json文件
                                        FileUtils.deleteDirectoryContents(dataDir);
                                        if (!cityFileExists()) {
                                            // 将请求下来的城市列表数据写入到本地
                                            FileUtils.writeFile(cityCodeFilePath, new Gson().toJson(data.getCityList()), false);
                                        }
                                    }
                                }else{
                                    // Reached when the reply carries no data; the same warning is
                                    // logged for a null reply.
                                    ShakeLogger.logWarning("城市列表无需更新!");
                                }
                            }else {
                                ShakeLogger.logWarning("城市列表无需更新!");
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            ShakeLogger.logDebug("testUpdateCityList: ", throwable.toString());
                        }
                    });
        } else {
            // fetchCityList versionNo = 1
            fetchCityList();
        }
    }

    /**
     * 拉取城市列表
     */
    public static void fetchCityList() {
        // The version is reset before the request, so after a failed fetch 1 stays stored, and the
        // next updateCityList, finding no file, comes back here.
        saveVersion(1);
        ApiClient.createService(CityApi.class)
                .fetchCities("1")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseUpdateCities>() {
                    @Override
                    public void onSuccess(ResponseUpdateCities model) {
                        ShakeLogger.logDebug("testUpdateCityList: ", model.toString());
                        MUpdateCitiesData data = model.getData();
                        // Unlike updateCityList, any non-null data is saved without comparing
                        // versions.
                        if (model != null && data != null) {
                            // 保存新的版本号
                            saveVersion(data.getVersion());
                            // 清除旧的json文件
                            FileUtils.deleteDirectoryContents(dataDir);
                            if (!cityFileExists()) {
                                // 将请求下来的城市列表数据写入到本地
                                FileUtils.writeFile(cityCodeFilePath, new Gson().toJson(data.getCityList()), false);
                            }
                        }
                    }
                    // Failures are ignored; because no file is written, the next updateCityList
                    // call retries through fetchCityList.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    // 保存新的版本号
    public static void saveVersion(int version) {
        // Written through PrefsHelper, which commits at once; this is the key updateCityList reads
        // back.
        PrefsHelper.getInstance().putInt("city_list_file_release", version);
    }

    //读取本地文件
    public static StringBuilder readCityFile() {
        return FileUtils.readFile(cityCodeFilePath);
    }

    //文件是否存在
    public static boolean cityFileExists() {
        // Only checks that something exists at the path, not that its content parses.
        File file = new File(cityCodeFilePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
