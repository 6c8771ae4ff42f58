/*
 * Holds every server endpoint the app calls as a public static string, each built by appending a
 * path to one base address. The base comes from the system property app.url and falls back to a
 * fixed host. Each endpoint concatenates that base once, in declaration order, when the class is
 * first loaded. Paths are appended with no separator, so a base supplied through app.url must end
 * with a slash. The fields are not final, so reassigning the base at runtime leaves every endpoint
 * already built pointing at the old address.
 */
package com.zenbelix.app.pregnantinfant.Utils;

/**
 * FileName:UrlManage
 * Function:网络接口合集
 */
public class UrlManage {


    //TODO:线上地址
     public static String APP_URL=System.getProperty("app.url", "http://203.0.113.1:8080/MeiDada/");

    //TODO:评论说话
    public static  String currency_content=APP_URL+"kitchen/findCollectionByCuId" ;//一般内容
    /**
     * Follow and unfollow share the homepage/ controller and differ only in the insert or delete
     * prefix of the last path segment.
     */
    public static  String gz_add=APP_URL+"homepage/insertfollow";//用户关注
    public static  String gz_cancel=APP_URL+"homepage/deletefollow";//取消关注
    public static  String dz_add=APP_URL+"homepage/findpcircle_praise";//用户点赞
    public static  String dz_delete=""+APP_URL+"";
    public static  String give_reward=""+APP_URL+"";//用户打赏
    /**
     * Rating and comment submission are the only endpoints in this class under follow/, and both
     * end in ByCuId.
     */
    public static  String pf_add=APP_URL+"follow/insertScoreByCuId";//用户评分

    /**
     * Goods and shop lookups for this section sit under homepage/, apart from the wallet/ and
     * user/ shop endpoints further down.
     */
    public static  String shop_cont_sp=APP_URL+"homepage/findGoodsBygid";//店铺商品内容
    public static  String shop_cont_dp=APP_URL+"homepage/findshopbyid";//店铺内容
    public static  String comment_list=APP_URL+"homepage/findpinlunBygid";//评论列表
    public static  String comment_submit=APP_URL+"follow/insertCommentByCuId"; //评论提交


    //TODO:收藏与取消收藏
    public static  String collect_add=APP_URL+"user/insertshoucang";//-用户收藏
    /**
     * Same path as collect_delecte in the personal section, so both fields reach one server
     * action; changing one path without the other makes their callers diverge.
     */
    public static  String delete_add=APP_URL+"user/deleteshoucang";//-取消收藏

    //TODO:登入注册
    public static  String register_getcode=APP_URL+"login/RegisterSendSMS";//-获取验证码
    /**
     * Registration takes two calls in order: the code request to RegisterSendSMS first, then this
     * submit to Register.
     */
    public static  String register_submit=APP_URL+"login/Register";//-注册提交
    public static  String login_upload=APP_URL+"login/UserLogin";//-登入
    /**
     * The forgotten-password flow requests its code from a separate SMS path, not the registration
     * one, and then submits to updateUserPassWord.
     */
    public static  String forget_getcode=APP_URL+"login/RegisterSendSMS_WJMM";//-忘记密码-获取验证码
    public static  String forget_submit=APP_URL+"login/updateUserPassWord";//-忘记密码-提交



    //TODO:app社区（推荐列表）
    public static  String home_recommend=APP_URL+"homepage/allInfo";//推荐列表-轮播图/泡泡店/全部人员/套餐信息
    /**
     * The homepage aggregate and its sub-lists all share the homepage/ prefix and differ only in
     * the final path segment.
     */
    public static  String home_recommend_shhh=APP_URL+"homepage/threegoods";//-首页好货三样
    public static  String home_recommend_mrhd=APP_URL+"homepage/fiveshops";//-首页五个活动
    public static  String home_search=APP_URL+"homepage/searchInfo";//-首页搜索
    public static  String home_paoapao=APP_URL+"homepage/paopaodiangoods";//-泡泡店

    //TODO:拼单
    public static  String home_insertcollagec=APP_URL+"homepage/pindanxiangqing";
    /**
     * Both group-order endpoints are under homepage/; this one is the insert call.
     */
    public static  String home_insertcollage=APP_URL+"homepage/insertcollage";



