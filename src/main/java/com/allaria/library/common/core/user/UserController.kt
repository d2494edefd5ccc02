/*
 * Keeps the logged-in user's UserInfo and a remember-password flag, stored through SPUtil in one
 * file and mirrored by one in-memory copy. All writes of login info go through
 * saveLoginResultCache, which updates memory and then stores or clears the saved object;
 * refreshToken(newInfo) and loginOut both route through it. All reads go through loginResultCache,
 * which loads from storage only when memory is empty, and user_id, token, refreshToken and isLogin
 * are derived from it. The shared controller comes from getInstance, which builds it lazily under
 * a lock.
 */
package com.allaria.library.common.core.user

import android.content.Context

import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.util.SPUtil

/**
 * 用户登录 信息
 */
class UserController private constructor() {

    //内存级token
    private var mTokenInfo: UserInfo? = null

    /**
     * 是否记住账号密码
     * @return Boolean
     */
    val isRememberPassword: Boolean
        get() {
            // Stays false if the stored value cannot be read or cast to Boolean, so a failed read
            // means "don't remember".
            var isRememberPassword = false
            try {
                isRememberPassword = SPUtil.get(
                    BaseApplication.getInstance(),
                    FILE_NAME,
                    IS_REMEMBER_PASSWORD,
                    false
                ) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isRememberPassword
        }

    fun setRememberPassword(isRememberPassword: Boolean) {
        SPUtil.put(BaseApplication.getInstance(), FILE_NAME, IS_REMEMBER_PASSWORD, isRememberPassword)
    }

    /**
     * 保存登录信息
     * @param info LoginResultCache
     */
    fun saveLoginResultCache(info: UserInfo?) {
        // Clearing memory alone would not log out, because loginResultCache reloads from storage
        // whenever memory is null; clearing the stored key below keeps it null.
        mTokenInfo = info
        if (info != null) {
            SPUtil.saveObj(BaseApplication.getInstance(), FILE_NAME, LOGIN_INFO, info)
        } else {
            SPUtil.clearByKey(BaseApplication.getInstance(), FILE_NAME, LOGIN_INFO)
        }
    }

    /**
     * Renamed for the JVM because the loginResultCache property getter already takes the name
     * getLoginResultCache.
     */
    @JvmName("loginResultCacheOf") fun getLoginResultCache() = loginResultCache

    val loginResultCache: UserInfo?
        get() {
            // Storage is only consulted while memory is empty; once an object is loaded it is
            // reused until saveLoginResultCache replaces it.
            if (mTokenInfo == null) {
                try {

                    // Storage is read once to test for null and again to cast; a stored value of
                    // another type throws at the cast, is caught, and leaves the result null.
                    if (SPUtil.readObj(
                            BaseApplication.getInstance(),
                            FILE_NAME,
                            LOGIN_INFO
                        ) != null
                    ) {
                        val info = SPUtil.readObj(
                            BaseApplication.getInstance(),
                            FILE_NAME,
                            LOGIN_INFO
                        ) as UserInfo
                        mTokenInfo = info
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return mTokenInfo
        }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    fun user_id(): String? {
        // Null when no user info is in memory or storage.
        val info = loginResultCache
        return if (info != null) {
            info.id
        } else {
            null
        }
    }

    /**
     * 获取token
     *
     * @return token
     */
    fun token(): String? {
        val info = loginResultCache
        return if (info != null) {
            info.token
        } else {
            null
        }
    }

    /**
     * 获取 refreshToken
     *
     * @return refreshToken
     */
    val refreshToken: String?
        get() {
            val info = loginResultCache
            return if (info != null) {
                info.token
            } else {
                null
            }
        }

    fun refreshToken(newInfo: UserInfo?) {
        saveLoginResultCache(newInfo)
    }

    /**
     * True whenever memory holds info or storage yields a readable UserInfo.
     */
    val isLogin: Boolean
        get() = loginResultCache != null

    companion object {
        private const val FILE_NAME = "yysh_user_file"
        private const val LOGIN_USER = "LOGIN_USER"
        private const val LOGIN_INFO = "LOGIN_INFO"
        private const val IS_REMEMBER_PASSWORD = "IS_REMEMBER_PASSWORD"

        //用户中心信息
        private const val USER_CENTER = "USER_CENTER"

        /**
         * Exposed to Java as instanceOrNull so it does not clash with getInstance(); it stays null
         * until getInstance is first called.
         */
        var instance: UserController? = null
            @JvmName("instanceOrNull") get
            private set
        private val lock = Any()

        private fun setInstance(controller: UserController) {
            instance = controller
        }

        fun getInstance(): UserController {
            // The outer check skips locking once built; the inner check stops two threads that
            // both saw null from each creating a controller.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance =
                            UserController()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        // Clears login info in memory and storage; the remember-password flag is left as it is.
        saveLoginResultCache(null)
    }

}
