/*
 * Turns the shared studentStage into an exercise menu. setupButtons relabels, shows or hides four
 * buttons and swaps the title image, and onClick writes the matching mode key to currentMode
 * before opening JudgeActivity, which reads it in initViews. Stage ten offers ADD_10 and SUB_10,
 * ynj offers ADD_SUB_20 and ADD_SUB_100 under term labels, and enj offers ADD_200, SUB_200, MUL_10
 * and DIV_10.
 */
package com.evlelor.kousuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 
 * Lets the child pick the exercise type for the chosen stage.
 * 
 */
public class SecondActivity extends Activity implements View.OnClickListener
{

	private ImageView titleImage;

	private Button btnAdd;
	private Button btnSub;
	private Button btnMul;
	private Button btnDiv;

	/**
	 * A stage other than ten, ynj or enj leaves the buttons and title image as the layout set
	 * them.
	 */
	private void setupButtons()
	{
		titleImage = findViewById(R.id.title);

		btnAdd = findViewById(R.id.jiafa);
		btnAdd.setOnClickListener(this);

		btnSub = findViewById(R.id.jianfa);
		btnSub.setOnClickListener(this);

		btnMul = findViewById(R.id.chengfa);
		btnMul.setOnClickListener(this);

		btnDiv = findViewById(R.id.chufa);
		btnDiv.setOnClickListener(this);

		if (ApplicationGParams.studentStage.equalsIgnoreCase("ten"))
		{
			btnAdd.setText("加法");
			btnAdd.setVisibility(View.VISIBLE);
			btnSub.setText("减法");
			btnSub.setVisibility(View.VISIBLE);
			// INVISIBLE hides the unused buttons but keeps their space, so the visible ones stay
			// in place, and hidden views receive no clicks.
			btnMul.setVisibility(View.INVISIBLE);
			btnDiv.setVisibility(View.INVISIBLE);
			titleImage.setImageDrawable(this.getResources().getDrawable(
					R.drawable.yey));
		} else
		{
			if (ApplicationGParams.studentStage.equalsIgnoreCase("ynj"))
			{
				// For ynj the add and subtract buttons are relabelled as the two school terms, so
				// the same ids lead to the mixed add/sub modes.
				btnAdd.setText("上学期");
				btnAdd.setVisibility(View.VISIBLE);
				btnSub.setText("下学期");
				btnSub.setVisibility(View.VISIBLE);

				btnMul.setVisibility(View.INVISIBLE);
				btnDiv.setVisibility(View.INVISIBLE);
				titleImage.setImageDrawable(this.getResources().getDrawable(
						R.drawable.ynj));
			} else
			{
				if (ApplicationGParams.studentStage.equalsIgnoreCase("enj"))
				{
					btnAdd.setText("加法");
					btnAdd.setVisibility(View.VISIBLE);
					btnSub.setText("减法");
					btnSub.setVisibility(View.VISIBLE);
					btnMul.setText("乘法");
					btnMul.setVisibility(View.VISIBLE);
					btnDiv.setText("除法");
					btnDiv.setVisibility(View.VISIBLE);
					titleImage.setImageDrawable(this.getResources().getDrawable(
							R.drawable.enj));
				}
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		int vId = view.getId();

		switch (vId)
		{
		case R.id.jiafa:
			// If the stage matches none of the three, currentMode keeps whatever value it had and
			// JudgeActivity starts with that mode.
			if (ApplicationGParams.studentStage.equalsIgnoreCase("ten"))
			{
				ApplicationGParams.currentMode = ApplicationGParams.ADD_10;
			} else
			{
				if (ApplicationGParams.studentStage.equalsIgnoreCase("ynj"))
				{
					ApplicationGParams.currentMode = ApplicationGParams.ADD_SUB_20;
				} else
				{
					if (ApplicationGParams.studentStage.equalsIgnoreCase("enj"))
					{
						ApplicationGParams.currentMode = ApplicationGParams.ADD_200;
					}
				}
			}
			startActivity(new Intent(this, JudgeActivity.class));
			break;
		case R.id.jianfa:
			if (ApplicationGParams.studentStage.equalsIgnoreCase("ten"))
			{
				ApplicationGParams.currentMode = ApplicationGParams.SUB_10;
			} else
			{
				if (ApplicationGParams.studentStage.equalsIgnoreCase("ynj"))
				{
					ApplicationGParams.currentMode = ApplicationGParams.ADD_SUB_100;
				} else
				{
					if (ApplicationGParams.studentStage.equalsIgnoreCase("enj"))
					{
						ApplicationGParams.currentMode = ApplicationGParams.SUB_200;
					}
				}
			}

			startActivity(new Intent(this, JudgeActivity.class));
			break;
		case R.id.chengfa:
			// Multiply and divide do not check the stage, because these buttons are made visible
			// only for enj.
			ApplicationGParams.currentMode = ApplicationGParams.MUL_10;
			startActivity(new Intent(this, JudgeActivity.class));
			break;
		case R.id.chufa:
			ApplicationGParams.currentMode = ApplicationGParams.DIV_10;
			startActivity(new Intent(this, JudgeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		setupButtons();

	}
}
