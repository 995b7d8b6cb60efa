/*
 * Runs one ten-question arithmetic round. onCreate builds the views, picks maxOperand from the
 * shared currentMode, loads the right and wrong sounds, shows the first question and starts a
 * one-second Timer. Each answer click compares the tapped option's number with correctAnswer,
 * plays a sound and updates the counters. It then either draws the next question or, after the
 * tenth answer, stops the timer, sets finished so later clicks are ignored, stores a row in
 * math_everyday_ryb and shows a result dialog.
 */
package com.evlelor.kousuan;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;

public class JudgeActivity extends BaseAdActivity implements View.OnClickListener
{

	/**
	 * Static, and replaced by a fresh SoundPlayer on every initSounds call, i.e. on every
	 * onCreate; SOUND_RIGHT and SOUND_WRONG are the keys its samples are stored under.
	 */
	public static SoundPlayer soundPlayer;
	public static final int SOUND_RIGHT = 0;
	public static final int SOUND_WRONG = 1;

	public static void initSounds(Context context)
	{
		soundPlayer = new SoundPlayer();
		soundPlayer.init(context);

		soundPlayer.load(context, R.raw.right, SOUND_RIGHT);
		soundPlayer.load(context, R.raw.wrong, SOUND_WRONG);
	}

	private AppUtils utils;
	private Timer timer = null;
	private QuestionTimerTask timerTask = null;
	/**
	 * Set by showResult so onClick ignores taps, and cleared again by generateQuestion.
	 */
	private boolean finished = false;
	private int operationType;
	private int correctAnswer = 0;
	private TextView questionView, answerView1, answerView2, answerView3,
			answerView4, totalView, wrongView, correctView;

	// timeView shows elapsedSeconds, the seconds used so far.
	TextView timeView;
	Handler handler;

	int elapsedSeconds = 0;
	private int rightCount = 0;
	private int wrongCount = 0;
	private int answerIndex = 0;
	/**
	 * Upper bound for operands and for addition results; it stays 20 until initViews sets it from
	 * the mode.
	 */
	private int maxOperand = 20;
	/**
	 * Index 0 always holds the correct answer; optionOrder is a permutation of 0..3 that says
	 * which value each of the four views shows.
	 */
	private int[] optionValues = new int[4];
	private int[] optionOrder = new int[4];

