/*
 * Shows a list of strings as one text row each, reusing row views through a holder kept in the
 * view tag. A null list counts as empty.
 */
package com.symevio.pantip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symevio.pantip.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private List<String> list;

	private Context mContext;
	private LayoutInflater inflater;

	public CategoryAdapter(Context context, List<String> events) {
		mContext = context;
		this.list = events;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return (list != null) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row position is used as the id.
		return (list != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		EventHolder eh = null;

		// Only new rows are inflated. Recycled rows keep their TextView in the tag, so the lookup
		// happens once per view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_string, null);
			eh = new EventHolder();
			eh.titleText = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(eh);
		} else {
			eh = (EventHolder) convertView.getTag();
		}



		eh.titleText.setText(item);
		return convertView;
	}

	private class EventHolder {
		TextView titleText;
	}

}