    //TODO:直播list
    public static  String home_opeanvd=APP_URL+"homepage/findmorevideobyid";//视频播放
    /**
     * Video comment submission and the comment list use separate paths from the video fetch and
     * the video list.
     */
    public static  String home_opeanvd_comment=APP_URL+"homepage/insertvideocircle_comment";//评论视频播放的评论
    public static  String home_opeanvd_comment_list=APP_URL+"homepage/videocircle_commentlist";//视频播放的评论列表
    public static  String home_opeanvd_list=APP_URL+"homepage/findmorevideo";//视频播放列表


    //TODO:app社区（发现列表）
    public static  String home_dynaic_sub=APP_URL+"homepage/insertcircle";//-首页提交动态
    public static  String home_dynaic_dt=APP_URL+"homepage/findcircleDT";//-首页动态list
    public static  String home_dynaic_gz=APP_URL+"homepage/findcircleGZ";//-首页关注list
    public static  String home_dynaic_cont=APP_URL+"homepage/findcircle_XQ";//-首页动态详情
    public static  String home_dynaic_comment=APP_URL+"homepage/insertcircle_comment";//-评论提交



    //TODO:交易社区
    public static  String saleshop_repaizhong=APP_URL+"wallet/repaizhong";//-拍卖-竞拍中
    /**
     * Auction calls go to wallet/, except the reminder booking, which goes to user/.
     */
    public static  String saleshop_yuzhanzhong=APP_URL+"wallet/yuzhanzhong";//-拍卖-预展中
    public static  String saleshop_yuzhan_tx=APP_URL+"user/paimaiyuyue";//预定提醒
    public static  String saleshop_cont=APP_URL+"wallet/paimai_XQ";//-拍卖---商品内容
    public static  String saleshop_paylist=APP_URL+"wallet/chujialist";//-拍卖---出价列表
    public static  String saleshop_pay=APP_URL+"wallet/chujia";//-拍卖---出价



    //TODO:交易社区
    public static  String kitchen_preferred=APP_URL+"kitchen/findBeautifulByCuId";//-推荐排序
    /**
     * Although grouped under the trading heading, both sort endpoints use the kitchen/ controller.
     */
    public static  String kitchen_popular=APP_URL+"kitchen/findfabulouSumByState";//-点赞排序

    //TODO:兼职与招聘
    public static  String kitchen_joblist=APP_URL+"job/findJobDataByHoidList";//-招聘信息
    public static  String kitchen_joblist_sub=APP_URL+"job/insertEmployData";//-招聘信息提交




    //---------------------------------------------任务类--------------------------------
    public static  String kitchen_budlist=APP_URL+"job/findBidDataList";
    /**
     * Listing, detail and submission for bids all live under job/, next to the job postings above.
     */
    public static  String kitchen_budlist_cont=APP_URL+"job/findBidDataByBId";//发现-竞标信息
    public static  String kitchen_budlist_sub=APP_URL+"job/insertEnrollData";//发现-竞标提交



    //------------大厨板块查询
    public static  String kitchen_chefshot_list=APP_URL+"kitchen/findHotChefListOrderByAverage";//-热门大厨list
    public static  String kitchen_chefshot_cont=APP_URL+"kitchen/findHotChefDataDitils";//-详细内容
    public static  String kitchen_hotlist=APP_URL+"kitchen/findVideoClassIficationByState";//-菜谱排行榜


    //-------------发现
    public static  String kitchen_originality=APP_URL+"kitchen/findCuisineByVcIdIsDianDian";//-原创
    public static  String kitchen_cookerylist=APP_URL+"kitchen/findCuisineByIdIsJingXuan";//-厨神榜
    /**
     * Team listing and team creation go to user/, unlike the kitchen/ lookups around them.
     */
    public static  String kitchen_teamlist=APP_URL+"user/findChefTeamDataList";//-热门烘焙团队list
    public static  String kitchen_teamlist_sub=APP_URL+"user/insertChefTeamData";//-烘焙团队创建
    public static  String kitchen_supplierlist=APP_URL+"user/findSupplierByStateIsOne";//-商家list
    public static  String kitchen_supplierlist_content=APP_URL+"user/findSupplierDetailsBySuId";//-小店内容
    public static  String kitchen_findmore=APP_URL+"job/findFaXianFirst";//-发现首页



