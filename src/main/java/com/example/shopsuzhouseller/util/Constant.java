/*
 * Holds the server base URL, request query strings and shared status codes. Entries that start
 * with '?' or a path are relative and need a base prepended by the caller, while MYORDER, the
 * order detail URLs, UPDATE_VERSION and the message URLs already include BASE_URL. UPDATE_VERSION
 * ends with 'key=' so the caller appends the key value. LOGIN_KEY and a few URLs are non-final
 * statics and can be reassigned at run time.
 */
package com.example.shopsuzhouseller.util;

import com.hylappbase.base.utils.Constants;

public class Constant extends Constants {

    public static final String BASE_URL = "https://www.shop.example/mobile/index.php";

    /**
     * Not final and unset here, so it is null until some code assigns the login key.
     */
    public static String LOGIN_KEY;
    public static final int PAGE_SIZE = 10;
    //login
    public static final String REQ_LOGIN_URL = "?act=seller_login";
    public static final String REQ_UNLOGIN_URL = "?act=logout";
    public static final String REQ_YZM = "?act=login&op=f_vfsend";
    //商品
    public static final String REQ_PRODUCT_URL = "?act=seller_goods&op=goods_list";
    //我的订单
    public static final String MYORDER = BASE_URL + "?act=seller_order&op=index";
    /**
     * Full URLs, unlike the REQ_ values, so they are used as they are.
     */
    public static final String MYORDER_DETAIL = BASE_URL + "?act=seller_order&op=show_order";//我的订单详情
    public static final String MYORDER_DETAIL_VALID2 = BASE_URL + "?act=seller_shopping_valid&op=valid";//提交验证码
    public static final String MYORDER_DETAIL_VALID = BASE_URL + "?act=seller_shopping_valid&op=valid_list";//查询历史记录

    //个人中心
    public static final String REQ_PCENTER_INFO = "?act=seller_centre";
    public static final String REQ_COMMIT_MODIFYPHONE = "?act=seller_centre&op=change_phone";//修改手机号
    public static final String REQ_COMMIT_MODFIYCODE = "?act=seller_centre&op=change_passwd";//修改密码
    //问题反馈
    public static final String REQ_COMMENT = "?act=feedback";
    //关于
    public static final String REQ_ABOUT = "?act=about";

    //商品评论接口
    public static String REQ_COMMENT_LIST_URL = "comment/sup/list";

    //评论列表接口
    public static String REQ_GOODS_COMMENT_LIST_URL = "comment/goods/list";


    //商品信息接口
    public static final String PRODUCT_INFO_URL = "goodsinfo/query";

    /**
     * Ends with 'id=' so the goods id is appended directly.
     */
    public static final String GOODS_PIC_TEXT = "goods/desc?id=";

    //版本更新（个人中心）
    public static String UPDATE_VERSION = BASE_URL + "?act=seller_centre&op=version&apptype=android&key=";
    public static final String TEST = "?act=member_centre";

    //上传图片
    public static final String REQ_UPLOAD_PIC = "?act=upload";

    //请求网络状态
    public static final int NET_STATUS_NODATA = 2306; //没有数据
    public static final int NET_SUCCESS = 2307; //成功
    public static final int NET_LOAD = 2308;  // 加载
    public static final int NET_REFRESH = 2309; //刷新
    public static final int NET_FAILURE = 2310; //失败
    public static final int NET_REFRESHING = 2311; //刷新中...
    /**
     * Sits just below the NET_ range 2306 to 2311, so all seven status values are distinct and can
     * share one switch.
     */
    public static final int NETWORK_NOT_AVALIABLE_MESSAG = 2305;

    public static final String PCENTER_INFO_OBJECT = "pceterinfo.object";

    public static final String PERSON_PHONE_NUM = "person";

    //我的消息
    public static String MYMESSAGE = BASE_URL + "?act=member_message&op=index";//我的消息
    public static String MYMESSAGEDETAIL = BASE_URL + "?act=member_message&op=showmsgbatch";//消息详情
    public static String MYMESSAGEDELETE = BASE_URL + "?act=member_message&op=dropbatchmsg";//消息删除
}
