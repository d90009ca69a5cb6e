/*
 * Plain holder for land-record strings, built through three constructors that each fill a
 * different subset of fields.
 */
package app.land;

/**
 * Each constructor fills only some fields, and the rest stay null. The remarks parameter is not
 * stored.
 */
public class LandInfo {
	public String totalArea;
	public String shareArea;
	public String plotNo;
	public String khatiyanShare;
	public String khatiyanNo;
	public String ownerName;

	/**
	 * Fills totalArea, khatiyanNo, plotNo and shareArea; khatiyanShare and ownerName stay null.
	 */
	public LandInfo(String totalArea, String khatiyanNo, String plotNo, String shareArea,
			 String remarks) {
		this.plotNo = plotNo;
		this.totalArea = totalArea;
		this.khatiyanNo = khatiyanNo;
		this.shareArea = shareArea;
	}

	/**
	 * The argument order differs between constructors: here khatiyanNo comes first and totalArea
	 * second, the reverse of the five-argument form, so callers must match each signature position
	 * by position.
	 */
	public LandInfo(String khatiyanNo, String totalArea, String shareArea, String khatiyanShare,
			 String plotNo, String remarks, String ownerName) {
		this.khatiyanNo = khatiyanNo;
		this.totalArea = totalArea;
		this.shareArea = shareArea;
		this.khatiyanShare = khatiyanShare;
		this.plotNo = plotNo;
		this.ownerName = ownerName;
	}
	/**
	 * Fills only khatiyanNo, ownerName and shareArea.
	 */
	public LandInfo(String khatiyanNo, String ownerName, String shareArea, String remarks) {
		this.khatiyanNo = khatiyanNo;
		this.ownerName = ownerName;
		this.shareArea = shareArea;
	}

}
