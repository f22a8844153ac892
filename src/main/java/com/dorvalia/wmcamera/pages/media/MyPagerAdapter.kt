/*
 * Feeds a ViewPager from a caller-owned fragment list, indexed directly by position. With this
 * behavior flag, only the visible fragment reaches the resumed state.
 */
package com.dorvalia.wmcamera.pages.media

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

@SuppressLint("WrongConstant")
class MyPagerAdapter(fm: FragmentManager, val fragments: ArrayList<Fragment>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]
}
