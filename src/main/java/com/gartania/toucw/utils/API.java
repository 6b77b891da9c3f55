/*
 * Holds this app's server addresses and status codes as static strings, plus three helpers that
 * build image URLs. Most endpoint constants are BASE_URL plus a fixed path; a few name the host in
 * full instead. BASE_URL and those paths are compile-time constant expressions, so Java copies
 * each one into any class that reads it. Changing a value therefore takes effect only in code that
 * is compiled again. getCanshuPeizhi and the three image helpers build their strings on every
 * call, and nothing here holds state that changes.
 */
package com.gartania.toucw.utils;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every field and method is
 * static, so callers use the class name and never need an instance.
 */
public class API {
	
	/**
	 * Root of every endpoint written as BASE_URL + path. It has no trailing slash, so each such
	 * path starts with "/" to give one separator. Endpoints that spell out the host in full do not
	 * follow changes to this value.
	 */
	public static final String BASE_URL = "http://api.autoportal.example";
	
	/**
	 * Prefix used by getSmallImageUrl, getSmallImageUrlLunbo and getBigImageUrl. Because it ends
	 * with "/", the image path passed to them should not start with one. Otherwise the joined URL
	 * contains a double slash.
	 */
	public static final String IMAGE_BIG_BASE_URL ="http://img.autoportal.example/";
	/**
	 * Same host as IMAGE_BIG_BASE_URL but without the trailing slash, so it pairs with image paths
	 * that already begin with "/". For example, IMAGE_BIG_BASE_URL_TWO + "/a.jpg" yields one
	 * separator, where the slashed prefix would yield two.
	 */
	public static final String IMAGE_BIG_BASE_URL_TWO ="http://img.autoportal.example";

	/**
	 * Three font scale values kept as strings rather than numbers, rising from SMALL_FONT through
	 * CENTER_FONT to BIG_FONT in steps of 0.1. Any numeric use needs a parse step first.
	 */
	public static final String SMALL_FONT = " 1.025";
	public static final String CENTER_FONT = "1.125";
	public static final String BIG_FONT = "1.225";
	
	/**
	 * Fixed Chinese text used as a prompt title; it is plain display text, not an endpoint.
	 */
	public static final String TOUCW_INDICATE = "示例汽车网提示";
	
	public static final String A_I = "a";
	
	/**
	 * Literal value is the lowercase form of the constant's own name.
	 */
	public static final String DHKJ = "dhkj";
	
	/**
	 * 登陆
	 */
	public static final String DENGLU_CENTER_CATEGORIES = BASE_URL + "/interface/login/loginpro";
	
	/**
	 * 注册验证码
	 */
	public static final String ZHUCE_CENTER_CATEGORIES  = BASE_URL + "/interface/login/registerpro";
	
	/**
	 * Points at brand/brand_list, a separate path from CHEXING_CENTER_CATEGORIES, which uses
	 * brand/brand_all_list.
	 */
	public static final String DUIBI_CAR_BRAND  = BASE_URL + "/interface/brand/brand_list";
	/**
	 * 注册用户
	 */
	public static final String PHOTO_CENTER_CATEGORIES = BASE_URL + "/interface/login/register";
	
	/**
	 * 发送修改验证码
	 */
	public static final String GET_YZM_XIUGAI = BASE_URL + "/interface/login/forgetpwd";
	
	/**
	 * 验证返回的验证码
	 */
	public static final String YANZHENG_YZM = BASE_URL + "/interface/login/check_forgetpwd";
	
	/**
	 * 验证旧密码修改
	 */
	public static final String YANZHENG_JIUMIMA_XIUGAI = BASE_URL + "/interface/login/didUppwd";
	
	/**
	 * 验证新密码修改
	 */
	public static final String YANZHENG_XINMIMA_XIUGAI = BASE_URL + "/interface/login/updatepwd";
	
	/**
	 * 平台取电话
	 */
	public static final String GET_PHONE = BASE_URL + "/interface/common/get_phone";

	/**
	 * 平台首页
	 */
	public static final String NEW_CENTER_CATEGORIES = BASE_URL + "/interface/updateversion/news_index";
	
	/**
	 * 首页列表接口
	 */
	public static final String LOG_CENTER_CATEGORIES = BASE_URL + "/interface/brand/index_news";
	
	/**
	 * 猜你喜欢接口
	 */
	public static final String RENSOU_CENTER_CATEGORIES = BASE_URL + "/interface/brand/hot_serise";
	
	/**
	 * 搜索接口
	 */
	public static final String SOUSUO_CENTER_CATEGORIES = BASE_URL + "/interface/search/search_list";
	
	/**
	 * 品牌接口
	 */
	public static final String CHEXING_CENTER_CATEGORIES = BASE_URL + "/interface/brand/brand_all_list";
	
	/**
	 * 品牌系列接口
	 */
	public static final String CHEXILIE_CENTER_CATEGORIES = BASE_URL + "/interface/brand/band_series";
	
	
	/**
	 * 车款详情-参数配置
	 */
	public static String getCanshuPeizhi(String cid, String m, String f){
		// Joins the three arguments into the query string as given, with no URL encoding. Each
		// value must already be valid in a query string, and a null argument becomes the text
		// "null". For example, cid "12", m "3" and f "0" give BASE_URL +
		// "/interface/brand/parameterConfig?cid=12&m=3&f=0".
		return BASE_URL + "/interface/brand/parameterConfig" + "?cid=" + cid + "&m=" + m + "&f=" + f;
	}
		
	/**
	 * 车款详情-图片	
	 * offer_id   a=m|f 	data=cid
	 */
	public static final String CHELIANGXIANGQING_CENTER_CATEGORIES = BASE_URL + "/interface/brand/car_details";
	
