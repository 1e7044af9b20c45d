/*
 * Serves a ViewPager its pages from a caller-owned list of SubjectListFragment, and the page
 * count, lookup and titles all read that one list, so changes to it take effect after
 * notifyDataSetChanged.
 */
package com.ixvobex.studyedge.view.adapter.studyedge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixvobex.studyedge.view.fragment.studyedge.SubjectListFragment

class SubjectListPagerAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<SubjectListFragment>,
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = fragments.size

    /**
     * A fragment no longer in the list gets POSITION_NONE, so the pager drops its page on the next
     * data refresh.
     */
    override fun getItemPosition(`object`: Any): Int =
        if (fragments.contains(`object`)) fragments.indexOf(`object`) else POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? {
        // With a single page, no tab titles are shown
        val singlePage = fragments.size <= 1
        // Past index 1 the base adapter's title is used, which is null unless overridden.
        return when (position) {
            0 -> if (singlePage) "" else "College courses"
            1 -> if (singlePage) "" else "High school courses"
            else -> super.getPageTitle(position)
        }
    }
}
