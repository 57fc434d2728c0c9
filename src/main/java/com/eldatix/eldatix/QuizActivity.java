/*
 * Shows the questions of one test as a paged multiple-choice screen, grades each tap against the
 * stored correct option, and saves the result through an ORMLite DAO taken from the application
 * object. onCreate binds the views, reads the test position from the intent and takes the shared
 * grid bean list, then calls questionTypeToDisplay, which builds mainQuestionList and hands off to
 * loadPage. The popup menu switches to a filtered questionList (unanswered or incorrect) and sets
 * questionType, which makes loadPage read that list instead. loadPage writes
 * currentPosition-dependent state (questionId, correctAnswerIndex, QuestionCorrectAnswer) that the
 * option and navigation listeners then read, so a page must be loaded before those listeners can
 * use it. An answered question is locked by the clicked index kept on its in-memory Questions
 * object, and only the reset action clears it.
 */
package com.eldatix.eldatix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.beanclass.Questions;
import com.eldatix.eldatix.dataManager.Tests;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends Activity implements OnMenuItemClickListener
{
	/**
	 * Marker for questionType: when questionType matches it (ignoring case), loadPage reads
	 * questionList, the menu-filtered list; any other value makes it read mainQuestionList.
	 */
	private static final String MODIFIED_QUESTION = "questionList";
	RelativeLayout footer_layout;
	RelativeLayout container_layout;
	private TextView readcountPage;
	private ImageView back_btn;
	private TextView questions;
	private TextView question1;
	private TextView whatdoesthissignmean;
	private TextView answer;
	private TextView question2;
	private TextView question3;
	private TextView titleBarQuestion;
	TextView txt_reset;
	/**
	 * Empty means the default list is shown. onMenuItemClick sets it to MODIFIED_QUESTION, and the
	 * reset handler sets it back to empty.
	 */
	private String questionType = "";
	private LinearLayout linearLayoutFirst;
	private LinearLayout linearLayoutSecond;
	private LinearLayout linearLayoutThird;
	private LinearLayout linearLayoutFourth;
	private ImageView checkbox;
	private ImageView checkbox1;
	private ImageView checkbox2;
	private ImageView checkbox3;
	
	
	/**
	 * Text of the correct answer for the page last loaded; loadPage places it in the option slot
	 * given by correctAnswerIndex.
	 */
	private String QuestionCorrectAnswer;
	private ImageView nextbutton;
	private ImageView backbutton;
	private ImageView menu;
	/**
	 * Index into whichever list loadPage reads. The next and back listeners move it by one, and
	 * onMenuItemClick sets it to 0 when a filtered list is built.
	 */
	private int currentPosition = 0;
	/**
	 * Filtered list built by onMenuItemClick. It holds the same Questions objects taken from the
	 * grid bean's list, so setting a clicked index here also changes the grid bean entry.
	 */
	private List<Questions> questionList;
	/**
	 * Shared list held by the application object; pos picks the test, and its question list is
	 * what every filter and the reset action scan.
	 */
	private List<GridBean> gridbeans;
	/**
	 * Index of the current test in gridbeans, read once from the "currentPosition" intent extra.
	 */
	private int pos;
	/**
	 * Test id kept as a string and parsed with Integer.parseInt before every database call; a
	 * non-numeric id would throw NumberFormatException at the first status lookup or update.
	 */
	private String testId;
	private ImageView quizImageView;
	/**
	 * Id of the question on screen, set by loadPage; option taps and navigation use it, parsed to
	 * int, as the database key.
	 */
	private String questionId;
	/**
	 * One-based slot (kOption1 to kOption4) holding the correct answer on the current page. It is
	 * -1 until loadPage sets it from getOptionCorrectIndex.
	 */
	private int correctAnswerIndex = -1;
	/**
	 * One of kDefaultView, kUnAnsweredView or kWrongView. It starts at 0, which is kDefaultView,
	 * and decides which list the listeners index with currentPosition.
	 */
	private int viewType ;
	String notFound;
	/**
	 * Number of questions added to mainQuestionList because their clicked index differs from the
	 * correct one. loadPage shows the reset text only when this equals the list size, and the
	 * reset handler sets it back to 0.
	 */
	int incorrectCounter=0;
	String notCorrect;
	/**
	 * Written as temp + currentPosition by navigation and compared against in the back listener's
	 * default branch. temp is never assigned in this class, so it stays 0 and temp1 ends up equal
	 * to the position reached.
	 */
	private int temp1;
	private int temp;
	String answered;
	String notAnswered;
	/**
	 * Set to true by questionTypeToDisplay once any question has clicked index 0. Nothing in this
	 * class sets these flags back to false, so once true they stay true while the activity lives.
	 */
	boolean isUnAnsweredType;
	boolean isIncorrectType;
	/**
	 * List shown in the default view. questionTypeToDisplay rebuilds it, and it is null until that
	 * method finds at least one question.
	 */
	List<Questions> mainQuestionList = null;

	/**
	 * Moves one page forward. If the new index would pass the end of the active list, the
	 * increment is undone and no page is loaded. Example: with 5 questions at index 4, the index
	 * becomes 5, 5 < 5 fails, and it goes back to 4.
	 */
	private OnClickListener nextButtonListner = new OnClickListener()

	{
		@Override
		public void onClick(View v)
		{
			System.out.println("nextbutton clicked");
			System.out.println("before increase currentPosition "+currentPosition);
			currentPosition++;
			System.out.println(" after increase currentPosition "+currentPosition);
			// In the default view each branch loads from mainQuestionList and shows the back
			// button, because any page after the first has a page before it.
			if (viewType == kDefaultView)
			{	
				txt_reset.setVisibility(View.GONE);
					System.out.println("kDefaultView");
					if(currentPosition<mainQuestionList.size())
					{
						
						loadPage(currentPosition);
						backbutton.setVisibility(View.VISIBLE);
						
					}
					else
					{
						currentPosition--;
					}

				// temp is 0, so temp1 becomes the new position. Example: moving from 0 to 1 leaves
				// temp1 = 1, which the back listener compares against.
				temp1=temp+currentPosition;
				
				// Reads the stored status for questionId, which now belongs to the page just
				// loaded (or the same page if the end was reached), and writes the same value back
				// with the three-argument update. If no row matches, the lookup returns 3 and the
				// update changes nothing.
				int previousStatus=getQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId));
				updateQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId),previousStatus);
			}
			else if(viewType == kUnAnsweredView)
			{
				System.out.println("kUnAnsweredView");
				
					txt_reset.setVisibility(View.GONE);
					titleBarQuestion.setText(notAnswered);
					if(currentPosition<questionList.size())
						loadPage(currentPosition);
					
					else
					{
						currentPosition--;
					}

				temp1=temp+currentPosition;
				
				int previousStatus=getQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId));
				updateQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId),previousStatus);
				
				} 
			else if(viewType == kWrongView)
				{
					System.out.println("kWrongView");
					txt_reset.setVisibility(View.VISIBLE);
					titleBarQuestion.setText(notCorrect);
					if(currentPosition<questionList.size())
						loadPage(currentPosition);
					else
					{
						currentPosition--;
					}
	
					temp1=temp+currentPosition;
					
					int previousStatus=getQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId));
					updateQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId),previousStatus);
					
				}
		}

	};

	/**
	 * Moves one page back. In the default view it reloads the page and then sets button visibility
	 * itself, so those explicit settings override the ones loadPage made.
	 */
	private OnClickListener backButtonListner = new OnClickListener() {



	@Override
	public void onClick(View v) {

			
			
			System.out.println("before decreasing current pos "+currentPosition);
			currentPosition--;
			System.out.println("after decreasing currentPosition "+currentPosition);
		
			if (viewType == kDefaultView)
			{	
				txt_reset.setVisibility(View.GONE);
					// Example: after stepping from 0 to 1 (temp1 = 1) and back to 0, 0 > -1 and 0
					// < 1 both hold, so the next button is shown. The second check, 0 < 1, then
					// hides the back button.
					if(currentPosition>-1 && currentPosition<temp1)
					{
					loadPage(currentPosition);
					nextbutton.setVisibility(View.VISIBLE);
					}
					else
					{
						loadPage(currentPosition);
					nextbutton.setVisibility(View.GONE);
					}
				
				if(currentPosition<1 && currentPosition<temp1)
					{
					loadPage(currentPosition);
					backbutton.setVisibility(View.GONE);
					}
					else
					{
						loadPage(currentPosition);
					backbutton.setVisibility(View.VISIBLE);
					}
				// Index 0 has no earlier page, so the back button is hidden no matter what the
				// checks above decided.
				if (currentPosition == 0)
				{
					backbutton.setVisibility(View.GONE);
				}	
			}
			else if(viewType == kUnAnsweredView)
			{
				txt_reset.setVisibility(View.GONE);
					System.out.println("back button kUnAnsweredView");
					if(currentPosition<questionList.size())
						loadPage(currentPosition);
					temp1=temp+currentPosition;
					int previousStatus=getQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId));
					updateQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId),previousStatus);
				
				}
			else if(viewType==kWrongView)
				{
					txt_reset.setVisibility(View.VISIBLE);
					if(currentPosition<questionList.size())
						loadPage(currentPosition);
					else
					{
						currentPosition--;
					}
					temp1=temp+currentPosition;
					int previousStatus=getQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId));
					updateQuestionStatus(Integer.parseInt(testId),Integer.parseInt(questionId),previousStatus);
					
				
					
				}
			
	
		}
	};
	/**
	 * Opens the popup built from R.menu.main and sends the chosen item to onMenuItemClick on this
	 * activity.
	 */
	private OnClickListener menuListner = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			PopupMenu popupMenu = new PopupMenu(QuizActivity.this, v);
			popupMenu.setOnMenuItemClickListener(QuizActivity.this);
			popupMenu.inflate(R.menu.main);
			popupMenu.show();
		}
	};

	/**
	 * Handles a tap on one of the four option rows, told apart by view id. It ignores the tap when
	 * the current question already has a clicked index above 0, so each question takes one answer
	 * until it is reset. Otherwise it grades the tapped slot against correctAnswerIndex, updates
	 * the row highlights and the answer text, saves status, tapped index and correct index, and
	 * records the tapped index in memory.
	 */
	OnClickListener listenerTextView = new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{

			// The lock reads the list that matches viewType: mainQuestionList in the default view
			// and questionList in the two filtered views, the same lists loadPage indexes.
			if (viewType == kDefaultView && mainQuestionList.get(currentPosition).getClickedIndex() > 0)
			{
				System.out.println("you can not click it kDefaultView");

			}
			else if (viewType == kWrongView && questionList.get(currentPosition).getClickedIndex() > 0)
			{
				System.out.println("you can not click it kWrongView");
		
			}
			else if (viewType == kUnAnsweredView && questionList.get(currentPosition).getClickedIndex() > 0)
			{
				System.out.println("you can not click it kUnAnsweredView");

			}

			else
				{
					// Status written to the database: 1 when the tapped slot is the correct one, 0
					// when it is not. The reset action writes 3.
					int statusToUpdate = 0;
					switch (v.getId())
					{
						case R.id.first:
							{
								// Slot number saved as the clicked index for this row; it matches
								// the one-based numbering of getOptionCorrectIndex.
								int index = kOption1;
								System.out.println("first checkbox clicked");
								// All four highlights are cleared first, so only the rows chosen
								// below end up highlighted.
								linearLayoutThird.setBackgroundResource(0);
								linearLayoutFourth.setBackgroundResource(0);
								linearLayoutSecond.setBackgroundResource(0);
								linearLayoutFirst.setBackgroundResource(0);
								if (correctAnswerIndex == kOption1)
								{
									statusToUpdate = 1;
									answer.setText("Correct");
									checkbox.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#7fe37f"));
									linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
									titleBarQuestion.setText(answered);
								}
								else
								{
									statusToUpdate = 0;
									answer.setText("Wrong");
									checkbox.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#d90000"));
									titleBarQuestion.setText(notCorrect);

									// On a wrong answer the correct row is also highlighted with
									// the plain radio. Example: correctAnswerIndex 3 and a tap on
									// the first row: first radio red, text "Wrong", third row
									// highlighted.
									if (correctAnswerIndex == kOption2)
									{

										checkbox1.setImageResource(R.drawable.radio_active);
										linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
									}
									else if (correctAnswerIndex == kOption3)
									{
										checkbox2.setImageResource(R.drawable.radio_active);
										linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
									}

									else if (correctAnswerIndex == kOption4)
									{
										checkbox3.setImageResource(R.drawable.radio_active);
										linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
									}

								}

								// Saved before the in-memory update. The key is the questionId
								// that loadPage set for the page now on screen.
								updateQuestionStatus(Integer.parseInt(testId), Integer.parseInt(questionId), statusToUpdate, index, correctAnswerIndex);
								// In the default view the clicked index goes on the
								// mainQuestionList entry, and then on the entry with the same id
								// in the grid bean's list. mainQuestionList is filled from that
								// list, so the search usually reaches the same object. The grid
								// bean list is what the filters and reset scan.
								if (viewType == kDefaultView)
								{
									mainQuestionList.get(currentPosition).setClickedIndex(kOption1);
									for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
									{
										if (gridbeans.get(pos).getQuestions().get(i).getQuestionsId().equals(mainQuestionList.get(currentPosition).getQuestionsId()))
										{
											System.out.println("match found");
											gridbeans.get(pos).getQuestions().get(i).setClickedIndex(kOption1);
											break;
										}

									}
								}
								else
								{
									// Filtered views set it only on the questionList entry. That
									// entry is the same object as in the grid bean's list, because
									// onMenuItemClick adds the objects directly.
									questionList.get(currentPosition).setClickedIndex(kOption1);
								}

								break;

							}

						// Second row, slot kOption2. It follows the same steps as the first row,
						// with the second radio and row as the tapped ones.
						case R.id.second:
							{
								int index = kOption2;
								System.out.println("2nd checkbox clicked");
								linearLayoutFirst.setBackgroundResource(0);
								linearLayoutThird.setBackgroundResource(0);
								linearLayoutFourth.setBackgroundResource(0);
								linearLayoutSecond.setBackgroundResource(0);

								if (correctAnswerIndex == kOption2)
								{
									statusToUpdate = 1;
									answer.setText("Correct");
									checkbox1.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#7fe37f"));
									linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
									titleBarQuestion.setText(answered);
								}
								else
								{
									statusToUpdate = 0;
									answer.setText("Wrong");
									checkbox1.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#d90000"));
									titleBarQuestion.setText(notCorrect);

									if (correctAnswerIndex == kOption1)
									{

										checkbox.setImageResource(R.drawable.radio_active);
										linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
									}
									else if (correctAnswerIndex == kOption3)
									{
										checkbox2.setImageResource(R.drawable.radio_active);
										linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
									}
									else if (correctAnswerIndex == kOption4)
									{
										checkbox3.setImageResource(R.drawable.radio_active);
										linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
									}

								}

								updateQuestionStatus(Integer.parseInt(testId), Integer.parseInt(questionId), statusToUpdate, index, correctAnswerIndex);
								if (viewType == kDefaultView)
								{
									mainQuestionList.get(currentPosition).setClickedIndex(kOption2);
									for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
									{
										if (gridbeans.get(pos).getQuestions().get(i).getQuestionsId().equals(mainQuestionList.get(currentPosition).getQuestionsId()))
										{
											System.out.println("match found");
											gridbeans.get(pos).getQuestions().get(i).setClickedIndex(kOption2);
											break;
										}

									}

								}
								else
								{
									questionList.get(currentPosition).setClickedIndex(kOption2);
								}

								break;

							}

						// Third row, slot kOption3. It follows the same steps, highlighting the
						// correct row when the answer is wrong.
						case R.id.third:
							{

								int index = kOption3;
								System.out.println("3rd checkbox clicked");
								linearLayoutFirst.setBackgroundResource(0);
								linearLayoutFourth.setBackgroundResource(0);
								linearLayoutThird.setBackgroundResource(0);
								linearLayoutSecond.setBackgroundResource(0);

								if (correctAnswerIndex == kOption3)
								{
									statusToUpdate = 1;
									answer.setText("Correct");
									checkbox2.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#7fe37f"));
									linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
									titleBarQuestion.setText(answered);
								}
								else
								{
									statusToUpdate = 0;
									answer.setText("Wrong");
									checkbox2.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#d90000"));
									titleBarQuestion.setText(notCorrect);

									if (correctAnswerIndex == kOption1)
									{

										checkbox.setImageResource(R.drawable.radio_active);
										linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
									}
									else if (correctAnswerIndex == kOption2)
									{
										checkbox1.setImageResource(R.drawable.radio_active);
										linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
									}

									else if (correctAnswerIndex == kOption4)
									{
										checkbox3.setImageResource(R.drawable.radio_active);
										linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
									}

								}

								updateQuestionStatus(Integer.parseInt(testId), Integer.parseInt(questionId), statusToUpdate, index, correctAnswerIndex);
								if (viewType == kDefaultView)
								{
									mainQuestionList.get(currentPosition).setClickedIndex(kOption3);
									for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
									{
										if (gridbeans.get(pos).getQuestions().get(i).getQuestionsId().equals(mainQuestionList.get(currentPosition).getQuestionsId()))
										{
											System.out.println("match found");
											gridbeans.get(pos).getQuestions().get(i).setClickedIndex(kOption3);
											break;
										}

									}
								}
								else
								{
									questionList.get(currentPosition).setClickedIndex(kOption3);
								}

								break;
							}

						// Fourth row, slot kOption4. It follows the same steps, and the grid bean
						// entry found by id receives kOption4.
						case R.id.fourth:
							{
								int index = kOption4;
								System.out.println("4th checkbox clicked");
								linearLayoutThird.setBackgroundResource(0);
								linearLayoutFirst.setBackgroundResource(0);
								linearLayoutFourth.setBackgroundResource(0);
								linearLayoutSecond.setBackgroundResource(0);
								if (correctAnswerIndex == kOption4)
								{
									statusToUpdate = 1;
									answer.setText("Correct");
									checkbox3.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#7fe37f"));
									linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
									titleBarQuestion.setText(answered);
								}
								else
								{
									statusToUpdate = 0;
									answer.setText("Wrong");
									checkbox3.setImageResource(R.drawable.radio_active_red);
									answer.setTextColor(Color.parseColor("#d90000"));
									titleBarQuestion.setText(notCorrect);

									if (correctAnswerIndex == kOption1)
									{

										checkbox.setImageResource(R.drawable.radio_active);
										linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
									}
									else if (correctAnswerIndex == kOption3)
									{
										checkbox2.setImageResource(R.drawable.radio_active);
										linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
									}

									else if (correctAnswerIndex == kOption2)
									{
										checkbox1.setImageResource(R.drawable.radio_active);
										linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);

									}

								}
								updateQuestionStatus(Integer.parseInt(testId), Integer.parseInt(questionId), statusToUpdate, index, correctAnswerIndex);
								if (viewType == kDefaultView)
								{
									mainQuestionList.get(currentPosition).setClickedIndex(kOption1);
									for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
									{
										if (gridbeans.get(pos).getQuestions().get(i).getQuestionsId().equals(mainQuestionList.get(currentPosition).getQuestionsId()))
										{
											System.out.println("match found");
											gridbeans.get(pos).getQuestions().get(i).setClickedIndex(kOption4);
											break;
										}

									}
								}
								else
								{
									questionList.get(currentPosition).setClickedIndex(kOption4);
								}

								break;

							}

						// Taps from other views change nothing and save nothing.
						default:
							break;
					}

				}

		}

	};

	// Which question list is being shown
	private static final int kDefaultView = 0;
	/**
	 * Values for viewType; kDefaultView is 0, which is also the field's initial value.
	 */
	private static final int kUnAnsweredView = 1;
	private static final int kWrongView = 2;
	/**
	 * One-based option slots. A clicked index of 0 means unanswered, and values 1 to 4 name the
	 * row that was tapped.
	 */
	private static final int kOption1 = 1;
	private static final int kOption2 = 2;
	private static final int kOption3 = 3;
	private static final int kOption4 = 4;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Binds every view before any listener or loadPage can touch them; the data setup at the
		// end of this method needs all of them in place.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_activity);

		footer_layout = (RelativeLayout) findViewById(R.id.footer_layout);
		container_layout = (RelativeLayout) findViewById(R.id.container_layout);
		titleBarQuestion = (TextView) findViewById(R.id.titleBarQuestion);

		back_btn = (ImageView) findViewById(R.id.back_btn);

		nextbutton = (ImageView) findViewById(R.id.nextbutton);
		backbutton = (ImageView) findViewById(R.id.backbutton);

		// The back button starts hidden because the first page shown is index 0.
		nextbutton.setOnClickListener(nextButtonListner);
		backbutton.setVisibility(View.GONE);
		backbutton.setOnClickListener(backButtonListner);
		menu = (ImageView) findViewById(R.id.menu);
		menu.setOnClickListener(menuListner);
		readcountPage = (TextView) findViewById(R.id.readcountPage);
		quizImageView = (ImageView) findViewById(R.id.quizImageView);
		whatdoesthissignmean = (TextView) findViewById(R.id.whatdoesthissignmean);

		questions = (TextView) findViewById(R.id.questions);
		question1 = (TextView) findViewById(R.id.questions1);
		question2 = (TextView) findViewById(R.id.questions2);
		txt_reset = (TextView) findViewById(R.id.txt_reset);
		question3 = (TextView) findViewById(R.id.questions3);

		linearLayoutFirst = (LinearLayout) findViewById(R.id.first);
		linearLayoutSecond = (LinearLayout) findViewById(R.id.second);
		linearLayoutThird = (LinearLayout) findViewById(R.id.third);
		linearLayoutFourth = (LinearLayout) findViewById(R.id.fourth);
		answer = (TextView) findViewById(R.id.answer);

		checkbox = (ImageView) findViewById(R.id.checkBox);
		checkbox1 = (ImageView) findViewById(R.id.checkBox1);
		checkbox2 = (ImageView) findViewById(R.id.checkBox2);
		checkbox3 = (ImageView) findViewById(R.id.checkBox3);
		
		// All four option rows share one listener, which tells them apart by view id.
		linearLayoutFirst.setOnClickListener(listenerTextView);
		linearLayoutSecond.setOnClickListener(listenerTextView);
		linearLayoutThird.setOnClickListener(listenerTextView);
		linearLayoutFourth.setOnClickListener(listenerTextView);
		
		// Title-bar strings are loaded once and reused by loadPage, the listeners and the menu.
		notFound = getResources().getString(R.string.not_found);
		notAnswered = getResources().getString(R.string.not_answered);
		answered = getResources().getString(R.string.answered);
		notCorrect = getResources().getString(R.string.not_correct);

		// Reset: goes back to the default view and clears every question in the test whose clicked
		// index differs from its correct index, both in memory (set to 0) and in the database
		// (status 3, clicked 0, correct 0). It then rebuilds the list. Example: questions with
		// clicked/correct 2/2, 1/3 and 0/4: the second and third are rewritten, the first keeps
		// its answer.
		txt_reset.setOnClickListener(new OnClickListener()

		{

			@Override
			public void onClick(View arg0)
			{

				System.out.println("reset clicked");
				viewType = kDefaultView;
				questionType = "";
				titleBarQuestion.setText(notAnswered);
				incorrectCounter=0;
				for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
				{

					System.out.println("inside loop");
					if (gridbeans.get(pos).getQuestions().get(i).getClickedIndex() != gridbeans.get(pos).getQuestions().get(i).getOptionCorrectIndex())
					{
						System.out.println("wrong answer resetting");
						gridbeans.get(pos).getQuestions().get(i).setClickedIndex(0);
						// Status 3 is also what getQuestionStatus returns when no row is found.
						updateQuestionStatus(Integer.parseInt(testId), Integer.parseInt(gridbeans.get(pos).getQuestions().get(i).getQuestionsId()), 3, 0, 0);
					}

				}
				txt_reset.setVisibility(View.GONE);
				questionTypeToDisplay();

			}

		});
		back_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// Which test to show; defaults to 0 when the extra is missing.
		pos = getIntent().getIntExtra("currentPosition", 0);
		// The cast requires the application object to be a RoadSignApplicationActivity; the shared
		// list is read from it, not passed in the intent.
		gridbeans = ((RoadSignApplicationActivity) getApplicationContext()).getGridBeans();
		testId = gridbeans.get(pos).getId();
		// Must come after gridbeans, pos and testId are set, because building and loading the list
		// reads all three.
		questionTypeToDisplay();

	}

	/**
	 * Builds mainQuestionList in order of priority. Unanswered questions (clicked index 0) come
	 * first; if isUnAnsweredType is still false, it adds every question whose clicked index
	 * differs from the correct one and counts them; if neither flag was set, it adds all
	 * questions. Example: three questions, all answered, one wrong: the list holds that one
	 * question and incorrectCounter is 1. An empty test shows the not-found state instead.
	 */
	void questionTypeToDisplay()
	{
		System.out.println("gridbeans.get(pos).getQuestions().size() "+gridbeans.get(pos).getQuestions().size());
		
		if (gridbeans.get(pos).getQuestions().size() > 0)

		{
			mainQuestionList = new ArrayList<Questions>();
			for (Questions quest : gridbeans.get(pos).getQuestions())
			{

				if (quest.getClickedIndex() == 0)
				{
					isUnAnsweredType=true;
					isIncorrectType=true;
					mainQuestionList.add(quest);
				}
				
				
				System.out.println("inside first for loop");
			}
			// The second scan runs only when no unanswered question has ever been found. In that
			// case every clicked index is above 0, so a mismatch means a wrong answer.
			if(!isUnAnsweredType)
			{
			for (Questions quest : gridbeans.get(pos).getQuestions())
			{
				
				if (quest.getClickedIndex() != quest.getOptionCorrectIndex())
				{
					incorrectCounter++;
					isIncorrectType=true;
					mainQuestionList.add(quest);
					
				}
				
			}
			System.out.println("inside second for loop");
			
			
			}

			// When every question is answered correctly, neither flag is set and the whole test is
			// shown for review.
			if(!isIncorrectType)
			{
				System.out.println("inside last if condition");
				mainQuestionList.addAll(gridbeans.get(pos).getQuestions());
			}
			System.out.println("mainQuestionList.size() "+mainQuestionList.size());
			
			// Loads at the current value of currentPosition, which is 0 on the first call from
			// onCreate.
			loadPage(currentPosition);

		}

		else

		{
			
			// No questions in this test: shows the not-found state and hides the content and
			// footer.
			loadPage();

		}
	}

	/**
	 * Fills the page for one index. The parameter hides the field of the same name. With
	 * questionType set to MODIFIED_QUESTION it reads questionList and sets the buttons from that
	 * list's size; otherwise it reads mainQuestionList and also controls the reset text. In both
	 * branches the correct answer goes in the slot given by correctAnswerIndex, and option1 to
	 * option3 fill the other slots in order.
	 */
	private void loadPage(int currentPosition)

	{
		// Undoes the hiding done by the not-found loadPage, in case an earlier list was empty.
		container_layout.setVisibility(View.VISIBLE);
		footer_layout.setVisibility(View.VISIBLE);
		if (questionType.equalsIgnoreCase(MODIFIED_QUESTION))
		{
			System.out.println("loadpage if part");
			questionId = questionList.get(currentPosition).getQuestionsId();
			String loadQuestionImage = questionList.get(currentPosition).getQuestionsImage();
			// BitmapFactory.decodeFile returns null if the file can't be decoded, and the image
			// view then keeps its previous bitmap.
			Bitmap bitmap = BitmapFactory.decodeFile(loadQuestionImage);
			if (bitmap != null)
			{
				quizImageView.setImageBitmap(bitmap);
			}
			// Navigation buttons: with one question, neither; on the last page, only back; on the
			// first, only next; otherwise both. Example: 3 questions at index 2 shows only back.
			if (questionList.size() == 1)
			{
				nextbutton.setVisibility(View.GONE);
				backbutton.setVisibility(View.GONE);
			}
			else if (currentPosition == questionList.size() - 1)
			{
				nextbutton.setVisibility(View.GONE);
				backbutton.setVisibility(View.VISIBLE);
			}
			else if (currentPosition == 0)
			{
				backbutton.setVisibility(View.GONE);
				nextbutton.setVisibility(View.VISIBLE);
			}

			else
			{
				nextbutton.setVisibility(View.VISIBLE);
				backbutton.setVisibility(View.VISIBLE);
			}
			String QuestionImageName = questionList.get(currentPosition).getQuestionsQues_name();
			QuestionCorrectAnswer = questionList.get(currentPosition).getQuestionsCorrect_ans();
			String QuestionOption1 = questionList.get(currentPosition).getOption1();
			String QuestionOption2 = questionList.get(currentPosition).getOption2();
			String QuestionOption3 = questionList.get(currentPosition).getOption3();
			System.out.println("QuestionImageName " + QuestionImageName);
			System.out.println("QuestionOption1 " + QuestionOption1);
			System.out.println("QuestionOption2 " + QuestionOption2);
			System.out.println("QuestionOption3 " + QuestionOption3);
			System.out.println("QuestionCorrectAnswer " + QuestionCorrectAnswer);
			System.out.println("counter " + questionList.get(currentPosition).getQuestionCounter());
			System.out.println("getOptionCorrectIndex " + questionList.get(currentPosition).getOptionCorrectIndex());

			correctAnswerIndex = questionList.get(currentPosition).getOptionCorrectIndex();
			// getQuestionCounter gives how many choices the question has; rows for unused slots
			// are hidden. With 2 choices only the first two slots get text, and only when the
			// correct slot is 1 or 2.
			if (questionList.get(currentPosition).getQuestionCounter() == 2)
			{

				linearLayoutThird.setVisibility(View.GONE);
				linearLayoutFourth.setVisibility(View.GONE);

				if (correctAnswerIndex == kOption1)
				{
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
				}

				else if (correctAnswerIndex == kOption2)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionCorrectAnswer);
				}
			}

			else if (questionList.get(currentPosition).getQuestionCounter() == 3)
			{
				linearLayoutThird.setVisibility(View.VISIBLE);
				linearLayoutFourth.setVisibility(View.GONE);
				if (correctAnswerIndex == kOption1)
				{
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
					// With three choices the last slot takes option2, or option3 if option2 is
					// blank. Example: correct slot 1, option2 "" and option3 "X": the slots read
					// correct answer, option1, X.
					if (QuestionOption2.trim().length() > 0)
					{
						question2.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question2.setText(QuestionOption3);

					}

				}

				else if (correctAnswerIndex == kOption2)

				{
					question1.setText(QuestionCorrectAnswer);
					questions.setText(QuestionOption1);
					if (QuestionOption2.trim().length() > 0)
					{
						question2.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question2.setText(QuestionOption3);

					}
				}

				else if (correctAnswerIndex == kOption3)
				{
					question2.setText(QuestionCorrectAnswer);
					questions.setText(QuestionOption1);
					if (QuestionOption2.trim().length() > 0)
					{
						question1.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question1.setText(QuestionOption3);

					}

				}

			}
			else if (questionList.get(currentPosition).getQuestionCounter() == 4)
			{
				// Four choices: the correct answer goes in its slot and the three options fill the
				// rest in order. Example: correct slot 3 gives option1, option2, correct answer,
				// option3.
				linearLayoutThird.setVisibility(View.VISIBLE);
				linearLayoutFourth.setVisibility(View.VISIBLE);

				if (correctAnswerIndex == kOption1)
				{
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
					question2.setText(QuestionOption2);
					question3.setText(QuestionOption3);

				}

				else if (correctAnswerIndex == kOption2)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionCorrectAnswer);
					question2.setText(QuestionOption2);
					question3.setText(QuestionOption3);

				}

				else if (correctAnswerIndex == kOption3)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionOption2);
					question2.setText(QuestionCorrectAnswer);
					question3.setText(QuestionOption3);
				}

				else if (correctAnswerIndex == kOption4)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionOption2);
					question2.setText(QuestionOption3);
					question3.setText(QuestionCorrectAnswer);
				}

			}

			System.out.println("clicked index" + questionList.get(currentPosition).getClickedIndex());
			// Shows a saved answer again. Every highlight and radio is cleared first. A correct
			// answer gets the red radio and the highlight on the correct row. A wrong one gets the
			// red radio on the tapped row, and the correct row is highlighted with the plain
			// radio; these are different rows because the answer was wrong.
			if (questionList.get(currentPosition).getClickedIndex() > 0)
			{
				System.out.println("update is true");
				int previousClicked = questionList.get(currentPosition).getClickedIndex();
				linearLayoutFirst.setBackgroundResource(0);
				linearLayoutSecond.setBackgroundResource(0);
				linearLayoutThird.setBackgroundResource(0);
				linearLayoutFourth.setBackgroundResource(0);
				checkbox.setImageResource(R.drawable.radio_active);
				checkbox1.setImageResource(R.drawable.radio_active);
				checkbox2.setImageResource(R.drawable.radio_active);
				checkbox3.setImageResource(R.drawable.radio_active);
				if (questionList.get(currentPosition).getClickedIndex() == questionList.get(currentPosition).getOptionCorrectIndex())

				{
					answer.setText("Correct");
					answer.setTextColor(Color.parseColor("#7fe37f"));
					titleBarQuestion.setText(answered);
					if (correctAnswerIndex == kOption1)
					{
						linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
						checkbox.setImageResource(R.drawable.radio_active_red);
					}
					else if (correctAnswerIndex == kOption2)
					{
						checkbox1.setImageResource(R.drawable.radio_active_red);
						linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption3)
					{
						checkbox2.setImageResource(R.drawable.radio_active_red);
						linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption4)
					{
						checkbox3.setImageResource(R.drawable.radio_active_red);
						linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
					}
				}
				else
				{
					answer.setText("Wrong");
					answer.setTextColor(Color.parseColor("#d90000"));
					titleBarQuestion.setText(notCorrect);
					if (previousClicked == kOption1)
					{
						checkbox.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption2)
					{
						checkbox1.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption3)
					{
						checkbox2.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption4)
					{
						checkbox3.setImageResource(R.drawable.radio_active_red);
					}
					if (correctAnswerIndex == kOption1)
					{
						linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
						checkbox.setImageResource(R.drawable.radio_active);
					}
					else if (correctAnswerIndex == kOption2)
					{
						checkbox1.setImageResource(R.drawable.radio_active);
						linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption3)
					{
						checkbox2.setImageResource(R.drawable.radio_active);
						linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption4)
					{
						checkbox3.setImageResource(R.drawable.radio_active);
						linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
					}

				}

			}
			else
			{
				System.out.println("update is false");
				checkbox.setImageResource(R.drawable.radio_active);

				checkbox1.setImageResource(R.drawable.radio_active);
				checkbox2.setImageResource(R.drawable.radio_active);
				checkbox3.setImageResource(R.drawable.radio_active);
				linearLayoutFirst.setBackgroundResource(0);
				linearLayoutThird.setBackgroundResource(0);
				linearLayoutFourth.setBackgroundResource(0);
				linearLayoutSecond.setBackgroundResource(0);
				answer.setText("");
				titleBarQuestion.setText(notAnswered);
			}

			// Page counter, one-based. Example: index 2 in a list of 7 shows "3/7".
			readcountPage.setText((currentPosition + 1) + "/" + questionList.size());

			whatdoesthissignmean.setText(QuestionImageName);
			System.out.println(QuestionImageName);

		}
		else
		{
			System.out.println("loadpage else part");
			// Default branch: same steps on mainQuestionList, with the buttons set only by whether
			// the page is first or last.
			questionId = mainQuestionList.get(currentPosition).getQuestionsId();
			String loadQuestionImage = mainQuestionList.get(currentPosition).getQuestionsImage();
			Bitmap bitmap = BitmapFactory.decodeFile(loadQuestionImage);
			if (bitmap != null)
			{
				quizImageView.setImageBitmap(bitmap);
			}
			// The next button is hidden on the last page. Example: index 4 in a 5-item list gives
			// 4 + 1 == 5.
			if ((currentPosition + 1) == mainQuestionList.size())
			{
				nextbutton.setVisibility(View.GONE);
			}

			else
			{
				nextbutton.setVisibility(View.VISIBLE);
			}

			if (currentPosition == 0)
			{
				backbutton.setVisibility(View.GONE);
			}
			else
			{
				backbutton.setVisibility(View.VISIBLE);
			}
			String QuestionImageName = mainQuestionList.get(currentPosition).getQuestionsQues_name();
			QuestionCorrectAnswer = mainQuestionList.get(currentPosition).getQuestionsCorrect_ans();
			String QuestionOption1 = mainQuestionList.get(currentPosition).getOption1();
			String QuestionOption2 = mainQuestionList.get(currentPosition).getOption2();
			String QuestionOption3 = mainQuestionList.get(currentPosition).getOption3();
			System.out.println("QuestionImageName " + QuestionImageName);
			System.out.println("QuestionOption1 " + QuestionOption1);
			System.out.println("QuestionOption2 " + QuestionOption2);
			System.out.println("QuestionOption3 " + QuestionOption3);
			System.out.println("QuestionCorrectAnswer " + QuestionCorrectAnswer);
			System.out.println("counter " + mainQuestionList.get(currentPosition).getQuestionCounter());

			correctAnswerIndex = mainQuestionList.get(currentPosition).getOptionCorrectIndex();
			if (mainQuestionList.get(currentPosition).getQuestionCounter() == 2)
			{   
				
				linearLayoutThird.setVisibility(View.GONE);
				linearLayoutFourth.setVisibility(View.GONE);

				if (correctAnswerIndex == kOption1)
				{
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
				}

				else if (correctAnswerIndex == kOption2)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionCorrectAnswer);
				}
			}
			else if (mainQuestionList.get(currentPosition).getQuestionCounter() == 3)
			{
				System.out.println("counter 3");
				linearLayoutThird.setVisibility(View.VISIBLE);
				linearLayoutFourth.setVisibility(View.GONE);
				if (correctAnswerIndex == kOption1)
				{
					System.out.println("index 1");
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
					if (QuestionOption2.trim().length() > 0)
					{
						question2.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question2.setText(QuestionOption3);

					}

				}

				else if (correctAnswerIndex == kOption2)

				{
					System.out.println("index 2");
					question1.setText(QuestionCorrectAnswer);
					questions.setText(QuestionOption1);
					if (QuestionOption2.trim().length() > 0)
					{
						question2.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question2.setText(QuestionOption3);

					}
				}

				else if (correctAnswerIndex == kOption3)
				{
					System.out.println("index 3");
					question2.setText(QuestionCorrectAnswer);
					questions.setText(QuestionOption1);
					if (QuestionOption2.trim().length() > 0)
					{
						question1.setText(QuestionOption2);
					}
					else if (QuestionOption3.trim().length() > 0)
					{
						question1.setText(QuestionOption3);

					}

				}

			}
			else if (mainQuestionList.get(currentPosition).getQuestionCounter() == 4)
			{
				linearLayoutThird.setVisibility(View.VISIBLE);
				linearLayoutFourth.setVisibility(View.VISIBLE);

				if (correctAnswerIndex == kOption1)
				{
					questions.setText(QuestionCorrectAnswer);
					question1.setText(QuestionOption1);
					question2.setText(QuestionOption2);
					question3.setText(QuestionOption3);

				}

				else if (correctAnswerIndex == kOption2)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionCorrectAnswer);
					question2.setText(QuestionOption2);
					question3.setText(QuestionOption3);

				}

				else if (correctAnswerIndex == kOption3)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionOption2);
					question2.setText(QuestionCorrectAnswer);
					question3.setText(QuestionOption3);
				}

				else if (correctAnswerIndex == kOption4)
				{
					questions.setText(QuestionOption1);
					question1.setText(QuestionOption2);
					question2.setText(QuestionOption3);
					question3.setText(QuestionCorrectAnswer);
				}

			}

			System.out.println("clicked index" + mainQuestionList.get(currentPosition).getClickedIndex());
			// When the page is already answered, the back button is hidden regardless of position.
			if (mainQuestionList.get(currentPosition).getClickedIndex() > 0)
			{
				int previousClicked = mainQuestionList.get(currentPosition).getClickedIndex();
				linearLayoutFirst.setBackgroundResource(0);
				linearLayoutSecond.setBackgroundResource(0);
				linearLayoutThird.setBackgroundResource(0);
				linearLayoutFourth.setBackgroundResource(0);
				checkbox.setImageResource(R.drawable.radio_active);
				checkbox1.setImageResource(R.drawable.radio_active);
				checkbox2.setImageResource(R.drawable.radio_active);
				checkbox3.setImageResource(R.drawable.radio_active);
				backbutton.setVisibility(View.GONE);
				// Reset is offered only when every entry in mainQuestionList was added as a wrong
				// answer. Example: 2 of 2 shows it, 1 of 2 hides it.
				if(incorrectCounter==mainQuestionList.size())
				{
					txt_reset.setVisibility(View.VISIBLE);
				}
				else
				{
					txt_reset.setVisibility(View.GONE);
				}

				if (mainQuestionList.get(currentPosition).getClickedIndex() == mainQuestionList.get(currentPosition).getOptionCorrectIndex())

				{
					System.out.println("if part");
					answer.setText("Correct");
					answer.setTextColor(Color.parseColor("#7fe37f"));
					titleBarQuestion.setText(answered);
					if (correctAnswerIndex == kOption1)
					{
						linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
						checkbox.setImageResource(R.drawable.radio_active_red);
					}
					else if (correctAnswerIndex == kOption2)
					{
						checkbox1.setImageResource(R.drawable.radio_active_red);
						linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption3)
					{
						checkbox2.setImageResource(R.drawable.radio_active_red);
						linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption4)
					{
						checkbox3.setImageResource(R.drawable.radio_active_red);
						linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
					}
				}
				else
				{
					System.out.println("else part");
					answer.setText("Wrong");
					answer.setTextColor(Color.parseColor("#d90000"));
					titleBarQuestion.setText(notCorrect);
					if (previousClicked == kOption1)
					{
						System.out.println("previousClicked == 1");
						checkbox.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption2)
					{
						System.out.println("previousClicked == 1");
						checkbox1.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption3)
					{
						System.out.println("previousClicked == 1");
						checkbox2.setImageResource(R.drawable.radio_active_red);
					}
					else if (previousClicked == kOption4)
					{
						System.out.println("previousClicked == 1");
						checkbox3.setImageResource(R.drawable.radio_active_red);
					}
					if (correctAnswerIndex == kOption1)
					{
						linearLayoutFirst.setBackgroundResource(R.drawable.active_bg);
						checkbox.setImageResource(R.drawable.radio_active);
					}
					else if (correctAnswerIndex == kOption2)
					{
						checkbox1.setImageResource(R.drawable.radio_active);
						linearLayoutSecond.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption3)
					{
						checkbox2.setImageResource(R.drawable.radio_active);
						linearLayoutThird.setBackgroundResource(R.drawable.active_bg);
					}
					else if (correctAnswerIndex == kOption4)
					{
						checkbox3.setImageResource(R.drawable.radio_active);
						linearLayoutFourth.setBackgroundResource(R.drawable.active_bg);
					}
				}

			}
			else
			{
				System.out.println("not answered");
				linearLayoutFirst.setBackgroundResource(0);
				linearLayoutThird.setBackgroundResource(0);
				linearLayoutFourth.setBackgroundResource(0);
				linearLayoutSecond.setBackgroundResource(0);
				answer.setText("");
				titleBarQuestion.setText(notAnswered);
				checkbox.setImageResource(R.drawable.radio_active);
				checkbox1.setImageResource(R.drawable.radio_active);
				checkbox2.setImageResource(R.drawable.radio_active);
				checkbox3.setImageResource(R.drawable.radio_active);
			}

			// Counter for the default list, for example "1/4" at index 0 of four questions.
			readcountPage.setText((currentPosition + 1) + "/" + mainQuestionList.size());

			whatdoesthissignmean.setText(QuestionImageName);
			System.out.println(QuestionImageName);

		}

	}

	// Shown when there are no questions to display
	private void loadPage()

	{
		// Reset is hidden because there is nothing on screen to reset.
		txt_reset.setVisibility(View.GONE);
		titleBarQuestion.setText(notFound);
		container_layout.setVisibility(View.INVISIBLE);
		footer_layout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Handles the two filter items. Each rebuilds questionList from the grid bean's questions,
	 * switches viewType and questionType, goes back to index 0, and loads the first match or the
	 * not-found state. It returns true for those two items and false for any other.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{

		switch (item.getItemId())
		{
			case R.id.notAnswered:
				txt_reset.setVisibility(View.GONE);
				questionType = MODIFIED_QUESTION;

				questionList = new ArrayList<Questions>();
				boolean isNotAnsweredQuestionFound = false;
				viewType = kUnAnsweredView;
				System.out.println("gridbeans.size " + gridbeans.size());
				System.out.println("gridbeans.get(pos).getQuestions().size() " + gridbeans.get(pos).getQuestions().size());
				for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)
				{
					System.out.println("not Answered menu item loop ");
					Questions question = gridbeans.get(pos).getQuestions().get(i);
					System.out.println(question.getClickedIndex() + " index unanswered");
					// Unanswered means clicked index 0, the value the reset action also writes
					// back.
					if (question.getClickedIndex() == 0)

					{
						
						System.out.println("not Answered qustn found");
						isNotAnsweredQuestionFound = true;
						questionList.add(gridbeans.get(pos).getQuestions().get(i));
					}
					else
					{
						System.out.println("not Answered qustn not found");
					}

				}
				System.out.println("questionList.size() "+questionList.size());
				currentPosition = 0;
				// The flag is set exactly when an item is added, so both checks agree; an empty
				// result leads to the not-found state.
				if (isNotAnsweredQuestionFound && questionList.size() > 0)
				{
					loadPage(currentPosition);
					titleBarQuestion.setText(notAnswered);
				}
				else
					loadPage();
				return true;
			case R.id.incorrect:
				txt_reset.setVisibility(View.VISIBLE);
				questionType = MODIFIED_QUESTION;

				questionList = new ArrayList<Questions>();
				boolean isWrongQuestionFound = false;
				viewType = kWrongView;

				for (int i = 0; i < gridbeans.get(pos).getQuestions().size(); i++)

				{
					Questions question = gridbeans.get(pos).getQuestions().get(i);
					// Incorrect means answered (clicked index above 0) and not matching the
					// correct index, so unanswered questions are left out.
					if ((question.getClickedIndex()) > 0 && question.getClickedIndex() != question.getOptionCorrectIndex())

					{
						isWrongQuestionFound = true;
						questionList.add(gridbeans.get(pos).getQuestions().get(i));
					}
					else
					{
						System.out.println("wrong qustn not found");
					}

				}
				currentPosition = 0;
				if (isWrongQuestionFound && questionList.size() > 0)
				{
					loadPage(currentPosition);
					titleBarQuestion.setText(notCorrect);
				}
				else
					loadPage();
				return true;

		}

		return false;
	}

	/**
	 * Saves only the status on the first Tests row whose categoryId equals the test id and whose
	 * questionId matches. Returns true when a row was found and updated, and false when none
	 * matches or an SQLException is thrown and printed.
	 */
	public boolean updateQuestionStatus(int testId, int questionId, int status)
	{
		Log.d("Status of Question" + status, "Status of Question" + status);
		Tests test = null;
		try
		{
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().queryBuilder();
			// The test id is matched against the categoryId column, so both keys have to match the
			// same row.
			Where<Tests, Integer> where = qb.where();
			where.and(where.eq("categoryId", testId), where.eq("questionId", questionId));
			test = qb.queryForFirst();

			if (test != null)
			{
				test.setStatus(status);
				((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().update(test);
				return true;
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same lookup as the three-argument form. It also stores the tapped and correct slot indices
	 * with the status, so the answer is saved along with its grade.
	 */
	public boolean updateQuestionStatus(int testId, int questionId, int status, int clickedIndex, int correctIndex)
	{
		Log.d("Status of Question" + status, "Status of Question" + status + " clicked Index " + clickedIndex + " correct Index " + correctIndex);
		Tests test = null;
		try
		{
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.and(where.eq("categoryId", testId), where.eq("questionId", questionId));
			test = qb.queryForFirst();

			if (test != null)
			{
				// All three fields are set on the loaded row before one DAO update writes them
				// together.
				test.setStatus(status);
				test.setCorrectIndex(correctIndex);
				test.setClickedIndex(clickedIndex);
				((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().update(test);
				return true;
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the saved status of the matching row, or 3 when no row matches or the query throws,
	 * the same value the reset action writes.
	 */
	public int getQuestionStatus(int testId, int questionId)
	{
		int status = 3;
		Tests test = null;
		try
		{
			QueryBuilder<Tests, Integer> qb = ((RoadSignApplicationActivity) getApplicationContext()).getHelper().getTestDao().queryBuilder();
			Where<Tests, Integer> where = qb.where();
			where.and(where.eq("categoryId", testId), where.eq("questionId", questionId));
			test = qb.queryForFirst();

			if (test != null)
			{
				status = test.getStatus();
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return status;
	}

}
