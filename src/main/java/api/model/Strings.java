/*
 * Null-safe emptiness check and a delimiter join over any Iterable.
 */
package api.model;

public final class Strings {

	public static boolean isEmpty(final CharSequence sequence) {
		return sequence == null || sequence.length() == 0;
	}

	/**
	 * The delimiter goes only between tokens, so a, b, c with ", " gives "a, b, c"; no tokens give
	 * an empty string, and a null token appends as null.
	 */
	public static String join(final CharSequence delimiter, final Iterable tokens) {
	    final StringBuilder sb = new StringBuilder();
	    boolean firstTime = true;
	    for (final Object token: tokens) {
	        if (firstTime) {
	            firstTime = false;
	        } else {
	            sb.append(delimiter);
	        }
	        sb.append(token);
	    }
	    return sb.toString();
	}
	
}
