/*
 * Mutable holder of string fields for one land-record row; every field starts as null.
 */
package app.land;

public class LandRecord {
    public String guardianName;
    public String ownerName;
    public String ownerType;
    public String shareArea;
    public String khatiyanShare;
    public String hasRemarks;

}
