/*
 * Loads the app configuration from the fixed config address in Urls and delivers it to an
 * AsyncTaskCallback. The callback sees onBusy before the request, then either onSuccess with the
 * parsed Configs or onFail, then onFinish. All three run on the UI thread, while the request and
 * Gson parsing run in doInBackground. Errors never propagate: they are logged and produce a null
 * result, which is reported as onFail.
 */
package com.symevio.pantip.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevio.pantip.beans.Configs;
import com.symevio.pantip.utils.Urls;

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

public class ConfigGatheringTask extends AsyncTask<Integer, Void, Configs>
{
	/**
	 * Identifies configuration results in onSuccess and onFail; CategoryTask and CreditTask use
	 * other values.
	 */
	public static final int CALLBACK_TAG = 65537;
	private final String TAG = "ConfigGatheringTask";
	private AsyncTaskCallback callback;
	private Context context;

	public ConfigGatheringTask(Context context, AsyncTaskCallback callback)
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
	protected void onPostExecute(Configs result)
	{
		super.onPostExecute(result);
		checkCallBack(result);

		if(callback != null)
			callback.onFinish();
	}
	
	@Override
	protected Configs doInBackground(Integer... params)
	{
		Configs result = null;
		try
		{
			HttpEntity resEntity = getContentList();
			Gson gson = new Gson();
			Type datasetType = new TypeToken<Configs>(){}.getType();
			// A failure in getContentList, in reading the body as UTF-8 or in parsing lands in the
			// catch below and leaves result null.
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
			HttpClient client = new DefaultHttpClient();
			postURL = Urls.URL_CONFIG;
			HttpPost post = new HttpPost(postURL);

			// The form is empty, so the POST sends no parameters.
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
	
	private void checkCallBack(Configs result)
	{
		if(callback != null)
		{
			// A null result and an exception thrown by onSuccess both end in onFail with the
			// configuration message; onFinish still follows from onPostExecute.
			if(result != null)
			{
				try
				{
					callback.onSuccess(CALLBACK_TAG, result);
				}
				catch(Exception ex)
				{
					Log.e(TAG, ex.getMessage(), ex);
					callback.onFail(CALLBACK_TAG, "An error occur while loading configuration.");
				}
			}
			else
			{
				callback.onFail(CALLBACK_TAG, "An error occur while loading configuration.");
			}
		}
	}
	
}
