/*
 * Backs the revise screen's searchable grid of sign categories. Each cell shows a category name
 * and the picture decoded from the file path in its bean. The picture is blurred with a
 * RenderScript blur when the category is marked paid and the paid status read at construction is
 * not 1. The constructor points the static displayed list at the caller's list and keeps a private
 * copy of every original entry. filter rebuilds the displayed list from that copy: it matches
 * category names and, inside categories the user may open, each sign's correct-answer text, then
 * refreshes the grid.
 */
package com.eldatix.eldatix.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatix.eldatix.R;
import com.eldatix.eldatix.ReviseActivity;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReviseSignAdapter extends BaseAdapter {
	private Context mContext;
	private String category_Name;
	private String charText;
	private Bitmap bmp;
	/**
	 * Static, so every instance shares it and the last adapter constructed wins; it is the
	 * caller's list itself, so filter clears and refills that list too.
	 */
	public static List<GridBean> _gridArrayList;
	List<Questions> questionList = new ArrayList<>();
	private LayoutInflater inflater;
	private List<GridBean> arraylist;
	ImageView imageView;
	TextView textView;
	ImageView verticaldivider;
	public int paidStatus;

	// Constructor
	public ReviseSignAdapter(ReviseActivity reviseActivity,
			List<GridBean> categoryList) {
		mContext = reviseActivity;
		_gridArrayList = categoryList;
		this.arraylist = new ArrayList<GridBean>();
		// Snapshot taken once here; filter always rebuilds from this copy, not from the displayed
		// list.
		this.arraylist.addAll(_gridArrayList);
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		paidStatus = RoadSignApplicationActivity.paidStatus;
	}

	@Override
	public int getCount() {
		return _gridArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = convertView;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			grid = inflater.inflate(R.layout.row_revise_grid, null);

			viewHolder.textView = (TextView) grid.findViewById(R.id.item_text);
			viewHolder.imageView = (ImageView) grid
					.findViewById(R.id.item_image);

			grid.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) grid.getTag();
		}

		bmp = BitmapFactory.decodeFile(_gridArrayList.get(position).getCat_image());

		// Paid categories are blurred unless the user has paid
		if (paidStatus == 1) {
			viewHolder.imageView.setImageBitmap(bmp);
		} else {
			// Reached only when paidStatus is not 1; a bean with paid "1" is blurred, and any
			// other value shows the plain picture.
			if (_gridArrayList.get(position).getPaid().equals("1")) {

				Bitmap final_Bitmap = BlurImage(bmp);
				viewHolder.imageView.setImageBitmap(final_Bitmap);
			} else {
				viewHolder.imageView.setImageBitmap(bmp);

			}
		}

		category_Name = _gridArrayList.get(position).getName();
		viewHolder.textView.setText(category_Name);
		return grid;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
	
	public void filter(String text) {
		charText = text.toLowerCase(Locale.getDefault());
		_gridArrayList.clear();
		// An empty query restores the full snapshot.
		if (charText.length() == 0) {
			_gridArrayList.addAll(arraylist);
		}

		else {

			for (GridBean wp : arraylist) {
				System.out.println("inside foreach GridBean");
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					System.out.println("match found");
					_gridArrayList.add(wp);
				}
			}
			
			// Also match individual signs inside accessible categories
			for (GridBean wp : arraylist) {
				System.out.println("outer loop");
				// Signs in paid categories are skipped unless paidStatus is 1, though a paid
				// category's own name can still match in the loop above and then shows blurred.
				if(wp.getPaid().equalsIgnoreCase("1")&&paidStatus!=1)
				{
					continue;
				}
				for (Questions quest : wp.getQuestions()) {
					System.out.println("innner loop");
					if (quest.getQuestionsCorrect_ans()
							.toLowerCase(Locale.getDefault()).contains(charText)) {
						System.out.println("match found in category");
						// Each matching sign becomes its own cell. Query "stop" and a sign whose
						// answer is "Stop sign" add a bean named "Stop sign" with the sign's
						// picture, the parent's id as category id and paid "0", so getView never
						// blurs it. A category and its signs can all appear together.
						GridBean bean = new GridBean();
						bean.setName(quest.getQuestionsCorrect_ans());
						bean.setDescription(wp.getDescription());
						bean.setCat_image(quest.getQuestionsImage());
						bean.setPaid("0");
						bean.setCategory_id(wp.getId());
						_gridArrayList.add(bean);
					}
				}
			}
		}

		notifyDataSetChanged();
	}


	Bitmap BlurImage(Bitmap input){
		Bitmap bitmap;
		try{
			RenderScript rsScript = RenderScript.create(mContext);
			Allocation alloc = Allocation.createFromBitmap(rsScript, input);

			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
			// ScriptIntrinsicBlur accepts radii above 0 up to 25, so 21 gives a strong blur.
			blur.setRadius(21);
			blur.setInput(alloc);

			bitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
			Allocation outAlloc = Allocation.createFromBitmap(rsScript, bitmap);

			blur.forEach(outAlloc);
			outAlloc.copyTo(bitmap);

			rsScript.destroy();
		} catch (Exception e){
			bitmap = input;
		}

		return bitmap;
	}

}
