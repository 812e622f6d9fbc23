package com.markupartist.android.widget.resources;

// Generated resource id.
public final class ResourceIdSingle {

	/**
	 * Inlined into callers at compile time; rebuild callers whenever this changes.
	 */
	public static final int singleId = 0x7f060007;
}
