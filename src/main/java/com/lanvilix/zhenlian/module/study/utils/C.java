/*
 * Collects app-wide values as static members of nested classes, each initialized on its own the
 * first time code touches it. URL and ACTION hold fixed strings. APP mixes constants read from
 * android.os.Build with mutable statics that any part of the process can read or overwrite. STRING
 * builds storage directory paths from the external storage root and holds date pattern strings.
 * KEY holds string names, and CODE holds integer codes written in a mix of decimal and hex
 * literals.
 */
package com.lanvilix.zhenlian.module.study.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class C {

    /**
     * Holds one base string with no trailing slash, so a path appended to it has to supply its own
     * leading slash.
     */
    public static class URL {
        public static final String URL_BASE_ = "http://service.example";
    }

    /**
     * The final fields RELEASE and MODEL are copied from android.os.Build when this class is first
     * initialized. Every non-final field starts at its Java or literal default (0, "", true, false
     * or the given string) and nothing in this class changes them, so each value is whatever
     * another part of the process last assigned.
     */
    public static class APP {

        /**
         * VERSION_CODE, SCREEN_WIDTH and SCREEN_HEIGTH are 0 until assigned, so a read taken
         * before then gets 0, and integer division by that 0 throws ArithmeticException.
         */
        public static int VERSION_CODE;
        //设备UUID
        public static String UUID = "";
        //是否开启日志
        public static boolean DEBUG = true;
        //屏幕宽度
        public static int SCREEN_WIDTH;
        //屏幕高度
        public static int SCREEN_HEIGTH;
        //android系统
        public static final String RELEASE = android.os.Build.VERSION.RELEASE;

        //设备名称
        public static final String MODEL = android.os.Build.MODEL;
        /**
         * 当前的版本号
         */
        public static String VERSION_NAME = "";
        /**
         * 硬件名字
         */
        public static String VERSION_NAME_HARDWARE = "";
        /**
         * 新的硬件版本
         */
        public static String VERSION_NEW_HARDWARE = "180828";

        /**
         * 体温枪角度
         */
        public static String TEMPERATURE_MACHINE = "99";

        /**
         * 质笔器
         */
        public static boolean ZHIBIQI_STATE = false;
        /**
         * 影笔器
         */
        public static boolean YINGBIQI_STATE = false;
        /**
         * 唯一辨识码
         */
        public static final String APP_UUID = "Unique_serial_number";

        /**
         * PASSWORD and ACCOUNT start as empty strings and are plain public statics, so any class
         * can read or replace them for as long as the process lives.
         */
        public static String PASSWORD = "";

        public static String ACCOUNT = "";
        /**
         * 自动退款规则
         */
        public static String AUTO_REFUND = "";
        /**
         * 平台唯一标识
         */
        public static final String APP = "app";
        /**
         * 操作系统
         */
        public static final String OS_SYSTEM = "android";
        /**
         * 企业Id
         */
        public static String ENTERPRISE_UID = "";
    }

    /**
     * Each path here is built once, when this class first initializes, and always ends with
     * File.separator so a file name can be appended directly. DIR_IMG, DIR_DB and DIR_LOG read
     * PACKAGE_PATH in their initializers, so PACKAGE_PATH must stay declared above them, because
     * static initializers run in textual order.
     */
    public static class STRING {
        /**
         * 文件保存路径：图片/数据库
         */
        public static String PACKAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AppFiles" + File.separator;

        /**
         * Concatenating the File object calls its toString, which returns its path, not the
         * getAbsolutePath used for PACKAGE_PATH. With a storage root of /sdcard this yields
         * "/sdcard/AppFiles/LLL/", which is PACKAGE_PATH plus "LLL/".
         */
        public static String PATH_PACKAGE_ = Environment.getExternalStorageDirectory() + File.separator + "AppFiles" + File.separator + "LLL" + File.separator;
        /**
         * 图片保存路径
         */
        public static String DIR_IMG = PACKAGE_PATH + "image" + File.separator;
        /**
         * 数据保存路径
         */
        public static String DIR_DB = PACKAGE_PATH + "data" + File.separator;
        /**
         * 错误日志保存路径
         */
        public static String DIR_LOG = PACKAGE_PATH + "log" + File.separator;

        /**
         * 日期格式
         */
        public static String DATA_TIME = "yyyy-MM-dd/HH:mm:ss";
        /**
         * 时间格式
         */
        public static String DATA_TIME2 = "yyyyMMdd-HHmmss-SSS";
        /**
         * 时间格式
         */
        public static String DATA_TIME3 = "yyMMdd";
    }

    public static class CONSTANTS {
    }

    /**
     * Holds plain string names. None of them is tied by this code to any particular store.
     */
    public static class KEY {
        public static final String DEV_ID = "dev_id";//取得手机唯一标识
        public static final String USER_PRIVACY_AGREEMENT = "user_privacy_agreement";//隐私政策
        public static final String IM_ONLINE_STATUS = "im_online_status";//接诊中 关闭 开启

        //通用传递参数
        public static final String IM_ONLINE_PATIENT_INFO = "patient";
        /**
         * Holds the literal "enterprise_uid", which is a separate value from the mutable
         * APP.ENTERPRISE_UID, which starts empty.
         */
        public static final String ENTERPRISE_UID = "enterprise_uid";//企业Id
    }

    public static class ACTION {
        /**
         * A fixed string with no package prefix, returned unchanged wherever it is read.
         */
        public static final String SERVICE_ACTION = "FreehyService.action";
    }

    /**
     * Integer codes in decimal and hex literals. Checked value by value, no two codes are equal
     * once hex is converted (for example 0x22b is 555, and 0x2a0 is 672). A switch listing all of
     * them therefore compiles without duplicate case labels. Any new code has to avoid every value
     * already present in both notations.
     */
    public static class CODE {
        /**
         * 539 is distinct from the hex codes close to it: 0x21c is 540 and 0x21e is 542.
         */
        public static final int SUCCESS_STOCK = 539;
        public static final int SUPPLIER_SELECTED = 503;
        public static final int MEDICINE_TYPE_SELECTED = 504;
        public static final int SUPPLIER_CHANGE = 505;
        public static final int CAR_CHANGE_ADD = 506;
        public static final int CAR_CHANGE_MINUS = 507;
        public static final int CAR_CHANGE_DEL = 508;
        public static final int CAR_CHANGE_ALL = 509;
        public static final int CAR_CHANGE = 510;
        public static final int CAR_BUY = 511;
        public static final int SELECT_DRAFT = 512;
        public static final int PRICE_CHANGE_ALL = 513;
        public static final int PRICE_PRICE_CHANGE = 514;
        public static final int HISTORY_SELECT_CHANGE = 515;
        //互联网医院
        /**
         * 设置在线状态
         */
        public static final int ONLINE_CHANGE_STATUS_NUM = 0x22b;
        /**
         * 查看处方详情
         */
        public static final int ONLINE_GO_PRESCRIPTION_DETAIL = 0x22c;
        /**
         * 去支付
         */
        public static final int ONLINE_ORDER_2PAY = 0x22d;
        /**
         * 组织版本认证跳转
         */
        public static final int GO_TO_ORG_AUT = 0x22e;

        /**
         * The 601–609 run stands apart from the 500s and from the 640–724 range, which is mostly
         * written in hex.
         */
        public static final int SHOP_CAR_ADD_SUCCESS = 601;
        public static final int SHOP_CAR_NUM_CHANG = 602;
        public static final int SHOP_CAR_GOODS_SELECTED = 603;
        public static final int SHOP_CAR_ADD_SPEC_GOODS = 604;
        public static final int SHOP_CAR_TO_PAYED = 605;
        public static final int GO_TO_USER_AUTHENTICATION = 606;
        /**
         * 未认证状态消息提示跳转
         */
        public static final int ONLINE_MESSAGE_TIPS = 607;
        /**
         * 互联网医院主页刷新
         */
        public static final int ONLINE_VISITS_ONLINE_LIST_REFRESH = 608;
        /**
         * 清除在线问诊消息红点
         */
        public static final int ONLINE_VISITS_HOME_MESSAGE_CLEAN = 609;
        /**
         * 修改课程名称
         */
        public static final int COURSE_TYPE_CHANGE_SUCCESS = 680;
        /**
         * 新增课程
         */
        public static final int COURSE_SERVICE_ADD_SUCCESS = 681;
        /**
         * 修改课程服务
         */
        public static final int COURSE_PACKAGE_CHANGE_SUCCESS = 682;
        /**
         * 修改课程包
         */
        public static final int COURSE_PACKAGE_SERVICE_CHANGE_SUCCESS = 683;
        /**
         * 修改课程包加载
         */
        public static final int COURSE_PACKAGE_SERVICE_LOAD_SUCCESS = 684;
        /**
         * 开通课程成功
         */
        public static final int COURSE_SERVICE_OPAN_SUCCESS = 685;
        /**
         * 课程时间保存
         */
        public static final int COURSE_SAVE_SUCCESS = 686;
        /**
         * 675 is written in decimal but sits between the hex codes 0x2a2 (674) and 0x2a4 (676). A
         * hex code of 0x2a3 would equal it.
         */
        public static final int THE_COURSE_OF_MANAGEMENT = 675;
        /**
         * 0x2bd is 701, which lies between SIGN_IN_SUCCESSFULLY 0x2bc (700) and ADD_SUB_BRANCH
         * 0x2be (702).
         */
        public static final int CHANGE_PHONE_SUCCESSFULLY_GET_USERINFO = 0x2bd;
        public static final int DEL_PATIENT_SUCCESS = 0x2a6;//删除问诊患者默认选中加已截止
        public static final int PHONE_CODE_SUCCESS = 0x2a5;//验证码验证成功
        //二维码
        public static final int QR_CODE_SUCCESS = 0x2a2;//二维码扫描成功
        /**
         * 679 is one above DEL_PATIENT_SUCCESS, 0x2a6 (678), and one below
         * COURSE_TYPE_CHANGE_SUCCESS, 680.
         */
        public static final int QR_CODE_CHECK_SUCCESS = 679;
        public static final int DRUG_TYPE_SWITCH = 0x2a4;//商城 切换药品
        public static final int MEDSTORE_AUTH_SUCCESS = 0x2af;//商城 医馆 认证确认
        public static final int MEDSTORE_SHOPING_CAR_DATA_CHANGE = 0x2b0;//商城 医馆 购物车
        public static final int MEDSTORE_SHOPING_CAR_GOODS_SELECTED = 0x2b1;//商城 医馆 购物车 商品选择
        public static final int MEDSTORE_SHOPING_CANCAL_OLDER_SUCCESS = 0x2b2;//商城 医馆 取消订单成功
        public static final int MEDSTORE_SHOP_CHANGE_ACTION_SUCCESS = 0x2b3;//商城 医馆 修改订单状态 收货 维权
        public static final int RECEIVE_COUPON_SUCCESS = 0x2b4;//商城 医馆 领取优惠券成功
        public static final int MED_SHOP_MALL = 0x2b5;//商城 医馆 选择商品
        public static final int MEDSTORE_ORDER_COMMENT_SUCCESS = 0x2b6;//商城 医馆 评论成功
        public static final int MEDSTORE_CAR_BUY_SUCCESS = 0x2b7;//商城 医馆 购物车购买
        public static final int MEDSTORE_ORDER_NOPAY_TIME_END = 0x2b8;//商城  未支付 倒计时结束
        public static final int SELECT_MEDICINE_TO_ADD = 0x2b9;//添加常用方及处方
        public static final int SELL_DRUGS_SELECT_PATIENT = 0x285;//选择患者
        public static final int SELECT_TYPEINFO_KESHI = 528;
        public static final int STOCK_CHANGE_ALL = 530;
        public static final int SYSTEM_MESSAGE_CHANGE = 532; //个人中心
        public static final int CAR_BUY_SUCCESS = 533;

        public static final int ADD_SELECT_THEME = 525;
        public static final int GO2ADDPATIENT = 526; //添加患者
        public static final int CAR_SELL_DRUGS = 527; //售卖药品
        /**
         * 718 falls between MANUFACTURER_SELECTED 0x2cd (717) and CHECK_PRESCRIPTION_FINISH 0x2cf
         * (719), and 0x2ce would collide with it.
         */
        public static final int CAR_SELL_DRUGS_jiSHU = 718;
        //直播播放视频

        public static final int GO_TO_PLAY = 534; //播放视频
        public static final int CHANGE_LOCATION_NUMBER = 535;
        public static final int SELECTE_CAMERA = 519; //相机
        public static final int SELECTE_PHOTO = 520; //相册
        public static final int SELECTE_TAKE_PHOTO = 521;
        public static final int HISTORY_RECORD_CHANGE = 516; //历史记录
        public static final int COLLECT_SUCCESS = 502; //收藏
        public static final int COLLECT_SUCCESS_TWO = 518; //收藏
        public static final int CAR_CLEAN = 517; //清理购物车
        public static final int CIRCLLE_MESSAGE_CHANGE = 522; //消息修改
        public static final int CIRCLLE_CLICK_IMG = 523; //点击添加
        public static final int CIRCLLE_CLICK_ITEM = 524; //点击修改

        public static final int SELECT_TIME = 536; //选择时间
        public static final int SELECT_TIME_FINISH = 537; //完成选择时间
        public static final int SELECT_TIME_CHANGE = 538; //选择时间修改
        /**
         * 0x1f4 is 500 and 0x1f5 is 501. These sit just below COLLECT_SUCCESS at 502 and are the
         * lowest codes here.
         */
        public static final int DINGSHI_OPEN_REQUESTCODE = 0x1f4;//开启定时
        public static final int DINGSHI_CLOSE_REQUESTCODE = 0x1f5;//关闭定时
        public static final int SUPPLIER_MAINTENANCE = 0x296;//供应商维护
        public static final int USER_MANAGEMENT = 0x297;//用户管理
        public static final int SHARE_PHARMACY_MANAGEMENT = 0x298;//共享药操作
        public static final int CASHIER = 0x291;//收银台
        public static final int PHARMACY_MANAGEMENT = 0x292;//入口界面
        public static final int THE_DISPENSING_MANAGEMENT = 0x293;//发药管理
        public static final int ENTERS_SELLS_SAVES = 0x294;//进销存
        public static final int DRUG_WAREHOUSE = 0x295;//药品仓库入口
        public static final int SELL_DRUGS = 0x290;//售药
        public static final int HISTORY_OF_PRESCRIPTION = 0x28e;//处方历史
        public static final int SELL_DRUGS_ADD_PATIENT = 0x286;//添加患者
        public static final int PRESCRIPTION = 0x28d;//处方处方
        public static final int MED_CLEAN_PAGE_UPDATE = 0x284;//处方审核、强制解锁
        public static final int GO_TO_THE_CERTIFICATION = 0x2ba;//审核不合格提示
        public static final int SIGN_IN_SUCCESSFULLY = 0x2bc;//签名完成
        public static final int MANUFACTURER_SELECTED = 0x2cd;//生产厂商选择
        public static final int CHECK_PRESCRIPTION_FINISH = 0x2cf;//审方完成
        public static final int EVENT_REFRESH_WAITP_RESCRIPTION_LIST = 0x2d0;//跳转到等待审核
        public static final int EVENT_REFRESH_COMPLETE_RESCRIPTION_LIST = 0x2d1;//跳转到已完成
        public static final int EVENT_REFRESH_RECEIVING_RESCRIPTION_LIST = 0x2d2;//跳转到审核中
        public static final int CHANGE_PROCESS = 0x2d3;//改变处方处理流程
        public static final int CHANGE_ADDRESS = 0x2d4;//改变处方收件地址

        /**
         * 704 to 709 are decimal and fill the gap between UPDATA_ORGINFO_SUCCESS 0x2bf (703) and
         * SHOW_ORG_AUT_POPUP 0x2c6 (710).
         */
        public static final int SEND_INQUIRY_ISSUE_MESSAGE = 704;//发送新建问诊消息
        public static final int SEND_COURSE_MESSAGE = 705;//发送新建课程消息
        public static final int SEND_INVITE_MESSAGE = 706;//发送新建邀请函消息

        public static final int SEND_CLOSE_ONLINE_MESSAGE = 707;//关闭问诊

        public static final int SEND_SHOW_FAST_REPLY_MESSAGE = 708;//快捷回复
        public static final int SEND_OPAN_COURSE_MESSAGE = 709;//开课
        public static final int SHOW_ORG_AUT_POPUP = 0x2c6;//机构认证
        public static final int ADD_SUB_BRANCH = 0x2be;//添加分店
        public static final int UPDATA_ORGINFO_SUCCESS = 0x2bf;//机构基础信息修改成功
        public static final int AGREEMENT_ON_THE_PRESCRIPTION = 0x28f;//协定处方
        public static final int LIVE_PAY_COMPLETE = 0x28c;//直播支付完成
        public static final int PRESCRIPTION_SELECT_PATIENT = 0x2bb;//选择用户处方
        public static final int VERSION_UPDATA_SUCCESS = 0x2a1;//版本更新
        public static final int DOCTOR_AUTH_SUBMIT_SUCCESSFULLY = 0x283;//互联网专家认证-提交完成
        public static final int SHOP_ORDER_REFUND_SUCCESS = 0x281;
        public static final int SHOP_ORDER_KEYWORK_SEARCH = 0x287;//商城订单关键词搜索
        public static final int ONLINE_VISITS_MESSAGE_TAB_CHANGE = 0x280;//在线问诊消息 会议消息选中
        public static final int ORG_VERSION__PAY_SUCCESS = 0x282;//企业版开通回调
        public static final int ONLINE_VISITS_MESSAGE_REMIND = 0x288;//在线会议提醒
        public static final int ONLINE_VISITS_MESSAGE_REMIND_SEND = 0x289;
        public static final int ONLINE_VISITS_MESSAGE_REMIND_REMOVE = 0x28a;
        /*********************************** 接诊 start *********************************/
        public static final int ONLINE_VISITS_INVITE = 0x2ca;//在线选诊界面生成邀请函
        public static final int ONLINE_VISITS_AUTH_DOCTOR = 0x2cb;//选择诊所
        public static final int ONLINE_VISITS_REAUTH = 0x2cc;//刷新在线诊所选择列表
        public static final int EDIT_PATIENTS_INFO_SUCCESS = 0x2c7;
        public static final int YI_AN_LIKE_SUCCESS = 0x2c8;//点赞
        public static final int YI_AN_UNLIKE_SUCCESS = 0x2c9;//取消点赞
        /*********************************** 接诊 end *********************************/
        public static final int OUTSIDE_ADDRESS = 0x29e;
        public static final int INTELLIGENT_ANALYSIS = 0x29f;//智能分析
        /**
         * 665 lies between SHARE_PHARMACY_MANAGEMENT 0x298 (664) and SHOPPING_MALL 0x29a (666), so
         * 0x299 would equal it.
         */
        public static final int ONLINE_INQUIRY = 665;
        public static final int SHOPPING_MALL = 0x29a;//购物车结算
        public static final int ONLINE_VIDEO = 0x29b;
        public static final int ONLINE_MEETING = 0x29c;
        public static final int ONLINE_LIVE = 0x29d;
        //医脉学习中心
        /**
         * 学习中心
         */
        public static final int LEARNING_CENTER = 0x2a0;
        public static final int SHARE_PHARMACY_STOCK_UNLOCK = 0x28b;
        /**
         * 0x211 is 529 and SUCCESS_FAYIAN 0x213 is 531. They interleave with the decimal 528, 530
         * and 532 declared above.
         */
        public static final int GET_SUPPLIER_LIST = 0x211;
        public static final int SUCCESS_FAYIAN = 0x213;
        public static final int CHANGE_PURCHASE_PRICE = 0x21c;//采购价
        public static final int STUDY_SHOW_COMMENT = 0x21f;//学习中心显示评论

        public static final int YIAN_SHOW_TAB = 0x220;
        public static final int DELET_RECEPTION_FRAGMENT_ITME = 0x221;//删除接诊中咨询信息
        public static final int PAY_RECEPTION_FRAGMENT_ITME = 0x222;//直播间付款
        public static final int PRINT_SHARE_ORDER_RECORD = 0x223;//共享列表 处方图片地址 平台处方id fileId
        public static final int VIDEO_ORDER_PAY_SUCCESS = 0x224;//金宝的支付
        public static final int VIDEO_SELECT_PLAY = 0x228;
        public static final int VIDEO_COMMENT_SUCCESS = 0x229;//评论完成1
        public static final int VIDEO_V_PAY_SUCCESS = 0x22a;//支付完成3
        public static final int PAY_OPEN_PERSCRIPTION_ORDER = 0x225;
        public static final int PAY_OPEN_PERSCRIPTION_ORDER_SUCCESS = 0x226;//支付完成
        public static final int PUT_IN_STORAGE = 0x227;//入库成功

        /**
         * 0x22f is 559, directly after VIDEO_V_PAY_SUCCESS 0x22a (554) and the ONLINE_* and
         * GO_TO_ORG_AUT codes 0x22b to 0x22e (555–558).
         */
        public static final int CLEARS_CURRENT_USER_INFORMATION = 0x22f;//清除当前用户信息并退出


        /**
         * 541 sits between CHANGE_PURCHASE_PRICE 0x21c (540) and 0x21e (542), and 0x21d would
         * equal it.
         */
        public static final int DELE_PRESCRIPTION_RECORD_ITEM = 541;
        /**
         * 0x21e is 542, directly below STUDY_SHOW_COMMENT 0x21f (543).
         */
        public static final int CLICK_COLLECT_CIPHER_PRESCRIPTION = 0x21e;
    }


}
