/*
 * The screen's flow runs through the static category list: onCreate fills it from makeArrayList,
 * hands that same list to ReviseSignAdapter, and each edit of the search field calls the adapter's
 * filter on it. A grid tap turns the tapped row into a category index. It refuses categories
 * marked paid unless the app's paidStatus is 1, and otherwise starts WarningSignActivity with that
 * index. makeArrayList has to run before the adapter is built, because the adapter is given the
 * list object itself.
 */
package com.eldatix.eldatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldatix.eldatix.adapters.ReviseSignAdapter;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Revision: the categories of RoadSign.txt in a grid with a search field. A tapped category opens
 * its signs in WarningSignActivity.
 */
public class ReviseActivity extends Activity {

	/**
	 * Shared with the adapter, whose filter() narrows and restores this same list, and read by
	 * WarningSignActivity at the tapped position.
	 */
	public static List<GridBean> category = new ArrayList<GridBean>();
	private GridView gridView;
	private EditText search;
	private ImageView back_btn;
	private ReviseSignAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revise_activity);

		back_btn = (ImageView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The list is replaced on every create, so the adapter and WarningSignActivity see the
		// list just read from disk, not one that an earlier screen left filtered.
		category = makeArrayList();
		gridView = (GridView) findViewById(R.id.grid_view);
		adapter = new ReviseSignAdapter(this, category);
		gridView.setAdapter(adapter);

		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Passes the whole current text after each edit, so every filter call gets the
				// full query, including the empty one that follows clearing the field.
				adapter.filter(s.toString());
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A category row has no category_id, so its tapped position is already the index
				// to send.
				int target = position;
				String parentId = category.get(position).getCategory_id();
				if (parentId != null) {
					// A sign row from the search: clearing the text restores every category, so
					// that its parent stands in the list that WarningSignActivity reads.
					search.setText("");
					// The loop has no break, so with duplicate ids the last match wins, and with
					// no match target keeps the tapped position. Example: a sign row at position 0
					// with category_id "3", and id "3" at index 2 of the restored list, give
					// target 2.
					for (int i = 0; i < category.size(); i++) {
						if (parentId.equals(category.get(i).getId())) {
							target = i;
						}
					}
				}
				// The bean is read after the possible setText, so it comes from the list as it now
				// stands.
				GridBean bean = category.get(target);
				if (bean.getPaid().equals("1") && RoadSignApplicationActivity.paidStatus != 1) {
					Toast.makeText(ReviseActivity.this, R.string.purcahse_dialog_message, Toast.LENGTH_LONG).show();
					return;
				}
				Intent intent = new Intent(ReviseActivity.this, WarningSignActivity.class);
				intent.putExtra("currentPosition", target);
				intent.putExtra("categoryName", bean.getName());
				intent.putExtra("description", bean.getDescription());
				startActivity(intent);
			}
		});
	}

	/**
	 * Reads the categories and their signs from RoadSign.txt, with the images' local paths. A
	 * missing or unreadable file gives the categories read so far.
	 */
	private List<GridBean> makeArrayList() {
		List<GridBean> list = new ArrayList<GridBean>();
		FileMakeDirectory fileMakeDirectory = new FileMakeDirectory();
		File mainDirectory = fileMakeDirectory.MainFileDirectory(this);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(new File(mainDirectory, "RoadSign.txt")));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips the line ends, so each line gets "\n" back before the whole text
				// is parsed as one JSON object.
				stringBuilder.append(line + "\n");
			}
			reader.close();
			JSONArray categories = new JSONArray(new JSONObject(stringBuilder.toString()).getString("response"));
			File questionsDirectory = fileMakeDirectory.QuestionDirectory(mainDirectory);
			File categoryDirectory = fileMakeDirectory.CategoryDirectory(mainDirectory);
			for (int i = 0; i < categories.length(); i++) {
				JSONObject jsonObj = categories.getJSONObject(i);
				String id = jsonObj.getString("id");
				File signDirectory = fileMakeDirectory.QSawal(fileMakeDirectory.QImageDirectory(questionsDirectory, id));
				List<Questions> signs = new ArrayList<Questions>();
				// Only a sign's id and correct_ans are read from the file; its image path is
				// derived from the directories and the id.
				JSONArray quesJSONArray = new JSONArray(jsonObj.getString("Question"));
				for (int k = 0; k < quesJSONArray.length(); k++) {
					JSONObject quesjSONObject = quesJSONArray.getJSONObject(k);
					Questions sign = new Questions();
					sign.setQuestionsId(quesjSONObject.getString("id"));
					sign.setQuestionsCorrect_ans(quesjSONObject.getString("correct_ans"));
					sign.setQuestionsImage(new File(signDirectory, sign.getQuestionsId() + ".png").getAbsolutePath());
					signs.add(sign);
				}
				GridBean gridbean = new GridBean();
				gridbean.setId(id);
				gridbean.setName(jsonObj.getString("name"));
				gridbean.setDescription(jsonObj.getString("description"));
				gridbean.setPaid(jsonObj.getString("paid"));
				// The category image path follows the same pattern, Category/<id>/<id>.png as the
				// download test checks it, and is built whether or not the file exists.
				gridbean.setCat_image(new File(fileMakeDirectory.CategoryImageDirectory(categoryDirectory, id), id + ".png").getAbsolutePath());
				gridbean.setQuestions(signs);
				// A category joins the list only after all of its signs parse, so an exception
				// drops that category and every later one but keeps the earlier ones.
				list.add(gridbean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
