package com.lw.commonsdk;

/**
 * Interface fields are implicitly public static final. The int and String values here are
 * compile-time constants that javac copies into every class that uses them, so a changed value
 * only takes effect in classes that are recompiled.
 */
public interface C {

    String APP_FILE_PATH = "com.lw.linwear.monster.provider";

    /**
     * 上传文件的类型
     */
    int FILE_IMAGE = 1;
    int FILE_VIDEO = 2;
    int FILE_LOG = 3;
    int FILE_AVATAR = 4;

    int APP_TYPE = 2;

    /**
     * 状态码
     * 200 : 正确请求
     * 201 : 错误请求
     */
    int SUCCESS_CODE = 200;
    int FAIL_CODE = 201;
    /**
     * This code is not in the list above. It must stay distinct from 200 and 201.
     */
    int LOADING_CODE = 202;
    /**
     * 目前支持的sdk类型
     * 1 :TB
     * 2 :FISSION
     * 3 :ZH
     * 4 :HOT
     * 5 :YCY
     * 6:MOY
     */
    int TB_SDK = 1;
    int FISSION_SDK = 2;
    int ZH_SDK = 3;
    int HOT_SDK = 4;
    int YCY_SDK = 5;
    int MOY_SDK = 6;

    /**
     * 重连机制
     * RE_INTERVAL : 重连间隔
     * RE_COUNT : 重连次数
     */
    int RE_INTERVAL = 1;
    int RE_COUNT = 2;

    /**
     * 连接状态
     * CONNECTED : 已连接
     * DISCONNECT : 断开
     * CONNECT_LOADING : 连接中
     * CONNECT_KILL : 帮助
     * CONNECT_RE : 重新连接
     * CONNECT_QUESTION : 连接问题
     * CONNECT_TIME : 连接时间
     * CONNECT_NOT : 未连接
     * CONNECT_POWER_SAVING : 省电模式介绍
     * CONNECT_SELF_STARTING : 自启动
     * CONNECT_SCENE_DESCRIPTION : 权限说明
     */
    int CONNECTED = 1;
    int DISCONNECT = 2;
    int CONNECT_LOADING = 3;
    int CONNECT_KILL = 3;
    int CONNECT_RE = 4;
    int CONNECT_QUESTION = 1;
    int CONNECT_TIME = 2;
    int CONNECT_NOT = 0;
    int CONNECT_POWER_SAVING = 5;
    int CONNECT_SELF_STARTING = 6;
    int CONNECT_SCENE_DESCRIPTION = 7;

    /**
     * 刷新数据
     * REFRESH_HOME : 刷新home数据
     * REFRESH_UNIT : 刷新单位
     * REFRESH_FLAG_STEP : 刷新步数数据
     * REFRESH_MENSTRUAL : 刷新经期数据
     * REFRESH_CARD : 刷新card
     * REFRESH_CARD_DATA : 刷新card数据
     * REFRESH_DEVICE_ITEM ： 刷新设备item
     * REFRESH_BATTERY : 刷新电量
     * REFRESH_LOGIN : 重新登录
     * REFRESH_UNREAD_MSG ： 刷新未读数据
     * REFRESH_OTA ： 刷新OTA升级信息
     */
    int REFRESH_HOME = 1;
    int REFRESH_UNIT = 2;
    int REFRESH_FLAG_STEP = 3;
    int REFRESH_MENSTRUAL = 4;
    int REFRESH_CARD = 5;
    int REFRESH_CARD_DATA = 8;
    int REFRESH_DEVICE_ITEM = 6;
    int REFRESH_BATTERY = 7;
    int REFRESH_LOGIN = 10;
    int REFRESH_UNREAD_MSG = 11;
    int REFRESH_OTA = 9;
    int REFRESH_IS_WHITELIST = 12;


    int UNIT_METRIC = 0;
    int UNIT_TEMPERATURE = 1;
    int SEX_WOMAN = 0;
    int SEX_MAN = 1;
    int SEX_SECRET = 2;

    int REQUEST_DELAY = 500;

    /**
     * INTERVAL_TIME and STEPS are Strings, so they must be parsed before any arithmetic.
     */
    String INTERVAL_TIME = "60";

