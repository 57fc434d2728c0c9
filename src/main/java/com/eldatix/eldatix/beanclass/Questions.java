/*
 * Plain mutable holder for one question: the question text, three option texts, an image path and
 * the int slots used by the quiz state. ReviseActivity fills only the id, correct_ans and the
 * derived image path. HomeTest reads OptionCorrectIndex from the app's beans to pick the button
 * that answers correctly, with slot 1 being the first button.
 */
package com.eldatix.eldatix.beanclass;

/**
 * One question of a category. OptionCorrectIndex and ClickedIndex are 1-based slots, 0 meaning
 * none; QuestionCounter is the number of slots shown.
 */
public class Questions {

	/**
	 * QuestionsImage holds an absolute file path built by the caller, not image data.
	 */
	private String QuestionsId, QuestionsQues_name, QuestionsCorrect_ans, QuestionsImage,
			QuestionsCategory_id, Option1, Option2, Option3;
	/**
	 * The ints start at 0, so a fresh question has no correct slot and no click until they are
	 * set.
	 */
	private int QuestionCounter, OptionCorrectIndex, ClickedIndex;

	public String getQuestionsId() {
		return QuestionsId;
	}

	public void setQuestionsId(String questionsId) {
		QuestionsId = questionsId;
	}

	public String getQuestionsQues_name() {
		return QuestionsQues_name;
	}

	public void setQuestionsQues_name(String questionsQues_name) {
		QuestionsQues_name = questionsQues_name;
	}

	public String getQuestionsCorrect_ans() {
		return QuestionsCorrect_ans;
	}

	public void setQuestionsCorrect_ans(String questionsCorrect_ans) {
		QuestionsCorrect_ans = questionsCorrect_ans;
	}

	public String getQuestionsImage() {
		return QuestionsImage;
	}

	public void setQuestionsImage(String questionsImage) {
		QuestionsImage = questionsImage;
	}

	public void setQuestionsCategory_id(String questionsCategory_id) {
		QuestionsCategory_id = questionsCategory_id;
	}

	public String getOption1() {
		return Option1;
	}

	public void setOption1(String option1) {
		Option1 = option1;
	}

	public String getOption2() {
		return Option2;
	}

	public void setOption2(String option2) {
		Option2 = option2;
	}

	public String getOption3() {
		return Option3;
	}

	public void setOption3(String option3) {
		Option3 = option3;
	}

	public int getQuestionCounter() {
		return QuestionCounter;
	}

	public void setQuestionCounter(int questionCounter) {
		QuestionCounter = questionCounter;
	}

	public int getOptionCorrectIndex() {
		return OptionCorrectIndex;
	}

	public void setOptionCorrectIndex(int optionCorrectIndex) {
		OptionCorrectIndex = optionCorrectIndex;
	}

	public int getClickedIndex() {
		return ClickedIndex;
	}

	public void setClickedIndex(int clickedIndex) {
		ClickedIndex = clickedIndex;
	}
}
