package app.di.alert

import app.account.repo.AlertRepository
import app.alert.details.AlertDetailsViewModel
import alert.email.AlertHtmlBuilder
import alert.email.AlertTextBuilder
import app.analytics2.AnalyticsTracker
import app.logging.AppLogger
import app.mapper.AlertMapper

/**
 * Factory for creating an [AlertDetailsViewModel] for a specific [alertUuid].
 */
class AlertShareFactory(private val alertUuid: String) {

    /**
     * Creates an instance of [AlertDetailsViewModel] with the given dependencies.
     *
     * @param alertModelMapper A mapper to convert between entity models and UI models for alerts.
     * @param alertRepository Service that retrieves alert data.
     * @param logger Logger passed to the view model.
     * @param alertShareTextUseCase A use case to generate a shareable text representation of an alert.
     * @param alertShareHtmlUseCase A use case to generate a shareable HTML representation of an alert.
     * @param analyticsService Service used to log analytics events.
     * @return A new instance of [AlertDetailsViewModel] configured with the given dependencies and [alertUuid].
     */
    fun createAlertShareModel(
        alertModelMapper: AlertMapper,
        alertRepository: AlertRepository,
        logger: AppLogger,
        alertShareTextUseCase: AlertTextBuilder,
        alertShareHtmlUseCase: AlertHtmlBuilder,
        analyticsService: AnalyticsTracker
    ): AlertDetailsViewModel = AlertDetailsViewModel(
        uuid = alertUuid,
        repository = alertRepository,
        alertModelMapper = alertModelMapper,
        shareTextUseCase = alertShareTextUseCase,
        shareHtmlUseCase = alertShareHtmlUseCase,
        analyticsService = analyticsService,
        logger = logger,
    )

}