    /**
     * The setting-item numbers in this file are spread across many groups. From DRINK_WATER_WEEK =
     * 5 up to MEETING_TIME = 41 every number is used exactly once, and REMIND_* takes 0 to 4 just
     * below. The next free number is 42.
     */
    int TAKE_MEDICINE_START = 38;
    int TAKE_MEDICINE_END = 39;
    int TAKE_MEDICINE_TIME = 40;

    int MEETING_TIME = 41;

    int TEMPERATURE = 36;

    int TIME_STYLE = 37;

    String STEPS = "500";

    int CAL_FLAG = 21;
    int DISTANCE_FLAG = 20;
    int SPORT_FLAG = 15;


    int USER_HEIGHT = 17;
    int USER_SEX = 16;
    int USER_LABEL = 19;
    int USER_BIRTHDAY = 18;

    /**
     * 闹钟类型
     * ALARM_NEW : 新增
     * ALARM_UPDATE : 修改
     * ALARM_DELETE : 删除
     */
    int ALARM_NEW = 0;
    int ALARM_UPDATE = 1;
    int ALARM_DELETE = 2;
    int ALARM_NOTIFY = 3;
    int ALARM_NOTIFY_DATA = 4;

    /**
     * 设备信息常量
     * SYNC_DATA_FAIL : 同步数据失败
     * SYNC_DATA_SUCCESS ： 同步数据成功
     * SYNC_DATA_UNKNOWN ： 同步数据未知
     */
    int SYNC_DATA_FAIL = 0;
    int SYNC_DATA_SUCCESS = 1;
    /**
     * UNKNOWN is -1, outside the 0/1 fail/success pair, so it cannot be mistaken for either.
     */
    int SYNC_DATA_UNKNOWN = -1;

    /**
     * 同步类型
     * SYNC_DIAL : 表盘
     * SYNC_FIRMWARE : 固件
     */
    int SYNC_DIAL = 1;
    int SYNC_FIRMWARE = 2;

    /**
     * 请求CODE
     */
    int RC_CAMERA_AND_WRITE = 1;
    int RC_CHOOSE = 2;
    int RC_GAME_ZONE = 3;
    int RC_VIDEO = 4;
    int RC_RECORD_AUDIO = 5;
    int RC_LOCATION = 6;
    int RC_CAMERA = 7;
    int RC_SCAN = 8;
    int RC_CROP = 9;
    int RC_EXIT_CAMERA = 10;
    int RC_SIGN_IN = 11;

    int REMIND_CYCLE = 0;
    int REMIND_START_TIME = 1;
    int REMIND_END_TIME = 2;
    int REMIND_INTERVAL = 3;
    int REMIND_STEP = 4;

    int WAKE_UP = 3;


    /**
     * 主页数据
     * MAIN_STEPS : 步数
     * MAIN_HEART_RATE : 心率
     * MAIN_SLEEP : 睡眠
     * MAIN_SPORT : 运动
     * MAIN_WEIGHT : 体重
     * MAIN_SPO : 血氧
     * MAIN_BLOOD_PRESSURE : 血压
     */
    int MAIN_STEPS = 0;
    int MAIN_HEART_RATE = 2;
    int MAIN_SLEEP = 3;
    int MAIN_SPORT = 1;
    int MAIN_WEIGHT = 4;
    int MAIN_SPO = 5;
    int MAIN_BLOOD_PRESSURE = 6;
    int MAIN_MENSTRUAL_CYCLE = 7;

    /**
     * 数据变化类型
     */
    int CHANGE_STEP = 0;
    int CHANGE_HEART_RATE = 1;
    int CHANGE_BLOOD = 2;
    int CHANGE_OXYGEN = 3;

    /**
     * 配置类型
     */
    int CONFIG_BP = 1;
    int CONFIG_SPO = 2;
    int CONFIG_MENSTRUAL = 3;

    int SWITCH_TIME = 0;
    int SWITCH_UNIT = 1;
    int SWITCH_WRIST = 2;
    int SWITCH_SPORT_HEART_RATE = 3;
    int SWITCH_DND = 4;

    int START_HOUR = 8;
    int START_MINUTE = 0;
    int END_HOUR = 22;
    int END_MINUTE = 0;

