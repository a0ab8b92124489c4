/*
 * Shows a square static map for the event owner's location. Once the parent view is laid out, it
 * builds a Google Static Maps request URL from the location's x and y, sized to the parent's
 * measured width, inflates the map cell into the parent and hands the URL to FarolSdk to load into
 * its image view. Without both coordinates nothing is inflated.
 */
package com.dordezo.farol.eventattributes

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.farol.bridges.R
import com.dordezo.farol.FarolSdk
import com.dordezo.farol.codebase.models.NextEventORM

class LocationMapCell(entity: NextEventORM, parentView: View) : EntityHolder(entity, parentView) {

    private var mapUrl: String? = null

    init {
        val location = entity.owner?.location

        if (location?.x != null && location.y != null) {
            /* Let's wait for the view to get its measured width */
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once keeps the map cell from being inflated again
                    // at every later layout pass.
                    parentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    /* The map image is square, as wide as the parent view */
                    val width = parentView.measuredWidth

                    // x and y go into the marker as "x,y" with zoom fixed at 15; a parent 720
                    // pixels wide requests a 720x720 image.
                    mapUrl = "http://maps.google.com/maps/api/staticmap?markers=color:blue|" +
                            location.x + "," + location.y + "&zoom=" + 15 + "&size=" + width + "x" + width +
                            "&sensor=true"

                    /* Load the image using the URL */
                    val mapImage = inflater
                        .inflate(R.layout.map_photo_cell, parentView as ViewGroup)
                        .findViewById<ImageView>(R.id.locationImage)
                    FarolSdk.getInstance().loadImageInto(mapUrl, mapImage, R.drawable.maps, R.drawable.maps)
                }
            })
        }
    }
}
