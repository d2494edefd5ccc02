/*
 * An interface used as a namespace: the nested HttpConfig class holds static constants for the
 * server base URLs, WebSocket addresses, request field key names, a debug flag and media types. A
 * class nested in an interface is implicitly public and static, so callers read values as
 * HttpConstants.HttpConfig.NAME.
 */
package com.valroza.utils.http;

public interface HttpConstants {

    class HttpConfig {

        public static final String DEV_URL2 = "https://app.example";
        /**
         * An alias for DEV_URL2, with no port.
         */
        public final static String URL_NAME = DEV_URL2;
        public final static String BASE_URL = "https://app.example:8800/";//基础路径
        public final static String BASE_HEALTH_URL = "https://app.example:8800/";//基础路径
        public final static String BASE_HEALTH_URL_NEW = "https://app.example/";//基础路径
        public final static String URL_NAME_NEW = DEV_URL2;

        /**
         * The two %s placeholders are filled in order with String.format before the socket is
         * opened.
         */
        public final static String LIVE_SOCKET_URL = "ws://app.example:9122/ws/%s/%s";

        public static final String SOCKET_URL = "ws://media.example:8080/";
        public static final String BASE_URL_FILE = "https://app.example:5400/";
        public static final String BASE_URL_FILE_DEFAULT = "https://app.example/";
        public static final String VIDEO_CALL_URL = "https://media.example";

        public static final String LOCAL_COMMUNITY = "https://app.example:9520/v1/";//社区

        public static final String CHAT_BASE_URL = "https://app.example:8181/";

        /**
         * These hold the field names used in request bodies; the values sent under them are
         * supplied elsewhere.
         */
        public static final String EPTYPE = "epType";
        public static final String CHECKCODE = "checkCode";
        public static final String EPCODE = "epCode";
        public static final String MSGDATAS = "msgDatas";
        public static final String DATATIME = "datatime";
        public static final String PLATFORM = "platform";
        public static final String VERSION = "version";
        public static final String DATATYPE = "dataType";
        public static final boolean DEBUG = true;
        public static final String IMAGE_BASE_PATH = "";
        public static final String SHARE_MSG_ICON = "https://storage.example/WEB/chat_icon_xxtz%403x.png";

        public static final String LOCAL_USER_URL = "https://user.example/";


        //请求类型
        public static final String MEDIA_TYPE = "application/json; charset=utf-8";
        public static final String MEDIA_TYPE_FORM =  "image/*";
    }
}
