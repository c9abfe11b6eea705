/*
 * Exposes Dynamic.OrgMomentAttrDtosBean as a top-level Serializable type, adding no members.
 */
package com.briralia.handshop.modle.dynamic;

public class OrgMomentAttr extends Dynamic.OrgMomentAttrDtosBean implements java.io.Serializable {
}
