package com.pelranex.sms.collection;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