	/**
	 * 车款详情-选项
	 */
	public static final String CHELIANGXUANXIANG_CENTER_CATEGORIES = BASE_URL + "/interface/brand/choiceCar";
	
	/**
	 * 登陆信息接口
	 */
	public static final String SELETUSER_CENTER_CATEGORIES = BASE_URL + "/interface/Updateversion/personalinfo";
	
	/**
	 * 添加城市
	 */
	public static final String ADDCITY_CENTER_CATEGORIES = BASE_URL + "/interface/Updateversion/addcity";
	
	/**
	 * 添加昵称
	 */
	public static final String ADDNUME_CENTER_CATEGORIES = BASE_URL + "/interface/user/addname";
	
	/**
	 * 添加32位码	QWM
	 */
	public static final String ADDQWM_CENTER_CATEGORIES = BASE_URL + "/interface/user/addQWM";
	
	/**
	 * 添加公司
	 */
	public static final String ADDCOMPANY_CENTER_CATEGORIES = BASE_URL + "/interface/user/addcompany";
	
	/**
	 * 添加认证
	 */
	public static final String ADD_RZ = BASE_URL + "/interface/user/certificate";
	
	/**
	 * 新闻详情接口
	 */
	public static final String XIANGQING_CENTER_CATEGORIES = BASE_URL + "/interface/brand/car_news";
	
	/**
	 * 添加评论接口
	 */
	public static final String ADDPINGLUN_CENTER_CATEGORIES = BASE_URL + "/interface/comment/addcomment";
	
	/**
	 * 获取评论列表
	 */
	public static final String PINGLUNLIEBIAO_CENTER_CATEGORIES = BASE_URL + "/interface/comment/comment_list";
	
	/**
	 * 商城首页数据
	 */
	public static final String SHANGCHENG_FIRST_PAGE = BASE_URL + "/interface/Goods_index/goods_index";
	
	/**
	 * 点赞接口
	 */
	public static final String PINGLUNDIANZAN_CENTER_CATEGORIES = BASE_URL + "/interface/comment/agree";
	
	/**
	 * 获取收藏列表
	 */
	public static final String SHOUCANGLIEBIAO_CENTER_CATEGORIES = BASE_URL + "/interface/Collect/collect_list";
	/**
	 * 获取历史列表
	 */
	public static final String LIULANLISI_CENTER_CATEGORIES = BASE_URL + "/interface/User/historyBrowse";
	
	
	
	/**
	 * 热销排行榜
	 */
	public static final String REXIAOPAIHANG_CENTER_CATEGORIES = BASE_URL + "/interface/hot_sale/hot_list";
	
	/**
	 * 获取最新车列表
	 */
	public static final String NEWS_CENTER_CATEGORIES = BASE_URL + "/interface/brand/index_logo";
	
	/**
	 * 更多评论接口
	 */
	public static final String PING_LUN_LIE_BIAO = BASE_URL + "/interface/Updateversion/comment_list";

	/**
	 * 更多配置
	 */
	public static final String GENDUOPIPE_CENTER_CATEGORIES = BASE_URL + "/interface/Brand/mate_list";
	
	/**
	 * 添加收藏
	 */
	public static final String ADD_SHOUCANG = BASE_URL + "/interface/collect/addcollect";
	
	/**
	 * 删除收藏
	 */
	public static final String DELETE_COLLECT = BASE_URL + "/interface/Collect/delcollect";
	
	/**
	 * Its path differs from ADD_SHOUCANG only in the case of "Collect". The two strings are
	 * therefore unequal, and a String equality check between them returns false.
	 */
	public static final String ADD_COLLECT = BASE_URL + "/interface/Collect/addcollect";
	
	/**
	 * Path collect/collectDelAll sits beside the single-item DELETE_COLLECT. Its segment is
	 * lowercase "collect", unlike the capitalised "Collect" in DELETE_COLLECT.
	 */
	public static final String CLEAR_SHOUCANG = BASE_URL + "/interface/collect/collectDelAll";
	
	
	/**
	 * 添加浏览记录
	 */
	public static final String ADD_HISTORY = BASE_URL + "/interface/User/addhistoryBrowse";
	
	/**
	 * Path user/delhistoryBrowse uses lowercase "user", while ADD_HISTORY and CLEAR_HISTORY use
	 * "User". The strings differ in that segment.
	 */
	public static final String DELECT_HISTORY = BASE_URL + "/interface/user/delhistoryBrowse";
	
	/**
	 * 清空浏览记录
	 */
	public static final String CLEAR_HISTORY = BASE_URL + "/interface/User/clearBrowse";
	
	/**
	 * 我的消息
	 */
	public static final String INFORMATION_CENTER = BASE_URL + "/interface/User/myNews";

	/**
	 * 报价接口
	 */
	public static final String BAOJIA_CENTER_CATEGORIES = BASE_URL + "/interface/brand/shop_store";
	
	/**
	 * 经济人接口
	 */
	public static final String JINGJIREN_SEARCH = BASE_URL + "/interface/brand/broker";

	/**
	 * 车型图片
	 */
	public static final String CHE_TUPIAN = BASE_URL + "/interface/find_car_img/detail_car_img";
	
	/**
	 * 车型更多图片
	 */
	public static final String CHE_MORE_TUPIAN = BASE_URL + "/interface/find_car_img/car_search_img";
	
	/**
	 * 车系更多图片
	 */
	public static final String XILIE_MORE_TUPIAN = BASE_URL + "/interface/find_car_img/series_search_img";
	
	/**
	 * 车系图片
	 */
	public static final String XILIE_TUPIAN = BASE_URL + "/interface/find_car_img/detail_series_img";
	
	
	/**
	 * 店铺搜索接口
	 */
	public static final String SHOP4S_SEARCH = BASE_URL + "/interface/brand/shop4s_search";
	
