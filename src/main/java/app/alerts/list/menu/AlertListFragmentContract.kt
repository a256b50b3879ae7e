/*
 * An empty ClickListener subtype that names the alert list fragment's click contract.
 */
package app.alerts.list.menu

import app.menu.sheet.ClickListener

interface AlertListFragmentContract : ClickListener {
}
