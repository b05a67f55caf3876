package com.symevio.pantip.utils;

/**
 * Endpoints for the config and credit tasks, posted to as constants.
 */
public class Urls
{
	public static final String URL_CACHE = "http://webcache.googleusercontent.com/search?q=cache:";
	public static final String URL_CONFIG = "https://files.example/s/config.json";
	public static final String URL_CREDIT = "https://files.example/s/credit.json";
}