	/**
	 * 保存商家发布信息
	 */
	public static final String BAOCUN_SHANGJIAFABU_XINXI = BASE_URL + "/interface/brand/car_source";
	
	/**
	 * 修改商家发布
	 */
	public static final String XIUGAI_SHANJIA_FABU = BASE_URL + "/interface/brand/save_offer";
	
	/**
	 * 店铺首页
	 */
	public static final String DIANPU_SHOUYE = BASE_URL + "/interface/shop/index";
	
	/**
	 * 店铺车型页面
	 */
	public static final String DIANPU_CHEXING = BASE_URL + "/interface/shop/offer_series";
	
	/**
	 * 店铺报价接口
	 */
	public static final String DIANPU_BAOJIA = BASE_URL + "/interface/shop/offer_view";
	
	/**
	 * 报价网map接口
	 */
	public static final String MAP = BASE_URL + "/interface/brand/map";
	
	/**
	 * 综合搜索接口
	 */
	public static final String ZONGHE_SEARCH = BASE_URL + "/interface/brand/shop_search";
	
	/**
	 * 图库首页接口
	 */
	public static final String TUKU_FIRSTPAGE = BASE_URL + "/interface/image/index";
	
	/**
	 * 图库搜索接口
	 */
	public static final String TUKU_SOUSUO = BASE_URL + "/interface/image/search_image";
	
	/**
	 * 图库列表接口
	 */
	public static final String TUKU_LIEBIAO = BASE_URL + "/interface/image/more_list";
	
	/**
	 * 图库详情接口
	 */
	public static final String TUKU_XIANGQING = BASE_URL + "/interface/image/image_detail";

	/**
	 * 视频首页接口
	 */
	public static final String SHIPIN_SHOUYE = BASE_URL + "/interface/video/index";
	/**
	 * 视频列表接口
	 */
	public static  final String SHIPIN_FENLEI = BASE_URL + "/interface/video/category";
	/**
	 * 快报首页接口
	 */
	public static final String KUAIBAO_SHOUYE = BASE_URL + "/interface/shop/server_index";
	/**
	 * 手机端更多服务
	 */
	public static final String MENDIAN_FUWU = BASE_URL + "/interface/shop/service_list";
	/**
	 * 手机端店铺简介
	 */
	public static final String MENDIAN_JIANJIE = BASE_URL + "/interface/shop/shop_brief?user_address_id=";
	
	/**
	 * 添加门店图片
	 */
	public static final String ADD_MENDIAN_LOGO = BASE_URL + "/interface/updateversion/add_shopimg";
	
	/**
	 * 添加店铺广告
	 */
	public static final String ADD_SHOP_AD = BASE_URL + "/interface/updateversion/add_shopad";
	
	/**
	 * Holds exactly the same URL as ADD_SHOP_AD, updateversion/add_shopad. Code that picks an
	 * endpoint by comparing strings cannot tell the two apart.
	 */
	public static final String ADD_ADDRESS_AD = BASE_URL + "/interface/updateversion/add_shopad";
	
	/**
	 * 店铺广告列表
	 */
	public static final String SHOP_AD_LIST = BASE_URL + "/interface/updateversion/shopad_list";
	
	/**
	 * 修改店铺广告
	 */
	public static final String SHOP_AD_UPDATE = BASE_URL + "/interface/updateversion/shopad_update";
	
	/**
	 * 删除店铺广告
	 */
	public static final String SHOP_AD_DELECT = BASE_URL + "/interface/updateversion/shopad_del";
	
	/**
	 * 首页推荐
	 */
	public static final String SHOUYE_TUIJIAN = BASE_URL + "/interface/updateversion/index_shop";
	
	
	/**
	 * 商城商品列表
	 */
	public static final String GOODS_LIST = BASE_URL + "/interface/Goods_index/goods_list";
	/**
	 * 商城品牌接口
	 */
	public static final String GOODS_CATEGORY = BASE_URL + "/interface/Goods_index/category";
	/**
	 * 商城品牌对应的车列表
	 */
	public static final String GOODS_SCREEN = BASE_URL + "/interface/hot_sale/search_list"; 
	
	/**
	 * 商城车对应的车系
	 */
	public static final String GOODS_SCREEN_ONE = BASE_URL + "/interface/Goods_index/goods_attr"; 
	
	/**
	 * 商城车系对应的配置参数
	 */
	public static final String GOODS_SCREEN_TWO = BASE_URL + "/interface/Goods_index/goods_attr_value"; 
	
	/**
	 * Built from a full literal host rather than BASE_URL, so changing BASE_URL leaves it
	 * unchanged. It ends with "gid=", so the caller appends the goods id, e.g. GOODS_SHARE + "88".
	 */
	public static final String GOODS_SHARE = "http://www.autoportal.example/home/item/item?gid="; 
	/**
	 * 商城搜索热词
	 */
	public static final String REMEN_SOUSUO = BASE_URL + "/interface/Goods_index/hot_search"; 
	/**
	 * 商城加入购物车
	 */
	public static final String ADD_CART = BASE_URL + "/interface/Goods_cart/add_cart";
	/**
	 * 商城购物车列表接口
	 */
	public static final String GOUWUCHE_LIST = BASE_URL + "/interface/Goods_cart/goods_cart_list";
	/**
	 * 商城购物车库存接口
	 */
	public static final String GOUWUCHE_KUCUN =  BASE_URL + "/interface/Goods_cart/operation_cart";
	/**
	 * 商城购物车商品删除
	 */
	public static final String DELETE_GOUWUCHE =  BASE_URL + "/interface/Goods_cart/del_cart"; 
	/**
	 * 商城收货地址列表
	 */
	public static final String SHOUHUO_LISTS =  BASE_URL + "/interface/Goods_user/address_list"; 
	/**
	 * 商城收货地址修改
	 */
	public static final String SHOUHUO_UPDATES =  BASE_URL + "/interface/Goods_user/goods_update_address"; 
	/**
	 * 商城收货地址删除
	 */
	public static final String SHOUHUO_DELETE =  BASE_URL + "/interface/Goods_user/del_address";
	/**
	 * 商城添加收货地址
	 */
	public static final String ADD_SHOUHUODIZHI =  BASE_URL + "/interface/Goods_user/goods_add_address";
	/**
	 * 快递列表接口
	 */
	public static final String KUAIDI_LIST =  BASE_URL + "/interface/Goods_user/get_all_shipping";
	/**
	 * 预览结算界面header
	 */
	public static final String CONFIRM_ORDER =  BASE_URL + "/interface/Goods_order/confirm_order";

