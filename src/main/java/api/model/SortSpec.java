/*
 * Pairs a sort field and direction rendered as field:order, e.g. SortSpec.of(NAME, DESC) gives
 * name:desc.
 */
package api.model;

public final class SortSpec {

	public SortField field;
	public SortOrder order;

	public SortSpec(SortField sortField, SortOrder sortOrder) {
		this.field = sortField;
		this.order = sortOrder;
	}

	public static SortSpec of(SortField sortField, SortOrder sortOrder){
		return new SortSpec(sortField, sortOrder);
	}

	public String toParam(){
		// A null field or order throws NullPointerException here.
		return String.format("%s:%s", field.getValue(), order.getValue());
	}

	@Override
	public String toString() {
		return toParam();
	}

}
