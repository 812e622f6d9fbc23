package com.markupartist.android.widget.resources;

// Generated resource id of an action item's button.
public final class ResourceIdSingle {

	/**
	 * Inlined into callers at compile time; rebuild callers whenever this changes.
	 */
	public static final int actionItemId = 0x7f060007;
}