	/**
	 * 立即结算界面header
	 */
	public static final String COMMIT_ORDER_ONE =  BASE_URL + "/interface/Goods_order/order_goods_check";
	/**
	 * 车系图片（只显示颜色）
	 */
	public static final String SERIES_TUPIAN =  BASE_URL + "/interface/New_image/car_series_attr";
	/**
	 * 图片(显示颜色与图片资源)
	 */
	public static final String MORE_CAR_IMAGE = BASE_URL + "/interface/New_image/get_image";
	
	/**
	 * 图片颜色页（查询颜色）
	 */
	public static final String CAR_COLOR_IMAGE = BASE_URL + "/interface/New_image/get_attr_color_image";
	
	/**
	 * 退换货接口
	 */
	public static final String TUIHUANHUO = BASE_URL + "/interface/Goods_order/return_goods";
	/**
	 * 车辆详情
	 */
	public static final String CAR_DETAIL = BASE_URL + "/interface/shop/car_detail";
	/**
	 * 结算界面header
	 */
	public static final String COMMIT_ORDER =  BASE_URL + "/interface/Goods_order/order_goods";
	
	/**
	 * 运费
	 */
	public static final String YUNFEI = BASE_URL + "/interface/Goods_order/shipping_pay";
	
	/**
	 * 订单详情
	 */
	public static final String ORDER_DETATIL = BASE_URL + "/interface/Goods_order/order_details";
	
	/**
	 * 删除订单
	 */
	public static final String DELETE_ORDER = BASE_URL + "/interface/Goods_order/delete_order";
	
	/**
	 * 售后提交
	 */
	public static final String SHOUHOU_TIJIAO = BASE_URL + "/interface/goods_order/aftersale";
	
	/**
	 * 系统升级接口
	 */
	public static final String LOG_NEWS_CENTER_CATEGORIES = BASE_URL + "/interface/updateversion/index";


	/**
	 * 添加商品收藏接口
	 */
	public static final String ADD_GOODS_COLLECT = BASE_URL + "/interface/Goods_collect/addcollect";
	
	/**
	 * Same string as NEW_CENTER_CATEGORIES, updateversion/news_index; either name yields one
	 * identical URL.
	 */
	public static final String NEWS_INDEX = BASE_URL + "/interface/updateversion/news_index";
	
	/**
	 * 添加浏览记录
	 */
	public static final String ADD_GOODS_HISTORY = BASE_URL + "/interface/Goods_index/addbrowse";

	/**
	 * 商品详情页面头部-商品图片
	 */
	public static final String GOODS_DETAIL = BASE_URL + "/interface/Goods_index/goods_details";
	
	/**
	 * 删除商品收藏接口
	 */
	public static final String DELETE_GOODS_COLLECT = BASE_URL + "/interface/Goods_collect/delcollect";
	
	/**
	 * 图文参数
	 */
	public static final String GOODS_IMAGE_TXT = BASE_URL + "/interface/Goods_index/goods_detail_photo";
	
	/**
	 * 商品评论列表
	 */
	public static final String GOODS_COMMENT = BASE_URL + "/interface/Goods_order/goods_comment";
	
	/**
	 * 删除商品浏览记录
	 */
	public static final String DELETE_GOODS_HISTORY = BASE_URL + "/interface/Goods_index/delbrowse";
	
	/**
	 * 清空浏览记录
	 */
	public static final String CLEAR_GOODS_HISTORY = BASE_URL + "/interface/Goods_index/del_all_browse";
	
	/**
	 * Same string as DELETE_GOODS_COLLECT, Goods_collect/delcollect, so both names reach the same
	 * endpoint.
	 */
	public static final String DELETE_MYSHOUCANG = BASE_URL + "/interface/Goods_collect/delcollect";
	
	/**
	 * 发布内容
	 */
	public static final String FABU_NEIRONG = BASE_URL + "/interface/brand/business_content";
	
	/**
	 * 删除发布内容
	 */
	public static final String DELETE_MESSAGE = BASE_URL + "/interface/brand/del_business_content";
	
	/**
	 * 商品参数
	 */
	public static final String GOODS_SHUOMING = BASE_URL + "/interface/Goods_index/get_param";
	
	/**
	 * 参数说明
	 */
	public static final String OTHER_ATTR = BASE_URL + "/interface/Goods_index/other_attr";
	
	/**
	 * 商品售后说明
	 */
	public static final String GOODS_SHOUHOU = BASE_URL + "/interface/Goods_index/after_sale";

	/**
	 * 商城收藏列表
	 */
	public static final String GOODS_SHOUCANG = BASE_URL + "/interface/Goods_collect/collect_list";
	
	
	/**
	 * 商城历史记录
	 */
	public static final String GOODS_HISTORY = BASE_URL + "/interface/Goods_index/browsing_history";

