/*
 * Shows credits as two-line rows, name above link, reusing row views through a holder in the view
 * tag. setList swaps the data and redraws; a null list gives zero rows.
 */
package com.symevio.pantip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symevio.pantip.R;
import com.symevio.pantip.beans.Credit;

import java.util.List;

public class CreditAdapter extends BaseAdapter {
	private List<Credit> list;

	private Context mContext;
	private LayoutInflater inflater;

	public CreditAdapter(Context context, List<Credit> credits) {
		mContext = context;
		this.list = credits;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Credit getItem(int position) {
		return (list != null) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return (list != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Credit item = getItem(position);
		EventHolder eh = null;

		// A row is inflated and its text views are looked up only when there is no recycled view
		// to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_credit, null);
			eh = new EventHolder();
			eh.title = (TextView) convertView.findViewById(R.id.list_title);
			eh.subTitle = (TextView) convertView
					.findViewById(R.id.list_sub_title);
			convertView.setTag(eh);
		} else {
			eh = (EventHolder) convertView.getTag();
		}

		eh.title.setText(item.getName());
		eh.subTitle.setText(item.getLink());
		return convertView;
	}

	private class EventHolder {
		TextView title, subTitle;
	}

	public void setList(List<Credit> credit) {
		this.list = credit;
		this.notifyDataSetChanged();
	}

}
