/*
 * Holds the server addresses the app calls, plus the shared-preferences key for the logged-in user
 * id. Most action addresses append a path to ACTION_URL. A few append /admin/android paths to
 * APP_URL, and UPLOAD_FILE builds on TRANSFER_URL. Editing a base constant moves every address
 * built from it, but not the ones written out in full.
 */
package com.miritix.heshequ.controller.common;

public final class ConstensValues {

    /** SharedReferences保存用户ID时的key **/
    public static final String LOGIN_USER_KEY = "LOGIN_USER_KEY";

    /**
     * A plain identifier string, not an address, even though it sits among the URLs.
     */
    public static final String BAIDU_LOCALTION = "com.miritix.hexi.localtion";

    /**
     * Base for FIND_PASSWORD, IMG_CODE, ALL_LIST_TOPS, CHECK_IMG_CODE and FILE_UPLOAD, each of
     * which appends an /admin/android path.
     */
    public static final String APP_URL = "https://www.mall-server.example/hxcommunity";

    public static final String SERVER_URL = "https://www.mall-server.example";

    /**
     * Equal to SERVER_URL, so image addresses follow any change to that host.
     */
    public static final String IMAGE_URL = SERVER_URL;

    /**
     * Only UPLOAD_FILE is built on this base here.
     */
    public static final String TRANSFER_URL = "https://app.mall-server.example/transfer";

    public static final String REQUEST_URL = "https://www.mall-server.example/forwarding";

    public static final String UPLOAD_FILE = TRANSFER_URL + "/upload";

    /**
     * Written out in full rather than built from APP_URL, although its text begins with APP_URL.
     * Editing APP_URL therefore leaves this constant unchanged, along with every action address
     * built from it.
     */
    public static final String ACTION_URL = "https://www.mall-server.example/hxcommunity/heshequ";

    public static final String GET_AREA_LIST = ACTION_URL + "/busbase!getAreaList.action";

    /* 登录 */
    public static final String LOGIN_URL = ACTION_URL + "/login!login.action";

    /* 验证码 */
    public static final String GET_CODE = "https://www.mall-server.example/hxcommunity/admin/admin/busbase!getMobileCode.action";
    /**
     * Like GET_CODE, this is a full literal under an /admin/admin path, so neither follows changes
     * to APP_URL or ACTION_URL.
     */
    public static final String CHECK_MOBILE = "https://www.mall-server.example/hxcommunity/admin/admin/admin!checkMobile.action";
    public static final String CHECK_CODE = ACTION_URL + "/register!checkCode.action";

    public static final String REGISTER = ACTION_URL + "/register!save.action";
    public static final String ACOUNT_URL = ACTION_URL + "/login!count.action";
    /**
     * Built on APP_URL's android path, unlike the neighbouring login and register actions, which
     * sit under ACTION_URL.
     */
    public static final String FIND_PASSWORD = APP_URL + "/admin/android/busbase!findPassword.action";

    public static final String GET_BUS_TYPE_NAME = ACTION_URL + "/busbase!getBusTypeById.action";
    public static final String GET_BUS_INFO_ACTION = ACTION_URL + "/busbase!getBus.action";
    public static final String GET_BUS_ATTRIBUTE_ACTION = ACTION_URL + "/busbase!getBusAttribute.action";
    public static final String EDIT_BUS_INFO = ACTION_URL + "/busbase!editBus.action";
    public static final String GET_LABEL_LIST = ACTION_URL + "/goods_label!getLabelList.action";

    public static final String GET_GOODS_LIST_BY_BUSID = ACTION_URL + "/goods!bus_goods_list.action";
    public static final String GET_GOODS_EXIETOR = ACTION_URL + "/goods!getGoodsExietor.action";

    public static final String GET_ORDER_LIST_BY_TYPE = ACTION_URL + "/order!bus_goods_list.action";

    public static final String UP_OR_DOWN_GOODS = ACTION_URL + "/goods!saleOnorOff.action";
    public static final String ADD_GOODS = ACTION_URL + "/goods!save.action";
    public static final String EDIT_GOODS = ACTION_URL + "/goods!update.action";