    /**
     * These must match START_HOUR:START_MINUTE (8:00) and END_HOUR:END_MINUTE (22:00) above,
     * written as zero-padded HH:mm.
     */
    String START_TIME = "08:00";
    String END_TIME = "22:00";

    int START_HOUR_TWENTY_THREE = 23;

    int END_HOUR_EIGHTEEN = 18;

    int START_HOUR_NINE = 9;

    int END_HOUR_SEVEN = 7;

    int END_MINUTE_FIFTY_NINE = 59;


    /**
     * 运动
     * SPORT_RUN : 跑步
     * SPORT_RIDI : 骑行
     * SPORT_MOUNTAIN : 登山
     * SPORT_WALK : 步行
     * SPORT_SWIM : 游泳
     * SPORT_ELLIPTICAL_TRAINER : 椭圆机
     * SPORT_YOGA : 瑜伽
     * SPORT_ROPE_SKIPPING : 跳绳
     * SPORT_PING_PONG : 乒乓球
     * SPORT_CRICKET : 板球
     * SPORT_BADMINTON : 羽毛球
     * SPORT_INDOOR_RUN : 室内跑步
     * SPORT_OUTDOOR_RUN : 室外跑步
     * SPORT_INDOOR_RIDI : 室内骑行
     * SPORT_OUTDOOR_RIDI : 室外骑行
     */
    int SPORT_RUN = 1;
    int SPORT_RIDI = 2;
    int SPORT_MOUNTAIN = 4;
    String SPORT_TYPE = "sport_type";
    String SPORT_ID = "sport_id";
    int SPORT_WALK = 3;
    int SPORT_BB = 5;
    int SPORT_SWIM = 6;
    int SPORT_ELLIPTICAL_TRAINER = 7;
    int SPORT_YOGA = 8;
    int SPORT_ROPE_SKIPPING = 9;
    int SPORT_FB = 10;
    int SPORT_PING_PONG = 11;
    int SPORT_CRICKET = 12;
    int SPORT_BADMINTON = 13;
    int SPORT_INDOOR_RUN = 14;
    int SPORT_OUTDOOR_RUN = 15;
    int SPORT_INDOOR_RIDI = 16;
    int SPORT_OUTDOOR_RIDI = 17;
    int SPORT_FREE = 18;
    int SPORT_ROWING_MACHINE = 19;
    int SPORT_BASEBALL = 20;
    int SPORT_STRENGTH_TRAINING = 21;

    /**
     * 喝水提醒
     */
    int DRINK_WATER_WEEK = 5;
    int DRINK_WATER_START = 6;
    int DRINK_WATER_END = 7;
    int DRINK_WATER_TIME = 8;

    /**
     * 勿扰时间
     */
    int DND_START = 9;
    int DND_END = 10;

    /**
     * 抬腕亮屏时间
     */
    int WRIST_LIGHT_START = 22;
    int WRIST_LIGHT_END = 23;

    /**
     * 洗手提醒
     */
    int HAND_WASHING_START = 29;
    int HAND_WASHING_END = 30;
    int HAND_WASHING_TIME = 31;

    int ITEM_NOT_OPEN = 0;
    int ITEM_OPEN = 1;

    int NOT_PHONE = 2;

    int NOT_SMS = 1;

    int NOT_QQ = 0;

    String LOG_LOCAL_DEVICE = "Local device";
    String LOG_FIND_DEVICE = "Find device";
    String LOG_FIND_DEVICE_ERROR = "Find device error";
    String LOG_FILTER_DEVICE = "Filter device";
    String LOG_CONNECT_STATE = "Connect state";
    String LOG_CRASH_INFO = "Crash info";
    String LOG_SERVER_DEVICE = "Server device";

    /**
     * 登录EXT
     */
    String EXT_LOGIN_ACCOUNT = "login_account";
    String EXT_LOGIN_CODE = "login_code";

    String EXT_BACKGROUND_PROCESS_TYPE = "process_type";

    /**
     * 登录方式
     * LOGIN_DEFAULT ： 默认邮箱登录
     * LOGIN_QQ ： QQ登录
     * LOGIN_WE_CHAT ：微信登录
     * LOGIN_WB ：微博登录
     * LOGIN_GOOGLE ：谷歌登录
     * LOGIN_FACEBOOK ：facebook登录
     * LOGIN_TWITTER ：twitter登录
     */
    int LOGIN_DEFAULT = 1;
    int LOGIN_QQ = 2;
    int LOGIN_WE_CHAT = 3;
    int LOGIN_WB = 4;
    int LOGIN_GOOGLE = 5;
    int LOGIN_FACEBOOK = 6;
    int LOGIN_TWITTER = 7;


