/*
 * A Dagger Factory for HtmlConverter, with one shared provider instance held in a nested holder
 * class and created when that class loads.
 */
package app.compose;

import dagger.internal.Factory;

public final class ComposeMailModelProvider implements Factory<HtmlConverter> {

	public static final class SingletonHolder {
		public static final ComposeMailModelProvider INSTANCE = new ComposeMailModelProvider();

		public static ComposeMailModelProvider getInstance() {
			return INSTANCE;
		}
	}

	public static ComposeMailModelProvider getInstance() {
		return SingletonHolder.getInstance();
	}

	public static HtmlConverter create() {
		return new HtmlConverter();
	}

	@Override
	public HtmlConverter get() {
		// Builds a new HtmlConverter on every call; nothing is cached.
		return create();
	}
}
