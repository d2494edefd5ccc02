/*
 * Hosts ShareHomeFragment. After inflating share_activity_main, it puts a new instance into
 * fl_container in one committed replace. This runs on every onCreate, including recreation, so a
 * fresh fragment replaces any restored one.
 */
package com.allaria.share.business.home.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.allaria.share.R

class MainActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_main)
        // 创建 ShareHomeFragment 实例
        val myFragment = ShareHomeFragment()

        // 获取 FragmentManager
        val fragmentManager: FragmentManager = supportFragmentManager

        // 开始事务
        val transaction = fragmentManager.beginTransaction()

        // 替换 Fragment
        transaction.replace(R.id.fl_container, myFragment)

        // 提交事务
        transaction.commit()
    }
}
