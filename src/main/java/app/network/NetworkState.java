/*
 * Immutable value holding four connectivity flags, with equals, hashCode and toString that work
 * field by field.
 */
package app.network;

public final class NetworkState {

	private final boolean isConnected;
	private final boolean isValidated;
	private final boolean isMetered;
	/**
	 * Stored exactly as passed; true means the network is not roaming.
	 */
	private final boolean isNotRoaming;

	public NetworkState(
	  boolean isConnected,
	  boolean isValidated,
	  boolean isMetered,
	  boolean isNotRoaming
	) {
		this.isConnected = isConnected;
		this.isValidated = isValidated;
		this.isMetered = isMetered;
		this.isNotRoaming = isNotRoaming;
	}

	public final boolean isConnected() {
		return this.isConnected;
	}

	public final boolean isMetered() {
		return this.isMetered;
	}

	public final boolean isNotRoaming() {
		return this.isNotRoaming;
	}

	public final boolean isValidated() {
		return this.isValidated;
	}

	/**
	 * Compares the four flags in declaration order, and the first mismatch returns false.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof NetworkState)) {
			return false;
		} else {
			NetworkState that = (NetworkState)other;
			if (this.isConnected != that.isConnected) {
				return false;
			} else if (this.isValidated != that.isValidated) {
				return false;
			} else if (this.isMetered != that.isMetered) {
				return false;
			} else {
				return this.isNotRoaming == that.isNotRoaming;
			}
		}
	}

	/**
	 * Each flag becomes 0 or 1 and is folded in as result = (result + bit) * 31, and the last flag
	 * is added without the multiply. Example: all true gives 31, then 992, then 30783, then 30784;
	 * all false gives 0.
	 */
	public int hashCode() {
		boolean flag = this.isConnected;
		byte bit = (byte)(flag ? 1 : 0);
		int result = bit * 31;
		flag = this.isValidated;
		bit = (byte)(flag ? 1 : 0);
		int next = (result + bit) * 31;
		flag = this.isMetered;
		bit = (byte)(flag ? 1 : 0);
		result = (next + bit) * 31;
		flag = this.isNotRoaming;
		int last = flag ? 1 : 0;
		return result + last;
	}

	/**
	 * Produces text such as NetworkState(isConnected=true, isValidated=false, isMetered=false,
	 * isNotRoaming=true).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder().append( "NetworkState(isConnected=");
		sb.append(this.isConnected).append( ", isValidated=").append(this.isValidated);
		sb.append( ", isMetered=").append(this.isMetered).append( ", isNotRoaming=");
		return sb.append(this.isNotRoaming).append( ')').toString();
	}
}