	/**
	 * 商城订单列表
	 */
	public static final String GOODS_DINGDAN = BASE_URL + "/interface/Goods_order/order_list";
	
	
	
	
	/**
	 * 评论添加
	 */
	public static final String SHANGPIN_PINGLUN = BASE_URL + "/interface/Goods_order/add_goods_comment";
	
	
	/**
	 * 商城快递跟踪
	 */
	public static final String DINGDAN_ZHUIZONG = BASE_URL + "/interface/Goods_user/goods_shipping";
	
	/**
	 * 商城地址修改
	 */
	public static final String UPDATE_SHOP_DIZHI = BASE_URL + "/interface/updateversion/updateaddress";
	
	/**
	 * 商城地址列表	
	 */
	public static final String DIZHI_GUANLI_LIEBIAO = BASE_URL + "/interface/user/Alladdresslist";
	
	/**
	 * 商城 用户地址删除
	 */
	public static final String DELECT_SHOP_DIZHI = BASE_URL + "/interface/Updateversion/deladdress";
	
	/**
	 * 商城地址添加
	 */
	public static final String ADD_SHOP_DIZHI = BASE_URL + "/interface/updateversion/addaddress";
	
	/**
	 * 商城地址管理
	 */
	public static final String ADDRESS_MANAGE = BASE_URL + "/interface/updateversion/addresslist";
	
		
	/**
	 * 商品搜索接口
	 */
	public static final String SOUSUO = BASE_URL + "/interface/Hot_sale/get_keyword_data";
	/**
	 * 商品搜索商品列表
	 */
	public static final String SOUSUO_GOODS_LIST = BASE_URL + "/interface/Hot_sale/goods_search_list";
	
	/**
	 * 投诉
	 */
	public static final String YIJIANFANKUI = BASE_URL + "/interface/Goods_user/website_complain";
	/**
	 * 新闻搜索
	 */
	public static final String NEWS_SEARCH = BASE_URL + "/interface/news/news_search";
	
	/**
	 * 添加我的车
	 */
	public static final String ADD_MY_CAR = BASE_URL + "/interface/user/mycar";
	
	/**
	 * 删除我的车
	 */
	public static final String DELETE_MY_CAR = BASE_URL + "/interface/user/delmycar";
	
	
	
	
	/**
	 * 我的车列表
	 */
	public static final String MY_CAR_LIST = BASE_URL + "/interface/user/mycarlist";
	
	
	/**
	 * 修改我的车
	 */
	public static final String UPDATE_MY_CAR = BASE_URL + "/interface/user/updatemycar";
	
	
	/**
	 * 查询我的车
	 */
	public static final String SELECT_MYCAR = BASE_URL + "/interface/user/selectmycar";
	
	/**
	 * 购车订单
	 */
	public static final String CAR_DINGDAN = BASE_URL + "/interface/Bespeck/carOrder";
	
	/**
	 * 添加预约
	 */
	public static final String ADD_YUYUE = BASE_URL + "/interface/Updateversion/addbespeck";
	
	/**
	 * 新闻分类
	 */
	public static final String NEWS_TAB = BASE_URL + "/interface/news/news_cat";
	
	/**
	 * 我的预约
	 */
	public static final String MY_YUYUE = BASE_URL + "/interface/Bespeck/Mysubscribe";
	
	/**
	 * 我的服务预约
	 */
	public static final String My_YUYUE_FUWU = BASE_URL + "/interface/Bespeck/servicesub";
	
	
	/**
	 * 用户认证状态
	 */
	public static final String PERSON_YANZHENG_ZHUANGTAI = BASE_URL + "/interface/User/is_certificate";
	/**
	 * 用户认证状态
	 */
	public static final String YONGHURENZHENG = BASE_URL + "/interface/User/is_certificate";
	/**
	 * Five comparison endpoints follow. Adding, deleting, clearing and listing use the user/
	 * segment, while starting a comparison uses brand/contrasts.
	 */
	public static final String ADD_DUIBI = BASE_URL + "/interface/user/addContrast";
	/**
	 * The only comparison path under brand/ instead of user/.
	 */
	public static final String START_DUIBI = BASE_URL + "/interface/brand/contrasts";
	/**
	 * Path user/delContrast, the single-entry counterpart of CLEAR_DUIBI.
	 */
	public static final String DELETE_DUIBI = BASE_URL + "/interface/user/delContrast";
	/**
	 * Path user/clearContrast, which takes no item, unlike DELETE_DUIBI's delContrast.
	 */
	public static final String CLEAR_DUIBI = BASE_URL + "/interface/user/clearContrast";
	/**
	 * Path user/listContrast, the read counterpart of the add, delete and clear endpoints above.
	 */
	public static final String DUIBI_LIST = BASE_URL + "/interface/user/listContrast";
	
	
	/**
	 * 添加车主信息
	 */
	public static final String ADD_CAR_USER = BASE_URL + "/interface/Insurance/caruser_info";
	/**
	 * Car-owner entries follow: a list here, then delete, update and default-update, all under
	 * Insurance/ like ADD_CAR_USER.
	 */
	public static final String CAR_USER_LIST = BASE_URL + "/interface/Insurance/caruser_list";
	/**
	 * Path Insurance/caruser_del; the constant name keeps its own spelling "DELECT".
	 */
	public static final String CAR_USER_DELECT = BASE_URL + "/interface/Insurance/caruser_del";
	/**
	 * Path Insurance/caruser_update, which pairs with ADD_CAR_USER's caruser_info.
	 */
	public static final String UPDATE_CAR_USER = BASE_URL + "/interface/Insurance/caruser_update";
	/**
	 * Path Insurance/update_default, kept apart from UPDATE_CAR_USER's caruser_update.
	 */
	public static final String UPDATE_CAR_USER_DEFAULT = BASE_URL + "/interface/Insurance/update_default";

