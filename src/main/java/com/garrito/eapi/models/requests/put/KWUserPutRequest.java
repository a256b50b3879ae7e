/*
 * Builds the body, path and header parameters of a user update request through chained setters.
 * Each fill method registers a key with the EQ operator, and each setter adds a value under one of
 * those keys with the same operator. A new field therefore needs both a registration and a setter
 * that use the identical key string.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserPutRequest extends KWBaseRequestModel< KWUserPutRequest >
{
    @Override
    public void fillAvailableBodyParamExtensions( final Map< String, EnumSet< FilterOperator > > bodyParamExtensions )
    {
        // Registers the five body keys that the setters below add; each string must match its
        // setter's key exactly, including case.
        bindExtensions( bodyParamExtensions, "verified", FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "password",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "name",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "flags",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "active",    FilterOperator.EQ );
    }

    @Override
    public void fillAvailableEndPointParamExtensions( final Map< String, EnumSet< FilterOperator > > endPointParamExtensions )
    {
        bindExtensions( endPointParamExtensions, "id",    FilterOperator.EQ );
    }

    @Override
    public void fillAvailableHeaderParamExtensions( final Map< String, EnumSet< FilterOperator > > headerParamExtensions )
    {
        bindExtensions( headerParamExtensions, "X-Garrito-Version", FilterOperator.EQ );
    }

    public KWUserPutRequest setVerified( final Boolean verified )
    {
        return addBodyParam( "verified", FilterOperator.EQ, verified );
    }

    public KWUserPutRequest setPassword( final String password )
    {
        return addBodyParam( "password", FilterOperator.EQ, password );
    }

    public KWUserPutRequest setName( final String name )
    {
        return addBodyParam( "name", FilterOperator.EQ, name );
    }

    public KWUserPutRequest setFlags( final Integer flags )
    {
        return addBodyParam( "flags", FilterOperator.EQ, flags );
    }

    public KWUserPutRequest setActive( final Boolean active )
    {
        return addBodyParam( "active", FilterOperator.EQ, active );
    }

    public KWUserPutRequest setId( final String id )
    {
        // The id is added as an endpoint parameter, not a body parameter, under the single key
        // that fillAvailableEndPointParamExtensions registers.
        return addEndPointParam( "id", FilterOperator.EQ, id );
    }

    public KWUserPutRequest setApiVersion( final ApiVersion apiVersion )
    {
        // toHeaderValue is called on the argument before anything is added, so a null apiVersion
        // throws NullPointerException at this call.
        return addHeaderParam( "X-Garrito-Version", FilterOperator.EQ, apiVersion.toHeaderValue() );
    }
}
