/*
 * Supplies rows for a list or grid of function entries, inflating one item layout per row and
 * reusing recycled rows. Child views are looked up once per row and cached in a holder stored as
 * the row's tag. Each row's icon is resolved by building a drawable name from the entry's icon
 * name, with a default drawable when no resource matches.
 */
package com.prisator.merch.ui.main.mine.FunctionList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.merch.R;

import java.util.List;

public class FunctionAdapter extends BaseAdapter{
	List<FunctionItem> items;
	Context context;
	LayoutInflater inflater;

	public FunctionAdapter(List<FunctionItem> items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids follow list order rather than item identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A null parent means the item root's layout_ attributes are not applied when
			// inflating.
			convertView = inflater.inflate(R.layout.feishua_function_item,null);
		}
		ViewHolder viewHolder = getViewHolder(convertView);
		FunctionItem item = (FunctionItem) getItem(position);
		// getIdentifier returns 0 when no drawable has that name; an icon name of "scan" is looked
		// up as "module3scan".
		int imgId = context.getResources().getIdentifier("module3"+item.getIconName(),
				"drawable",context.getApplicationInfo().packageName);
		if(imgId!=0){
			viewHolder.imageView.setImageResource(imgId);
		}else{
			viewHolder.imageView.setImageResource(R.drawable.module3_default);
		}
		viewHolder.nameView.setText(item.getTitle());
		return convertView;
	}
	
	public ViewHolder getViewHolder(View convertView){
		// A freshly inflated row has no tag yet, so the holder is created and attached on its
		// first use only.
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		if(viewHolder == null){
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}

	static class ViewHolder{
		TextView nameView;
		ImageView imageView;
		
		public ViewHolder(View convertView) {
			nameView = convertView.findViewById(R.id.tv_name);
			imageView = convertView.findViewById(R.id.iv_img);
		}
	}
	
}
