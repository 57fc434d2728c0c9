/*
 * doInBackground runs the settings request off the main thread and leaves its result in
 * versionFloat. onPostExecute then runs on the main thread, compares that value with the stored
 * float and, when it is greater, hands the context, prefs and version to a new GetAllDataTask. The
 * caller must assign prefs before execute, because onPostExecute reads it.
 */
package com.eldatix.eldatix.asynctask;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.eldatix.eldatix.utils.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the data server for the content version and starts the download when it is newer than
 * the stored "version". An unreachable server leaves everything as it was.
 */
public class CheckVersionTask extends AsyncTask<Void, Void, Void> {

	public SharedPreferences prefs;
	private Activity context;
	int settingsid;
	String settingsname, settingsvalue;
	float versionFloat;

	public CheckVersionTask(Activity context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(new HttpGet(Constants.dataServer + "/index.php/api/getSettings"));
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
			reader.close();
			// {"status": ..., "response": [{"id", "name", "value"}]}; the entry named version
			// holds the content version.
			JSONArray settings = new JSONObject(stringBuilder.toString()).getJSONArray("response");
			for (int i = 0; i < settings.length(); i++) {
				JSONObject setting = settings.getJSONObject(i);
				// Each entry is read in full, so one entry missing id, name or value ends the scan
				// in the catch, even after version was found.
				settingsid = setting.getInt("id");
				settingsname = setting.getString("name");
				settingsvalue = setting.getString("value");
				if (settingsname.equals("version")) {
					versionFloat = Float.parseFloat(settingsvalue);
				}
			}
		} catch (Exception e) {
			// Zero never exceeds a stored version or the default 0, so any failure, including a
			// non-numeric value, leaves the download unstarted. A response with no version entry
			// has the same result.
			versionFloat = 0;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Log.d("CheckVersionTask", "server version " + versionFloat);
		// Example: a stored 1.5 and a server 2.0 start the download; an equal 1.5 does not.
		if (versionFloat > prefs.getFloat("version", 0)) {
			GetAllDataTask getAllDataTask = new GetAllDataTask();
			getAllDataTask.context = context;
			getAllDataTask.prefs = prefs;
			getAllDataTask.versionFloat = versionFloat;
			getAllDataTask.execute();
		}
	}
}
