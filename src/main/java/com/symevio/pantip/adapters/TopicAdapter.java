/*
 * Lists topics by name, each with a bookmark icon checked when BookmarkStore has a bookmark for
 * the topic link. Taps on the title or icon go to the OnItemClickListener with the row position
 * and a bookmark id held in a ButtonHolder tag. For icon taps, the listener returns the new id.
 * The adapter uses that id to redraw the icon and retag the icon without a full refresh.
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
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;

import java.util.List;

public class TopicAdapter extends BaseAdapter implements View.OnClickListener {
	public interface OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);

		/**
		 * Gets the current bookmark id, or -1 when none exists, and returns the id after the
		 * toggle. Any value above zero shows the icon as bookmarked.
		 */
		public long onBookmarkClick(AdapterView<?> parent, View view,
				int position, long id);
	}

	private List<Topic> list;

	private Context mContext;
	private LayoutInflater inflater;

	private OnItemClickListener listener;

	private BookmarkStore bmStore;

	public TopicAdapter(Context context, List<Topic> events,
			OnItemClickListener listener) {
		mContext = context;
		this.list = events;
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
	public Topic getItem(int position) {
		return (list != null) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position.
		return (list != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Topic item = getItem(position);
		EventHolder eh = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_string, null);
			eh = new EventHolder();
			eh.titleText = (TextView) convertView.findViewById(R.id.text1);
			eh.bookMark = (ImageView) convertView
					.findViewById(R.id.ic_bookmark);

			eh.titleText.setOnClickListener(this);
			eh.bookMark.setOnClickListener(this);

			convertView.setTag(eh);
		} else {
			eh = (EventHolder) convertView.getTag();
		}

		// The store is queried on every bind, so icons follow bookmark changes made elsewhere once
		// the list redraws.
		List<Bookmark> bms = bmStore.getBookmark(item.getLink());

		eh.titleText.setText(item.getName());

		ButtonHolder bHolder = null;
		if (bms == null || bms.isEmpty()) {
			eh.bookMark.setImageResource(R.drawable.ic_bookmark);
			// -1 marks a topic without a bookmark. Otherwise the first matching bookmark id is
			// used.
			bHolder = new ButtonHolder(position, -1);
		} else {
			eh.bookMark.setImageResource(R.drawable.ic_bookmark_chk);
			bHolder = new ButtonHolder(position, bms.get(0).getId());
		}

		eh.bookMark.setTag(bHolder);
		eh.titleText.setTag(bHolder);
		return convertView;
	}

	private class EventHolder {
		TextView titleText;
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

	@Override
	public void onClick(View v) {
		// The holder comes from the tapped view's tag, which getView sets on both the title and
		// the icon.
		ButtonHolder bHolder = (ButtonHolder) v.getTag();
		switch (v.getId()) {
		case R.id.text1:
			if (listener != null) {
				listener.onItemClick(null, v, bHolder.position, bHolder.id);
			}
			break;
		case R.id.ic_bookmark:
			if (listener != null) {
				long id = listener
						.onBookmarkClick(null, v, bHolder.position, bHolder.id);
				try {
					// An id of 5 shows the checked icon; an id of 0 or -1 shows the plain one.
					if (id > 0) {
						((ImageView) v)
								.setImageResource(R.drawable.ic_bookmark_chk);
					} else {
						((ImageView) v).setImageResource(R.drawable.ic_bookmark);
					}
				} catch (Exception e) {
					
				}

				// The icon is retagged with the returned id, so the next tap passes the updated id
				// to the listener.
				v.setTag(new ButtonHolder(bHolder.position, id));
			}
			break;
		}

	}

}
