/*
 * AsyncTask that downloads the whole question set as JSON. It first walks the response once to
 * count categories plus questions for a progress total. A second pass builds GridBean and
 * Questions objects, adds a Tests row for each category and question pair that has none, and saves
 * every image under directories made by FileMakeDirectory. On success, onPostExecute stores the
 * version in preferences, appends the lists to the application, and writes the raw JSON to
 * RoadSign.txt. context, prefs and versionFloat are never assigned in this class, so the caller
 * must set them before execute().
 */
package com.eldatix.eldatix.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.eldatix.eldatix.FileMakeDirectory;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.utils.Constants;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllDataTask extends AsyncTask<Void, Void, Void>{

	/**
	 * Static, so it is shared by every instance. Each failure path sets it false, and it becomes
	 * true only after both passes finish; onPostExecute reads it to decide whether to save
	 * anything.
	 */
	public static boolean allDataDownloaded = false;

	/**
	 * Needed in onPreExecute for the dialog and in doInBackground for runOnUiThread and for
	 * reaching the application's database helper.
	 */
	public Activity context; 

	private GridBean gridBean;
	private Questions questions;

	private List<GridBean> gridArrayList = new ArrayList<GridBean>();
	private List<Questions> questionsArrayList = new ArrayList<Questions>();

	public String json = "";
	String status, name, description, cat_image, paid;
	private String Question, id, Questionid,
	Questionname, Questionimage, Questioncorrect_ans, Questioncategory_id, responseJson;
	public JSONObject jobj = null;
	int settingsid;
	float versionFloat;
	/**
	 * total counts categories plus questions; for example, 2 categories with 3 and 4 questions
	 * give 2 + 7 = 9. doneFiles rises by one after each download attempt. Both are read inside
	 * UI-thread runnables, so the text shows their values when the runnable runs.
	 */
	int total = 0, doneFiles = 0;
	String title, music, audioPaid, productId, settingsname, settingsvalue;
	int audioid;
	BufferedReader reader;

	private OutputStreamWriter osw;
	private FileOutputStream fou;

	StringBuilder builder;
	private File ImageDir, CategoryImageDir, file;
	private FileMakeDirectory fileMakeDirectory;


	SharedPreferences prefs;
	List<Questions> getQuestionsArrayList;
	List<GridBean> gridbeans;
	private ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The final false makes the dialog non-cancelable, so it stays up until onPostExecute
		// dismisses it.
		progressDialog = ProgressDialog.show(context, "Road Sign", "Downloading Please wait", false, false);
	}

	@Override
	protected Void doInBackground(Void... params) {

		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(Constants.dataServer + "/index.php/api/getAllQuestion");
		HttpResponse response = null;

		try {
			// A failed request returns here with the flag false, so onPostExecute dismisses the
			// dialog and stores nothing.
			response = client.execute(request);
		} catch (ClientProtocolException e) {
			allDataDownloaded = false;
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			allDataDownloaded = false;
			e.printStackTrace();
			return null;
		}	



		InputStream is = null;
		try {
			is = response.getEntity().getContent();
		} catch (IllegalStateException e) {
			allDataDownloaded = false;
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			allDataDownloaded = false;
			e.printStackTrace();
			return null;
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		try {
			// Each line is re-joined with "\n". A read error mid-stream is only printed, and the
			// partial text still goes on to parsing.
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		json = stringBuilder.toString();

		Log.d("All Questions" + json, "All Questions" + json);
		try {
			jobj = new JSONObject(json);
			status = jobj.getString("status");
			// The response value and each category's "Question" value are read as strings and
			// parsed again as JSON arrays.
			responseJson = jobj.getString("response");
			JSONArray arr = new JSONArray(responseJson);
			// This first pass only counts, so the total is known before any file is fetched.
			total = total + arr.length();
			int arrLen = arr.length();
			for (int i = 0; i < arrLen; i++) {
				JSONObject jsonObject = arr.getJSONObject(i);
				Question = jsonObject.getString("Question");
				JSONArray jsonarr = new JSONArray(Question);
				total = total + jsonarr.length();
			}

			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.setTitle("Please wait till all files will be downloaded ...");
					progressDialog.setMessage("Downloading File 1 of " + total);				
				}
			});
			doneFiles = 0;

			fileMakeDirectory = new FileMakeDirectory();
			file = fileMakeDirectory.MainFileDirectory(context);
			// Second pass; the fields above are overwritten for every category and question, so
			// only the current item's values are held at any time.
			for (int i = 0; i < arr.length(); i++) {
				JSONObject jsonObject = arr.getJSONObject(i);
				id = jsonObject.getString("id");
				name = jsonObject.getString("name");
				cat_image = jsonObject.getString("cat_image");
				paid = jsonObject.getString("paid");
				Question = jsonObject.getString("Question");
				description = jsonObject.getString("description");

				JSONArray jsonarr = new JSONArray(Question);

				int length = jsonarr.length();
				Log.d("Length" + length, "Length" + length);
				for (int j = 0; j < jsonarr.length(); j++) {
					JSONObject questionsJsonObject = jsonarr.getJSONObject(j);
					Questionid = questionsJsonObject.getString("id");
					Questionname = questionsJsonObject.getString("ques_name");
					Questioncorrect_ans = questionsJsonObject.getString("correct_ans");
					Questionimage = questionsJsonObject.getString("image");
					Questioncategory_id = questionsJsonObject.getString("category_id");

					questions = new Questions();
					questions.setQuestionsId(Questionid);
					questions.setQuestionsQues_name(Questionname);
					questions.setQuestionsCorrect_ans(Questioncorrect_ans);
					questions.setQuestionsImage(Questionimage);
					questions.setQuestionsCategory_id(Questioncategory_id);
					questionsArrayList.add(questions);
					// Question images go under the category's id directory and are named after the
					// question id, for example "17.png" for question id 17.
					File QuestionDir = fileMakeDirectory.QuestionDirectory(file);
					ImageDir = fileMakeDirectory.QImageDirectory(QuestionDir, id);

					File newQue = fileMakeDirectory.QSawal(ImageDir);
					Tests tests = new Tests(Integer.parseInt(id),Integer.parseInt(Questionid),3,0,0);
					// A newer version downloads again: a question that has its row already keeps it,
					// and its answer.
					QueryBuilder<Tests, Integer> existing = ((RoadSignApplicationActivity) (context.getApplicationContext())).getHelper().getTestDao().queryBuilder();
					// SelectArg binds both ids as query parameters, and countOf runs a count over
					// this filter.
					existing.where().eq("categoryId", new SelectArg(Integer.parseInt(id))).and().eq("questionId", new SelectArg(Integer.parseInt(Questionid)));
					if (existing.countOf() == 0) {
						((RoadSignApplicationActivity) (context.getApplicationContext())).getHelper().getTestDao().create(tests);
					}
					// DownloadFile catches its own errors, so a failed image still advances
					// doneFiles and leaves the task marked successful.
					DownloadFile(Constants.dataServer + "/question/" + Questionimage, Questionid + ".png", newQue);
					doneFiles++;
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.setTitle("Please wait till all files will be downloaded ...");
							progressDialog.setMessage("Downloading Files " + doneFiles + " of " + total);				
						}
					});
				}
				// A category's bean is added only after all of its questions are processed.
				gridBean = new GridBean();
				gridBean.setId(id);
				gridBean.setName(name);
				gridBean.setCat_image(cat_image);
				gridBean.setPaid(paid);
				gridBean.setDescription(description);
				gridArrayList.add(gridBean);

				File Cat = fileMakeDirectory.CategoryDirectory(file);
				CategoryImageDir = fileMakeDirectory.CategoryImageDirectory(Cat, id);
				// Category images are saved as <category id>.png in that category's image
				// directory.
				DownloadFile(Constants.dataServer + "/category/" + cat_image, id + ".png", CategoryImageDir);

				doneFiles++;
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.setTitle("Please wait till all files will be downloaded ...");
						progressDialog.setMessage("Downloading Files " + doneFiles + " of " + total);				
					}
				});
			}
			// Any JSON error, database error or non-numeric id thrown by Integer.parseInt above
			// skips this line and ends in the catch below.
			allDataDownloaded = true;

		} catch (Exception e) {
			allDataDownloaded = false;
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens a connection only to read the content length, then fetches the body again through
	 * URL.openStream. The body is copied in 5 KB chunks to folder/fileName, and an existing file
	 * of that name is overwritten. Errors are printed and never rethrown to the caller.
	 */
	private void DownloadFile(String url, String fileName, File folder) {

		try {
			System.out.println("url " + url);
			URL fileUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) fileUrl.openConnection();
			connection.setDoInput(true);
			connection.connect();
			connection.getContentLength();
			// The length is all this connection is asked for; the image comes through openStream.
			connection.disconnect();
			//Downloading Image
			InputStream input = new BufferedInputStream(fileUrl.openStream(), 5 * 1024);
			File f = new File(folder, fileName);

			try (OutputStream output = new FileOutputStream(f)) {
				byte data[] = new byte[5 * 1024];
				// This local total shadows the progress field of the same name; it counts bytes
				// only and does not affect the dialog.
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total = total + count;
					output.write(data, 0, count);
				}
				output.flush();
				Log.d("Image Download", "");
				// Returning inside try-with-resources still closes output, and then the finally
				// block closes input.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on both success and failure, so the input stream is closed either way.
				input.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the success check, so it also closes after a failed
		// download.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();

		}
		// A failed download stores nothing, so a tap on Test or Revise checks the version again.
		if (!allDataDownloaded) {
			return;
		}
		// prefs must already be set by the caller; the version and "content_downloaded" are saved
		// together only after a full download.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat("version", versionFloat);
		editor.putBoolean("content_downloaded", true);
		Log.d("VersionCodeOnPostExecute" + versionFloat, "VersionCodeOnPostExecute" + versionFloat);
		editor.commit();

		((RoadSignApplicationActivity) (context.getApplicationContext())).getGridBeans().addAll(gridArrayList);
		((RoadSignApplicationActivity) (context.getApplicationContext())).getQuestions().addAll(questionsArrayList);

		File sdcard = context.getExternalFilesDir(null);
		// The raw JSON of this download is written to RoadSignDirectory/RoadSign.txt;
		// FileOutputStream truncates any earlier copy.
		File roadSignDirectory = new File(sdcard.getPath() + "/RoadSignDirectory");
		if (!roadSignDirectory.exists()) {
			roadSignDirectory.mkdirs();
		}
		File roadSignFile = new File(roadSignDirectory, "RoadSign.txt");
		try {
			fou = new FileOutputStream(roadSignFile);

			osw = new OutputStreamWriter(fou);
			osw.write(json);
			osw.flush();
			osw.close();
			// Both toasts are shown only after the write and close complete; an exception before
			// them skips them.
			Toast.makeText(context, "Data saved", Toast.LENGTH_LONG).show();
			Toast.makeText(context, "Latest Version Is:" + versionFloat, Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
