/*
 * Shows the category filters as a three-column grid of tappable icons, and saves which categories
 * are selected. The companion's populateDefaultFilters fills the category list shared by every
 * instance with pairs of category key and localized label, and it must run before the grid is
 * built or no items appear. onCreateView inflates the layout and registers a one-shot global
 * layout listener. When that listener fires, the root has a measured width, so populateFilters can
 * split that width across the columns and append rows. Each item's selection is stored through
 * PreferenceUtil under the category key and shown as a highlighted background.
 */
package com.dordezo.farol.multi.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TableRow
import android.widget.TextView
import com.farol.bridges.R
import com.dordezo.farol.codebase.models.app.AppFeature
import com.dordezo.farol.codebase.models.util.EventAttributeList
import com.dordezo.farol.feature.FeatureFragment
import com.dordezo.farol.support.LocaleFormatter
import com.dordezo.farol.support.Pair
import com.dordezo.farol.support.PairList
import com.dordezo.farol.support.PreferenceUtil
import com.dordezo.farol.support.ResourceUtil
import de.hdodenhof.circleimageview.CircleImageView

class SearchFilterFragment: FeatureFragment() {

    private var rootView: View? = null
    private var currentRow: TableRow? = null
    /**
     * Counts items placed so far; its remainder by columnCount decides when a new row starts.
     */
    private var itemCount: Int = 0
    private val columnCount: Int = 3

    companion object {

        fun newInstance(feature: AppFeature): SearchFilterFragment {
            val searchFilterFragment = SearchFilterFragment()
            searchFilterFragment.feature = feature

            return searchFilterFragment
        }

        fun populateDefaultFilters(context: Context) {
            // Clearing first means calling this again replaces the list rather than appending
            // duplicate categories.
            categoryFilters.clear()
            categoryFilters.add(Pair(EventAttributeList.ration.toString(), context.resources.getString(R.string.RATION)))
            categoryFilters.add(Pair(EventAttributeList.hygiene.toString(), context.resources.getString(R.string.HYGIENE_AND_BEAUTY)))
            categoryFilters.add(Pair(EventAttributeList.toys.toString(), context.resources.getString(R.string.TOYS)))
            categoryFilters.add(Pair(EventAttributeList.clothing.toString(), context.resources.getString(R.string.CLOTHES)))
            categoryFilters.add(Pair(EventAttributeList.accommodation.toString(), context.resources.getString(R.string.ACCOMMODATION)))
            categoryFilters.add(Pair(EventAttributeList.accessories.toString(), context.resources.getString(R.string.ACCESSORIES)))
            categoryFilters.add(Pair(EventAttributeList.others.toString(), context.resources.getString(R.string.OTHERS)))
        }

        val categoryFilters = PairList<String, String>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_search_filter, container, false)
        // Reset here so a recreated view starts its first item on a fresh row instead of
        // continuing the old count.
        itemCount = 0

        if (!PreferenceUtil.isInitialized()) PreferenceUtil.init(context)

        // The grid cannot be sized in onCreateView because the root has no measured width yet; the
        // listener defers building until the first layout pass.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(FilterLayoutListener(rootView!!, this, inflater))

        return rootView
    }

    private fun populateFilters(inflater: LayoutInflater?) {
        // Width per item is the inner width divided evenly; for example, a 1080 px root with 30 px
        // padding on each side gives (1080 - 60) / 3 = 340 px, and integer division drops any
        // remainder.
        val columnSpacing = (rootView!!.measuredWidth - (rootView!!.paddingStart + rootView!!.paddingEnd)) / columnCount
        for (c: Pair<String, String> in categoryFilters) {
            // A row is created when itemCount is 0, 3, 6 and so on; the seven default categories
            // give rows of 3, 3 and 1, each centered.
            if (itemCount % columnCount == 0) {
                currentRow = TableRow(context)
                currentRow?.gravity = Gravity.CENTER
                (rootView as ViewGroup).addView(currentRow)
            }

            val item = inflater?.inflate(R.layout.template_search_filter, currentRow, false)
            (currentRow as ViewGroup).addView(item)

            val layoutParams = item?.layoutParams
            layoutParams?.width = columnSpacing
            item?.layoutParams = layoutParams

            val itemIcon = item?.findViewById<CircleImageView>(R.id.icon)
            val itemText = item?.findViewById<TextView>(R.id.text)

            // Icons are found by name from the key, falling back to company_logo when the lookup
            // returns a non-positive id.
            val iconId = ResourceUtil.getDrawableOrMipmapId("category_filter_" + c.key, context)

            itemIcon?.setImageDrawable(resources.getDrawable(if (iconId > 0)
                iconId else
                R.drawable.company_logo))
            itemText?.text = LocaleFormatter(context).getStringByName(c.value)

            // Initial highlight reflects whatever selection was already stored for this key.
            if (PreferenceUtil.contains(c.key)) item?.background =
                resources.getDrawable(R.drawable.shape_box_primary_color)
            else item?.background = null

            item?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    // Each tap flips the state: a key already present is overwritten with null and
                    // unhighlighted, otherwise "true" is stored and the highlight is set.
                    if (PreferenceUtil.contains(c.key)){
                        PreferenceUtil.putString(c.key, null)
                        item.background = null
                    } else {
                        PreferenceUtil.putString(c.key, "true")
                        item.background = resources.getDrawable(R.drawable.shape_box_primary_color)
                    }
                }
            })

            itemCount++
        }
    }

    // Builds the filter grid once the root view has been measured
    class FilterLayoutListener(private val view: View,
                               private val fragment: SearchFilterFragment,
                               private val inflater: LayoutInflater): ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed before building so later layout passes do not run populateFilters again and
            // append a second copy of every row.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.populateFilters(inflater)
        }

    }

}