    /**
     * 健康数据
     * DATA_HEART_RATE : 心率
     * DATA_BO : 血氧
     * DATA_BP ： 血压
     * DATA_SLEEP : 睡眠
     */
    int DATA_HEART_RATE = 1;
    int DATA_BO = 2;
    int DATA_BP = 3;
    int DATA_SLEEP = 4;

    /**
     * 睡眠类型
     */
    int SLEEP_DEEP = 1;
    int SLEEP_LIGHT = 2;

    int HEALTH_START = 11;
    int HEALTH_END = 12;
    int HEALTH_TIME = 13;

    int NOW_WEIGHT = 14;
    int PREGNANCY_REMIND = 32;

    /**
     * 手环设置
     * DIAL_STYLE : 表盘样式
     * DIAL_BG ： 表盘背景色
     * DIAL_LOCATION : 表盘点位
     * DIAL_TIME_TOP : 表盘时间
     * DIAL_TIME_BOTTOM : 表盘时间位置
     * DIAL_DEFAULT : 表盘默认值
     * DIAL_COLOR ： 表盘颜色值
     *
     * CUSTOM_WATCH_FACE_BG : 自定义背景
     * CUSTOM_WATCH_FACE_STYLE : 自定义表盘
     */
    String EXT_DIAL_TYPE = "dial_type";
    String EXT_ALARM_ID = "alarm_id";
    String EXT_MENSTRUAL_ID = "menstrual_id";
    String EXT_ALARM_POSITION = "alarm_position";
    String EXT_ALARM_TIME = "alarm_time";
    String EXT_ALARM_WEEK_LIST = "alarm_week_list";
    String EXT_CUSTOM_WATCH_FACE_TYPE = "custom_watch_face_type";
    String EXT_ALARM_LIST = "alarm_list";
    String EXT_BLUETOOTH_DEVICE = "bluetooth_device";
    String EXT_CUSTOM_VERSION = "custom_version";
    String EXT_WATCH_FACE_TYPE = "watch_face_type";
    String EXT_REMIND_ID = "remind_id";
    String EXT_UNREAD_MSG = "unread_msg";

    int DIAL_STYLE = 1;
    int DIAL_BG = 2;
    int DIAL_LOCATION = 3;
    int DIAL_TIME_TOP = 4;
    int DIAL_TIME_BOTTOM = 5;
    int DIAL_DEFAULT = 6;
    /**
     * DIAL_COLOR is -1, outside the 1 to 6 range of the other dial values, so it never clashes
     * with them.
     */
    int DIAL_COLOR = -1;

    int CUSTOM_WATCH_FACE_BG = 1;
    int CUSTOM_WATCH_FACE_STYLE = 2;
    int CUSTOM_WATCH_FACE_LOCATION = 3;

    /**
     * 信号强度等级
     * SIGNAL_WEAK : 信号弱
     * SIGNAL_MID ： 信号中等
     * SIGNAL_STRONG : 信号强
     */
    int SIGNAL_WEAK = 0;
    int SIGNAL_MID = 1;
    int SIGNAL_STRONG = 2;