	/**
	 * Cancels any earlier Timer and task first so only one ticks, then clears the counters,
	 * including questionDoneCount, and schedules the task with no delay and a 1000 ms period.
	 */
	private void startTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			Log.v("--->", "timer canceled!");
		}

		if (timerTask != null)
		{
			timerTask.cancel();
			Log.v("--->", "task canceled!");
		}

		// Start timer.
		elapsedSeconds = 0;
		rightCount = 0;
		wrongCount = 0;

		timer = new Timer();

		timerTask = new QuestionTimerTask(this);

		questionDoneCount = 0;

		timer.schedule(timerTask, 0, 1000);
	}

	private void nextQuestion()
	{
		// Order matters: generateOptions builds its choices from the correctAnswer that
		// generateQuestion has just set.
		generateQuestion();
		generateOptions();
	}

	private void generateOptions()
	{
		// Distractors come from widening ranges 0..10, 0..20 and 0..100, each redrawn until it
		// differs from the answer and from the earlier ones, so all four values are distinct;
		// every range has more values than exclusions, so each loop ends.
		optionValues[0] = correctAnswer;
		optionValues[1] = utils.randomInt(0, 10);

		while (optionValues[1] == correctAnswer)
		{
			optionValues[1] = utils.randomInt(0, 10);
		}

		optionValues[2] = utils.randomInt(0, 20);

		while ((optionValues[2] == correctAnswer)
				|| (optionValues[2] == optionValues[1]))
		{
			optionValues[2] = utils.randomInt(0, 20);
		}

		optionValues[3] = utils.randomInt(0, 100);

		while ((optionValues[3] == correctAnswer)
				|| (optionValues[3] == optionValues[1])
				|| (optionValues[3] == optionValues[2]))
		{
			optionValues[3] = utils.randomInt(0, 100);
		}

		// Rejection sampling: four draws from 0..3 are all distinct with probability 24/256, about
		// 9.4 percent, so this takes about 11 tries on average.
		Random rand = new Random();

		// shuffle the option positions until all four are distinct
		RANDOM: do
		{
			optionOrder[0] = rand.nextInt(4);
			optionOrder[1] = rand.nextInt(4);
			optionOrder[2] = rand.nextInt(4);
			optionOrder[3] = rand.nextInt(4);

			if (optionOrder[0] == optionOrder[1])
			{
				continue RANDOM;
			}

			if (optionOrder[0] == optionOrder[2])
			{
				continue RANDOM;
			}

			if (optionOrder[0] == optionOrder[3])
			{
				continue RANDOM;
			}

			if (optionOrder[1] == optionOrder[2])
			{
				continue RANDOM;
			}

			if (optionOrder[1] == optionOrder[3])
			{
				continue RANDOM;
			}

			if (optionOrder[2] == optionOrder[3])
			{
				continue RANDOM;
			}

			break;
		} while (true);

		// View i shows optionValues[optionOrder[i]]; with order {2,0,3,1} the correct answer,
		// index 0, lands in the second view.
		answerView1.setText("" + optionValues[optionOrder[0]]);
		answerView2.setText("" + optionValues[optionOrder[1]]);
		answerView3.setText("" + optionValues[optionOrder[2]]);
		answerView4.setText("" + optionValues[optionOrder[3]]);

	}

	private void generateQuestion()
	{
		finished = false;

		// Each mode fixes operationType (0 add, 1 subtract, 2 multiply, 3 divide), or for the two
		// mixed modes picks 0 or 1 at random; an unmatched mode keeps the previous type, which is
		// 0 on the first call.
		if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.ADD_10))
		{
			operationType = 0;
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.SUB_10))
		{
			operationType = 1;
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.ADD_SUB_20))
		{
			// 0-1
			operationType = (int) (Math.random() * 2);
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.ADD_SUB_100))
		{
			// 0-1
			operationType = (int) (Math.random() * 2);
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.ADD_200))
		{
			operationType = 0;
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.SUB_200))
		{
			operationType = 1;

		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.MUL_10))
		{
			operationType = 2;
		} else if (ApplicationGParams.currentMode
				.equalsIgnoreCase(ApplicationGParams.DIV_10))

		{
			operationType = 3;
		}

		int firstOperand;
		int secondOperand;

		switch (operationType)
		{
		// add
		case 0:

			firstOperand = utils.randomInt(1, maxOperand);
			secondOperand = utils.randomInt(1, maxOperand);
			correctAnswer = firstOperand + secondOperand;

			// Redraws until the sum fits under maxOperand, e.g. 7+6=13 is rejected for a limit of
			// 10; retries draw the second operand from 0, so only retried questions can add zero.
			while (correctAnswer > maxOperand)
			{
				firstOperand = utils.randomInt(1, maxOperand);
				secondOperand = utils.randomInt(0, maxOperand);
				correctAnswer = firstOperand + secondOperand;
			}

			questionView.setText(firstOperand + "+" + secondOperand + "= ?");

			break;
		// sub
		case 1:
			firstOperand = utils.randomInt(1, maxOperand);
			secondOperand = utils.randomInt(1, maxOperand);
			correctAnswer = firstOperand - secondOperand;

			// Redraws until the difference is not negative, e.g. 3-8 is rejected; retries may
			// again use 0 as the subtrahend.
			while (correctAnswer < 0)
			{
				firstOperand = utils.randomInt(1, maxOperand);
				secondOperand = utils.randomInt(0, maxOperand);
				correctAnswer = firstOperand - secondOperand;
			}

			questionView.setText(firstOperand + "-" + secondOperand + "= ?");
			break;
		// mul
		case 2:
			// Operands run up to maxOperand - 1, so MUL_10 gives 1..9 and products up to 81, with
			// no retry.
			firstOperand = utils.randomInt(1, maxOperand - 1);
			secondOperand = utils.randomInt(1, maxOperand - 1);
			correctAnswer = firstOperand * secondOperand;
			questionView.setText(firstOperand + "x" + secondOperand + "= ?");
			break;
		// div
		case 3:
			// Division ignores maxOperand: dividend 1..81 and divisor 2..9 are redrawn until the
			// division is exact and the quotient is at most 10, so 56÷7=8 is kept while 55÷7 and
			// 81÷3=27 are not.
			firstOperand = utils.randomInt(1, 9 * 9);
			secondOperand = utils.randomInt(2, 9);
			correctAnswer = firstOperand / secondOperand;

			while (((firstOperand % secondOperand) != 0)
					|| (correctAnswer > 10))
			{
				firstOperand = utils.randomInt(1, 9 * 9);
				secondOperand = utils.randomInt(2, 9);
				correctAnswer = firstOperand / secondOperand;
			}

			questionView.setText(firstOperand + "÷" + secondOperand + "= ?");
			break;

		}
	}

	final void resetGame()
	{
		// Clears the visible counters and shows a fresh question before startTimer, which resets
		// the counters again along with questionDoneCount and the elapsed seconds.
		rightCount = 0;
		wrongCount = 0;
		correctView.setText("答对:" + rightCount);
		wrongView.setText("答错:" + wrongCount);
		timeView.setText("时间:0");

		nextQuestion();

		startTimer();
	}

	// record data in to database
	private void saveRecord()
	{
		// Stores one row per finished round: a minute-precision timestamp, the right count, the
		// seconds used and the student stage; RybActivity reads the same table.
		ContentValues record = new ContentValues();
		record.put("time", utils.currentDateTime());
		record.put("right_count", rightCount);
		record.put("time_used", elapsedSeconds);
		record.put("type", ApplicationGParams.studentStage);

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		dbHelper.open();
		dbHelper.insert("math_everyday_ryb", record);
		dbHelper.close();
	}

	private String resultMessage;

	private void showResult()
	{
		if (timer != null)
			timer.cancel();

		if (timerTask != null)
			timerTask.cancel();

		finished = true;

		ResultDialog dlg = new ResultDialog(this);
		dlg.setOnDismissListener(new ResultDismissListener(this));

		// 获取Dialog的当前窗口
		Window mywindow = dlg.getWindow();

		// 设置Dialog的显示位置
		mywindow.setGravity(Gravity.CENTER);
		mywindow.setWindowAnimations(R.style.mystyle);

		// E.g. 45 seconds and 8 right answers give a sentence stating 45 seconds, 10 questions and
		// 8 correct.
		resultMessage = "小朋友，你在" + elapsedSeconds + "秒内完成" + TOTAL_QUESTIONS
				+ "道题目计算，答对" + rightCount + "道题目！";

		dlg.setContent("答题结束", resultMessage);

		saveRecord();

		dlg.show();
		d();
	}

	private final int TOTAL_QUESTIONS = 10;
	private int questionDoneCount = 0;

	private boolean advanceCount()
	{
		boolean result = false;
		questionDoneCount++;

		Log.v("----->", "questionDoneCount:" + questionDoneCount);

		// On the tenth call questionDoneCount reaches 10, showResult runs and true is returned, so
		// onClick does not draw another question.
		if (questionDoneCount >= TOTAL_QUESTIONS)
		{
			// all questions answered
			showResult();
			result = true;
		}

		return (result);
	}

	public void initViews()
	{
		questionView = findViewById(R.id.question);
		answerView1 = findViewById(R.id.learn_ans1);
		answerView1.setOnClickListener(this);

		answerView2 = findViewById(R.id.learn_ans2);
		answerView2.setOnClickListener(this);
		answerView3 = findViewById(R.id.learn_ans3);
		answerView3.setOnClickListener(this);
		answerView4 = findViewById(R.id.learn_ans4);
		answerView4.setOnClickListener(this);
		totalView = findViewById(R.id.all_questions);
		totalView.setText("总计:" + TOTAL_QUESTIONS);
		wrongView = findViewById(R.id.wrong);
		timeView = findViewById(R.id.time);
		correctView = findViewById(R.id.correct);

		// init run level.

		String mode = ApplicationGParams.currentMode;

		// Mode limits are 10 for ADD_10, SUB_10, MUL_10 and DIV_10, 20 for ADD_SUB_20, 100 for
		// ADD_SUB_100 and 200 for both 200 modes; any other mode keeps the default of 20.
		if (mode.equalsIgnoreCase(ApplicationGParams.ADD_10))
		{
			maxOperand = 10;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.SUB_10))
		{
			maxOperand = 10;
		}
		if (mode.equalsIgnoreCase(ApplicationGParams.ADD_SUB_20))
		{
			maxOperand = 20;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.ADD_SUB_100))
		{
			maxOperand = 100;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.ADD_200))
		{
			maxOperand = 200;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.SUB_200))
		{
			maxOperand = 200;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.MUL_10))
		{
			maxOperand = 10;
		}

		if (mode.equalsIgnoreCase(ApplicationGParams.DIV_10))
		{
			maxOperand = 10;

		}

		utils = new AppUtils(this);
		handler = new JudgeHandler(this);

	}

	@Override
	public void onClick(View v)
	{

		if (finished)
		{
			return;
		}

		final int vId = v.getId();

		switch (vId)
		{
		case R.id.learn_ans1:
		case R.id.learn_ans2:
		case R.id.learn_ans3:
		case R.id.learn_ans4:

			// 4 answers.

			TextView optionView = findViewById(vId);

			// The choice is read back from the view's text, so the match is by value; the four
			// values are distinct, so only one view can match.
			int option = Integer.parseInt(optionView.getText().toString());
			if (correctAnswer == option)
			{
				soundPlayer.play(SOUND_RIGHT, 0);
				rightCount++;
				correctView.setText("答对:" + rightCount);
			} else
			{
				soundPlayer.play(SOUND_WRONG, 0);
				wrongCount++;
				wrongView.setText("答错:" + wrongCount);
			}

			if (!advanceCount())
				nextQuestion();

			break;
		default:

			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_judeg);
		initViews();
		initSounds(this);

		// initViews must come first, because question generation needs the views, utils and
		// maxOperand that it sets up.
		nextQuestion();
		startTimer();

		showAd();
	}

	@Override
	protected void onDestroy()
	{
		// Timer.cancel also discards the scheduled task, so it stops ticking once the activity is
		// gone.
		if (timer != null)
			timer.cancel();

		super.onDestroy();
	}
}
