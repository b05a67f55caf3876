/*
 * Lists saved bookmarks with title, category and a bookmark icon. Each row's icon state comes from
 * a fresh BookmarkStore lookup by link. Clicks on the title or icon go to the OnItemClickListener
 * as row position and bookmark id, carried in a ButtonHolder tag on both views. The list is held
 * by reference, and remove deletes from it in place.
 */
package com.symevio.pantip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevio.pantip.R;
import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;

import java.util.List;

public class BookmarkAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Callbacks get null as parent. The id is the first stored bookmark id for the row's link, or
	 * -1 when none is stored.
	 */
	public interface OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);

		public void onBookmarkClick(AdapterView<?> parent, View view,
				int position, long id);
	}

	private List<Bookmark> list;

	private Context mContext;
	private LayoutInflater inflater;

	private OnItemClickListener listener;
	private BookmarkStore bmStore;

	public BookmarkAdapter(Context context, List<Bookmark> bookmark,
			OnItemClickListener listener) {
		mContext = context;
		this.list = bookmark;
		this.listener = listener;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bmStore = DataFactory.getBookmarkStore(mContext);
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Bookmark getItem(int position) {
		return (list != null) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are row positions, so they change when rows are removed.
		return (list != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Bookmark item = getItem(position);
		EventHolder eh = null;

		// Inflation and listener setup happen only for new rows. Reused rows take their views from
		// the EventHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_bookmark, null);
			eh = new EventHolder();
			eh.titleText = (TextView) convertView.findViewById(R.id.text1);
			eh.category = (TextView) convertView.findViewById(R.id.text2);
			eh.bookMark = (ImageView) convertView
					.findViewById(R.id.ic_bookmark);
			eh.titleText.setOnClickListener(this);
			eh.bookMark.setOnClickListener(this);

			convertView.setTag(eh);
		} else {
			eh = (EventHolder) convertView.getTag();
		}

		List<Bookmark> bms = bmStore.getBookmark(item.getLink());

		eh.titleText.setText(item.getTitle());
		eh.category.setText(item.getCategory());
		ButtonHolder bHolder = null;
		if (bms == null || bms.isEmpty()) {
			eh.bookMark.setImageResource(R.drawable.ic_bookmark);
			bHolder = new ButtonHolder(position, -1);
		} else {
			eh.bookMark.setImageResource(R.drawable.ic_bookmark_chk);
			// When several bookmarks share a link, only the first one's id is passed on.
			bHolder = new ButtonHolder(position, bms.get(0).getId());
		}
		// Both clickable views carry the same holder, so onClick can read position and id from
		// whichever view was tapped.
		eh.bookMark.setTag(bHolder);
		eh.titleText.setTag(bHolder);
		return convertView;
	}

	private class EventHolder {
		TextView titleText, category;
		ImageView bookMark;
	}

	private class ButtonHolder {
		int position;
		long id;

		ButtonHolder(int position, long id) {
			this.position = position;
			this.id = id;
		}
	}
	
	public List<Bookmark> getList() {
		return list;
	}

	/**
	 * Replaces the list and redraws the rows.
	 */
	public void setList(List<Bookmark> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		ButtonHolder bHolder = (ButtonHolder) v.getTag();
		switch (v.getId()) {
		case R.id.text1:
			if (listener != null) {
				listener.onItemClick(null, v, bHolder.position, bHolder.id);
			}
			break;
		case R.id.ic_bookmark:
			if (listener != null) {
				listener.onBookmarkClick(null, v, bHolder.position, bHolder.id);
			}
			break;
		}

	}

	
	/**
	 * Removes the entry from the list passed in by the caller and redraws.
	 */
	public void remove(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}
}