    public static final String GET_GOODS_TYPE = ACTION_URL + "/goods_category!list.action";
    public static final String GET_GOODS_TYPE_LIST = ACTION_URL + "/goods!getGoodsListByBusId.action";
    /* 商家类型 */
    public static final String GET_SHOP_TYPE = ACTION_URL + "/busbase!getBusbaseType.action";

    /*我的账户*/
    public static final String GET_MYACCOUNT_DATA = ACTION_URL + "/busbase!earning.action";
    //提出申请
    public static final String APPLY_WITHDRAW = ACTION_URL + "/busbase!tixian.action";
    //提现金额
    public static final String LOAD_WITHDRAW_DATA = ACTION_URL + "/busbase!tixianload.action";
    //提现记录
    public static final String GET_WITHDRAW_RECORD_LIST = ACTION_URL + "/busbase!tixianRecord.action";
    public static final String GET_WAIT_WITHDRAW = ACTION_URL + "/busbase!tixianState.action";

    /*银行卡*/
    //获取默认银行卡数据
    public static final String GET_DEFAUT_BANK_DATA = ACTION_URL + "/busbank!getDefaultCard.action";
    public static final String GET_BANK_LIST = ACTION_URL + "/busbank_type!list.action";
    public static final String ADD_DEFAUT_BANK = ACTION_URL + "/busbank!add.action";
    public static final String ALTER_DEFAUT_BANK = ACTION_URL + "/busbank!update.action";

    /**
     * Built on the same /admin/android path as CHECK_IMG_CODE, not on ACTION_URL.
     */
    public static final String IMG_CODE = APP_URL + "/admin/android/code!getCode.action";
    // 象有集
    public static final String GET_XYJ_GOODS_LIST_BY_BUSID = ACTION_URL + "/goods!bus_xyj_goods_list.action";
    /**
     * Unlike GET_XYJ_GOODS_LIST_BY_BUSID above it, which uses the goods action, this one uses the
     * goods_xiangyouji action.
     */
    public static final String GET_XYJ_GOODS_EXIETOR = ACTION_URL + "/goods_xiangyouji!getXyjGoodsExietor.action";
    // 象有集上下架接口
    public static final String UP_OR_DOWN_XYJ_GOODS = ACTION_URL + "/goods!saleXyjOnorOff.action";
    // 象有集添加商品接口
    public static final String XYJ_ADD_GOODS = ACTION_URL + "/goods_xiangyouji!save.action";
    // 象有集修改商品接口
    public static final String XYJ_EDIT_GOODS = ACTION_URL + "/goods_xiangyouji!update.action";
    public static final String HSQ_GET_ORDER_DETAILS = ACTION_URL + "/order!get.action";

    public static final String ALL_LIST_TOPS = APP_URL + "/admin/android/goods!xyjaffichList.action";

    public static final String HSQ_SHIPMENTS = ACTION_URL + "/order!sippGoods.action";
    public static final String HSQ_ORDER_RECEIVE = ACTION_URL + "/order!orderReceive.action";
    public static final String HSQ_ORDER_REFUSE = ACTION_URL + "/order!refuseOrder.action";
    public static final String HSQ_ORDER_RETURN = ACTION_URL + "/order!returnSippGoods.action";
    public static final String HSQ_ORDER_UNRETURN = ACTION_URL + "/order!refuseSippGoods.action";
    public static final String CHECK_IMG_CODE = APP_URL + "/admin/android/code!sCode.action";

    // 标签
    public static final String GET_LABEL_LIST_BY_BUSID = ACTION_URL + "/busbase!getLabelListByBusId.action";

    /**
     * Separate from UPLOAD_FILE: this address sits under APP_URL's android path, while UPLOAD_FILE
     * sits under TRANSFER_URL.
     */
    public static final String FILE_UPLOAD= APP_URL + "/admin/android/file!upload.action";

	public static final String GET_REG_XIEYI = ACTION_URL + "/busbase!isExtens.action";

    public static final String INIT_ORDER_COUNT = ACTION_URL + "/order!initOrderCount.action";

    public static final String ACCOUNT_CHECK_PAYPWD_ACTION = ACTION_URL + "/member!dtalPassword.action";
    public static final String CHONGZHI_WEIXIN = ACTION_URL + "/cz!cz.action";
    public static final String CHECK_EWM = ACTION_URL + "/order!sweep.action";
}
