/*
 * Holds one startup navigation decision. startUpNavigationMode is the only required field, and the
 * other fields carry whatever that mode needs, such as a login server and user or a main
 * navigation model.
 */
package app.startup.navigation

import androidx.annotation.StringRes
import app.model.MainNavigationModel

data class StartUpNavigationModel(val mainNavigationModel: MainNavigationModel? = null,
                                  val loginServer: String? = null,
                                  val loginUser: String? = null,
                                  val loginForceUseServer: Boolean? = null,
                                  val loginForceLogin: Boolean? = null,
                                  val refLink: String? = null,
                                  val startUpNavigationMode: Int,
                                  @StringRes val extraMessage: Int? = null) {
    /**
     * Each mode constant has a distinct value, so modes are told apart by plain equality.
     */
    companion object {
        const val NAVIGATE_TO_MAIN = 102
        const val NAVIGATE_TO_LOGIN = 101
        const val NAVIGATE_TO_MESSAGE = 100
        const val NAVIGATE_TO_SUMMARY = 105
        const val NAVIGATE_TO_EMPTY = 0
        const val NO_PERMISSION = 201
    }

}
