package com.symevio.pantip.utils;

/**
 * Endpoints for the config and credit tasks, posted to as constants.
 */
public class Urls
{
	public static final String URL_CACHE = "http://webcache.googleusercontent.com/search?q=cache:";
	// The files host comes from the files.host setting (a system property), this address by default.
	public static final String FILES_HOST = System.getProperty("files.host", "https://files.example");
	public static final String URL_CONFIG = FILES_HOST + "/s/config.json";
	public static final String URL_CREDIT = FILES_HOST + "/s/credit.json";
}
