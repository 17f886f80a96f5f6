/*
 * Backs a ViewPager with a fixed fragment list. A null FragmentManager fails fast in the
 * constructor, and only the visible page is moved to the resumed state.
 */
package app.module.evidence.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The evidence tab pages: one fragment per page, in list order */
class EvidencePagerAdapter(fm: FragmentManager?, private val fragments: MutableList<Fragment>) :
    FragmentPagerAdapter(requireNotNull(fm) { "EvidencePagerAdapter needs a FragmentManager" },
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
