/*
 * Converts between HTML strings and Android Spanned text in both directions, using the platform
 * Html class with the mode flags available from Android N. Before parsing, htmlToSpanned rewrites
 * left and right text-align values into start and end, handling right-to-left paragraphs first. It
 * then drops a trailing newline from the parsed text when the source ends with a closing paragraph
 * tag. spannedToHtml goes the other way and strips the newline written after each closing
 * paragraph and line break tag, using file-level Replacement pairs of a pattern and its
 * substitute.
 */
package app.compose

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Pairs a pattern with the text that replaces every match of it; the patterns here hold no regex
 * metacharacters, so they match literally.
 */
private class Replacement(val what: Regex, val to: String)

/**
 * In a right-to-left paragraph the start edge is on the right, so left maps to end rather than
 * start.
 */
private val alignLeftToEnd = Replacement(
    Regex("text-align: left; direction: rtl"),
    "text-align: end; direction: rtl"
)

private val alignRightToStart = Replacement(
    Regex("text-align: right; direction: rtl"),
    "text-align: start; direction: rtl"
)

private val rtlRightToStart = Replacement(
    Regex("direction: rtl; text-align: right"),
    "direction: rtl; text-align: start"
)

/**
 * Generic rule for the remaining right alignments; it must run after the right-to-left rules, or
 * it would turn their right into end as well.
 */
private val alignRightToEnd = Replacement(Regex("text-align: right"), "text-align: end")

private val alignLeftToStart = Replacement(Regex("text-align: left"), "text-align: start")

/**
 * Used only by spannedToHtml, as is lineBreak.
 */
private val closingParagraph = Replacement(Regex("</p>\n"), "</p>")

private val lineBreak = Replacement(Regex("<br>\n"), "<br>")

class HtmlConverter {

    /**
     * Returns the plain characters of the converted text, with all styling spans dropped, after
     * the same rewriting and trailing-newline trim as htmlToSpanned.
     */
    fun htmlToString(html: String): String =
        htmlToSpanned(html).toString()

    @Suppress("DEPRECATION")
    fun htmlToSpanned(html: String): Spanned {
        var txt = html
        // Rewrite some alignment values before the Android Html parsing
        txt = alignLeftToEnd.what.replace(txt, alignLeftToEnd.to)
        txt = alignRightToStart.what.replace(txt, alignRightToStart.to)
        txt = rtlRightToStart.what.replace(txt, rtlRightToStart.to)
        // Order matters: "text-align: left; direction: rtl" has already become "text-align: end;
        // direction: rtl" above, so the generic rules here find no left or right in it to change.
        txt = alignRightToEnd.what.replace(txt, alignRightToEnd.to)
        txt = alignLeftToStart.what.replace(txt, alignLeftToStart.to)
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; before N only
        // the one-argument form exists.
        val spanned = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(txt, Html.FROM_HTML_MODE_COMPACT)
            else -> Html.fromHtml(txt)
        }
        // Passes the original html, not the rewritten txt, since only its ending is checked and
        // the rewrites never touch closing tags.
        return trimTrailingNewline(html, spanned)
    }

    /**
     * Removes the trailing newline of the converted text when the source html ends with a closing
     * paragraph tag.
     */
    private fun trimTrailingNewline(htmlText: String, spans: Spanned): Spanned {
        // Copies into a SpannableStringBuilder so the last character can be removed while the
        // spans are kept.
        val spannable = SpannableStringBuilder(spans)
        // The emptiness check keeps length - 1 from indexing at -1.
        if (spannable.isNotEmpty()) {
            // For example, if "<p>Hi</p>" parses to "Hi\n" the result is "Hi"; a source ending in
            // any other tag keeps its newline.
            if (htmlText.endsWith("</p>") && spannable[spannable.length - 1] == '\n') {
                spannable.replace(spannable.length - 1, spannable.length, "")
            }
        }
        return spannable
    }

    @Suppress("DEPRECATION")
    fun spannedToHtml(spannable: Spannable): String {
        // On N and later each line of a paragraph is written as its own paragraph element; the
        // replacements below then turn "<p>a</p>\n<p>b</p>\n" into "<p>a</p><p>b</p>".
        val html = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.toHtml(spannable, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
            else -> Html.toHtml(spannable)
        }
        // Remove the new line at the end of closing paragraph tags. Also for BR tags.
        return lineBreak.what.replace(
            closingParagraph.what.replace(html, closingParagraph.to),
            lineBreak.to
        )
    }
}
