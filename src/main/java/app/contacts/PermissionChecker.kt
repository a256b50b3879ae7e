/*
 * Reports whether the app currently holds a given runtime permission by comparing ContextCompat's
 * check with PERMISSION_GRANTED.
 */
package app.contacts

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    fun hasPermission(permission: String): Boolean = ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
