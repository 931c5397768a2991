package com.belravel.spanishgrammar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belravel.helper.BaseActivity;
import com.belravel.helper.Helper;

/**
 * Collects the quiz options and opens TestActivity. Without a connection, only a toast is shown.
 */
public class ConfigActivity extends BaseActivity {
	private Spinner category;
	private Spinner number_questions;
	private Button btnSubmit;

	Helper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.config);

		helper = new Helper(this);
		addItemsOnlevel();
		_addItemOnCategories();
		_addItemOnNumberQuestions();
		addListenerOnButton();

	}

	private void _addItemOnCategories() {
		// Get the spinner from the xml.
		category = findViewById(R.id.category);
		// Create a ArrayAdapter using the string array and a spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.config_category, R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		category.setAdapter(adapter);
	}

	private void _addItemOnNumberQuestions() {

		// Get the spinner from the xml.
		number_questions = findViewById(R.id.number_questions);
		// Create a ArrayAdapter using the string array and a spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.config_number, R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		number_questions.setAdapter(adapter);
	}

	// builds the level adapter; it is not attached to any spinner
	public void addItemsOnlevel() {

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.config_level, R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

	}

	public void addListenerOnButton() {

		// Get the spinner from the xml.
		category = findViewById(R.id.category);
		// Get the spinner from the xml.
		number_questions = findViewById(R.id.number_questions);

		// add a click listener to the button
		btnSubmit = findViewById(R.id.next);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isInternetConnected()) {
					Intent intent = new Intent(ConfigActivity.this, TestActivity.class);

					// The selected item is a label from config_number, so it must parse as an
					// integer to be used as given.
					String number = String.valueOf(number_questions.getSelectedItem());
					int inumber = 0;
					// If parsing fails, inumber is still 0 because parseInt threw before assigning
					// it. The fallback is therefore always 10 questions.
					try {
						inumber = Integer.parseInt(number);
					} catch (Exception e) {
						if (inumber == 0) {
							inumber = 10;
						}
					}

					intent.putExtra("number", inumber);
					// The category is sent as the spinner position, not its label. Reordering
					// config_category changes which category each index means.
					intent.putExtra("category", category.getSelectedItemPosition());
					// The level is always sent as the string "0", not as an int extra.
					intent.putExtra("level", "0");
					startActivity(intent);
				} else {
					helper.Toast(R.string.please_connect_internet_for_this);
				}
			}

		});

	}

	@Override
	public void finish() {
		super.finish();
	}

}
