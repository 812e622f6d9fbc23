package com.markupartist.android.widget.resources;

// Generated attribute array of the action bar and the index of its only entry, the title.
public final class ResourceIdArray {

	/**
	 * Index into actionBarAttributes, which has one entry, so zero is the only valid index.
	 */
	public static final int titleIndex = 0x00000000;
	public static final int[] actionBarAttributes = {
		0x7f010000
	};
}