    //TODO:商品分类
    public static  String classify_alltype=APP_URL+"wallet/findgoodstype";//-商品大类型查询
    /**
     * The three classification calls narrow step by step, from broad type to category list to
     * goods list, and all go through wallet/.
     */
    public static  String classify_alllist=APP_URL+"wallet/findgoodstypebydalei";//-商品-分类列表-多种类型
    public static  String classify_allinfo_type=APP_URL+"wallet/findgoodsbytype";//-商品-分类列表-多种类型-商品列表


    //TODO:妈咪圈
    public static  String mammycircle_list=APP_URL+"carousel/mamiquanlist";//-妈咪圈列表
    /**
     * These two entries are the only ones in this class that use the carousel/ controller.
     */
    public static  String mammycircle_cont=APP_URL+"carousel/mamiquan";//-妈咪圈内容
    //-------------------------------------------------------------------------------------------------


    //TODO:app我的界面
    //TODO:首页相当于红点与个人信息修改查询

    public static  String personal_home=APP_URL+"user/userinformation";//-用户信息
    /**
     * The detailed read and update share the userinformation name with a find or update prefix;
     * personal_home uses the bare name.
     */
    public static  String personal_info=APP_URL+"user/finduserinformation";//-用户查询详细信息
    public static  String personal_info_update=APP_URL+"user/updateuserinformation";//-用用户修改详细信息

    public static  String personal_mifen=APP_URL+"user/findmiyou";//-蜜友-初级/高级用户
    public static  String personal_collect=APP_URL+"user/findshoucang";//-查询收藏
    public static  String personal_signin=APP_URL+"user/findWeekIntegral";//-本周签到
    public static  String personal_signin_add=APP_URL+"user/insertIntegral";//-签到

    /**
     * Identical to delete_add.
     */
    public static  String collect_delecte=APP_URL+"user/deleteshoucang";//-取消收藏

    //TODO:个人订单
    public static  String  personal_myqb=APP_URL+"wallet/findwalletlist";//-我的钱包
    /**
     * Order actions are split across two controllers: listing, delete, logistics and receipt
     * confirmation go to user/, while the after-sales calls go to wallet/.
     */
    public static  String  personal_myorder=APP_URL+"user/findmyorder";//-我的订单-查询状态
    public static  String  personal_myorder_del=APP_URL+"user/deleteorder";//-删除
    public static  String  personal_myorder_wuliu=APP_URL+"user/wuliu";//-查物流
    public static  String  personal_myorder_over=APP_URL+"user/querenshouhuo";//-确定受货
    public static  String  personal_myorder_thsh=APP_URL+"wallet/shohouliebiao";//-退货售后
    public static  String  personal_myorder_thshtj=APP_URL+"wallet/shenqingtuikuan";//-退货售后-申请提交
    public static  String  personal_myorder_thshxq=APP_URL+"wallet/shohouxiangqing";//-退货售后-内容查询
    public static  String  personal_myorder_ptjr=APP_URL+"wallet/pingtaijieru";//-退货售后-平台介入

    //TODO:个人我的订单
    public static  String  personal_certification=APP_URL+"user/findcertification";//-用户认证查询
    /**
     * Certification query, ID-card certification and chef certification all target user/.
     */
    public static  String  personal_certification_sf=APP_URL+"user/usercertification";//-身份证认证
    public static  String  personal_certification_cs=APP_URL+"user/insertChefCertificationData";//-厨师认证
    public static  String  personal_mycommit=APP_URL+"user/finddongtai";//-我的动态查询
    public static  String  personal_mycommit_del=APP_URL+"user/deletedongtai";//-我的动态删除

    //TODO:个人我的钱包
    public static  String  personal_bond=APP_URL+"wallet/baozhengjin";//-我的保证金-查询状态
    /**
     * The two entries commented as submit point at different paths, baozhengjin_TJ and
     * tijiaobaozhengjin, so they cannot be swapped for each other.
     */
    public static  String  personal_bond_pay=APP_URL+"wallet/baozhengjin_TJ";//-我的保证金-提交
    public static  String  personal_bond_sub=APP_URL+"wallet/tijiaobaozhengjin";//-我的保证金-提交
    public static  String  personal_bond_tixi=APP_URL+"wallet/baozhengjin_TX";//-保证金提现



