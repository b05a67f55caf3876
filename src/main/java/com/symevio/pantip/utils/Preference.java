/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton.
 * Callers first call getInstance(Context), which builds the instance from that context. Later
 * calls, with or without a context, return the same object, and the no-argument form throws until
 * that first call happens. Each setter opens an editor, writes one key and commits it with apply,
 * so the new value is readable at once while the disk write happens in the background. Getters
 * read the same keys and fall back to a fixed default when a key was never written.
 */
package com.symevio.pantip.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Preference
{
	// Preferences Const
	public static final String SHARED_PREFERENCES_PACKAGE = "com.pantip.hottopic";
	public static final String PREFERENCES_KEY_BOOL_SHOW_BANNER = "com.pantip.hottopic.facebook.showBanner";
	public static final String PREFERENCES_KEY_BANNER_TOPIC = "com.pantip.hottopic.facebook.bannerTopic";
	public static final String PREFERENCES_KEY_BANNER_ALL = "com.pantip.hottopic.facebook.bannerAll";
	public static final String PREFERENCES_KEY_BANNER_FULL = "com.pantip.hottopic.facebook.bannerFull";
	public static final String PREFERENCES_KEY_NUM_COUNT_SHOW_FULL = "com.pantip.hottopic.facebook.countShowFull";
	public static final String PREFERENCES_KEY_URL_FILE_NAME = "com.pantip.hottopic.facebook.fileName";
	public static final String PREFERENCES_KEY_VERSION = "com.pantip.hottopic.facebook.version";
	public static final String PREFERENCES_KEY_FIX_PATH = "com.pantip.hottopic.facebook.fixPath";
	public static final String PREFERENCES_KEY_URL_CATEGORY = "com.pantip.hottopic.facebook.url1";
	public static final String PREFERENCES_KEY_URL_TOPIC = "com.pantip.hottopic.facebook.url2";
	public static final String PREFERENCES_KEY_ERROR_PAGE = "com.pantip.hottopic.facebook.errorPage";
	public static final String PREFERENCES_KEY_STORY_VIEW = "com.pantip.hottopic.story.view";
	public static final String PREFERENCES_KEY_DESKTOP_VIEW = "com.pantip.hottopic.desktop.view";
	public static final String PREFERENCES_KEY_LINK_TOPIC = "com.pantip.hottopic.link.topic";
	public static final String PREFERENCES_KEY_LINK_COMMENT = "com.pantip.hottopic.link.comment";
	public static final String PREFERENCES_KEY_LINK_SHARE = "com.pantip.hottopic.link.share";
	public static final String PREFERENCES_KEY_CATEGORY = "com.pantip.hottopic.category";
	public static final String EXCEPTION_INITIALIZE_PREFERENCE_MESSAGE = "the Preference did not initialized yet. Please call Preference.getInstance(Context)";
	/**
	 * Stays null until the first getInstance(Context) call and is never reset afterwards.
	 */
	private static Preference instance = null;
	private SharedPreferences prefs;

	private Preference(Context context)
	{
		// MODE_PRIVATE limits the file to this app. Every key below lives in this single file, so
		// one key string must not be used for two settings of different types, or the typed getter
		// fails with a ClassCastException.
		prefs = context.getSharedPreferences(SHARED_PREFERENCES_PACKAGE, Context.MODE_PRIVATE);
	}
	
	/**
	 * The context is used only on the first call; later calls ignore it and return the existing
	 * instance. CategoryTask and CreditTask pass context.getApplicationContext() here.
	 */
	public static Preference getInstance(Context context)
	{
		if(instance == null)
			instance =  new Preference(context);
		
		return instance;
	}

	/**
	 * Meant for code running after setup: it never creates the instance, and throws
	 * ExceptionInInitializerError with the message above when getInstance(Context) has not run
	 * yet.
	 */
	public static Preference getInstance() throws ExceptionInInitializerError
	{
		if(instance == null)
			throw new ExceptionInInitializerError(EXCEPTION_INITIALIZE_PREFERENCE_MESSAGE);
		else
			return instance;
	}

	public void setShowBanner(boolean isShowBanner)
	{
		Editor editor = prefs.edit();
		editor.putBoolean(PREFERENCES_KEY_BOOL_SHOW_BANNER, isShowBanner);
		editor.apply();
	}
	
	public boolean isShowBanner()
	{
		// Defaults to false, so the banner stays hidden until true is stored.
		return prefs.getBoolean(PREFERENCES_KEY_BOOL_SHOW_BANNER, false);
	}

	public void setBannerTopic(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_BANNER_TOPIC, imgUrl);
		editor.apply();
	}

	public void setAllBanner(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_BANNER_ALL, imgUrl);
		editor.apply();
	}

	public String getAllBanner()
	{
		// Banner getters return null when never set, so callers must check before using the value.
		return prefs.getString(PREFERENCES_KEY_BANNER_ALL, null);
	}

	public String getBannerTopic()
	{
		return prefs.getString(PREFERENCES_KEY_BANNER_TOPIC, null);
	}

	public void setBannerFull(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_BANNER_FULL, imgUrl);
		editor.apply();
	}

	public String getBannerFull()
	{
		return prefs.getString(PREFERENCES_KEY_BANNER_FULL, null);
	}

	public void setCountShowFull(int count)
	{
		Editor editor = prefs.edit();
		editor.putInt(PREFERENCES_KEY_NUM_COUNT_SHOW_FULL, count);
		editor.apply();
	}

	public int getCountShowFull()
	{
		// -1 is returned when no count has been stored, which lets callers tell a missing count
		// from a stored 0.
		return prefs.getInt(PREFERENCES_KEY_NUM_COUNT_SHOW_FULL, -1);
	}

	public void setFileName(String path)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_URL_FILE_NAME, path);
		editor.apply();
	}

	public String getFileName()
	{
		return prefs.getString(PREFERENCES_KEY_URL_FILE_NAME, null);
	}
	
	public void setVersion(String version)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_VERSION, version);
		editor.apply();
	}

	public String getVersion()
	{
		return prefs.getString(PREFERENCES_KEY_VERSION, null);
	}	
	
	/**
	 * Writes the fix-path key that getFixPath reads.
	 */
	public void setFixPaht(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_FIX_PATH, imgUrl);
		editor.apply();
	}
	
	public String getFixPath()
	{
		return prefs.getString(PREFERENCES_KEY_FIX_PATH, null);
	}
	
	/**
	 * Stored under the category URL key; CategoryTask reads it back through getUrl1 as its POST
	 * address, so a missing value leaves that task with no address.
	 */
	public void setUrl1(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_URL_CATEGORY, imgUrl);
		editor.apply();
	}

	public String getUrl1()
	{
		return prefs.getString(PREFERENCES_KEY_URL_CATEGORY, null);
	}

	/**
	 * Pairs with getUrl2 under the topic URL key.
	 */
	public void setUrl2(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_URL_TOPIC, imgUrl);
		editor.apply();
	}

	public String getUrl2()
	{
		return prefs.getString(PREFERENCES_KEY_URL_TOPIC, null);
	}

	public void setErrorPage(String imgUrl)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_ERROR_PAGE, imgUrl);
		editor.apply();
	}

	public String getErrorPage()
	{
		return prefs.getString(PREFERENCES_KEY_ERROR_PAGE, null);
	}

	public void setStoryView(boolean isStoryView)
	{
		Editor editor = prefs.edit();
		editor.putBoolean(PREFERENCES_KEY_STORY_VIEW, isStoryView);
		editor.apply();
	}

	public boolean isStoryView()
	{
		return prefs.getBoolean(PREFERENCES_KEY_STORY_VIEW, false);
	}

	/**
	 * Writes the desktop-view key, despite the parameter name, and isDesktopView reads it back.
	 */
	public void setDesktopView(boolean isStoryView)
	{
		Editor editor = prefs.edit();
		editor.putBoolean(PREFERENCES_KEY_DESKTOP_VIEW, isStoryView);
		editor.apply();
	}
	
	public boolean isDesktopView()
	{
		return prefs.getBoolean(PREFERENCES_KEY_DESKTOP_VIEW, false);
	}
	
	public void setLinkTopic(String linkTopic)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_LINK_TOPIC, linkTopic);
		editor.apply();
	}
	
	public String getLinkTopic()
	{
		// Link and category getters default to an empty string rather than null, so their results
		// can be used without a null check.
		return prefs.getString(PREFERENCES_KEY_LINK_TOPIC, "");
	}
	
	public void setLinkComment(String linkComment)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_LINK_COMMENT, linkComment);
		editor.apply();
	}
	
	public String getLinkComment()
	{
		return prefs.getString(PREFERENCES_KEY_LINK_COMMENT, "");
	}
	
	public void setLinkShare(String linkShare)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_LINK_SHARE, linkShare);
		editor.apply();
	}
	
	public String getLinkShare()
	{
		return prefs.getString(PREFERENCES_KEY_LINK_SHARE, "");
	}
	
	public void setCategory(String category)
	{
		Editor editor = prefs.edit();
		editor.putString(PREFERENCES_KEY_CATEGORY, category);
		editor.apply();
	}
	
	public String getCategory()
	{
		// Returns an empty string when no category has been stored.
		return prefs.getString(PREFERENCES_KEY_CATEGORY, "");
	}
}
