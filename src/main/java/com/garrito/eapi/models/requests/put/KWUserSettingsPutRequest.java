/*
 * Builds a settings update request: ten body keys, one endpoint key and one version header are
 * registered with the EQ operator, and the chained setters add values under those same keys. Every
 * setter passes exactly the key and operator that one fill method registers, so the two sides must
 * be changed together. The setters take boxed types, so a caller can pass null; what addBodyParam
 * does with it is decided in the base class.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserSettingsPutRequest extends KWBaseRequestModel< KWUserSettingsPutRequest >
{
    @Override
    public void fillAvailableBodyParamExtensions( final Map< String, EnumSet< FilterOperator > > bodyParamExtensions )
    {
        // Each string here must match the key in the corresponding setter below character for
        // character; a typo on either side breaks the pairing between registration and value.
        bindExtensions( bodyParamExtensions, "mobileKeyStore", FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "profileIconId",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "signature",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "richText",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "multiDownload",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "appletUpload",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "locationId",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "daySavings",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "languageId",    FilterOperator.EQ );
        bindExtensions( bodyParamExtensions, "timezone",    FilterOperator.EQ );
    }

    @Override
    public void fillAvailableEndPointParamExtensions( final Map< String, EnumSet< FilterOperator > > endPointParamExtensions )
    {
        // Only "id" is registered for the endpoint, and setUserId is the one setter that writes to
        // it.
        bindExtensions( endPointParamExtensions, "id",    FilterOperator.EQ );
    }

    @Override
    public void fillAvailableHeaderParamExtensions( final Map< String, EnumSet< FilterOperator > > headerParamExtensions )
    {
        bindExtensions( headerParamExtensions, "X-Garrito-Version", FilterOperator.EQ );
    }

    public KWUserSettingsPutRequest setMobileKeyStore( final String mobileKeyStore )
    {
        return addBodyParam( "mobileKeyStore", FilterOperator.EQ, mobileKeyStore );
    }

    public KWUserSettingsPutRequest setProfileIconId( final Integer profileIconId )
    {
        return addBodyParam( "profileIconId", FilterOperator.EQ, profileIconId );
    }

    public KWUserSettingsPutRequest setSignature( final String signature )
    {
        return addBodyParam( "signature", FilterOperator.EQ, signature );
    }

    public KWUserSettingsPutRequest setRichText( final Boolean richText )
    {
        return addBodyParam( "richText", FilterOperator.EQ, richText );
    }

    public KWUserSettingsPutRequest setMultiDownload( final Boolean multiDownload )
    {
        return addBodyParam( "multiDownload", FilterOperator.EQ, multiDownload );
    }

    public KWUserSettingsPutRequest setAppletUpload( final Boolean appletUpload )
    {
        return addBodyParam( "appletUpload", FilterOperator.EQ, appletUpload );
    }

    public KWUserSettingsPutRequest setLocationId( final Integer locationId )
    {
        return addBodyParam( "locationId", FilterOperator.EQ, locationId );
    }

    public KWUserSettingsPutRequest setDaySavings( final Boolean daySavings )
    {
        return addBodyParam( "daySavings", FilterOperator.EQ, daySavings );
    }

    public KWUserSettingsPutRequest setLanguageId( final Integer languageId )
    {
        return addBodyParam( "languageId", FilterOperator.EQ, languageId );
    }

    public KWUserSettingsPutRequest setTimezone( final Integer timezone )
    {
        return addBodyParam( "timezone", FilterOperator.EQ, timezone );
    }

    /**
     * The Java name says userId, but the value is added under the endpoint key "id", the same key
     * that KWUserPutRequest.setId uses.
     */
    public KWUserSettingsPutRequest setUserId( final String userId )
    {
        return addEndPointParam( "id", FilterOperator.EQ, userId );
    }

    public KWUserSettingsPutRequest setApiVersion( final ApiVersion apiVersion )
    {
        // As in KWUserPutRequest, toHeaderValue is called first, so a null apiVersion throws
        // NullPointerException here.
        return addHeaderParam( "X-Garrito-Version", FilterOperator.EQ, apiVersion.toHeaderValue() );
    }
}
