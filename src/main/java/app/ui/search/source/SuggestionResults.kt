/*
 * Messages for ChipSuggestionAdapter.setSuggestionResults: new contacts with their type, pending
 * search text, or nothing to change.
 */
package app.ui.search.source

import app.mail.config.factory.ContactSuggestion

sealed class SuggestionResults {
    class CriteriaResults(val searchCriteria: String): SuggestionResults()
    data class Value(val contacts: List<ContactSuggestion>, val suggestionsType: SuggestionType): SuggestionResults()

    object EmptyResults : SuggestionResults()
}
