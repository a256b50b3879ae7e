/*
 * Where suggestions came from, which decides the adapter's footer.
 */
package app.ui.search.source

enum class SuggestionType {
    CONTACTS,
    LDAP
}
