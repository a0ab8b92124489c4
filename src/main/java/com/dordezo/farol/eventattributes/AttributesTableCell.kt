/*
 * Builds a grid of attribute cells for one event. Once the table has been laid out, it picks an
 * ordered list of attribute names for the event's category, reads each value from the entity's
 * attributes object by reflection, and lays the results out four per row. The layout callback,
 * collectAttributes, layoutAttributes and readAttribute run in that order, because cell widths
 * come from the table's measured width. currentRow and attributeCount carry the row being filled
 * from one item to the next, so a new TableRow starts only when the count reaches a multiple of
 * four.
 */
package com.dordezo.farol.eventattributes

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.farol.bridges.R
import com.dordezo.farol.codebase.models.NextEventORM
import com.dordezo.farol.codebase.models.util.EventAttributeList
import com.dordezo.farol.support.DateHelper
import com.dordezo.farol.support.Pair
import com.dordezo.farol.support.PairList
import com.dordezo.farol.support.ResourceUtil
import java.lang.reflect.InvocationTargetException
import java.util.Date

class AttributesTableCell(entity: NextEventORM, parentView: View) : EntityHolder(entity, parentView) {

    /**
     * Cells per row; it also sets how many dividers are subtracted from the row width.
     */
    private val columnCount = 4
    private val table: TableLayout
    private val context = parentView.context
    /**
     * The row being filled and the count of cells placed so far persist across items, so
     * layoutAttributes knows when to open a new row.
     */
    private var currentRow: TableRow? = null
    private var attributeCount = 0