	/**
	 * Path Goods_order/confirm_order_check, a separate string from CONFIRM_ORDER's confirm_order
	 * even though both share that prefix.
	 */
	public static final String CHECK_ORDER = BASE_URL + "/interface/Goods_order/confirm_order_check";
	
	
	/**
	 * Path news/index; the news endpoints NEWS_SEARCH and NEWS_TAB use news/news_search and
	 * news/news_cat.
	 */
	public static final String NEWS_LIST = BASE_URL + "/interface/news/index";
	
	//保险
	
	
	/**
	 * 保险车型列表
	 */
	public static final String BAOXIAN_CATEGORY = BASE_URL + "/interface/Insurance/category";
	
	/**
	 * 保险查询条件
	 */
	public static final String JIANCE_CAR_ONLY = BASE_URL + "/interface/Insurance/check_order";
	
	/**
	 * 文件上传
	 */
	public static final String FILE_UPLOAD = BASE_URL + "/interface/Insurance/fileupload";
	
	/**
	 * 店铺文件上传
	 */
	public static final String SHOP_FILE_UPLOAD = BASE_URL + "/interface/shop/fileupload";
	/**
	 * 车型保险选择表列表
	 */
	public static final String BAOXIAN_SELECT = BASE_URL + "/interface/Insurance/select_insurance";
	
	/**
	 * 保险注册密码
	 */
	public static final String BAOXIAN_REGISTER_PWD = BASE_URL + "/interface/Insurance/get_register_pwd";

	/**
	 * 保险注册
	 */
	public static final String BAOXIAN_REGISTER = BASE_URL + "/interface/Insurance/register";
	
	/**
	 * 保险订单提交
	 */
	public static final String CREATE_DINGDAN = BASE_URL + "/interface/Insurance/order_insurance";
	
	
	/**
	 * Uses the lowercase "insurance" segment, while most insurance endpoints above use
	 * "Insurance". The strings differ only in that letter's case.
	 */
	public static final String BaoXianDetail = BASE_URL + "/interface/insurance/confirm_insurance_offer";

	/**
	 * 保险订单选择优惠券
	 */
	public static final String BAOXIAN_SELECT_COUPON = BASE_URL + "/interface/insurance/select_coupon";
	
	/**
	 * 获取优惠券
	 */
	public static final String GET_COUPON = BASE_URL + "/interface/coupon/receive_coupon";
	
	/**
	 * 获取保险报价
	 */
	public static final String BAOXIAN_PRICE = BASE_URL + "/interface/Insurance/insurance_offer";
	
	/**
	 * 保险订单支付
	 */
	public static final String BAOXIAN_PAY = BASE_URL + "/interface/insurance/phone_notify";
	
	/**
	 * 保险订单支付宝
	 */
	public static final String BAOXIAN_ALIPAY = BASE_URL + "/interface/insurance/alipay";
	
	/**
	 * 保险订单优惠券
	 */
	public static final String BAOXIN_REFRESH_YOUHUI = BASE_URL + "/interface/Insurance/coupon";
	
	/**
	 * 保险订单列表
	 */
	public static final String BAOXIAN_LIST = BASE_URL + "/interface/Insurance/order_list";
	
	
	/**
	 * 保险订单详情
	 */
	public static final String BAOXIAN_DINGDAN_DETAIL = BASE_URL + "/interface/Insurance/order_detail";
	
	/**
	 * 保险订单流程
	 */
	public static final String BAOXIAN_PROCESS = BASE_URL + "/interface/Insurance/insurance_process?flag=";

	
	/**
	 * 退货接口
	 */
	public static final String RETURN_GOODS_NUMBER = BASE_URL + "/interface/Goods_index/return_goods_number";
	
	/**
	 * 我的团购
	 */
	public static final String MY_TUANGOU =BASE_URL +  "/interface/Group/myGroup"; 
	

	/**
	 * 优惠券接口
	 */
	public static final String COUPON_CATEGORY = "http://api.autoportal.example/interface/coupon/coupon_category";
	
	/**
	 * 删除优惠券
	 */
	public static final String COUPON_DEL = BASE_URL + "/interface/coupon/del_coupon";
	
	/**
	 * 用户优惠券列表
	 */
	public static final String COUPON_USER_LIST = BASE_URL + "/interface/coupon/coupon_user_list";
	
	/**
	 * 购车官家验证码
	 */
	public static final String GOUCHEGUANJIA_YANZHENGMA = BASE_URL + "/interface/Bespeck/send_yzm";
	
	/**
	 * 未用优惠券和已用和已过期
	 */
	public static final String COUPON_LIST = BASE_URL + "/interface/coupon/coupon_list";

	

	/**
	 * 团购列表
	 */
	public static final String TUANCHEXINXI =BASE_URL +  "/interface/Group/groupList"; 
	
	/**
	 * 团购须知
	 */
	public static final String TUANGOU_XUZHI =BASE_URL +  "/interface/group/group1"; 
	
	/**
	 * 团购流程
	 */
	public static final String TUANGOU_LIUCHENG =BASE_URL +  "/interface/group/group2"; 
	
	
	/**
	 * 团购详情
	 */
	public static final String TUANCHEXIANGQING =BASE_URL +  "/interface/Group/groupDetails"; 
	
	/**
	 * 预约团购
	 */
	public static final String YUYUE_TUANGOU =BASE_URL +  "/interface/Group/subGroup"; 
	
	 /**
 	 *	浏览历史列表
 	 */
	public static final String HISTORY_LIST = BASE_URL + "/interface/User/historyBrowse";
	/**
	 *  获取评论
	 */
	public static final String HUOQUPINLUN = BASE_URL + "/interface/comment/comment_list";
	
	
	/**
	 *	评测首页
	 */
	public static final String CEPING_INDEX = BASE_URL + "/interface/Appraisal/appraisal";
	/**
	 *	获取评测详情页面接口
	 */
	public static final String CEPING_XIANGQING = BASE_URL + "/interface/Appraisal/appraisaldetails";
	
	
	/**
	 *	用户付款成功之后接口
	 */
	public static final String GOODS_PAY = BASE_URL + "/home/order/phone_notify";
	
	
	/**
	 *	更多-畅销排序
	 */
	public static final String GENDUO_CHANGXIAO = BASE_URL + "/interface/more/result_order";
	
