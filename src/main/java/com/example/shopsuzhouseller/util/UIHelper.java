/*
 * Static helpers that open the app's screens: each builds an explicit Intent, adds any extras and
 * starts the activity from a Context, an Activity or a support Fragment. Several targets read an
 * extra named id whose type depends on the caller, a Serializable Product or Order or a plain
 * String, so the receiving screen must read it with the matching getter.
 */
package com.example.shopsuzhouseller.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.model.myMall.activity.CommentListActivity;
import com.example.shopsuzhouseller.model.myMall.activity.PicAndTextDetailActivity;
import com.example.shopsuzhouseller.model.myMall.activity.ProductInfoActivity;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOldOrderActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOrderDetailActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.ValidateActivity;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.pcenter.activity.MyMessageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.MyMessageDetailActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.SettingActivity;
import com.hylappbase.utils.IntentBundleKey;

public class UIHelper {
    /**
     * No new-task flag is added, so the context given should be an Activity.
     */
    public static void toValidateActivity(Context mContext) {
        Intent intent = new Intent(mContext, ValidateActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * className must be a fully qualified class name; if it cannot be found the error is printed
     * and nothing opens. Results come back to onActivityResult with request code 0.
     */
    public static void toClassActivity(Activity activity, String className) {
        Intent intent = null;
        try {
            intent = new Intent(activity, Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            activity.startActivityForResult(intent, 0);
        }
    }

    //商品详情
    public static void toProductInfoActivity(
            Fragment context, Product id) {

        // Fragment-based helpers call getActivity, so the fragment must be attached when they run.
        Intent intent = new Intent(context.getActivity(), ProductInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    //交易管理
    public static void toMyOldOrderActivity(Context mContext) {
        Intent intent = new Intent(mContext, MyOldOrderActivity.class);
        mContext.startActivity(intent);
    }

    //商品评价
    public static void toProductCommentActivity(Fragment context, Product id) {
        Intent intent = new Intent(context.getActivity(), CommentListActivity.class);
        intent.putExtra(IntentBundleKey.PRODUCT, id);
        // Unlike the product info screen, the Product goes straight into the Intent under
        // IntentBundleKey.PRODUCT rather than under id.
        intent.putExtra(IntentBundleKey.REDIRECT_TYPE,true);
        context.startActivity(intent);
    }

    //商品详情图文
    public static void toProPicTextActivity(Fragment context, String id,String title) {
        Intent intent = new Intent(context.getActivity(), PicAndTextDetailActivity.class);
        // Here id is a String, not the Product passed to the other product screens.
        intent.putExtra("id", id);
        intent.putExtra(IntentBundleKey.PRODUCT_TITLE, title);
        context.startActivity(intent);
    }

    //我的订单列表详情
    public static void toMyOrderDetailActivity(Fragment context, Order order, boolean ifShow) {
        // Three overloads open the order detail screen: two put the Order object under id, the
        // third a String, and all add ifShow, so MyOrderDetailActivity receives one of two id
        // types.
        Intent intent = new Intent(context.getActivity(), MyOrderDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("id", order);
        b.putBoolean("ifShow", ifShow);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Same extras as the Fragment version, for callers holding a Context instead; it too adds no
     * new-task flag.
     */
    public static void toMyOrderDetailActivity(Context context, Order order, boolean ifShow) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("id", order);
        b.putBoolean("ifShow", ifShow);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    //订单详情
    public static void toMyOrderDetailActivity(Fragment context, String order, boolean ifShow) {
        Intent intent = new Intent(context.getActivity(), MyOrderDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("id", order);
        b.putBoolean("ifShow", ifShow);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void toSettingActivity(Fragment context) {
        Intent intent = new Intent(context.getActivity(), SettingActivity.class);
        context.startActivity(intent);
    }

    //我的消息
    public static void toMyMessageActivity(Fragment context) {
        Intent intent = new Intent(context.getActivity(), MyMessageActivity.class);
        context.startActivity(intent);
    }

    //我的消息详情
    public static void toMsgDetailActivity(Fragment context,String key,String id) {
        Intent intent = new Intent(context.getActivity(), MyMessageDetailActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
