/*
 * Collects the JSON field names the app reads and writes, grouped into nested interfaces by screen
 * or request. Interface fields are implicitly public static final, so the modifiers add nothing
 * and a class implementing JsonKey can use MESSAGE, CODE and DATA unqualified. The same string
 * often appears under several names, such as username in three groups, so changing one constant's
 * value does not change its twins.
 */
package com.example.shopsuzhouseller.util;

public interface JsonKey {
    public static final String MESSAGE = "message";//提示语 正常加载提示语success，其他情况分别提示
    /**
     * Top-level code field; a value of 200 marks success, and yzmParser reads the same literal.
     */
    public static final String CODE = "code";//错误code 成功为200，其他分别提示
    public static final String DATA = "data";

    /**
     * Keys for user account requests; COMMENT here is all lower case commentjson, while
     * MyOrderKey.COMMENTJSON is commentJson, and the two are distinct JSON keys.
     */
    public interface UserKey {
        public static final String CUST_ID = "custId";       // 用户Id
        public static final String USERNAME = "username";
        public static final String PASS = "password";       // 密码
        public static final String TOKEN = "token";
        public static final String CODEURL = "codeUrl";
        public static final String MOBILE = "mobile";  // 手机
        public static final String SMS = "smscode";    // 验证码返回值
        public static final String ID_CARD = "idcard";  // 身份证号
        public static final String NAME = "name";   // 姓名
        public static final String ID = "id";     // 注册返回值
        public static final String PRINCIPAL = "principal";
        public static final String COMMENT = "commentjson";//评论接口标志
        public static final String ID_NUM = "idnum";    //身份证证号
        public static final String EMAIL = "email";    //邮箱


    }
    /**
     * USERKEY maps to key, the same JSON name as PcenterInfoKey.KEY_INFO, while
     * SharePreferenceUtil stores the login key under usrkey.
     */
    public interface LoginKey {
        public static final String USERNAME = "username";    //账号名
        public static final String UPHONE = "uphone";    //手机号
        public static final String USERKEY= "key";    //登录标识
    }

    /**
     * Profile fields; most values equal SharePreferenceUtil's own preference key strings, such as
     * uid, avatar and store_tel.
     */
    public interface PcenterInfoKey {//个人中心信息
        public static final String USERNAME_INFO = "username";    //账号名
        public static final String UPHONE = "uphone";    //手机号
        public static final String EMAIL = "email";    //邮箱
		public static final String UID = "uid"; //id
		public static final String AVATAR = "avatar"; //头像
		public static final String NICKNAME = "nickname"; //昵称
		public static final String STORE_NAME = "store_name"; //店铺名称
		public static final String AREA_INFO = "area_info"; //店铺地址
		public static final String STORE_TEL = "store_tel"; //店铺固定电话
		public static final String KEY_INFO = "key"; //key

    }

    /**
     * Sent when changing the phone number; the field is member_phone, not uphone as in the read
     * keys.
     */
    public interface newPhoneNumberKey {//个人中心修改信息
        public static final String NEWPHONENUM = "member_phone"; //新手机号
    }

    /**
     * Logistics query keys; CODE here is resultcode, so it must not be confused with the top-level
     * JsonKey.CODE.
     */
    public interface OrderSearchKey {
        public static final String CODE = "resultcode";    //交易码
        public static final String LIST = "list";    //交易信息
        public static final String TIME = "datetime";    //时间
        public static final String REMARK = "remark";    //交易详情
        public static final String REASON = "reason";    //拒收原因
        public static final String NO = "no";    //物流单号
        public static final String ZONE = "zone";    //物流区域
        public static final String COMPANY = "company";    //物流公司
        public static final String RESULT = "result";
        public static final String COM = "com";
    }

    /**
     * Cart item keys; IMG, ID, SUPPLIER_ID and EXP_FEE share their values with MyOrderKey's
     * GOODIMG, GOODID, SID and EXP.
     */
    public interface ShopCarKey {
        public static final String SUPPLIER_ID = "supplierId";
        public static final String SUPPLIER_NAME = "supplierName";
        public static final String SUPPLIER_STATUS = "status";
        public static final String NAME = "goodsName";
        public static final String IMG = "goodsThumb";
        public static final String PRICE = "goodsPrice";
        public static final String NUM = "goodsNum";
        public static final String CART_ID = "cartId";
        public static final String SPEC_ID = "goodsSpec";
        public static final String SPEC_NAME = "goodsSpecName";
        public static final String ID = "goodsId";//商品ID
        public static final String EXP_FEE = "expFee";//物流费用
    }

    public interface MyOrderKey {
        /**
         * List key spgList, distinct from OrderSearchKey.LIST, which is list.
         */
        public static final String LIST = "spgList"; //订单列表
        public static final String ID = "orderSN"; //订单ID
        public static final String TYPE = "type"; //订单类型
        public static final String STATUS = "orderStatus"; //订单状态
        public static final String COMMENTTIME = "commentTime"; //订单评论时间
        public static final String START = "start"; //订单分页
        public static final String SIZE = "size"; //长度
        public static final String SID = "supplierId"; //商家ID
        public static final String SNAME = "supplierName"; //商家名称
        public static final String GOODSTATUS = "goodsStatus"; //商品状态
        public static final String GOODID = "goodsId"; //商品ID
        public static final String GOODGIFT = "gift"; //商品赠品
        public static final String GOODTYPE = "cateName"; //商品规格
        public static final String GOODIMG = "goodsThumb"; //商品图片
        public static final String GOODPRICE = "price"; //商品单价
        /**
         * GOODNUM and NUM are both quantity, so one JSON field serves both the item count and the
         * order count.
         */
        public static final String GOODNUM = "quantity"; //商品数量
        public static final String GOODNAME = "goodsName"; //商品名称
        public static final String AMOUNT = "orderAmount"; //订单金额
        public static final String EXP = "expFee"; //订单运费
        public static final String CONSIGNEE = "consignee"; //订单收货人
        public static final String PHONE = "phoneTel"; //联系方式
        public static final String ADDRESS = "address"; //订单地址
        public static final String REGNAME = "regionName"; //订单区域
        public static final String NUM = "quantity"; //订单数量
        public static final String NOTE = "postscript"; //订单备注
        public static final String COMMENT = "comment"; //订单评论
        public static final String IMG1 = "img1"; //评论图片
        public static final String IMG2 = "img2"; //评论图片
        public static final String IMG3 = "img3"; //评论图片
        public static final String COMMENTJSON = "commentJson"; //判断是否是评论界面
        public static final String EXPCO = "expCo"; //物流公司
        public static final String EXPSN = "expSN"; //物流单号
        public static final String APPLYREMARK = "applyRemark";

    }

}
