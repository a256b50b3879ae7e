/*
 * The click-listener type the filter fragment implements, so that the filter menu wrapper can
 * report clicks to it.
 */
package app.alerts.filter.menu

import app.menu.sheet.ClickListener

interface AlertFilterBridge : ClickListener
