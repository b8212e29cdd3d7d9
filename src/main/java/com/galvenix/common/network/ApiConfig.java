package com.galvenix.common.network;

public class ApiConfig {


    /**
     * The host setting: the system property shb.host (e.g. http://127.0.0.1:8080 for the backend
     * stand-in), else the production host. It is the host of the xUtils requests, of
     * ApiClient.getBaseUrl() and of the base_url "appmgr_https" header (BaseUrlInterceptor);
     * refreshBaseUrl replaces it with the host picked in ServerDialog.
     */
    public static String siteHost = System.getProperty("shb.host", "https://w.company.example");
    /**
     * Both URLs are computed once when the class loads, after siteHost. refreshBaseUrl later
     * reassigns baseUrl but never certificateUrl.
     */
    public static String baseUrl = ApiClient.getBaseUrl(); // api接口
    public static String certificateUrl = ApiClient.getBaseUrl() + "/front/jsp/certificate/cer_query.jsp"; //证书查询
    public static boolean useDebugHost = false;
    public static String dispatcherPath = "/apidisp/to/dispatcher";

    public static String getDispatcherPath() {
        return dispatcherPath;
    }

    public static String getErpCertificateUrl() {
        String hosturl = "http://erp.company.example";
        return hosturl + "//front/jsp/certificate/cer_query.jsp";
    }

    public static String getPartnerUrl() {
        String url = "http://w.company.example";
        return url + "/wechat/partner/index.jsp#/partner/index!";
    }
}
