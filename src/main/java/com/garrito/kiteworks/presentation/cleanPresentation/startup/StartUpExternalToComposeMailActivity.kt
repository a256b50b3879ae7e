package com.garrito.kiteworks.presentation.cleanPresentation.startup

/**
 * Separate entry point for external compose mail requests; runs the StartUpActivity flow.
 */

class StartUpExternalToComposeMailActivity : StartUpActivity()
