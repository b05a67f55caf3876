/*
 * Keeps bookmarks in a local SQLite database through ORMLite, creating the Bookmark table on first
 * open and rebuilding it on a version change. Reads and writes go through one lazily created
 * RuntimeExceptionDao, so the query methods catch failures and return null, while create and
 * delete pass exceptions on to the caller.
 */
package com.symevio.pantip.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.symevio.pantip.beans.Bookmark;

import java.sql.SQLException;
import java.util.List;

public class BookmarkStore extends OrmLiteSqliteOpenHelper {

  private final String TAG = "BookmarkStore";
  private static final String DATA_BASE_NAME = "com.symevio.pantip.bookmark";
  /**
   * Raising this number makes onUpgrade run, which drops the table and every saved bookmark.
   */
  private static final int DATABASE_VERSION = 1;
  
  /**
   * Both DAOs are built on first use and then reused for the life of this helper.
   */
  private Dao<Bookmark, Integer> bookmarkDao = null;
  private RuntimeExceptionDao<Bookmark, Long> bookarkRuntimeDao = null;
  
  public BookmarkStore(Context context) {
    super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    try {
      Log.i(TAG, "onCreate");
      // The IfNotExists form lets this run again from onUpgrade without failing on an existing
      // table.
      TableUtils.createTableIfNotExists(connectionSource, Bookmark.class);
    } catch (SQLException e) {
      Log.e(TAG, "Can't create database", e);
      throw new RuntimeException(e);
    }   
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
      int newVersion) {
    try {
      Log.i(TAG, "onUpgrade");
      // With ignoreErrors false, a failed drop throws, is wrapped in a RuntimeException, and the
      // table is not recreated.
      TableUtils.dropTable(connectionSource, Bookmark.class, false);
      // after we drop the old databases, we create the new ones
      onCreate(db, connectionSource);
    } catch (Exception e) {
      Log.e(TAG, "Can't drop databases", e);
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Returns the Database Access Object (DAO) for the Bookmark class. It will
   * create it or just give the cached value.
   */
  protected Dao<Bookmark, Integer> getBookmarkDao() throws SQLException {
      if (bookmarkDao == null) {
          bookmarkDao = getDao(Bookmark.class);
      }
      return bookmarkDao;
  }
  
  /**
   * Returns the RuntimeExceptionDao (Database Access Object) version of a
   * Dao for the Bookmark class. It will create it or just give the cached
   * value. RuntimeExceptionDao only throws RuntimeExceptions.
   */
  protected RuntimeExceptionDao<Bookmark, Long> getBookmarkRuntimeDao() {
      if (bookarkRuntimeDao == null) {
          bookarkRuntimeDao = getRuntimeExceptionDao(Bookmark.class);
      }
      return bookarkRuntimeDao;
  }
  
  /**
   * Sorts ascending by the cate column; any failure is swallowed without logging and yields null
   * rather than an empty list.
   */
  public List<Bookmark> getBookmarks(){
    List<Bookmark> books=null;
    try{
      books = getBookmarkRuntimeDao().queryBuilder().orderBy("cate", true).query();
    }catch(Exception e){}
    
    return books;
  }
  
  /**
   * Returns null both when no row has this id and when the query fails, the latter being logged.
   */
  public Bookmark getBookmark(long id){
    Bookmark book=null;
    try{
      book = getBookmarkRuntimeDao().queryForId(id);
    }catch(Exception e){
      Log.e(TAG, e.getMessage(), e);
    }   
    return book;
  }
  
  /**
   * Matches the link column exactly; the result is an empty list when nothing matches and null
   * only after a logged failure.
   */
  public List<Bookmark> getBookmark(String url){
    List<Bookmark> books=null;
    try{
      books = getBookmarkRuntimeDao().queryForEq("link", url);
    }catch(Exception e){
      Log.e(TAG, e.getMessage(), e);
    }   
    return books;
  }
  
  public void removeBookmark(long book){
    getBookmarkRuntimeDao().deleteById(book);
  }
  
  /**
   * Hands back the same object that was passed in, after the runtime DAO has inserted it.
   */
  public Bookmark newBookMark(Bookmark book){
    getBookmarkRuntimeDao().create(book);
    return book;
  }

  /**
   * Deletes every bookmark whose link equals url, one row at a time by id, and does nothing when
   * the lookup fails or finds none.
   */
  public void removeBookmark(String url) {
    List<Bookmark> books = getBookmark(url);
    if(books!=null && !books.isEmpty()){
      for(Bookmark book:books){
        removeBookmark(book.getId());
      }
    }    
  }
}
