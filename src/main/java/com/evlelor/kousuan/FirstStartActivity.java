/*
 * Start screen: three buttons store a student stage in the shared studentStage field and open
 * SecondActivity, one opens the RybActivity record list, and one shows a centred TipDialog with a
 * fixed message for parents.
 */
package com.evlelor.kousuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class FirstStartActivity extends BaseAdActivity implements View.OnClickListener
{
	private AppUtils utils;
	private Button btnTen;
	private Button btnYnj;
	private Button btnEnj;
	private Button btnRyb;
	private Button btnFmbd;

	public void onClick(View v)
	{
		String tip;
		TipDialog dlg;
		Window mywindow;

		switch (v.getId())
		{
		case R.id.ten_10:
			// The stage must be set before startActivity, because SecondActivity reads it in
			// setupButtons to choose its buttons and modes.
			ApplicationGParams.studentStage = "ten";
			startActivity(new Intent(this, SecondActivity.class));
			break;
		case R.id.ynj:
			ApplicationGParams.studentStage = "ynj";
			startActivity(new Intent(this, SecondActivity.class));
			break;
		case R.id.enj:
			ApplicationGParams.studentStage = "enj";
			startActivity(new Intent(this, SecondActivity.class));
			break;
		case R.id.ryb:
			// The record list opens without touching studentStage.
			startActivity(new Intent(this, RybActivity.class));
			break;
		case R.id.fmbd:
			dlg = new TipDialog(FirstStartActivity.this);
			dlg.setOnDismissListener(new OnTipDismissListener(this));

			// 获取Dialog的当前窗口
			mywindow = dlg.getWindow();
			// 设置Dialog的显示位置
			mywindow.setGravity(Gravity.CENTER);
			mywindow.setWindowAnimations(R.style.mystyle);
			// The text marks its line breaks with <br> tags rather than newline characters.
			tip = "家长您好。非常高兴您为您的孩子选择这款数学口算软件。<br> "
					+ "数学口算是数学学习中非常重要的一个环节。能够锻炼孩子的各个方面的能力。<br>"
					+ "从低幼开始，如果您就有意无意的强化孩子的口算练习，慢慢的您孩子的自信心也会"
					+ "逐渐增强。<br>" + "希望您从低幼阶段开始，逐步给孩子练习，最终"
					+ "随着年龄的增长，口算能力也逐步增强。口算能力强了，您孩子的逻辑思维能力也必然得到了提高。<br>"
					+ "感谢您使用这款软件！谢谢！";
			dlg.setContent("父母必读", tip);
			dlg.show();

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_first_start);

		btnTen = findViewById(R.id.ten_10);
		btnTen.setOnClickListener(this);

		btnYnj = findViewById(R.id.ynj);
		btnYnj.setOnClickListener(this);

		btnEnj = findViewById(R.id.enj);
		btnEnj.setOnClickListener(this);

		btnRyb = findViewById(R.id.ryb);
		btnRyb.setOnClickListener(this);

		btnFmbd = findViewById(R.id.fmbd);
		btnFmbd.setOnClickListener(this);

		utils = new AppUtils(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is passed to AppManager.handleBackKey and then still falls through to
		// super.onKeyDown, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AppManager.getInstance().handleBackKey(this);
		}

		return super.onKeyDown(keyCode, event);
	}
}
