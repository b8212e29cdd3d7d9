// Stand-in for the UMF pay SDK (com.umf.pay.sdk.UmfRequest): one payment order.
package com.umf.pay.sdk;

public class UmfRequest {
    public String channel;
    public String merId;
    public String merCustId;
    public String tradeNo;
    public String amount;
    public String sign;
}
