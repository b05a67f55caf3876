/*
 * Contract for the app's shared data source: category names, topics per category, credits and a
 * held topic, with loading results reported through AsyncTaskCallback.
 */
package com.symevio.pantip.store;

import com.symevio.pantip.beans.Credit;
import com.symevio.pantip.beans.CreditLink;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.tasks.AsyncTaskCallback;

import java.util.List;

public interface DataInterface {

	List<String> getCategory();
	List<Topic> getTopics(String string);
	List<Topic> getLastKnowTopics();
	void refresh(AsyncTaskCallback callback);
	boolean isTimeToLoadAd();
	void setCredit(List<CreditLink> list);
	List<Credit> getCredit(AsyncTaskCallback callback);
	Topic getTempTopic();
	void setTempTopic(Topic t);
}
