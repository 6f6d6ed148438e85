/*
 * Relative server paths for the shop client's API calls, covering shop login and details, orders,
 * accounts and withdrawals, images, feedback, products and categories, groups, push token storage
 * and third-party boards. Each value holds only the path part, none starts with a slash, and the
 * base address is joined elsewhere. The trailing comments name each call's purpose in Chinese
 * where given.
 */
package com.valrerel.digital.business.common;

public class ApiEndpoints {

    public static final String SHOP_RECOMMENDS = "mobi/shop/shopRecommends"; // 商家推荐
    public static final String SHARE_IMAGE = "mobi/shop/getShareImage";
    public static final String ADD_SHOP = "mobi/admin/addShop"; // 商家入驻
    public static final String SHOP_RECORD_LIST = "mobi/shop/shopRecordList";
    public static final String ADD_BOUND = "mobi/shopBound/addBound"; // 绑定账号
    public static final String PRE_PAY = "mobi/shopAnnuity/prePay"; // 预付款
    public static final String UPDATE_PRODUCT_STATUS = "mobi/admin/updateProductStatus"; // 修改商品状态
    public static final String LOGIN = "mobi/shop/login"; // 商家登录
    public static final String GET_SHOP = "mobi/shop/getShop"; // 获取商家
    public static final String PUBLISH_LIST = "mobi/shop/publishList"; // 发布列表
    public static final String SHOP_GET_ORDER = "mobi/shop/shopGetOrder"; // 商家接单
    public static final String SHOP_ORDER_LIST = "mobi/shop/shopOrderList"; // 商家订单列表
    public static final String FINISH_ORDER = "mobi/shop/finishOrder"; // 完成订单
    public static final String UPDATE_PASSWORD = "mobi/shop/updatePassword"; // 修改密码
    /**
     * Account binding and listing live under mobi/shopAccount, the same segment as withdraw and
     * the withdrawal list below.
     */
    public static final String SHOP_REL_ACCOUNT = "mobi/shopAccount/shopRelAccount";
    public static final String SHOP_ACCOUNTS = "mobi/shopAccount/shopAccounts";
    public static final String WITHDRAW = "mobi/shopAccount/withdraw"; // 提现
    public static final String SHOP_WITHDRAWS = "mobi/shopAccount/shopWithDraws"; // 提现列表
    /**
     * Single and batch image saving share the mobi/image segment.
     */
    public static final String SAVE_IMAGE = "mobi/image/saveImage";
    public static final String SAVE_IMAGES = "mobi/image/saveImages";

    public static final String ADD_FEEDBACK = "mobi/feedback/addFeedback"; // 意见反馈
    public static final String ADD_CATEGORY = "mobi/product/addCategory"; // 添加分类
    public static final String SHOP_CATEGORIES = "mobi/product/shopCategories"; // 店铺分类列表
    public static final String ADD_PRODUCT = "mobi/product/addProduct"; // 添加商品
    public static final String PRODUCT_LIST = "mobi/product/productList"; // 商品列表

    public static final String GROUP_INDEX = "mobi/group/groupIndex"; // 群组首页
    public static final String CREATE_GROUP = "mobi/group/createGroup"; // 创建群组
    public static final String GROUP_DETAIL = "mobi/group/groupDetail"; // 群组详情
    /**
     * The only path here without the mobi prefix.
     */
    public static final String SAVE_TOKEN = "getui/saveToken"; // 存储个推token

    /**
     * Both board paths are under mobi/thirdBoard.
     */
    public static final String SHOP_REL_BORD_LIST = "mobi/thirdBoard/shopRelBordList"; // 商家第三方列表
    public static final String SHOP_REL_BORD = "mobi/thirdBoard/shopRelBord"; // 绑定商家第三方

}
