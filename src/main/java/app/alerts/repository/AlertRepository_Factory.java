/*
 * Dagger factory that builds AlertRepository instances from five providers: two DAOs and three
 * mappers. get() asks each provider for a value on every call and hands the results to
 * provideInstance, which calls the AlertRepository constructor. create() is a static shorthand for
 * the constructor, so component code can build the factory without calling new. No instance is
 * cached here; every get() produces a new AlertRepository.
 */
package app.alerts.repository;

import app.alerts.dao.AlertDao;
import app.alerts.dao.AlertFileDao;

import alert.dto.mapper.AlertDtoMapper;
import alert.dto.mapper.AlertEntityMapper;
import alert.dto.mapper.AlertFileEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertRepository_Factory implements Factory<AlertRepository> {

    public final Provider<AlertDao> alertDaoProvider;
    public final Provider<AlertDtoMapper> alertDtoMapperProvider;
    public final Provider<AlertEntityMapper> alertEntityMapperProvider;
    public final Provider<AlertFileDao> alertFileDaoProvider;
    public final Provider<AlertFileEntityMapper> alertFileEntityMapperProvider;

    public AlertRepository_Factory(
            Provider<AlertDao> alertDaoProvider,
            Provider<AlertDtoMapper> alertDtoMapperProvider,
            Provider<AlertEntityMapper> alertEntityMapperProvider,
            Provider<AlertFileDao> alertFileDaoProvider,
            Provider<AlertFileEntityMapper> alertFileEntityMapperProvider
    ) {
        this.alertDaoProvider = alertDaoProvider;
        this.alertDtoMapperProvider = alertDtoMapperProvider;
        this.alertEntityMapperProvider = alertEntityMapperProvider;
        this.alertFileDaoProvider = alertFileDaoProvider;
        this.alertFileEntityMapperProvider = alertFileEntityMapperProvider;
    }

    public static AlertRepository_Factory create(
            Provider<AlertDao> alertDaoProvider, Provider<AlertDtoMapper> alertDtoMapperProvider,
            Provider<AlertEntityMapper> alertEntityMapperProvider, Provider<AlertFileDao> alertFileDaoProvider,
            Provider<AlertFileEntityMapper> alertFileEntityMapperProvider
    ) {
        return new AlertRepository_Factory(alertDaoProvider, alertDtoMapperProvider, alertEntityMapperProvider, alertFileDaoProvider, alertFileEntityMapperProvider);
    }

    /**
     * Builds the repository from dependencies that are already resolved. The argument order must
     * match the AlertRepository constructor: alert DAO, DTO mapper, entity mapper, file DAO, then
     * file entity mapper.
     */
    public static AlertRepository provideInstance(
            AlertDao alertDao, AlertDtoMapper alertDtoMapper, AlertEntityMapper alertEntityMapper, AlertFileDao alertFileDao,
            AlertFileEntityMapper alertFileEntityMapper
    ) {
        return new AlertRepository(alertDao, alertDtoMapper, alertEntityMapper, alertFileDao, alertFileEntityMapper);
    }

    @Override
    public AlertRepository get() {
        // The providers are resolved in the same order as the constructor parameters, so a
        // provider that fails stops the build before any later provider is called.
        return provideInstance(alertDaoProvider.get(), alertDtoMapperProvider.get(), alertEntityMapperProvider.get(),
                alertFileDaoProvider.get(), alertFileEntityMapperProvider.get());
    }
}
