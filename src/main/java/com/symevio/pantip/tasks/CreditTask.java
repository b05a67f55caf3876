/*
 * Downloads credit data from the fixed credit address in Urls, stores the credit in DataFactory
 * and then reports to an AsyncTaskCallback. doInBackground POSTs an empty form and parses the JSON
 * reply into a CreditHolder with Gson; any exception leaves the result null. On the UI thread,
 * onPostExecute saves a non-empty credit first, then calls onSuccess or onFail, then onFinish.
 */
package com.symevio.pantip.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevio.pantip.beans.CreditHolder;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Preference;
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

public class CreditTask extends AsyncTask<Integer, Void, CreditHolder>
{
	/**
	 * Distinct from the tags of CategoryTask and ConfigGatheringTask so a shared callback can
	 * route this result.
	 */
	public static final int CALLBACK_TAG = 65539;
	private final String TAG = "ConfigGatheringTask";
	private AsyncTaskCallback callback;
	private Context context;

	public CreditTask(Context context, AsyncTaskCallback callback)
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
	protected void onPostExecute(CreditHolder result)
	{
		super.onPostExecute(result);
		// The credit is stored before the callback is notified, so code running in onSuccess reads
		// it from DataFactory.
		if(result != null)
		{
			// An empty credit is not stored, so the value already in DataFactory is kept, yet the
			// result is still passed to onSuccess.
			if(!result.getCredit().isEmpty())
			{
				DataFactory.getData(context).setCredit(result.getCredit());
			}
		}

		checkCallBack(result);

		if(callback != null)
			callback.onFinish();
	}
	
	@Override
	protected CreditHolder doInBackground(Integer... params)
	{
		CreditHolder result = null;
		try
		{
			HttpEntity resEntity = getContentList();
			Gson gson = new Gson();
			Type datasetType = new TypeToken<CreditHolder>(){}.getType();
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
			// The return value is discarded; the call only creates the shared Preference instance
			// if none exists yet, so later Preference.getInstance() calls do not throw.
			Preference.getInstance(context.getApplicationContext());
			
			HttpClient client = new DefaultHttpClient();
			postURL = Urls.URL_CREDIT;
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
	
	/**
	 * A failing onSuccess is logged and followed by onFail with the same tag, so a callback can
	 * receive both for one run.
	 */
	private void checkCallBack(CreditHolder result)
	{
		if(callback != null)
		{
			if(result != null)
			{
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
