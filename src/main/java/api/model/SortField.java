/*
 * Sort fields paired with the text SortSpec writes into a sort parameter; getValue returns that
 * text rather than the constant name, so VERSION_FILE_ID gives versionFileId and FILES_SIZE gives
 * the dotted files.size.
 */
package api.model;

public enum SortField {

	ID("id"),
	NAME("name"),
	EMAIL("email"),
	DATE("date"),
	STATUS("status"),
	CREATED("created"),
	MODIFIED("modified"),
	VERSION_FILE_ID("versionFileId"),
	ORIGINAL_FILE_ID("originalFileId"),
	INSTALL_TAG_ID("installTagId"),
	USER_ID("userId"),
	GROUP_ID("groupId"),
	ROLE_ID("roleId"),
	COMMENT_ID("commentId"),
	CLIENT_ID("clientId"),
	OBJECT_ID("objectId"),
	PARENT_ID("parentId"),
	VERSION_NUMBER("versionNumber"),
	TYPE("type"),
	VARIABLE("variable"),
	DUE("due"),
	RANK("rank"),
	SCORE("score"),
	FILES_SIZE("files.size"),
	SIZE("size"),
	FOLDERS_NAME("folders.name"),
	OBJECTS_ID("objects.id"),
	OBJECTS_CREATED("objects.created"),
	OBJECTS_NAME("objects.name"),
	OBJECTS_MODIFIED("objects.modified");

	private String value;

	SortField(String value) {
		this.value = value;
	}

	public String getValue(){
		return value;
	}

}