    /**
     * 消息通知
     * NOTIFICATION_ALL : 默认，包含所有消息通知
     * NOTIFICATION_SMS : 短信
     * NOTIFICATION_WE_CHAT : 微信
     * NOTIFICATION_QQ : QQ
     * NOTIFICATION_TWITTER : 推特
     * NOTIFICATION_FACE_BOOK : facebook
     * NOTIFICATION_WHATSAPP : whatsapp
     * NOTIFICATION_INSTAGRAM : INSTAGRAM
     * NOTIFICATION_LINKEDIN : LINKEDIN
     * NOTIFICATION_LINE : LINE
     * NOTIFICATION_GMAIL : GMAIL
     * NOTIFICATION_SKYPE : SKYPE
     * NOTIFICATION_OUTLOOK : OUTLOOK
     * NOTIFICATION_MESSENGER : MESSENGER
     * NOTIFICATION_SNAPCHAT : SNAPCHAT
     * NOTIFICATION_VIBER : VIBER
     * NOTIFICATION_YOUTUBE : YOUTUBE
     * NOTIFICATION_HIKE : HIKE
     * NOTIFICATION_KA_KAO : KA_KAO
     * NOTIFICATION_TELEGRAM : TELEGRAM
     * NOTIFICATION_EMAIL : EMAIL
     * NOTIFICATION_OTHER : 其他消息
     * NOTIFICATION_CALL_PHONE_RINGING : 手机来电振铃
     * NOTIFICATION_CALL_PHONE_IDLE : 手机来电挂断
     * NOTIFICATION_MISS_CALL : 未接来电
     */
    int NOTIFICATION_ALL = 0;
    int NOTIFICATION_SMS = 1;
    int NOTIFICATION_WE_CHAT = 2;
    int NOTIFICATION_QQ = 3;
    int NOTIFICATION_TWITTER = 4;
    int NOTIFICATION_FACE_BOOK = 5;
    int NOTIFICATION_WHATSAPP = 6;
    int NOTIFICATION_INSTAGRAM = 7;
    int NOTIFICATION_LINKEDIN = 8;
    int NOTIFICATION_LINE = 9;
    int NOTIFICATION_GMAIL = 10;
    int NOTIFICATION_SKYPE = 11;
    int NOTIFICATION_OUTLOOK = 12;
    int NOTIFICATION_MESSENGER = 13;
    int NOTIFICATION_SNAPCHAT = 14;
    int NOTIFICATION_VIBER = 15;
    int NOTIFICATION_YOUTUBE = 16;
    int NOTIFICATION_HIKE = 17;
    int NOTIFICATION_KA_KAO = 18;
    int NOTIFICATION_TELEGRAM = 19;
    int NOTIFICATION_EMAIL = 20;
    int NOTIFICATION_OTHER = 21;
    int NOTIFICATION_CALL_PHONE_RINGING = 101;
    int NOTIFICATION_CALL_PHONE_IDLE = 102;
    int NOTIFICATION_MISS_CALL = 103;

    int MENSTRUAL = 1;

    /**
     * 经期状态
     */
    int MENSTRUATION = 0;
    int PREGNANCY = 2;
    int OVULATION = 3;
    int PREGNANCY_PREPARE = 1;
    int PREGNANCY_EARLY = 4;
    int PREGNANCY_MID = 5;
    int PREGNANCY_LATE = 6;
    /**
     * MENSTRUAL_PAIN and MENSTRUAL_PREDICTION reuse 1 and 2 from the status values above. Keep
     * each group in its own switch.
     */
    int MENSTRUAL_PAIN = 1;
    int MENSTRUAL_FLOW = 2;
    int MENSTRUAL_COLOR = 3;
    int MENSTRUAL_PREDICTION = 2;

    /**
     * 经期设置
     */
    int MENSTRUAL_DAYS = 24;
    int MENSTRUAL_CYCLE = 25;
    int MENSTRUAL_LATEST = 26;
    int MENSTRUAL_TYPE = 27;
    int MENSTRUAL_DUE_DATE = 28;

    /**
     * This is WeChat's Android package name.
     */
    String WX_PACKAGE_NAME = "com.tencent.mm";
    String EXT_WEB_URL = "web_url";
    String EXT_WEB_TITLE = "web_title";
    String EXT_AC_TITLE = "ac_title";
    String EXT_ADD_ALARM = "add_alarm";
    String EXT_CLICK_POSITION = "click_position";
    String EXT_CUSTOM_LCD = "custom_lcd";

    int WATCH_FACE_ME = 1;
    String EXT_WATCH_NAME = "watch_name";

    int WATCH_FACE_CENTER = 0;
    int WATCH_FACE_LOCATION_1 = 1;
    int WATCH_FACE_LOCATION_2 = 2;
    int WATCH_FACE_LOCATION_3 = 3;
    int WATCH_FACE_LOCATION_4 = 4;

    int WATCH_FACE_STYLE_0 = 0;
    int WATCH_FACE_STYLE_1 = 1;
    int WATCH_FACE_STYLE_2 = 2;
    int WATCH_FACE_STYLE_3 = 3;
    int WATCH_FACE_STYLE_4 = 4;
    int WATCH_FACE_STYLE_5 = 5;

