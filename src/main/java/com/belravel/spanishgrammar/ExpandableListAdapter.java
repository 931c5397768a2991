/*
 * Feeds an expandable list whose groups are header strings and whose children are Story objects
 * looked up by header in a map. Group order comes from the header list, and each header is the key
 * for its children. Group rows are styled by their title: four fixed titles each get their own
 * icon and colour, and every other title gets a dark blue style. Child rows show the story's like
 * icon, title and id.
 */
package com.belravel.spanishgrammar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.helper.Story;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	
	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<Story>> _listDataChild;
	
	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<Story>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Throws a NullPointerException when the header has no map entry; getChildrenCount instead
		// turns that case into 0.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which is why hasStableIds returns false.
		return childPosition;
	}
	
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		final Story childStory = (Story) getChild(groupPosition, childPosition);
		
		// A row is inflated only when there is no recycled view. Because views are reused, the
		// like icon is set in both branches below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
			
		}
		
		ImageView imgLike = convertView.findViewById(R.id.vote_icon);
		if (childStory.getIs_voted() == 1) {
			imgLike.setImageResource(R.drawable.liked);
		} else {
			imgLike.setImageResource(R.drawable.like);
		}
		
		TextView txtListChild = convertView
				.findViewById(R.id.lblListItem);
		txtListChild.setText(childStory.getTitle());
		
		TextView ListChildId = convertView
				.findViewById(R.id.lessonId);
		// The lesson id is written as text into the lessonId view of each row.
		ListChildId.setText(Long.toString(childStory.getId()));
		
		return convertView;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// A header with no map entry makes get return null, and the exception is caught to return
		// 0; an empty list also gives 0.
		try {
			if (this._listDataChild.get(this._listDataHeader.get(groupPosition)).size() > 0) {
				return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}
		TextView lblListHeader = convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);
		// Titles other than the four fixed ones get a dark blue background and a fixed opaque ARGB
		// text colour.
		if (!headerTitle.equals("Grammar Test") && !headerTitle.equals("Learn Spanish via Videos") && !headerTitle.equals("Spanish Vocabulary") && !headerTitle.equals("View Ad")) {
			convertView.setBackgroundResource(R.drawable.bg_dark_blue);
			((TextView) convertView.findViewById(R.id.lblListHeader)).setTextColor(0xFFF9F93D);
			// The first group shows the test icon instead of the expand or collapse arrow.
			if (groupPosition == 0) {
				((ImageView) convertView.findViewById(R.id.videos_group_indicator))
						.setImageResource(R.drawable.ic_test);
				
			} else {
				
				((ImageView) convertView.findViewById(R.id.videos_group_indicator))
						.setImageResource(isExpanded ? R.drawable.ic_action_collapse
								: R.drawable.ic_action_expand);
			}
			
		} else if (headerTitle.equals("Grammar Test")) {
			
			((ImageView) convertView.findViewById(R.id.videos_group_indicator))
					.setImageResource(R.drawable.ic_test);
			// Each branch sets the icon, text colour and background itself, because a recycled
			// view may still carry another group's style.
			try {
				((TextView) convertView.findViewById(R.id.lblListHeader)).setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.drawable.bg_green);
			} catch (Exception e) {
			}
			
		} else if (headerTitle.equals("Learn Spanish via Videos")) {
			((ImageView) convertView.findViewById(R.id.videos_group_indicator))
					.setImageResource(R.drawable.ic_spanish_video);
			try {
				((TextView) convertView.findViewById(R.id.lblListHeader)).setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.drawable.bg_red);
			} catch (Exception e) {
			}
			
		} else if (headerTitle.equals("Spanish Vocabulary")) {
			((ImageView) convertView.findViewById(R.id.videos_group_indicator))
					.setImageResource(R.drawable.ic_spanish_voc);
			try {
				((TextView) convertView.findViewById(R.id.lblListHeader)).setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.drawable.bg_orange);
			} catch (Exception e) {
			}
			
		} else if (headerTitle.equals("View Ad")) {
			((ImageView) convertView.findViewById(R.id.videos_group_indicator))
					.setImageResource(R.drawable.ic_check);
			try {
				((TextView) convertView.findViewById(R.id.lblListHeader)).setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.drawable.bg_blue);
			} catch (Exception e) {
			}
		}
		
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		// False fits the position-based ids above, which change when the data changes.
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