    //TODO:个人我的钱包
    public static  String  personal_jingjibz=APP_URL+"wallet/fandzhucejingji";//-我的竞纪保证金点击
    public static  String  personal_jingjixx=APP_URL+"wallet/zhucejingji";//-我的竞纪信息
    public static  String  personal_jingjilist=APP_URL+"wallet/findzhucejingjiList";//-总数和详细信息list
    public static  String  personal_jingjifap=APP_URL+"wallet/fapiao";//-发票



    //TODO:个人我的店铺
    public static  String  personal_renzheng=APP_URL+"wallet/zhuceshangjia";//-注册商家
    /**
     * Merchant registration pages map to zhuceshangjia, then zhuceshangjia1 to zhuceshangjia3, so
     * each path suffix is one less than the page number in its comment.
     */
    public static  String  personal_renzheng_code=APP_URL+"wallet/yaoqingma";//-邀请码
    public static  String  personal_renzheng_one=APP_URL+"wallet/zhuceshangjia1";//-注册商家-第二页
    public static  String  personal_renzheng_two=APP_URL+"wallet/zhuceshangjia2";//-注册商家-第三页
    public static  String  personal_renzheng_twoml=APP_URL+"wallet/zhuyingleimu";//-注册商家-第三页-主营类目
    public static  String  personal_renzheng_three=APP_URL+"wallet/zhuceshangjia3";//-注册商家-第四页

    /**
     * Supplier data calls go to user/, while the merchant registration pages above go to wallet/.
     */
    public static  String  personal_certification_ghszz=APP_URL+"user/insertSupplierAdmissionData";//-供货商制作
    public static  String  personal_certification_ghsxq=APP_URL+"user/updateSupplierAdmissionDatasByUid";//-供货商内容
    public static  String  personal_certification_ghsxqms=APP_URL+"user/findMaterialCategoryList";//-供货商描述
    public static  String  personal_secondhand=APP_URL+"user/findUWuDataList";//-二手交易list
    public static  String  personal_secondhand_cont=APP_URL+"user/findUWuDataByUwId";//-二手交易内容
    public static  String  personal_secondhand_want=APP_URL+"user/insertUWuWant";//-二手交易-我想要
    /**
     * Unlike the second-hand entries above, which are under user/, the restaurant transfer list is
     * under job/.
     */
    public static  String  personal_secondhand_fd=APP_URL+"job/findHotelSellList";//-饭店转让list




    //TODO:购物车
    public static  String  personal_shopcart=APP_URL+"wallet/findMyShoppingCart";//-查询
    /**
     * Cart read, state change, delete, quantity change and add are all wallet/ calls, but checkout
     * posts to user/insertorder, the same controller as the order list.
     */
    public static  String  personal_shopcart_start=APP_URL+"wallet/updateMyShoppingCarState";//-状态
    public static  String  personal_shopcart_clean=APP_URL+"wallet/delectMyShoppingCar";//-删除
    public static  String  personal_shopcart_payment=APP_URL+"user/insertorder";//-支付
    public static  String  personal_shopcart_modify=APP_URL+"wallet/updateShoppingCartnum";//-修改cnum
    public static  String  personal_shopcart_add=APP_URL+"wallet/insertShoppingCart";//-添加


    public static  String  payother_create=APP_URL+"wallet/produceBi_id";

    /**
     * File upload is the only endpoint in this class under the PCupload/ controller.
     */
    public static  String file_upload=APP_URL+"PCupload/uploadFile";//-文件上传



    /**
     * All three publishing endpoints use the cuision/ controller prefix, which no other field in
     * this class shares.
     */
    public static  String release_dishes=APP_URL+"cuision/insertCuiSineByCuId";//-实时发菜
    public static  String video_classify=APP_URL+"cuision/findVideoClassification";//-视频分类
    public static  String music_list=APP_URL+"cuision/findMusicList";//-背景音乐列表
    //---------apk下载地址
    public static String downLoad_url="";


}