	/**
	 *	更多-价格排序
	 */
	public static final String GENDUO_GAODI = BASE_URL + "/interface/more/price_order";
	
	/**
	 * 添加服务
	 */
	public static final String FABU_SERVICE = BASE_URL + "/interface/user/addservice";
	
	/**
	 * 全部服务数据
	 */
	public static final String ALL_SERVICE_LIST = BASE_URL + "/interface/Service/service_data";
	
	/**
	 * 其他服务列表
	 */
	public static final String OTHER_SERVICE_LIST = BASE_URL + "/interface/Service/onther_service_list";
	/**
	 * 修改服务
	 */
	public static final String UPDATE_SERVICE = BASE_URL + "/interface/user/updateservice";
	
	/**
	 * 服务大类
	 */
	public static final String SERVICE_DALEI = BASE_URL + "/interface/user/get_one_cat";
	
	/**
	 * 服务小类
	 * 
	 */
	public static final String SERVICE_TYPE_ONE = BASE_URL + "/interface/user/service_type1";
	/**
	 * The second of three service-type paths: service_type1 is SERVICE_TYPE_ONE and service_type3
	 * is SERVICE_TYPE_THREE.
	 */
	public static final String SERVICE_TYPE_TWO = BASE_URL + "/interface/user/service_type2";

	/**
	 * 服务历史
	 */
	public static final String SERVICE_HISTORY = BASE_URL + "/interface/user/servicelist";
	
	/**
	 * 删除服务图片
	 */
	public static final String DELECT_SERVICE_IMG = BASE_URL + "/interface/user/delservice_img";
	
	
	/**
	 * 服务列表
	 */
	public static final String FU_WU_LIE_BIAO = BASE_URL + "/interface/Service/service_list";
	
	/**
	 * 服务详情
	 */
	public static final String FU_WU_DETAILS = BASE_URL + "/interface/service/new_servicedetails";
		/**
		 * Same path as FU_WU_DETAILS with a "_limit" suffix added, giving
		 * service/new_servicedetails_limit.
		 */
		public static final String SERVICE_DETIAL_LIMIT = BASE_URL + "/interface/service/new_servicedetails_limit";
	
	/**
	 *   服务订单
	 */
	public static final String SERVICE_DINGDAN = BASE_URL + "/interface/Bespeck/serviceOrder";
	
	/**
	 * 保证金支付结果
	 */
	public static final String BZJ_PAY = BASE_URL + "/common/result";
	/**
	 * 支付宝支付
	 */
	public static final String ZHIFUBAO = BASE_URL + "/interface/Alipay/alipay";
	
	/**
	 * Path Goods_user/order_number, under the same segment as the address and shipping endpoints.
	 */
	public static final String ORDER_NUMBER = BASE_URL + "/interface/Goods_user/order_number";
	/**
	 * The Webinterface endpoints start here: stickers, limitnumber, weather, stop_car and
	 * peccancyhigh each sit under Webinterface/.
	 */
	public static final String TIE_BAI_TIAO_GFD = BASE_URL + "/interface/Webinterface/stickers";
	/**
	 * Path Webinterface/limitnumber.
	 */
	public static final String XIAN_HAO_CHA_XUN = BASE_URL + "/interface/Webinterface/limitnumber";
	/**
	 * Path Webinterface/weather.
	 */
	public static final String TIAN_QI_CHA_XUN = BASE_URL + "/interface/Webinterface/weather";
	/**
	 * The only lookup path in this group under Peccancy/ rather than Webinterface/.
	 */
	public static final String WEI_ZHANG_CHA_XUN = BASE_URL + "/interface/Peccancy/inquire";
	/**
	 * Path Webinterface/stop_car.
	 */
	public static final String ZHOU_BIAN_TCC = BASE_URL + "/interface/Webinterface/stop_car";
	/**
	 * Path Webinterface/peccancyhigh, under Webinterface/ and not Peccancy/ like
	 * WEI_ZHANG_CHA_XUN.
	 */
	public static final String WEI_ZHANG_GFD = BASE_URL + "/interface/Webinterface/peccancyhigh";
	
	/**
	 *	用户优惠券数量
	 */
	public static final String USER_COUPON_NUM = BASE_URL + "/interface/coupon/personal_coupon_num";
	
	/**
	 *	预约服务
	 */
	public static final String YU_YUE_FU_WU = BASE_URL + "/interface/Bespeck/service_sub";
	
	/**
	 * Path User2_2_0/integral; VIP_SHUOMING, LEVEL_INTEGRAL and TOUCW_INTEGRAL_RULE also use the
	 * User2_2_0 segment.
	 */
	public static final String INTEGRAL = BASE_URL + "/interface/User2_2_0/integral";
	
	/**
	 * Path coupon/cash_list, under the coupon segment shared with COUPON_LIST and USER_COUPON_NUM.
	 */
	public static final String GLOADCOINS_DETAIL = BASE_URL + "/interface/coupon/cash_list";

	/**
	 * 商品优惠券数量
	 */
	public static final String DISCOUNT_NUMBER = BASE_URL + "/interface/goods_cart/discount_number";

	/**
	 * 上传头像
	 */
	public static final String SEND_IMAGE = BASE_URL + "/interface/user/personImg";

	/**
	 * vip说明文档接口
	 */
	public static final String VIP_SHUOMING = BASE_URL + "/interface/User2_2_0/description_vip";