    init {
        // Inflating with parentView as root attaches the layout to it and returns the root, so the
        // table is looked up from the parent.
        table = inflater
            .inflate(R.layout.cell_attributes_table, parentView as ViewGroup)
            .findViewById<TableLayout>(R.id.attributesTableLayout)!!

        /* Wait for the layout to be calculated for a given width of the table.
         * This will allow us to calculate the cell width dynamically, so it fits
         * in any screen, no matter what the device resolution is.
         */
        table.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener right away means the attributes are added once; otherwise
                // every later layout pass would append another full set of rows.
                table.viewTreeObserver.removeOnGlobalLayoutListener(this)
                table.also {
                    collectAttributes(entity.category)
                }
            }
        })
    }

    /**
     * Chooses which attributes to show and in what order by matching the category against the
     * EventAttributeList names; every matched category ends with the entity's endOn under the key
     * "expiration".
     */
    private fun collectAttributes(category: String) {
        val attributes = PairList<String, Any?>()

        /**
         * List the attributes on the intended order, for each category for the table
         *
         * 1) Get all attributes
         * 2) Order them as intended
         * 3) Add them to the list (not added = not shown)
         * 4) Add expiration date for ALL categories
         */
        when (category) {
            EventAttributeList.ration.toString() -> {
                attributes.add(readAttribute("foodType"))
                attributes.add(readAttribute("age"))
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("rationCategory"))
                attributes.add(readAttribute("size"))
                attributes.add(readAttribute("weight"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            EventAttributeList.hygiene.toString() -> {
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("size"))
                attributes.add(readAttribute("fur"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            EventAttributeList.toys.toString() -> {
                attributes.add(readAttribute("age"))
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("size"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            EventAttributeList.clothing.toString() -> {
                attributes.add(readAttribute("clothingSize"))
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            EventAttributeList.accommodation.toString() -> {
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("size"))
                attributes.add(readAttribute("time"))
                attributes.add(readAttribute("dates"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            EventAttributeList.accessories.toString() -> {
                attributes.add(readAttribute("age"))
                attributes.add(readAttribute("pet"))
                attributes.add(readAttribute("size"))
                attributes.add(readAttribute("delivery"))
                attributes.add(Pair<String, Any?>("expiration", (entity as NextEventORM).endOn))
            }
            else -> {
                // An unknown category leaves the list empty, so layoutAttributes adds no rows and
                // the table stays blank.
                Log.e(
                    Companion.getTAG(),
                    "No category match! Review AttributesTableCellMethod: " + ResourceUtil.callerLocation().methodName
                )
            }
        }

        layoutAttributes(attributes)
    }

    private fun layoutAttributes(items: PairList<String, Any?>) {


        val divider = context.resources.getDrawable(R.drawable.vertical_divider)
        // One divider sits between each pair of cells, hence columnCount - 1 dividers per row.
        val dividerWidthTotal = divider.intrinsicWidth * (columnCount - 1)
        // Integer division drops the remainder: with a measured width of 1080, a 2-pixel divider
        // and 16 padding on each side, the width is (1080 - 6 - 32) / 4 = 260.
        val cellWidth = (table.measuredWidth - dividerWidthTotal - (table.paddingStart + table.paddingEnd)) / columnCount


        for (item in items.items) {
            // Counts 0, 4, 8 open rows, so the eight ration attributes fill two rows, while the
            // five hygiene attributes give one full row plus a row with one cell.
            if (attributeCount % columnCount == 0) {
                /* Create a new row to hold the attributes */
                currentRow = TableRow(context)
                currentRow!!.setDividerDrawable(divider)
                currentRow!!.dividerPadding = 15
                currentRow!!.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                table.addView(currentRow)
            }

            /* Let's add a cell for the attribute */
            val cell = inflater.inflate(R.layout.cell_attribute, currentRow, false)
            // The cell was inflated without attaching so it can be added here explicitly to the
            // current row.
            currentRow!!.addView(cell)

            val icon = cell.findViewById<ImageView>(R.id.attributeIcon)!!
            val keyActual = cell.findViewById<TextView>(R.id.attributeKey)!!
            val valueActual = cell.findViewById<TextView>(R.id.attributeValue)!!

            /* Forcefully define the cell width */
            val layoutParams = cell.layoutParams
            // Setting the width on the params the row already assigned keeps their type;
            // reassigning them makes the view request a new layout.
            layoutParams.width = cellWidth
            cell.layoutParams = layoutParams

            /* Load the image resource using the name */
            icon.setImageResource(ResourceUtil.getResourceId("attribute_icon_" + item.key.toLowerCase(), "drawable", context))

            /* Now let's get the string for the key */
            val key = context.resources.getString(ResourceUtil.getResourceId("ATTRIBUTE_" + item.key.toUpperCase(), "string", context))
            // Resource names follow the attribute key: "foodType" looks up the drawable
            // attribute_icon_foodtype and the string ATTRIBUTE_FOODTYPE.
            keyActual.text = key

            val value = item.value

            when (value) {
                // A null value, such as a getter that returned null, is shown as fixed error text
                // with an overriding text color.
                null -> {
                    valueActual.text = "Error"
                    valueActual.setTextColor(-0x10000)
                }
                is String -> valueActual.text = item.value.toString()
                is Boolean -> {
                    // Booleans are shown as fixed literal words rather than string resources.
                    valueActual.text = if (value) {
                        "SIM"
                    } else {
                        "NÃO"
                    }
                }
                is Float -> valueActual.text = value.toString()
                is Int -> valueActual.text = value.toString()
                is Date -> {
                    // Dates show only the day and month of the calendar form, joined with a slash;
                    // the year is not shown.
                    val date = DateHelper.toCalendarDate(value)
                    valueActual.text = date.day.toString() + "/" + date.month
                }
                else -> valueActual.text = value.toString()
            }

            // Counted after the cell is added, so the modulo check above sees how many cells the
            // current row already holds.
            attributeCount++

        }
    }

    /**
     * This method will read the attribute from the attributes, using reflection
     * method getXXXXX
     *
     * @param attrib: attribute name
     */
    private fun readAttribute(attrib: String): Pair<String, Any?> {
        val pair = Pair<String, Any?>()
        val attributes = (entity as NextEventORM).attributes
        // The non-null assertion throws if the entity has no attributes object.
        val  attributesClass = attributes!!.javaClass;
        var methodName: String

        try {
            /* Get a method object */
            pair.key = attrib

            // The getter name is "get" plus the attribute with its first letter upper-cased, so
            // "clothingSize" becomes getClothingSize.
            methodName = "get" + attrib.substring(0, 1).toUpperCase() + attrib.substring(1, attrib.length)

            /* Loop and get the method */
            for (current in attributesClass.methods) {
                // Class.methods lists public methods including inherited ones; the first with a
                // matching name is called with no arguments, and if none matches, the pair keeps
                // only the key set above.
                if (current.name == methodName) {
                    pair.value = current.invoke(attributes)
                    break
                }
            }

        } catch (e: IllegalAccessException) {
            // Access and getter failures are only logged, and the pair is still returned with its
            // key, so the cell is drawn from whatever value the pair holds.
            Log.e(Companion.getTAG(), e.localizedMessage)
        } catch (e: InvocationTargetException) {
            Log.e(Companion.getTAG(), e.toString(), e)
        }

        return pair
    }

}
