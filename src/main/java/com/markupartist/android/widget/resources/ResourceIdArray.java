package com.markupartist.android.widget.resources;

// Generated attribute array and the index of its only entry.
public final class ResourceIdArray {

	/**
	 * Index into idArray, which has one entry, so zero is the only valid index.
	 */
	public static final int zeroValue = 0x00000000;
	public static final int[] idArray = {
		0x7f010000
	};
}