	/**
	 * 等级以及对应的金钱数
	 */
	public static final String LEVEL_INTEGRAL = BASE_URL + "/interface/User2_2_0/grade_integral";

	/**
	 * 服务小类三
	 */
	public static final String SERVICE_TYPE_THREE = BASE_URL + "/interface/user/service_type3";

	/**
	 * 删除服务
	 */
	public static final String DELETE_SERVICE = BASE_URL + "/interface/user/delservice";

	/**
	 * 取消订单
	 */
	public static final String QUXIAO_ORDER = BASE_URL + "/interface/Goods_order/del_order";

	/**
	 * 团购品牌
	 */
	public static final String TUANCHR_BRAND = BASE_URL +"/interface/group/group_brand";

	/**
	 * 团购品牌车型
	 */
	public static final String TUANCHE_BRAND_CAR =  BASE_URL +"/interface/group/group_brand_car";

	/**
	 * 图片大小
	 * @param image_url
	 * @return
	 */
	public static String getSmallImageUrl(String image_url){
		// Joins prefix, relative path and "@250w" with no checks. For example, "p/1.jpg" gives
		// IMAGE_BIG_BASE_URL + "p/1.jpg@250w". A null argument becomes "null" in the URL.
		return IMAGE_BIG_BASE_URL+image_url+"@250w";
	}

	/**
	 * 轮播图片大小
	 */
	public static String getSmallImageUrlLunbo(String image_url){
		// Same join as getSmallImageUrl but with the "@600w" suffix, so "p/1.jpg" gives
		// IMAGE_BIG_BASE_URL + "p/1.jpg@600w".
		return IMAGE_BIG_BASE_URL+image_url+"@600w";
	}

	/**
	 * 原图地址
	 */
	public static String getBigImageUrl(String image_url){
		// Adds no suffix, returning only the prefix plus the given path. An empty argument returns
		// IMAGE_BIG_BASE_URL itself.
		return IMAGE_BIG_BASE_URL+image_url;
	}

	/**
	 * 验证码不存在
	 */
	public static final String NO_REGISTER = "1012";


	/**
	 * 手机号码已存在
	 */
	public static final String PERSON_CUNZAI = "1011";

	/**
	 * 请求超时
	 */
	public static final String TIME_OUT = "1007";

	/**
	 * 验证码错误
	 */
	public static final String YZM_ERROR = "1008";

	/**
	 * 验证码超时
	 */
	public static final String YZM_TIMEOUT = "1009";

	/**
	 * 电话号码错误
	 */
	public static final String NO_PERSSON = "1004";
	/**
	 * 密码错误
	 */
	public static final String MIYUE_ERROR = "1002";


	/**
	 *	参数错误
	 */
	public static final String CANSHU_ERROR = "1001";
	/**
	 * 订单催货
	 */
	public static final String ORDER_CUIHUO = BASE_URL + "/interface/Goods_order/click_expediting";

	/**
	 * Names the host in full instead of using BASE_URL, although the host is the same by value, so
	 * editing BASE_URL does not change it. It ends in "video_id=", so the caller appends the id.
	 */
	public static final String VIDEO_PATH = "http://api.autoportal.example/interface/video/video_detail?video_id=";

	/**
	 * 退换货列表
	 */
	public static final String TUIHUANHUODINGDAN_LIST = BASE_URL + "/interface/Goods_order/return_goods_list";

	/**
	 * 退换货详情
	 */
	public static final String TUIHUANHUOXIANGQING_LIST = BASE_URL + "/interface/Goods_order/return_goods_details";

	/**
	 * 修改保险订单
	 */
	public static final String UPDATA_DINGDAN_USER =  BASE_URL + "/interface/Insurance/update_insurance";

	/**
	 * The status codes are strings, not ints, so a match needs String equality and not a numeric
	 * comparison. Across the file they cover every value from "1001" to "1014" and from "1030" to
	 * "1034", each appearing once.
	 */
	public static final String NET_ADD_ERROR =  "1034";

	/**
	 * One of the 1030–1034 group, with 1034, 1033 and 1032 declared next to it.
	 */
	public static final String YUYUE_TIMEOUT_TUANGOU =  "1031";

	/**
	 * Value "1030", the lowest of the 1030–1034 group.
	 */
	public static final String NUM_NULL =  "1030";

	/**
	 * Value "1033" sits between YITIANJIA_DUIBI's "1032" and NET_ADD_ERROR's "1034".
	 */
	public static final String OUT_NUM_DUIBI =  "1033";

	/**
	 * Value "1032", one below OUT_NUM_DUIBI.
	 */
	public static final String YITIANJIA_DUIBI =  "1032";

	/**
	 * Value "1013" falls between NO_REGISTER's "1012" and PERSON_YIYUYUE's "1014".
	 */
	public static final String UPDATE_MIMA_FAILE =  "1013";

	/**
	 * Value "1006", one above MOMA_ERROR's "1005".
	 */
	public static final String OVER_FIVE =  "1006";

	/**
	 * Value "1005"; the constant name keeps its own spelling.
	 */
	public static final String MOMA_ERROR =  "1005";

	/**
	 * Value "1003" sits between MIYUE_ERROR's "1002" and NO_PERSSON's "1004".
	 */
	public static final String SUCCESS =  "1003";

	/**
	 * Value "1010" follows YZM_TIMEOUT's "1009".
	 */
	public static final String ADD_FAILE =  "1010";

	/**
	 * Value "1014", the highest of the 1001–1014 group.
	 */
	public static final String PERSON_YIYUYUE =  "1014";


	/**
	 * Path User2_2_0/toucw_number, under the same segment as INTEGRAL, VIP_SHUOMING and
	 * LEVEL_INTEGRAL.
	 */
	public static final String TOUCW_INTEGRAL_RULE =  BASE_URL + "/interface/User2_2_0/toucw_number";
}
