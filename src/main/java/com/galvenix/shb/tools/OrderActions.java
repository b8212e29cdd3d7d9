/*
 * Bundles order-screen actions: confirmation and after-sale dialogs, a bottom-sheet window
 * adjuster, a rounded background builder, and four network requests whose results go to listener
 * objects supplied through setters. The recommend-list and interview-booking requests report
 * through the xUtils callbacks held in fields. Order detail and logistics use services from
 * ApiClient, with results moved to the main thread by RxUtils.ioToMainTransformer. Each listener
 * must be set before its request's response arrives, because the callbacks call it without a null
 * check.
 */
package com.galvenix.shb.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.redesign.activity.ApplyAfterSaleActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.LogisticsApi;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.redesign.base.model.ResponseLogisticsData;
import com.galvenix.shb.redesign.base.model.orderDetail.ResponseOrderDetail;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.AppointCancelDialog;
import com.galvenix.shb.view.ConfirmCancelDialog;
import com.galvenix.shb.view.OnlyBtNoTitleDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class OrderActions {

    private Context context;
    private RecommendListListener recommendListener;
    /**
     * Forwards the recommend-list response to recommendListener: the raw body on success, the
     * throwable on error, and onRecommendFinished when the request ends; cancellation is ignored.
     * setOnGetRecommendListListener must be called before requestOrderList.
     */
    Callback.CommonCallback< String > recommendCallback = new Callback.CommonCallback< String > () {
        @Override
        public void onSuccess( String result ) {
            recommendListener.onRecommendLoaded( result );
        }

        @Override
        public void onError( Throwable ex, boolean isOnCallback ) {
            recommendListener.onRecommendFailed( ex );
        }

        @Override
        public void onCancelled( CancelledException cex ) {

        }

        @Override
        public void onFinished() {
            recommendListener.onRecommendFinished();
        }
    };
    private OrderDetailListener orderDetailListener;
    private BindServicePersonsListener bindServicePersonsListener;
    /**
     * Parses the booking response into Return and acts on its code. Code 0 notifies
     * bindServicePersonsListener, -1 shows the server message, -2 shows a network toast, and any
     * other code or a null parse shows a generic failure toast. onFinished calls onBindFinished at
     * the end of each booking request.
     */
    Callback.CommonCallback< String > bindCallback = new Callback.CommonCallback< String > () {
        @Override
        public void onSuccess( String result ) {
            LogUtil.i( "result:" + result );
            // A blank body, including the text null, is treated as a network problem and is not
            // parsed.
            if( AppUtils.isBlank( result ) ) {
                ToastUtils.showShort( "呀，网络正在开小差，快去检查" );
                return;
            }
            Return ret = new Gson().fromJson( result, Return.class );
            if( ret != null && "0".equals( ret.getCode() ) ) {
                bindServicePersonsListener.onBindSucceeded();
            } else if( ret != null && "-1".equals( ret.getCode() ) ) {
                ToastUtils.showShort( ret.getMsg() );
            } else if( ret != null && "-2".equals( ret.getCode() ) ) {
                ToastUtils.showShort( "呀，网络正在开小差，快去检查" );
            } else {
                ToastUtils.showShort( "约面试失败，请稍后重试！" );
            }
        }

        @Override
        public void onError( Throwable ex, boolean isOnCallback ) {
            LogUtil.e( "error..." + ex.toString() );
            ToastUtils.showShort( "呀，网络正在开小差，快去检查" );
        }

        @Override
        public void onCancelled( CancelledException cex ) {

        }

        @Override
        public void onFinished() {
            bindServicePersonsListener.onBindFinished();
        }
    };

    /**
     * Called only from the type 5 path of showConfirmCancelDialog, once DeleteCancelHelper reports
     * the cancel.
     */
    public interface ConfirmListener {

        void onConfirmed();
    }

    public void setContext( Context context ) {
        this.context = context;
    }

    /**
     * Shows a two-button dialog: the left button only closes it, and the right button runs an
     * action chosen by type and then closes it. Type 5 cancels order id with reason; on the
     * helper's cancel callback it notifies listener and posts an ORDER_LIST_REFRESH event. Type 14
     * deletes the order without calling listener, and any other type just closes the dialog. For
     * types 5 and 14, id must parse as a long, or Long.parseLong throws NumberFormatException.
     */
    public static void showConfirmCancelDialog( final Context context, String title, String content, String leftText, String rightText, final int type, final String reason, final String id, final ConfirmListener listener ) {
        final ConfirmCancelDialog dialog = new ConfirmCancelDialog( context );
        dialog.setTitle( title );
        dialog.setContent( content );
        dialog.setLeftText( leftText );
        dialog.setRightText( rightText );
        dialog.setListener( new ConfirmCancelDialog.ButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if( type == 5 ) {
                    DeleteCancelHelper task = new DeleteCancelHelper( Long.parseLong( id ), context );
                    task.setCancelListener( new DeleteCancelHelper.CancelListener() {
                        @Override
                        public void onCancel() {
                            listener.onConfirmed();
                            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.ORDER_LIST_REFRESH));
                        }
                    } );
                    // The cancel listener is attached before cancel is called, so it is already in
                    // place whenever the helper reports.
                    task.cancel( reason );
                } else if( type == 14 ) {
                    DeleteCancelHelper task = new DeleteCancelHelper( Long.parseLong( id ), context );
                    task.delete();
                }
                // The dialog is dismissed right after the helper is started and does not wait for
                // it to report back.
                dialog.dismiss();
            }
        } );
        dialog.show();
    }

    /**
     * For orderStatus 15, shows a dialog whose confirm button opens the phone dialer. Every other
     * status opens ApplyAfterSaleActivity with afterDetailStatus and the response data, so
     * response is read, and must be non-null, only in that branch.
     */
    public void showAfterSaleDialog( final Context context, ResponseOrderDetail response, int afterDetailStatus, int orderStatus ) {
        if( orderStatus == 15 ) {
            final AppointCancelDialog dialog = new AppointCancelDialog( context );
            dialog.setLeftText( "取消" );
            dialog.setRightText( "确定" );
            dialog.setTitleText( "拨打12345678申请退款" );
            dialog.setListener( new AppointCancelDialog.DialogListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    callServicePhone( context );
                    dialog.dismiss();
                }
            } );
            dialog.show();
        } else {
            ApplyAfterSaleActivity.start( context, afterDetailStatus, response.getData() );
        }
    }

    /**
     * Shows the order's display text in a single-button dialog, with a null or empty text shown as
     * an empty string. response, its data and its order info must all be non-null.
     */
    public void showDisplayTextDialog( Context context, ResponseOrderDetail response ) {
        final OnlyBtNoTitleDialog dialog = new OnlyBtNoTitleDialog( context );
        dialog.setButtonText( "关闭" );
        dialog.setContent( TextFormatUtils.emptyIfNull( response.getData().getOrderInfo().getDisplayText() ) );
        dialog.setListener( new OnlyBtNoTitleDialog.DialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }
        } );
        dialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call by itself.
     */
    public void callServicePhone( Context context ) {
        Intent intent = new Intent( Intent.ACTION_DIAL );
        intent.setData( Uri.parse( "tel:12345678" ) );
        context.startActivity( intent );
    }

    /**
     * 将 Dialog 设置在底部
     * 宽度全屏，列表不超过3项时高度自适应，否则高度为295dp
     */
    public void adjustDialogWindow( Context context, Dialog dialog, List< ServicePersonBean.ServicePropleBean > list ) {
        // dialog must already have a window and list must be non-null; the 295 dp cap is converted
        // to pixels by DensityUtils, so it scales with screen density.
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM );
        // Replaces the default window background with the transparent color resource, so only the
        // dialog's own content is drawn.
        window.setBackgroundDrawableResource( R.color.transparent );
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if( list.size() <= 3 ) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = DensityUtils.dpToPx( context, 295 );
        }
        window.setAttributes( lp );
    }

    /**
     * 创建一个圆角&边框的背景
     */
    public GradientDrawable createRoundedBackground( Context context, String color ) {
        // Radii are given as x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top-right and bottom-right corners are rounded, each by 18 dp.
        int dp18 = DensityUtils.dpToPx( context, 18 );
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape( GradientDrawable.RECTANGLE );
        gradientDrawable.setCornerRadii( new float[]{0, 0,
                dp18, dp18,
                dp18, dp18,
                0, 0} );
        final int borderWidth = 1;
        // color is hex without the leading hash, so FF6600 becomes #FF6600. Border and fill use
        // the same color, and the stroke width of 1 is in raw pixels, not dp.
        final String borderColor = "#" + color;
        final String backgroundColor = "#" + color;
        gradientDrawable.setStroke( borderWidth, Color.parseColor( borderColor ) );
        gradientDrawable.setColor( Color.parseColor( backgroundColor ) );
        return gradientDrawable;
    }

    /**
     * Builds a sorted parameter map for the recommend-list request and posts it with
     * recommendCallback, so results reach recommendListener. Each page holds 10 items. The date
     * range and product code are added only when the service person's message has non-empty
     * values. params must be non-null and is copied last, so its entries replace any key of the
     * same name set above.
     */
    public void requestOrderList( String id, int page, ServicePersonBean mServicePersonBean, HashMap< String, String > params ) {
        TreeMap< String, Object > p = new TreeMap< String, Object > ();
        p.put( "key", "YOUR_API_KEY" );
        p.put( "curPage", page );
        p.put( "pageCount", 10 );
        p.put( "id", id );

        if( mServicePersonBean != null && mServicePersonBean.getMessage() != null ) {
            if( !TextUtils.isEmpty( mServicePersonBean.getMessage().getEndDate() ) )
                p.put( "endDate", mServicePersonBean.getMessage().getEndDate() );
            if( !TextUtils.isEmpty( mServicePersonBean.getMessage().getStartDate() ) )
                p.put( "startDate", mServicePersonBean.getMessage().getStartDate() );
            if( !TextUtils.isEmpty( mServicePersonBean.getMessage().getProductCode() ) )
                p.put( "productCode", mServicePersonBean.getMessage().getProductCode() );
        }
        for( Map.Entry< String, String > entry : params.entrySet() ) {
            p.put( entry.getKey(), entry.getValue() );
        }

        ServiceApi.postToRootPathThird( p, recommendCallback );
    }

    public void setOnGetRecommendListListener( RecommendListListener listener ) {
        this.recommendListener = listener;
    }

    private OrderApi getOrderApi() {
        return ApiClient.createService( OrderApi.class );
    }

    /**
     * Queries order detail with the session's oauth code and delivers the result on the main
     * thread. Code 0 with non-null data goes to onOrderDetailLoaded. Code -1 first toasts the
     * server message and then, like any other code, a null response or missing data, calls
     * onOrderDetailEmpty. Request errors go to onOrderDetailFailed.
     */
    public void requestOrderDetail( String orderId ) {
        getOrderApi()
                .queryOrderDetail( UserSession.getOauthCode(), orderId )
                .compose( RxUtils.ioToMainTransformer() )
                .subscribe( new ElvisGenericBase< ResponseOrderDetail > () {
                    @Override
                    public void onSuccess( ResponseOrderDetail response ) {
                        if( response != null && "0".equals( response.getCode() ) && response.getData() != null ) {
                            orderDetailListener.onOrderDetailLoaded( response );
                        } else {
                            if( response != null && "-1".equals( response.getCode() ) ) {
                                ToastUtils.showShort( response.getMsg() );
                            }
                            orderDetailListener.onOrderDetailEmpty();
                        }
                    }

                    @Override
                    public void onFailure( Throwable e ) {
                        orderDetailListener.onOrderDetailFailed( e );
                    }
                } );
    }

    /**
     * Both outcomes call onLogisticsLoaded: a failed request passes null, so the listener must
     * handle a null argument. A successful response is passed through without checking its code.
     */
    public void requestLogistics( String orderId ) {
        getLogisticsApi()
                .queryLogistics( orderId, UserSession.getOauthCode() )
                .compose( RxUtils.ioToMainTransformer() )
                .subscribe( new ElvisGenericBase< ResponseLogisticsData > () {
                    @Override
                    public void onSuccess( ResponseLogisticsData response ) {
                        orderDetailListener.onLogisticsLoaded( response );
                    }

                    @Override
                    public void onFailure( Throwable e ) {
                        orderDetailListener.onLogisticsLoaded( null );
                    }
                } );
    }

    public void setOnGetOrderDetailListener( OrderDetailListener orderDetailListener ) {
        this.orderDetailListener = orderDetailListener;
    }

    /**
     * 提交选中的服务人员约面试
     */
    public void submitServicePersons( Context context, String orderId, List< ServicePersonBean.ServicePropleBean > allPersons, List< ServicePersonBean.ServicePropleBean > checkedPersons ) {
        // Rebuilds checkedPersons from the isCheck flags in allPersons, joins their ids with
        // commas, and posts them with the oauth code and order id; the response goes to
        // bindCallback. checkedPersons is cleared and refilled in place, so the caller's list
        // holds the current selection afterwards.
        StringBuffer selectPeople = new StringBuffer();

        TreeMap< String, Object > p = new TreeMap< String, Object > ();
        p.put( "oauthCode", UserSession.getOauthCode() );
        p.put( "orderId", orderId );

        checkedPersons.clear();
        for( int i = 0; i < allPersons.size(); i++ ) {
            if( allPersons.get( i ).isCheck() )
                checkedPersons.add( allPersons.get( i ) );
        }
        // Every id but the last gets a trailing comma, so ids 3, 7 and 9 give 3,7,9. With nothing
        // checked, personIds is the empty string and the request is still sent.
        for( int i = 0; i < checkedPersons.size(); i++ ) {
            if( i == checkedPersons.size() - 1 )
                selectPeople.append( checkedPersons.get( i ).getId() + "" );
            else
                selectPeople.append( checkedPersons.get( i ).getId() + "," );
        }

        LogUtil.e( selectPeople.toString() );
        p.put( "personIds", selectPeople.toString() );

        ServiceApi.orderRestrictAudition( p, bindCallback );
        // Neither this method nor bindCallback dismisses this progress dialog.
        ProgressDlg.show( context, "提交中..." );
    }

    public void setOnBindServicePersonsListener( BindServicePersonsListener listener ) {
        this.bindServicePersonsListener = listener;
    }

    private LogisticsApi getLogisticsApi() {
        return ApiClient.createService( LogisticsApi.class );
    }

    public interface RecommendListListener {

        /**
         * Receives the raw response string, unparsed.
         */
        void onRecommendLoaded( String result );

        void onRecommendFailed( Throwable e );

        void onRecommendFinished();
    }

    public interface OrderDetailListener {

        void onOrderDetailLoaded( ResponseOrderDetail orderDetail );

        void onOrderDetailFailed( Throwable e );

        void onOrderDetailEmpty();

        void onLogisticsLoaded( ResponseLogisticsData logisticsData );
    }

    /**
     * onBindSucceeded fires only for code 0, while onBindFinished fires at the end of every
     * booking request.
     */
    public interface BindServicePersonsListener {

        void onBindSucceeded();

        void onBindFinished();
    }
}
