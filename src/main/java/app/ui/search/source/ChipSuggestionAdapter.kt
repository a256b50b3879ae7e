/*
 * Backs a dropdown of contact suggestions that ends with one status footer row while footerVisible
 * is set. Callers push results through setSuggestionResults. A Value replaces the contact list,
 * picks a footer from the suggestion type and count, and reruns SuggestionFilter, whose
 * publishResults rebuilds items as the matching contacts plus the footer. CriteriaResults only
 * swaps the footer to a loading state. getView reuses a recycled row only when its tag holder
 * matches the item kind, and it binds footers from the current footer field, so footer changes
 * show after notifyDataSetChanged without refiltering.
 */
package app.ui.search.source

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.mail.config.factory.ContactSuggestion
import app.ui.common.CollectionUtils
import com.garrito.kiteworks.R
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class ChipSuggestionAdapter(
    private val context: Context
) : BaseAdapter(), Filterable {

    /**
     * Used twice: an LDAP result list of this size or more gets TopResultsFooter, and the same
     * number is formatted into that footer's label.
     */
    private val maxSuggestions = 20
    var listener: SuggestionListener? = null
    /**
     * Read when results are published, to decide whether the footer is appended, and by
     * isFooterPosition; a change affects only the next filter pass and later lookups.
     */
    var footerVisible: Boolean = true
    /**
     * Unfiltered contacts from the last Value result; the filter reads it on its worker thread,
     * and ResultsCountFooter formats its size.
     */
    private var contacts: List<ContactSuggestion> = ArrayList()
    private var searchType = SuggestionType.CONTACTS
    private var footer: SuggestionFooter = SuggestionFooter.LdapSearchFooter()
    private var searchCriteria: String = ""
    /**
     * Displayed rows: the filtered contacts, followed by the footer when footerVisible was true at
     * publish time. It starts empty, so getCount is zero until the first filter pass publishes.
     */
    private var items: List<Any> = ArrayList()

    private val filter = SuggestionFilter()
    /**
     * Shared by every contact row. On success it rounds the loaded bitmap with
     * CollectionUtils.roundBitmap and 50, then sets it on the target view, which must be an
     * ImageView; failures and cancellations leave the view unchanged.
     */
    private val displayListener = object : ImageLoadingListener {
        override fun onLoadingStarted(imageUri: String?, view: View?) {}
        override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}
        override fun onLoadingCancelled(imageUri: String?, view: View?) {}

        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            val roundBitmap = CollectionUtils.roundBitmap(loadedImage, 50)
            (view as ImageView).setImageBitmap(roundBitmap)
        }
    }

    fun setSuggestionResults(results: SuggestionResults) {
        when (results) {
            is SuggestionResults.Value -> {
                contacts = results.contacts
                searchType = results.suggestionsType
                // The LDAP choice counts the unfiltered list: 25 contacts give TopResultsFooter, 0
                // give NoResultsFooter, and 7 give ResultsCountFooter showing 7. Contact searches
                // get the LDAP search footer.
                footer = when (searchType) {
                    SuggestionType.CONTACTS -> {
                        SuggestionFooter.LdapSearchFooter()
                    }
                    SuggestionType.LDAP -> {
                        if (contacts.size >= maxSuggestions) {
                            SuggestionFooter.TopResultsFooter()
                        } else if (contacts.isEmpty()) {
                            SuggestionFooter.NoResultsFooter()
                        } else {
                            SuggestionFooter.ResultsCountFooter()
                        }
                    }
                }
                // A null constraint matches every contact, so this republishes the whole new list
                // with the new footer; Filter runs performFiltering off the main thread and
                // publishResults back on it.
                filter.filter(null)
            }
            is SuggestionResults.CriteriaResults -> {
                // items is left as it is; the last row shows the loading label because getView
                // binds the footer field, not the stored footer item.
                footer = SuggestionFooter.LoadingFooter()
                searchCriteria = results.searchCriteria
                notifyDataSetChanged()
            }
            SuggestionResults.EmptyResults -> {
                // empty results leave the list as it is
            }
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // The footer row yields null, so callers get only contacts; with footerVisible false the
        // last index holds a contact and returns it.
        if (isFooterPosition(position)) {
            return null
        }

        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // getOrNull stops out-of-range positions from throwing, and they get -1 like unknown
        // types. Contact ids come from hashCode, so contacts with equal hashes share an id.
        return when (val item = items.getOrNull(position)) {
            is ContactSuggestion -> item.hashCode().toLong()
            is SuggestionFooter -> {
                Long.MAX_VALUE
            }
            else -> {
                -1L
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated, with its holder stored in the tag, whenever the recycled view is
        // missing or of the wrong kind.
        val itemView = findReusableView(convertView, position) ?: createView(position, parent)

        when (val item = items[position]) {
            is ContactSuggestion -> bindContact(itemView.tag as ContactSuggestionViewHolder, item)
            is SuggestionFooter -> bindFooter(itemView.tag as FooterHolder, footer)
        }

        return itemView
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Returns null when there is nothing to reuse, or when a contact would get a footer view or
     * the reverse, which would make the tag casts in getView fail.
     */
    fun findReusableView(reusableView: View?, position: Int): View? {
        if (reusableView == null) {
            return null
        }

        val item = items[position]
        if (!(reusableView.tag is ContactSuggestionViewHolder && item is ContactSuggestion) &&
            !(reusableView.tag is FooterHolder && item is SuggestionFooter)) {
            return null
        }

        return reusableView
    }

    fun createView(position: Int, parent: ViewGroup): View {
        val view: View

        // Each row keeps its holder in the view tag; findReusableView and getView depend on that
        // tag type.
        when (items[position]) {
            is ContactSuggestion -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chip_contact_suggestion, parent, false)
                view.tag = ContactSuggestionViewHolder(view)
            }
            is SuggestionFooter -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_chip_contact_suggestion_footer, parent, false)
                view.tag = FooterHolder(view)
            }
            else -> {
                // publishResults puts only contacts and the footer into items, so any other type
                // is treated as an error.
                throw RuntimeException("bad view type")
            }
        }

        return view
    }

    fun isFooterPosition(position: Int): Boolean {
        // The footer counts as the last row only while footerVisible is true.
        return position == items.size - 1 && footerVisible
    }


    fun bindContact(contactHolder: ContactSuggestionViewHolder, contact: ContactSuggestion) {
        contactHolder.nameView.text = contact.text
        contactHolder.emailView.text = contact.email

        // Without a lookup URI, a generated avatar built from the display text is set at once.
        // Otherwise ImageLoader fetches the photo URI in the background, and displayListener
        // rounds it.
        if (contact.lookupUri == null) {
            contactHolder.avatarView.setImageBitmap(CollectionUtils.createAvatar(context, contact.text))
        } else {
            ImageLoader.getInstance().displayImage(contact.photoUri.toString(), contactHolder.avatarView, displayListener)
        }
    }

    fun bindFooter(footerHolder: FooterHolder, footer: SuggestionFooter) {
        // Both flags are reset first because rows are recycled: a view that last showed the LDAP
        // footer would otherwise stay enabled when reused for a status footer.
        footerHolder.view.isEnabled = false
        footerHolder.view.isClickable = false

        when (footer) {
            is SuggestionFooter.LdapSearchFooter -> {
                // setOnClickListener also makes the view clickable, so this footer is left enabled
                // and clickable and reports taps through listener.
                footerHolder.view.setOnClickListener { listener?.getLabelRes() }
                footerHolder.messageView.text = context.getText(footer.labelRes)
                footerHolder.view.isEnabled = true
            }
            is SuggestionFooter.LoadingFooter -> footerHolder.messageView.text = context.getString(footer.labelRes, searchCriteria)
            is SuggestionFooter.NoResultsFooter -> footerHolder.messageView.text = context.getText(footer.labelRes)
            is SuggestionFooter.TopResultsFooter -> footerHolder.messageView.text = context.getString(footer.labelRes, maxSuggestions)
            is SuggestionFooter.ResultsCountFooter -> footerHolder.messageView.text = context.getString(footer.labelRes, contacts.size)
        }
    }

    /**
     * Caches the row's subviews so that binding a reused row skips findViewById.
     */
    class ContactSuggestionViewHolder(view: View) {
        val nameView: TextView = view.findViewById(R.id.tv_chips_user_name)
        val emailView: TextView = view.findViewById(R.id.tv_chips_email)
        val avatarView: ImageView = view.findViewById(R.id.tv_chips_avatar)
    }

    class FooterHolder(val view: View) {
        val messageView: TextView = view.findViewById(R.id.suggestion_footer_message)
    }

    private inner class SuggestionFilter : Filter() {
        /**
         * Case-insensitive substring match on email or display text; a null or empty constraint
         * keeps every contact. Example: "SMI" matches a contact whose text is "Jane Smith".
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val matches = ArrayList<Any>()

            for (contact in contacts) {
                if (constraint == null || constraint.isEmpty() ||
                    contact.email.contains(constraint, true) ||
                    contact.text.contains(constraint, true)) {
                    matches.add(contact)
                }
            }

            filterResults.values = matches
            // The count reserves one slot for the footer; publishResults builds items from values,
            // not from this count.
            filterResults.count = matches.size + 1

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Replaces items wholesale on the main thread, appending whichever footer object is
            // current at publish time.
            items =
                if (footerVisible) {
                    results?.values as List<Any> + footer
                } else {
                    results?.values as List<Any>
                }
            notifyDataSetChanged()
        }
    }

    /**
     * Each footer kind carries only the string resource for its label; a new instance is made on
     * each result, and bindFooter picks the label format by subclass.
     */
    sealed class SuggestionFooter(@StringRes val labelRes: Int) {
        class LdapSearchFooter : SuggestionFooter(R.string.search_LDAP_search_directory)
        class LoadingFooter : SuggestionFooter(R.string.search_LDAP_loading)
        class NoResultsFooter : SuggestionFooter(R.string.search_no_results_found)
        class TopResultsFooter : SuggestionFooter(R.string.search_LDAP_top_results_count)
        class ResultsCountFooter : SuggestionFooter(R.string.search_LDAP_results_count)
    }

    /**
     * Receives taps on the LDAP search footer.
     */
    interface SuggestionListener {
        fun getLabelRes()
    }

}
