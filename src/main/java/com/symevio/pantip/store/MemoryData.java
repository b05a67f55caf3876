/*
 * Serves categories and topics from memory after loading them with a CategoryTask, started at
 * construction and again by refresh, with this object as the task's callback. A successful load
 * rebuilds the category name list and a name-to-topics map, then every outcome is passed to the
 * one general listener; credit results reach the listener given to getCredit first. It also holds
 * the last requested category, one topic, a credit list and a counter that spaces out ad loads.
 */
package com.symevio.pantip.store;

import android.content.Context;

import com.symevio.pantip.beans.Categories;
import com.symevio.pantip.beans.Category;
import com.symevio.pantip.beans.Credit;
import com.symevio.pantip.beans.CreditLink;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.tasks.AsyncTaskCallback;
import com.symevio.pantip.tasks.CategoryTask;
import com.symevio.pantip.tasks.CreditTask;
import com.symevio.pantip.utils.Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MemoryData implements DataInterface,AsyncTaskCallback{

	List<String> category;
	/**
	 * Keyed by category name, with the lists exactly as the loaded Category objects hold them.
	 */
	Map<String, List<Topic>> topicMap;
	List<Credit> creditList;
	
	AsyncTaskCallback defferAsyncTaskCallback;
	/**
	 * Two separate listeners: the general one is set by the constructor or refresh, the credit one
	 * by the last getCredit call.
	 */
	AsyncTaskCallback defferCreditCallback;
	Context context;
	
	String lastknowCategory = "";
	Topic tempTopic;
	
	int reachCheck = 999;  // 999 means not yet read from preferences
	/**
	 * reachCount runs from 1 up to reachCheck and then wraps to 1.
	 */
	int reachCount = 1;

	public MemoryData(Context context, AsyncTaskCallback customCallback){
	  category = new ArrayList<String>();
	  topicMap = new HashMap<String, List<Topic>>();
	  creditList = new ArrayList<Credit>();
		this.context = context;
		defferAsyncTaskCallback = customCallback;
		// The load starts immediately, so category and topicMap stay empty until the CategoryTask
		// result arrives.
		new CategoryTask(context, this).execute();
	}
	
	@Override
	public void refresh(AsyncTaskCallback callback){
		// Replaces the listener, so the one given to the constructor hears nothing after this.
		defferAsyncTaskCallback = callback;
		new CategoryTask(context, this).execute();
	}
	
	@Override
	public List<String> getCategory() {
		return category;
	}

	@Override
	public List<Topic> getTopics(String category) {
		// Recorded so getLastKnowTopics can later return the same list without the name.
		lastknowCategory = category;
		return topicMap.get(category);
	}

	@Override
	public List<Topic> getLastKnowTopics() {
		return topicMap.get(lastknowCategory);
		
	}
	
	@Override
	public void onSuccess(int TAG, Object... params) {
		switch (TAG) {
		case CategoryTask.CALLBACK_TAG: // categories loaded
			try {
				if (params != null && params.length > 0) {
					// The lists are replaced only when params holds something, so a result with no
					// params keeps the old data.
					category = new ArrayList<String>();
					topicMap = new HashMap<String, List<Topic>>();
					Categories contents = (Categories) params[0];
					if (contents != null && contents.getCategory() !=null  && !contents.getCategory().isEmpty()) {
						for (Category cate : contents.getCategory()) {
							category.add(cate.getName());
							// If two categories share a name, both names are listed but the map
							// keeps only the later list.
							topicMap.put(cate.getName(), cate.getList());
						}
					}
				}
			} catch (ClassCastException e) {
				// ignore a payload that is not Categories
			}
		
			break;
		case CreditTask.CALLBACK_TAG: // credits loaded
			if (defferCreditCallback != null) {
				defferCreditCallback.onSuccess(TAG, params);
			}
			break;
		}
		
		// Every tag, the credit one included, also reaches the general listener, after the credit listener.
		if (defferAsyncTaskCallback != null) {
			defferAsyncTaskCallback.onSuccess(TAG, params);
		}
		
		
	}

	@Override
	public void onFail(int TAG, String message) {
		if (defferAsyncTaskCallback != null) {
			defferAsyncTaskCallback.onFail(TAG, message);
		}		
	}

	@Override
	public void onBusy() {
		if (defferAsyncTaskCallback != null) {
			defferAsyncTaskCallback.onBusy();
		}		
		
	}

	@Override
	public void onFinish() {
		if (defferAsyncTaskCallback != null) {
			defferAsyncTaskCallback.onFinish();
		}				
	}

	@Override
	public boolean isTimeToLoadAd() {
		if(reachCheck==999){
			reachCheck = Preference.getInstance(context).getCountShowFull();
		}
		
		// Example with a count of 3: calls with reachCount 1, 2 and 3 give false, false, true,
		// leaving reachCount at 4, which the next call resets to 1. With a count of 0, reachCount
		// is reset to 1 each time and the method never returns true.
		reachCount = reachCount>reachCheck?1:reachCount;
		
		return (reachCheck == reachCount++);		
	}

	@Override
	public void setCredit(List<CreditLink> list) {
		
		// Expects a non-null list whose non-null links each carry a non-null list; entries are
		// appended, so repeated calls add the same credits again.
		if(!list.isEmpty()){
			for(CreditLink credit: list){
				if(credit!=null && !credit.getList().isEmpty()){
					for(Credit obj: credit.getList()){
						creditList.add(obj);
					}
				}
			}
			
			
			
		}
		
	}

	@Override
	public List<Credit> getCredit(AsyncTaskCallback callback) {
	  // The latest caller replaces any earlier credit listener.
	  defferCreditCallback = callback;
	  // Fetches only while the list is empty. The caller receives the live list, which may still
	  // be empty, and the result arrives as CreditTask.CALLBACK_TAG.
	  if(creditList==null || creditList.isEmpty()){
	    new CreditTask(context, this).execute();
	  }
	  
		return creditList;
	}

	@Override
	public Topic getTempTopic() {
		return tempTopic;
	}

	@Override
	public void setTempTopic(Topic t) {
		tempTopic = t;
	}
}
