/*
 * Shows the test categories as a grid, built by parsing a JSON file from app storage and merging
 * each question with its saved row from the tests table, and gates paid categories behind an
 * in-app purchase. onCreate starts the billing helper, fills gridArrayList through makeArrayList,
 * shares it with the application object and binds it to a TestSignAdapter. A grid tap opens
 * QuizActivity for free or unlocked categories, or offers purchase or restore. Both billing
 * callbacks record a successful purchase in the paid-status table, the application's static flag
 * and the adapter. The reset button clears every stored answer and rebuilds the list from scratch.
 */
package com.eldatix.eldatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.eldatix.eldatix.adapters.TestSignAdapter;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;
import com.eldatix.eldatix.dataManager.PaidStatus;
import com.eldatix.eldatix.dataManager.Tests;
import com.eldatix.eldatix.database.DatabaseHelper;
import com.eldatix.eldatix.inapppurchase.IabHelper;
import com.eldatix.eldatix.inapppurchase.IabResult;
import com.eldatix.eldatix.inapppurchase.Inventory;
import com.eldatix.eldatix.inapppurchase.Purchase;
import com.eldatix.eldatix.utils.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestActivity extends Activity{

	private JSONObject jobj;
	private String json;
	private String responseJson;
	private TextView resetStatics;
	private GridView gridView;
	private ImageView back_btn;
	/**
	 * Database helper taken from the application object; the query methods below fetch it from the
	 * application again rather than using this field.
	 */
	DatabaseHelper helper;
	private TestSignAdapter adapter;
	String status, categoryId;
	/**
	 * Scratch fields overwritten on every pass of makeArrayList; after a build, id holds the id of
	 * the last category parsed, which the reset listener reads.
	 */
	private String name, id, paid, Question, QusetionOption1,
			QusetionOption2, QusetionOption3, Questionname,
			Questioncorrect_ans, Questioncategory_id,
			Questionid;
	String cat_image;
	/**
	 * Backing list of the grid; makeArrayList appends to it, so it must be cleared before a
	 * rebuild or categories would appear twice.
	 */
	List<GridBean> gridArrayList = new ArrayList<GridBean>();
	Cursor mImageCursor;
	File[] categoryFiles,categoryImages;
	String[] listFile;
	List<GridBean> category;
	File file;
	String line;
	MatrixCursor mMatrixCursor;
	 FileMakeDirectory fileMakeDirectory;
	SharedPreferences prefs;
	int settingsid;
	String Questionimage,category_Name, category_Image, category_Paid, settingsname, settingsvalue;
	Tests tests;
	float versionFloat ;
	private int statusAnswer;
	
	static final String TAG = "QuestionsTest";
	
	
	
	/**
	 * Set to null in onDestroy; each billing callback checks for null and returns early.
	 */
	IabHelper mHelper;
	
	/**
	 * It process after activity starts, It contain all code which need to do after UI is start
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_test_layout_activity);

		// The cast works only when the application object is a RoadSignApplicationActivity; every
		// database access and billing message in this class goes through it.
		helper = ((RoadSignApplicationActivity) getApplicationContext()).getHelper();		
		
		// Initialize the UI and data streams
		back_btn = (ImageView) findViewById(R.id.back_btn);
		resetStatics = (TextView)findViewById(R.id.txt_reset_statistics);
		resetStatics.setOnClickListener(resetStaticsClickListner);		
		// finish current activity onclick of back_btn
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		Log.d(TAG, "Creating IAB helper.");
	     mHelper = new IabHelper(this, Constants.base64EncodedPublicKey);
	
	   
	     // enable debug logging (for a production application, you should set this to false).
	     mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup success only logs here; inventory is not queried until the user picks restore in
		// the purchase dialog.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
	
				// A setup failure is reported through the application's complain method and
				// nothing else is done.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					((RoadSignApplicationActivity) getApplicationContext())
							.complain("Problem setting up in-app billing: "
									+ result);
					return;
				}
	
				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;
			}
		});
	     
		// set an adapter to grid view
		gridView = (GridView) findViewById(R.id.grid_view);

		// Fills gridArrayList in place; the returned list is that same object and is ignored here.
		makeArrayList();
	
		((RoadSignApplicationActivity) getApplicationContext()).setGridBeans(gridArrayList);
		
	
	
		adapter = new TestSignAdapter(TestActivity.this, gridArrayList,
				tests);
		gridView.setAdapter(adapter);
		
		// on click of grid view item start new intent
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					System.out.println(RoadSignApplicationActivity.paidStatus + " paidstatus");
				
				// Branch order matters: a free ("0") category with questions always opens;
				// otherwise a purchased app (static paidStatus 1) opens any category; an
				// unpurchased tap on a paid ("1") category offers the purchase; anything left,
				// e.g. a free category with no questions while unpurchased, shows the completion
				// dialog.
				if (gridArrayList.get(position).getQuestions().size() > 0 && gridArrayList.get(position).getPaid().equals("0")) {
					Intent i = new Intent(TestActivity.this, QuizActivity.class);
					i.putExtra("currentPosition", position);
					startActivity(i);
				} else if (RoadSignApplicationActivity.paidStatus == 1) {
					
					// move to the quiz activity if paidstatus equal to 1
					Intent i = new Intent(TestActivity.this, QuizActivity.class);
					i.putExtra("currentPosition", position);
					startActivity(i);
				} 
				else if (gridArrayList.get(position).getPaid().equals("1")) {
					showPurchasediaog();
				}
				else
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TestActivity.this);
					 alertDialogBuilder.setTitle(R.string.congratulations)
					 	.setMessage(getString(R.string.complete_test))
					 	.setCancelable(false)
					 	.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();
						}
					  });
					  
					  	AlertDialog alertDialog = alertDialogBuilder.create();
					  	alertDialog.show();
				}
		}
		});

	}


	/**
	 * Reads RoadSign.txt from the main directory, takes the category array from "response" and
	 * each category's question array from its "Question" value, and appends one GridBean per
	 * category to gridArrayList. Each question is joined with its tests row by category id and
	 * question id to restore the correct-answer slot and the clicked index. Image paths are built
	 * from id-named folders rather than read from the JSON.
	 */
	private List<GridBean> makeArrayList() {


		FileMakeDirectory fileMakeDirectory = new FileMakeDirectory();
		File mainDirectory = fileMakeDirectory.MainFileDirectory(TestActivity.this);
		File file = new File(mainDirectory, "RoadSign.txt");

		BufferedReader reader = null;
		try {
			// If the file is missing, reader stays null; the read loop's exception is swallowed,
			// json ends up empty, parsing throws and no categories are added.
			reader = new BufferedReader(new FileReader(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// do reading, usually loop until end of file reading
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
			reader.close();
		} catch (Exception e) {
		}
		System.out.println("---stringbuilder" + stringBuilder.toString());
		json = stringBuilder.toString();
		//get categories data from json
		try {
			// Any parse error jumps to the outer catch, so categories already added stay in the
			// list and the rest are skipped.
			jobj = new JSONObject(json);
			status = jobj.getString("status");
			responseJson = jobj.getString("response");

			JSONArray categoryJSONArray = new JSONArray(responseJson);
			
			categoryImages = new File[categoryJSONArray.length()];
			
			// json parsing logic for categories data
			for (int i = 0; i < categoryJSONArray.length(); i++) {
				List<Questions> questionsArrayList = new ArrayList<Questions>();
				JSONObject jsonObj = categoryJSONArray.getJSONObject(i);
				id = jsonObj.getString("id");
				name = jsonObj.getString("name");
				cat_image = jsonObj.getString("cat_image");
				paid = jsonObj.getString("paid");
				Question = jsonObj.getString("Question");
				
				JSONArray quesJSONArray = new JSONArray(Question);
				for (int k = 0; k < quesJSONArray.length(); k++) {
					// listcounter starts at 1 and gains one for each option that is non-blank
					// after trimming; options "A", "B" and "  " give 3.
					int listcounter = 1;
					JSONObject quesjSONObject = quesJSONArray.getJSONObject(k);
					Questionid = quesjSONObject.getString("id");
					Questionname = quesjSONObject.getString("ques_name");
					Questioncorrect_ans = quesjSONObject
							.getString("correct_ans");
					Questionimage = quesjSONObject.getString("image");
					Questioncategory_id = quesjSONObject
							.getString("category_id");
					QusetionOption1 = quesjSONObject.getString("option1");
					QusetionOption2 = quesjSONObject.getString("option2");
					QusetionOption3 = quesjSONObject.getString("option3");

					if (QusetionOption1.trim().length() > 0) {
						listcounter++;
					}
					if (QusetionOption2.trim().length() > 0) {
						listcounter++;
					}
					if (QusetionOption3.trim().length() > 0) {
						listcounter++;
					}
					
					// Saved state for this question, looked up by category id and question id;
					// both ids must parse as integers or the outer catch ends the build.
					Tests test = getTest(Integer.parseInt(id), Integer.parseInt(Questionid));
					statusAnswer = test.getStatus();
					
					if(statusAnswer == 0){
						System.out.println("clicked index" + test.getClickedIndex());
					}
					
					Questions questions = new Questions();
					questions.setQuestionCounter(listcounter);
					// pick a random position for the correct answer unless one is already stored
					if(test.getCorrectIndex() == 0){
					if (listcounter == 2) {
						int temp = (int) (1 + (Math.random() * ((2 - 1) + 1)));
						questions.setOptionCorrectIndex(temp);
					} else if (listcounter == 3) {
						int temp = (int) (1 + (Math.random() * ((3 - 1) + 1)));
						questions.setOptionCorrectIndex(temp);
					} else if (listcounter == 4) {
						int temp = (int) (1 + (Math.random() * ((4 - 1) + 1)));
						questions.setOptionCorrectIndex(temp);
					} 
					}
					else
					{
						
					
						questions.setOptionCorrectIndex(test.getCorrectIndex());
					}
					// Clicked index is copied from the row as stored, whatever its status.
					questions.setClickedIndex(test.getClickedIndex());
					questions.setQuestionsId(Questionid);
					questions.setQuestionsQues_name(Questionname);
					questions.setQuestionsCorrect_ans(Questioncorrect_ans);
					questions.setQuestionsCategory_id(Questioncategory_id);
					questions.setOption1(QusetionOption1);
					questions.setOption2(QusetionOption2);
					questions.setOption3(QusetionOption3);
					
					//get question images from files
					File QuestionsDirectory = fileMakeDirectory
							.QuestionDirectory(mainDirectory);
					File QuestionImgDirectory = fileMakeDirectory
							.QImageDirectory(QuestionsDirectory, id);
					File QuestionImgSawalDirectory = fileMakeDirectory
							.QSawal(QuestionImgDirectory);
					questions.setQuestionsImage(new File(
							QuestionImgSawalDirectory + "/" + Questionid
									+ ".png").getAbsolutePath());
					
					questionsArrayList.add(questions);
				}
				
				GridBean gridbean = new GridBean();
				gridbean.setId(id);
				gridbean.setName(name);
				gridbean.setPaid(paid);
				gridbean.setQuestions(questionsArrayList);
				
				
				//for category image
				File categoryDirectory = fileMakeDirectory.CategoryDirectory(mainDirectory);
				File categoryImgDirectory = fileMakeDirectory.CategoryImageDirectory(categoryDirectory, id);
				gridbean.setCat_image(new File(categoryImgDirectory + "/" + id
						+ ".png").getAbsolutePath());
				
				gridArrayList.add(gridbean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.i("LLLLLLLLLLLLLLLLLLLLLLLLLLLLL" + gridArrayList.size(), ""
				+ gridArrayList.size());

		return gridArrayList;

	}
	
	        
	/*onclick of reset statistics btn, stored status, clicked index and correct index of all questions are reset, progress is cleared and the grid is rebuilt*/
	View.OnClickListener resetStaticsClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Runs once per category, and each call resets every row of the tests table.
			for(int i=0; i<gridArrayList.size(); i++){
					try {
						updateQuizList(Integer.parseInt(id));
					} catch (SQLException e) {
						e.printStackTrace();
					}
			}
			
			Toast.makeText(getApplicationContext(), R.string.reset, Toast.LENGTH_SHORT ).show();
			
			clearProgress();
			// Cleared before makeArrayList because it appends to this same list; the list it
			// returns is that object, so the new adapter and gridArrayList stay in step.
			gridArrayList.clear();

			List<GridBean> listArrayList = makeArrayList();
			adapter = new TestSignAdapter(TestActivity.this, listArrayList, tests);
			gridView.setAdapter(adapter);
			
		}
	};
	
	/*set progress to 0*/
	void clearProgress(){
		// Resets a static progress bar held by MainActivity; that field must already be set when
		// reset is tapped.
		MainActivity.red_progressbar.setProgress(0);
		
	}
	
	// notify an adapter, after any data change
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid from the current list contents each time the activity returns to the
		// foreground, e.g. after QuizActivity or the purchase screen.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The billing helper's service connection goes with the activity.
		if (mHelper != null) {
			mHelper.dispose();
		}
		// Nulling the helper makes billing callbacks still pending return at their null check.
		mHelper = null;
	}
	
	private int getQuestionStatus(int testId, int questionId) {
		// Returns the stored status for a question, or 3 when no row matches or the query fails; 3
		// is also the value the reset writes.
		int status = 3;
		
		try {
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			// Both eq terms are passed to and(), which joins them into one condition matching a
			// single question in a single category.
			Where<Tests, Integer> where = qb.where();
			where.and(where.eq("categoryId", testId),
					where.eq("questionId", questionId));

			Tests test = qb.queryForFirst();
			if (test != null) {
				status = test.getStatus();

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Method used to get row in db
	 * @param testId
	 * @param questionId
	 * @return
	 */
	private Tests getTest(int testId, int questionId) {
		// Null when no row matches or the query throws; the caller gets null in both cases.
		Tests test = null;
		try {
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext())
					.getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.and(where.eq("categoryId", testId),	where.eq("questionId", questionId));
			test = qb.queryForFirst();					

		} catch (Exception e) {
			e.printStackTrace();
		}
		return test;	

	}	
	
	/**
	 * method used to reset all rows of the tests table in sqlite
	 * @param id
	 * @throws SQLException 
	 */
	private void updateQuizList(int id) throws SQLException{
		
		
		// No where clause is added, so the update applies to every row of the tests table; the id
		// argument does not narrow it.
		UpdateBuilder<Tests, Integer> updateBuilder=((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().updateBuilder();
	    // set the column
	    updateBuilder.updateColumnValue("status", 3); 
	    // Status 3 matches the no-row default in getQuestionStatus, and correctIndex 0 makes
	    // makeArrayList draw a new random answer slot on the next build.
	    updateBuilder.updateColumnValue("clickedIndex", 0); 
	    updateBuilder.updateColumnValue("correctIndex", 0); 
	    // actually perform the update
	    updateBuilder.update();
	}
	
	/**
	 * Receives the reply to the restore button's queryInventoryAsync; it unlocks the app only when
	 * the inventory holds the full-version SKU and the application object verifies its payload.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				((RoadSignApplicationActivity) getApplicationContext())
						.complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory
					.getPurchase("com.eldatix.full");
			boolean mIsPremium = (premiumPurchase != null && ((RoadSignApplicationActivity) getApplicationContext())
					.verifyDeveloperPayload(premiumPurchase));
			if (mIsPremium) {
				
				Toast.makeText(TestActivity.this, "Item Purchased", Toast.LENGTH_SHORT).show();
				//update paid status
				try { 
					// update purchase status value in db(paidStatus)
					PaidStatus paidStatus = ((RoadSignApplicationActivity) getApplicationContext())
							.getHelper().getpaidStatusDao().queryForAll()
							.get(0);
					paidStatus.setPurchaseStatus(1);
					((RoadSignApplicationActivity) getApplicationContext())
							.getHelper().getpaidStatusDao().update(paidStatus);
					// The static flag is what the grid click handler checks; the adapter's own
					// field is set as well, then the grid redraws.
					RoadSignApplicationActivity.paidStatus = 1;
					adapter.paidStatus = 1;
					adapter.notifyDataSetChanged();
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				((RoadSignApplicationActivity) getApplicationContext())
						.alert("You do not own this product!");
			}

			Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
			
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};
	
	/**
	 * showPurchasediaog
	 */
	private void showPurchasediaog(){
		
		// Offers three choices: OK starts a purchase, restore queries existing purchases, cancel
		// only closes the dialog.
		final AlertDialog  alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(R.string.purcahse_dialog_title);
		alertDialog.setMessage(getString(R.string.purcahse_dialog_message));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				alertDialog.cancel();
				String payload = "";
				
				// Request code 10001 tags this flow; the result returns through onActivityResult,
				// which hands it to mHelper and from there to mPurchaseFinishedListener. The
				// payload sent is empty, and verifyDeveloperPayload is applied to the purchase on
				// completion.
				mHelper.launchPurchaseFlow(TestActivity.this, "com.eldatix.full", 10001, mPurchaseFinishedListener, payload);
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.restore), new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		  	alertDialog.dismiss();
            alertDialog.cancel();
		  	Log.d(TAG, "Setup successful. Querying inventory.");
			// The reply arrives in mGotInventoryListener.
			mHelper.queryInventoryAsync(mGotInventoryListener);
		  }
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) { 
			  alertDialog.dismiss();
			  alertDialog.cancel();
		  	
		  }
		});
		
		alertDialog.show();
	}
	
	
	 //Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Returns early on helper disposal, purchase failure or failed payload verification; only
        // the full-version SKU unlocks, with the same updates the inventory listener makes.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                ((RoadSignApplicationActivity)getApplicationContext()).complain("Error purchasing: " + result);
                return;
            }
            if (!((RoadSignApplicationActivity)getApplicationContext()).verifyDeveloperPayload(purchase)) {
                ((RoadSignApplicationActivity)getApplicationContext()).complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals("com.eldatix.full") ) {
            	
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                try { 
					// update purchase status value in db(paidStatus)
					PaidStatus paidStatus = ((RoadSignApplicationActivity) getApplicationContext())
							.getHelper().getpaidStatusDao().queryForAll()
							.get(0);
					paidStatus.setPurchaseStatus(1);
					((RoadSignApplicationActivity) getApplicationContext())
							.getHelper().getpaidStatusDao().update(paidStatus);
					RoadSignApplicationActivity.paidStatus = 1;
					adapter.paidStatus = 1;
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
            }
            
        }
    };
    
    
    /**
     * Billing results must pass through here for launchPurchaseFlow to finish; results the helper
     * does not claim go to the default handling, and while mHelper is null nothing is done, not
     * even the default.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (mHelper != null) {
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

	
	
}
