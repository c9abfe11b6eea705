package com.briralia.handshop;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class Constants {

    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_WX = 1;
    public static final int LOGIN_TYPE_PHONE_VERIFICATION_CODE = 2;
    /**
     * 短信验证码，用于判别是登录，并且绑定手机号码
     */
    public static final int LOGIN_TYPE_WX_AND_BIND_PHONE_NUM = 3;

    public final static int CMD_SERVER_600 = 600;
    public final static int CMD_SERVER_LOGIN_OTHER = 1000;// 账号在其他设备上登录

    /**
     * 发布消息类型
     */
    public static final String RELEASE_TYPES = "RELEASE_TYPES";
    public static final String RESULT_TYPE = "RESULT_TYPE";
    public static final String IS_STAFF = "isStaff";
    public static final String IS_TASK = "isTask";
    /**
     * for wechat
     */
    public final static String wechatStateAuthorizationLogin = "authorization_login";
    public static final String CHECK_FUNCTION_PERM = "CHECK_FUNCTION_PERM";
    public static final double DEFAULT_WECHAT_RECHARGE_FEE = 0.006D;
    /**
     * 表情输入限制正则
     */
    public static final String EMOJI_PATTERN = "[^\\u0000-\\uFFFF]";
    public static final String JUMP_URL = "JUMP_URL";
    //手机号码
    public static final String PHONE = "PHONE";
    public static final String TYPE = "TYPE";
    public static final String FRAGMENT_CLASS = "FRAGMENT_CLASS";
    public static final String FRAGMENT_BUNDLE = "FRAGMENT_BUNDLE";
    public static final String TARGET_FRAGMENT_CLASS = "targetFragmentClass";
    public static final String EMAIL_PATTERN = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    public static final String STATUS = "STATUS";
    public static final String SHARE = "SHARE";
    public static final int SHARE_TUMBNAIL_SIZE_W = 630;
    public static final int SHARE_TUMBNAIL_SIZE_H = 504;
    public static final String UPDATE_CURRENT_ITEM = "updateSingleItem";//更新当前Item
    public static final String SELECT_ALL = "selectAll";
    public static final String BOSS_LIST = "BOSS_LIST";
    public static final String RELATION_TYPE = "RELATION_TYPE";
    /**
     * 小程序封面尺寸（dp）
     */
    public static final int XCX_COVER_DP_WIDTH = 250;
    public static final int XCX_COVER_DP_HEIGHT = 200;
    //分类相关
    public final static String CATEGORY_ID = "CATEGORY_ID";
    public final static String CATEGORY_TYPE = "CATEGORY_TYPE";
    public final static String SECOND_CATEGORY = "SECOND_CATEGORY";
    public static final String DISPLAY_DATA = "DISPLAY_DATA";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * 视频截图的存放路径目录
     */
    public static String thVideImagePaht = storageRootPath() + "thImage" + File.separator;
    public static final String PREF_EXTRA = "YC_EXTRA_DATA";
    /**
     * 最大可添加商品数
     */
    public static final int MAX_ORDER_PRODUCT_COUNT = 99999;
    /**
     * 默认每页大小
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final String LESSON_ID = "lessonId";
    public static final String ORG_ID = "orgId";
    public static final String ROLE_TYPE = "roleType";
    public static final String ORG_INFO = "orgInfo";
    public static final String IS_RECOMMEND = "isRecommend";
    public static final String PAGE_ID = "pageId";
    public static final int PAGE_STAFF_HOME = 1;
    public static final int PAGE_SUPPLIER_PRODUCT_HOME = 2;
    /**
     * 动态相关
     */
    public static final String MOMENT_TYPE_INFO = "MOMENT_TYPE_INFO";
    /**
     * 任务相关
     */
    public static final String TASK_INFO = "TASK_INFO";
    public static final String TASK_TARGET = "TASK_TARGET";
    /**
     * url
     */
    public static final String LOADURL = "loadUrl";
    public static final String DISPLAY_INFO = "DISPLAY_INFO";
    public static final String ITEM_STYLE = "ITEM_STYLE";
    public static final String ITEM_TYPE = "ITEM_TYPE";
    public static final float IMAGE_RADIUS = 5F;
    /**
     * 存储storage root path
     */
    public static final String STORAGE_DCIM_PATH = Environment.DIRECTORY_DCIM;
    public static final String STORE_CACHE_PATH = storageRootPath() + "cache";
    public static final String STORE_IMG_PATH = storageRootPath() + "image" + File.separator;
    public static final String STORE_PATCH_PATH = storageRootPath() + File.separator + "handshop/patch" + File.separator;
    public static final int LOGIN_SOURCE_YC = 2;
    public static final String PWD_SALT = "youanmiusersalt";
    /** 手机 Pattern */
    public static final String PHONE_PATTERN = "^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";

    public static final String ID_PATTERN = "^\\d{15}|^\\d{17}([0-9]|X|x)$";

    public static final String TAB_INDEX = "TAB_INDEX";

    public static final String TAB_ID = "TAB_ID";

    public static final String ID = "ID";

    public static final int MAX_UN_READ_MSG_COUNT = 999;

    // 刷新类型 finish：停止加载更多，刷新  load more：加载更多
    public static final int REFRESH_FINISH = 0, REFRESH_LOAD_MORE = 1, REFRESH_NO_MORE_DATA = 2;

    public static final String TITLE = "activity_title";
    /**
     * 跳转标题
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * 跳转类型Id
     */
    public static final String MATERIAL_TYPE_ID = "materialTypeId";
    public static final String GROUP_ID = "GROUP_ID";

    public static final String DATA = "data";
    public static final String CODE = "code";

    public static final String RESULT_DATA = "RESULT_DATA";

    public static final String REQ_DATA = "reqData";


    public static final int YES = 2;
    public static final int NO = 1;

    public static final String WHITE_LIST_PAGE = "isWhiteListPage";

    /**
     * 登录源类型
     */
    public static final int DEVICE_TYPE_ANDROID = 1;
    public static final int OS_TYPE_ANDROID = 1;

    public static final String POSITION = "DEFAULT_POSITION";

    public static String FILE_PROVIDER_EXT = ".fileprovider";
    public static String FILEPROVIDER = "";

    /**
     * 图文编辑器Intent KEY
     */
    public static final String DIY_NAV_DATA = "DIY_NAV_DATA";

    public static final  String storageRootPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MApplication.getInstance().getExternalFilesDir(null) +
                    File.separator +
                    "handshop" +
                    File.separator;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator;
    }
}
