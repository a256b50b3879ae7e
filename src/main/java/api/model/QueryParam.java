/*
 * Builds and renders nested query parameters of the form name{format}:(arg, arg). A Builder fills
 * one QueryParam whose args may be strings or child QueryParams; toString appends each arg through
 * its own toString, so children render recursively. Example: new
 * Builder("groups").format(FULL).addArg("a").addArg("b").build() renders groups{full}:(a, b).
 */
package api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to build complex query params
 */

public final class QueryParam {

	public List<Object> args = new ArrayList<>();
	public String separator;
	public String suffix;
	public String name;
	public DetailLevel format;

	public QueryParam() {}

	/**
	 * Examples:
	 * groups{compact}
	 * groups{full}
	 * 
	 * with:(param1, param2, param3)
	 * 
	 */
	public static class Builder {

		public QueryParam root;
		public boolean rootOnly;

		public Builder(String name) {
			this();
			root.name = name;
		}

		public Builder() {
			root = new QueryParam();
			root.separator = ", ";
			root.suffix = ":";
			rootOnly = false;
		}

		public Builder addChild(final QueryParam child) {
			root.args.add(child);
			return this;
		}

		public Builder name(final String name) {
			root.name = name;
			return this;
		}

		public Builder format(final DetailLevel format) {
			root.format = format;
			return this;
		}

		public Builder addArg(final String arg) {
			root.args.add(arg);
			return this;
		}

		/**
		 * Clears name, format and suffix, so args a and b render as a bare (a, b); build then
		 * requires at least one arg.
		 */
		public Builder asRoot() {
			rootOnly = true;
			name("");
			format(null);
			root.suffix = "";
			return this;
		}

		/**
		 * Returns the builder's own root, not a copy, so later builder calls change the built
		 * object.
		 */
		public QueryParam build() {
			if (rootOnly && (root == null || root.args.isEmpty())) {
				throw new RuntimeException("Empty with param for root");
			}
			if (root.name == null) {
				throw new RuntimeException("With parameter should have name");
			}
			if (root.format == null) {
				root.format = DetailLevel.DEFAULT;
			}
			return root;
		}

	}

	@Override
	public String toString() {
		String formatPart;
		if (format != null && format != DetailLevel.DEFAULT) {
			formatPart = "{" + format.getName() + "}";
        } else {
			format = DetailLevel.DEFAULT;
			formatPart = format.getName();
        }
		String result = name + formatPart;
		boolean isFirst = true;
		String args = "";
		for (final Object element: this.args) {
			if (isFirst) {
				isFirst = false;
			} else {
				args += separator;
			}
			args += element;
		}

		// With no args only name and format remain, e.g. groups{compact}.
		return !args.equals("") ? result + suffix + "(" + args + ")" : result;
	}

}