    /**
     * 久坐提醒
     * SIT_WEEK : 星期
     * SIT_START : 开始值
     * SIT_END : 结束值
     * SIT_TIME : 静坐提醒时长
     * SIT_NUM : 静坐步数
     */
    int SIT_WEEK = 0;
    int SIT_START = 1;
    int SIT_END = 2;
    int SIT_TIME = 3;
    int SIT_NUM = 4;

    /**
     * USER ACTION
     */

    int TASK_REQUEST_BATTERY = 0;
    int TASK_SYNC_DEVICE_VERSION = 1;
    int TASK_SYNC_USER_INFO = 2;
    int TASK_SYNC_STEP_DATA = 3;
    int TASK_SYNC_SPORT_DATA = 4;
    int TASK_SYNC_HEART_RATE_DATA = 5;
    int TASK_SYNC_SLEEP_DATA = 6;
    int TASK_SYNC_OXYGEN_DATA = 7;
    int TASK_SYNC_BO_DATA = 8;

    int TASK_OPEN_TAKE_PICTURE = 9;
    int TASK_CLOSE_TAKE_PICTURE = 10;
    int TASK_SIT_REMIND = 11;
    int TASK_DND = 12;
    int TASK_HEART_RATE_MONITOR = 13;
    int TASK_ADD_ALARM = 14;
    int TASK_FIND_DEVICE = 15;
    int TASK_RESTORE_FACTORY = 16;

    int TASK_WEATHER = 17;
    int TASK_NOTIFICATION = 18;
    int TASK_SYNC_DIAL = 19;
    int TASK_SYNC_LANGUAGE = 20;
    int TASK_VIBRATION = 21;
    int TASK_CUSTOM_DIAL = 22;
    int TASK_DFU = 23;
    int TASK_SYNC_UNIT = 24;
    int TASK_END_CALL = 25;
    int TASK_SCREEN_TIME = 26;
    int TASK_STOP_VIBRATION = 27;
    int TASK_ALL_DATA = 28;
    int TASK_HISTORY_DATA = 29;
    int TASK_TODAY_DATA = 30;

    int MENSTRUAL_REMIND = 33;
    int MENSTRUAL_REMIND_TIME = 34;
    int SCREEN_TIME = 35;

    /**
     * 设备设置项
     */

    int DEVICE_CALL = 1;
    int DEVICE_CAMERA = 2;
    int DEVICE_NOTIFICATION = 3;
    int DEVICE_SITTING = 4;
    int DEVICE_WATER = 5;
    int DEVICE_DND = 6;
    int DEVICE_HEART_RATE = 7;
    int DEVICE_WRIST_LIGHTING = 8;
    int DEVICE_RECOVER = 9;
    int DEVICE_VERSION = 10;
    int DEVICE_WASH_HANDS = 11;
    int DEVICE_BRIGHT_SCREEN_TIME = 12;
    int DEVICE_TAKE_MEDICINE = 13;
    int DEVICE_MEETING = 14;

    /**
     * 设备端控制指令
     *
     * RECEIVE_FIND_PHONE : 查找手机
     * RECEIVE_END_CALL : 挂电话
     * RECEIVE_PLAY_PAUSE_MUSIC : 播放暂停
     * RECEIVE_LAST_MUSIC : 上一首
     * RECEIVE_NEXT_MUSIC : 下一首
     * RECEIVE_ADD_VOLUME : 增加音量
     * RECEIVE_CUT_VOLUME : 降低音量
     * RECEIVE_TAKE_PICTURE : 控制拍照
     * RECEIVE_MUSIC_INFO : 音乐信息同步
     */
    int RECEIVE_FIND_PHONE = 1;
    int RECEIVE_END_CALL = 2;
    int RECEIVE_PLAY_PAUSE_MUSIC = 3;
    int RECEIVE_LAST_MUSIC = 4;
    int RECEIVE_NEXT_MUSIC = 5;
    int RECEIVE_ADD_VOLUME = 6;
    int RECEIVE_CUT_VOLUME = 7;
    int RECEIVE_TAKE_PICTURE = 8;
    int RECEIVE_MUSIC_INFO = 9;

}
