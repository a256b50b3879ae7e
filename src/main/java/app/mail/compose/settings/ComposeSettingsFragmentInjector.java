/*
 * Static setters that assign the injected MailPresenter and AccessPolicy to
 * ComposeSettingsFragment's public presenter and options fields.
 */
package app.mail.compose.settings;

import app.compose.mail.AccessPolicy;
import app.mail.presentation.MailPresenter;

public final class ComposeSettingsFragmentInjector {

	public static void setPresenter(ComposeSettingsFragment instance, MailPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void setOptions(ComposeSettingsFragment instance, AccessPolicy options) {
		instance.options = options;
	}
}
