/*
 * Picks which fetch call and load type the loader tasks use.
 */
package app.file;

public enum LoadMode {
	REFRESH,
	CACHE,
	CONTENT
}
