package com.garrito.kiteworks.presentation.cleanPresentation.startup

/**
 * Separate entry point for external deep links; runs the StartUpActivity flow.
 */
class StartUpExternalDeepLinkToMainActivity : StartUpActivity()
