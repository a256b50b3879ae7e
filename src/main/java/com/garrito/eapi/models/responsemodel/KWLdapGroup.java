package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

/**
 * The directory group through which a member belongs to a folder.
 */
public class KWLdapGroup extends KWModelBase<KWLdapGroup> {
}
