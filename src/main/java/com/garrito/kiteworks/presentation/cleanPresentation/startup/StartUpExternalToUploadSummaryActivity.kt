package com.garrito.kiteworks.presentation.cleanPresentation.startup

/**
 * Separate entry point for external upload requests; runs the StartUpActivity flow.
 */

class StartUpExternalToUploadSummaryActivity : StartUpActivity()
