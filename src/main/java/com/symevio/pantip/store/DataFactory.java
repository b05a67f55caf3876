package com.symevio.pantip.store;

import android.content.Context;

import com.symevio.pantip.tasks.AsyncTaskCallback;
import com.symevio.pantip.tasks.CategoryTask;

public class DataFactory {

  private static DataInterface instance;
  
  private static BookmarkStore bookmarkStore;
  
  /**
   * Building MemoryData starts a category load. Only the first callback of the first call is kept;
   * callbacks on later calls are ignored.
   */
  public static DataInterface getData(Context context, AsyncTaskCallback... callbacks){
    if(instance==null){
      if(callbacks.length>0){
        instance = new MemoryData(context,callbacks[0]);
      }else{
        instance = new MemoryData(context,null);
      }      
    }
    
    return instance;
  }

  public static BookmarkStore getBookmarkStore(Context context) {
    if(bookmarkStore==null){
      bookmarkStore = new BookmarkStore(context);
    }
    return bookmarkStore;
  }

  /**
   * Unlike getData, when data already exists the first callback is told CategoryTask.CALLBACK_TAG at once, with no
   * params.
   */
  public static void checkAvailable(Context context, AsyncTaskCallback... callbacks) {
    if(instance==null){
      if(callbacks.length>0){
        instance = new MemoryData(context,callbacks[0]);
      }else{
        instance = new MemoryData(context,null);
      }
    }else{
      if(callbacks.length>0){
        // data already loaded: report the same tag as a finished category load
        callbacks[0].onSuccess(CategoryTask.CALLBACK_TAG);
      }
    }
  }
	
}
