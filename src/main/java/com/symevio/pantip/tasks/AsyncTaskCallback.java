/*
 * Callback contract the tasks use to report busy, success, failure and finish.
 */
package com.symevio.pantip.tasks;

public interface AsyncTaskCallback
{
	void onBusy();
	void onSuccess(int tag, Object... result);
	void onFail(int tag, String msg);
	void onFinish();
}
