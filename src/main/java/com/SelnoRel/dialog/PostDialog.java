/*
 * Dialog with a text field, yes/no buttons and a position shown as index/count. onCreate binds the
 * views and handlers. A TextWatcher strips whitespace from each edit, writes the result into the
 * static PostDetailActivity.postTypeDefault, and enables the confirm text only while something
 * non-blank remains. Anyone reading that static field gets the latest stripped text from whichever
 * dialog was edited last.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class PostDialog extends Dialog {
	
	private LinearLayout yesLayout;
	private LinearLayout noLayout;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private Context context;
	private TextView indexView;
	private int index;
	private TextView countView;
	private int count;
	private TextView confirmView;
	EditText editText;
	
	public  PostDialog(Context context, int theme, View.OnClickListener yesListener, View.OnClickListener noListener,int index, int count) {
		super(context, theme);
		this.context = context;
		this.yesListener = yesListener;
		this.noListener = noListener;
		this.index = index;
		this.count = count;
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postdialog);
		confirmView = (TextView) this.findViewById(R.id.tv_dialog_yes);
		editText = (EditText) this.findViewById(R.id.ed_dialog_content);
		indexView = (TextView) this.findViewById(R.id.dialog_index);
		countView = (TextView) this.findViewById(R.id.dialog_count);
		yesLayout = (LinearLayout) this.findViewById(R.id.ed_dialog_yes);
		noLayout = (LinearLayout) this.findViewById(R.id.ed_dialog_no);
		// The index view gets a trailing slash so the two views read as one, e.g. index 3 and
		// count 5 show as 3/ and 5.
		indexView.setText(index+"/");
		//count为0时显示为1
		if(count==0){
			countView.setText("1");
		}else{
			countView.setText(count+"");	
		}
		editText.addTextChangedListener(textWatcher);
		yesLayout.setOnClickListener(yesListener);
		System.out.println("绑定监听");
		if (noListener != null) {
			noLayout.setOnClickListener(noListener);
		} else {
			noLayout.setOnClickListener(new PostDismissListener(this));
		}
	}

	/**
	 * afterTextChanged reads confirmView, which is assigned in onCreate before this watcher is
	 * attached.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			 String   str   = s.toString();  
			 // The pattern removes every whitespace character anywhere in the text: "a b " becomes
			 // "ab", and an all-space entry becomes empty and disables confirm.
			 String result =str.replaceAll("(\\s*)", "");
			 System.out.println("result:"+result);
			com.SelnoRel.activity.information.PostDetailActivity.postTypeDefault = result;
			confirmView.setEnabled((result).length() > 0);;
		}
	};

}
