/*
 * Holds resource ids for a swipe background's color, icon and label, defaulting to delete.
 */
package app.swipe

import com.garrito.kiteworks.R

data class SwipeBackgroundItem(
    val backgroundColor: Int = R.color.grey_normal,
    val icon: Int = R.drawable.ic_delete,
    val swipeTextRes: Int = R.string.delete
)
