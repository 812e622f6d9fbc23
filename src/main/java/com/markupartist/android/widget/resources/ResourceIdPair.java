package com.markupartist.android.widget.resources;

// Generated resource ids for two layout resources.
public final class ResourceIdPair {

	/**
	 * Compile-time constants are inlined into callers, so rebuild callers after any change.
	 */
	public static final int firstId = 0x7f030000;
	public static final int secondId = 0x7f030001;
}
