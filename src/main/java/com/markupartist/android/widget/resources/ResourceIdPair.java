package com.markupartist.android.widget.resources;

// Generated resource ids for two layout resources: the action bar and one action item.
public final class ResourceIdPair {

	/**
	 * Compile-time constants are inlined into callers, so rebuild callers after any change.
	 */
	public static final int actionBarLayout = 0x7f030000;
	public static final int actionItemLayout = 0x7f030001;
}
