package com.galvenix.common.network;

public class ApiConfig {


    /**
     * Both URLs are computed once when the class loads. refreshBaseUrl later reassigns baseUrl and
     * siteHost but never certificateUrl.
     */
    public static String baseUrl = ApiClient.getBaseUrl(); // api接口
    public static String certificateUrl = ApiClient.getBaseUrl() + "/front/jsp/certificate/cer_query.jsp"; //证书查询
    /**
     * Read by BaseUrlInterceptor when a request carries base_url "appmgr_https".
     */
    public static String siteHost = "https://w.company.example"; // 仅用在需要使用https_host的baseUrl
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
