/*
 * Mutable holder for the three tenant strings that TenantListAdapter binds into a row.
 */
package app.land;

public class Tenant {
    public String tenantName;
    public String tenantNid;
    public String tenantAddress;
}
