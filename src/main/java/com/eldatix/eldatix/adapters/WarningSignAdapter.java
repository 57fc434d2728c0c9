/*
 * Backs a grid of the signs inside one category. The category list and the index of the active
 * category are fixed at construction, and every count and cell is read from that category's
 * questions. Each cell shows a sign's correct-answer text and the picture decoded from its image
 * path.
 */
package com.eldatix.eldatix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatix.eldatix.R;
import com.eldatix.eldatix.WarningSignActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;

import java.util.List;

public class WarningSignAdapter extends BaseAdapter {
	private Context mContext;
	private List<GridBean> array;
	private int activePosition;
	private LayoutInflater inflater;

	public WarningSignAdapter(WarningSignActivity warningSignActivity,
			List<GridBean> list, int pos) {
		mContext = warningSignActivity;
		array = list;
		Log.d("arryaList:" + array.size(), "arryaList:" + array.size());

		activePosition = pos;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		Log.d("arryaList:" + array.size(), "arryaList:" + array.size());

		// The active index must be valid for the list, or get throws IndexOutOfBoundsException;
		// the list is held by reference, so later changes by the caller show on the next refresh.
		return array.get(activePosition).getQuestions().size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = convertView;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			grid = inflater.inflate(R.layout.row_warning_grid, null);

			Log.d("GetViewPOsition:" + position, "GetViewPOsition:" + position);
			viewHolder.textView = (TextView) grid.findViewById(R.id.item_text);
			viewHolder.imageView = (ImageView) grid
					.findViewById(R.id.item_image);

			grid.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) grid.getTag();
		}
		String image = array.get(activePosition).getQuestions().get(position)
				.getQuestionsImage();
		viewHolder.textView.setText(array.get(activePosition).getQuestions()
				.get(position).getQuestionsCorrect_ans());
		// The picture is decoded from file on every bind, with no caching; an unreadable path
		// yields null and an empty image.
		Bitmap bmp = BitmapFactory.decodeFile(image);
		viewHolder.imageView.setImageBitmap(bmp);
		return grid;
	}

	private class ViewHolder {
		public ImageView imageView;
		public TextView textView;
	}

}
