/*
 * Lets the account sheet receive menu clicks; it adds nothing to ClickListener.
 */
package app.ui.accountdetails

import app.menu.sheet.ClickListener

interface AccountMenuBridge : ClickListener
