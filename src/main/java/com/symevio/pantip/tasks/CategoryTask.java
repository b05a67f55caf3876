/*
 * Fetches the category list in the background and hands it to an AsyncTaskCallback on the UI
 * thread. onPreExecute reports busy. doInBackground POSTs an empty form to the address stored in
 * Preference and parses the JSON reply with Gson. onPostExecute reports success or failure and
 * then finish. Any failure along the way becomes a null result, which is reported as onFail.
 */
package com.symevio.pantip.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevio.pantip.beans.Categories;
import com.symevio.pantip.utils.Preference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CategoryTask extends AsyncTask<Integer, Void, Categories>
{
	/**
	 * Passed with every success or failure report so a callback shared by several tasks can tell
	 * this task's results apart; the other tasks use different values.
	 */
	public static final int CALLBACK_TAG = 65538;
	private final String TAG = "ConfigGatheringTask";
	private AsyncTaskCallback callback;
	private Context context;

	public CategoryTask(Context context, AsyncTaskCallback callback)
	{
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		if(callback != null)
			callback.onBusy();
	}
	
	@Override
	protected void onPostExecute(Categories result)
	{
		super.onPostExecute(result);
		checkCallBack(result);

		if(callback != null)
			callback.onFinish();
	}
	
	@Override
	protected Categories doInBackground(Integer... params)
	{
		// The Integer parameters are ignored; any exception from the request, from reading the
		// body or from parsing is logged and leaves the result null.
		Categories result = null;
		try
		{
			HttpEntity resEntity = getContentList();
			Gson gson = new Gson();
			Type datasetType = new TypeToken<Categories>(){}.getType();
			result = gson.fromJson(EntityUtils.toString(resEntity,"UTF-8"), datasetType);
		}
		catch(Exception ex)
		{
			Log.e(TAG, ex.getMessage(), ex);
		}

		return result;
	}

	private HttpEntity getContentList()
	{
		HttpEntity entity = null;
		String postURL = null;
		try
		{
			Preference preference = Preference.getInstance(context.getApplicationContext());
			
			HttpClient client = new DefaultHttpClient();
			// The address is the category URL key written through Preference.setUrl1; a missing
			// value or failed request is logged and the method returns null.
			postURL = preference.getUrl1();
			HttpPost post = new HttpPost(postURL);

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
			post.setEntity(ent);
	
			HttpResponse responsePOST = client.execute(post);
			entity = responsePOST.getEntity();
		}
		catch (Exception ex)
		{
			Log.e(TAG, ex.getMessage(), ex);
		}
		
		return entity;
	}
	
	private void checkCallBack(Categories result)
	{
		if(callback != null)
		{
			if(result != null)
			{
				// onSuccess runs inside a try, so an exception thrown by the callback itself is
				// logged and turned into an onFail call with the same tag.
				try
				{
					callback.onSuccess(CALLBACK_TAG, result);
				}
				catch(Exception ex)
				{
					Log.e(TAG, ex.getMessage(), ex);
					callback.onFail(CALLBACK_TAG, "An error occur while getting categories.");
				}
			}
			else
			{
				callback.onFail(CALLBACK_TAG, "An error occur while getting categories.");
			}
		}
	}
}
