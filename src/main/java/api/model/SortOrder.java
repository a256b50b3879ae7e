/*
 * Sort directions with the lowercase text SortSpec places after the colon.
 */
package api.model;

public enum SortOrder {

	ASC("asc"),
	DESC("desc");

	private String value;

	SortOrder(final String value) {
		this.value = value;
	}

	public String getValue(){
		return value;
	}

}
