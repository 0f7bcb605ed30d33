package com.beltador.gamelib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.beltador.gamelib";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.1.6.18";
  public static final int VERSION_CODE = 2010618;
	public static final String SDK_VERSION = new String(VERSION_NAME);
	public static final int SDK_VERSION_CODE = Integer.valueOf(VERSION_CODE);
}
