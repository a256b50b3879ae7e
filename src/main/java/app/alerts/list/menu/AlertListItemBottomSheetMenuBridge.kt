/*
 * An empty ClickListener subtype, used as the bridge type of the alert list menu wrapper.
 */
package app.alerts.list.menu

import app.menu.sheet.ClickListener

interface AlertListItemBottomSheetMenuBridge : ClickListener {
}
