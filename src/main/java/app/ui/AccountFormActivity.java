/*
 * Builds a form with three phone-number rows, each with an input, a send button and a Set/Reset
 * button, plus one action button and a three-way radio group. onCreate fills the form from the
 * ShareQuota data source: the page list gives option names and values, and the item list pre-fills
 * up to three inputs. Clicks and focus changes go to separate listener classes, each given this
 * activity. The static helpers show or dismiss dialogs through the NavigationHelper of the parent
 * activity, and validatePhoneNumber stores its result in phoneType.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.talvarel.bima.tablet.R;

public class AccountFormActivity extends BaseBannerActivity {
	
	// Group Radio Buttons
	RadioGroup radioGroup;
	RadioButton radioFirst,radioSecond,radioThird;
	
	// Fields
	EditText inputOne,inputTwo,inputThree;

	// Send Buttons
	Button sendButton1,sendButton2,sendButton3;

	// Reset Buttons
	Button resetButton1,resetButton2,resetButton3;

	// Action Button
	private Button actionButton;

	// TextViews
	private TextView titleText,footerText,phoneLabel;
	
	int unusedCounterA = 0; int unusedCounterB = 0;

	// Headers Private Variables  DialogFactory
	private String headerName,userTitle,addressText,resetLabel,actionLabel,footerNote;

	/**
	 * Holds the label "Set", assigned in onCreate and shown on a reset button whose input starts
	 * empty.
	 */
	String setLabel;

	// Option names and values of the Share Quota pages
	String[] optionNames,optionValues;

	/**
	 * Starts at 0 and is overwritten by each validatePhoneNumber call, so it holds the last
	 * result.
	 */
	int phoneType = 0;
	// Share Quota data source
	private ShareQuota dataSource;
	/**
	 * Holds the same list as dataSource.pages, not a copy made here, so changes to that list show
	 * through.
	 */
	private ArrayList<KeyValuePair> optionItems;
	private ArrayList<QuotaChild> prefillItems;
	/**
	 * Filled in onCreate in the order inputOne, inputTwo, inputThree, so index i matches
	 * prefillItems index i.
	 */
	private ArrayList<EditText> inputFields = new ArrayList<EditText>();
	private ArrayList<Button> actionButtons = new ArrayList<Button>();

	// Implement Base Banner abstract methods
	@Override	public final void update() {}
	@Override	public final ImageView getImageView() { return null; }

	private boolean handled = false;

	/**
	 * Needs the activity to sit inside a parent activity, because getParent() returns null for an
	 * activity that is not embedded.
	 */
	static void showMessageDialog(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	/**
	 * Needs no activity, because it calls the static NavigationHelper.dismissDialog.
	 */
	static void dismissDialog(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog2(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog2(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog3(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog3(){
		NavigationHelper.dismissDialog();
	}

	static void dismissDialog4(){
		NavigationHelper.dismissDialog();
	}

	static void dismissDialog5(){
		NavigationHelper.dismissDialog();
	}

	static void dismissDialog6(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog4(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	/**
	 * Same call as the message helpers but with a null message.
	 */
	static void showEmptyDialog(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void dismissDialog7(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog5(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog8(){
		NavigationHelper.dismissDialog();
	}

	// Stores and returns the phone type: 0 valid, 1 empty, 2 wrong length, 3 wrong prefix
	static int validatePhoneNumber(AccountFormActivity activity, String number){
		// The empty case is checked first, so "" gives 1 rather than 2; a null number throws
		// NullPointerException here.
		if(number.isEmpty()){
			activity.phoneType = 1;
		} else if(number.length() >= 11 && number.length() <= 14){
			// The length check above guarantees at least 11 characters, so these substrings never
			// go out of range. Any number starting with none of "089", "6289" and "+6289" gets 3.
			// For example, "08912345678" (11 chars) and "+628912345678" (13 chars) both give 0.
			if(!number.substring(0,3).equals("089") && !number.substring(0,4).equals("6289")
					&& !number.substring(0,5).equals("+6289")){
				activity.phoneType = 3;
			} else {
				activity.phoneType = 0;
			}
		} else {
			// Reached for any length outside 11 to 14, for example a 10-character "0891234567" or
			// a 15-character number.
			activity.phoneType = 2;
		}
		// Besides returning the code, the field keeps it, so code that reads phoneType later sees
		// the same value.
		return activity.phoneType;
	}

	static void showEmptyDialog2(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void showMessageDialog6(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void showEmptyDialog3(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void showMessageDialog7(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	/**
	 * The flag is set before showDialog so that it is already in place when the dialog is built.
	 * String.replace swaps every "<x>" in the reset-limit prompt, so with amount "50" each "<x>"
	 * reads "50". The listener receives the number and the value.
	 */
	static void showAmountConfirm(AccountFormActivity activity, String number, String value, String amount){
		NavigationHelper.forceCustomOk = true;
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,17,
				activity.dialogFactory.getResetLimitPrompt().replace("<x>",amount),
				new AmountConfirmListener(activity,number,value));
	}

	static void showEmptyDialog4(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void showEmptyDialog5(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void dismissDialog9(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog8(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	/**
	 * Puts the number in place of every "<MSISDN>" in the add-member prompt and hands the number
	 * and value to ChildSubscribeClickListener.
	 */
	static void showMsisdnConfirm(AccountFormActivity activity, String number, String value){
		NavigationHelper.forceCustomOk = true;
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,17,
				activity.dialogFactory.getAddMemberPrompt().replace("<MSISDN>",number),
				new ChildSubscribeClickListener(activity,number,value));
	}

	static void showEmptyDialog6(AccountFormActivity activity){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,null,null);
	}

	static void showMessageDialog9(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog10(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog10(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog11(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog11(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	/**
	 * Same flow as showMsisdnConfirm, but it uses the delete-member prompt and
	 * SubmitDialogListener.
	 */
	static void showMsisdnConfirm2(AccountFormActivity activity, String number, String value){
		NavigationHelper.forceCustomOk = true;
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,17,
				activity.dialogFactory.getDeleteMemberPrompt().replace("<MSISDN>",number),
				new SubmitDialogListener(activity,number,value));
	}

	static void showMessageDialog12(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void showMessageDialog13(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog12(){
		NavigationHelper.dismissDialog();
	}

	static void dismissDialog13(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog14(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog14(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog15(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}

	static void dismissDialog15(){
		NavigationHelper.dismissDialog();
	}

	static void showMessageDialog16(AccountFormActivity activity, String message){
		NavigationHelper.getInstance(activity.getParent()).showDialog(null,-1,2,message,null);
	}
	
	// Menu action
	public void settingActionsClick(View view){
		Intent intent = new Intent(this,LanguageSettingsFragment.class);
		((NavigationHost) this.getParent()).navigate(this.getClass().getName(),intent);
	}

	// Menu action
	public void kontakActionClick(View view){
		Intent intent = new Intent(this,ContactInfoActivity.class);
		((NavigationHost) this.getParent()).navigate(this.getClass().getName(),intent);
	}

	// Menu action
	public void logoutActionClick(View view){
		// Shows a confirmation with the inherited dialogFactory's labels and an icon, and passes
		// the choice to ExitConfirmListener.
		NavigationHelper helper = NavigationHelper.getInstance(this.getParent());
		helper.showDialog(dialogFactory.getConfirmationLabel(),R.drawable.ic_launcher1,
				1,dialogFactory.getLogoutConfirmation(),new ExitConfirmListener(this));
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must run before any findViewById call, which returns null until the layout is set.
		setContentView(R.layout.form_main);

		// Assign Button Radio & child
		radioGroup = (RadioGroup) findViewById(R.id.radioSim);
		radioFirst = (RadioButton) findViewById(R.id.radioSIM1);
		radioSecond = (RadioButton) findViewById(R.id.radioSIM2);
		radioThird = (RadioButton) findViewById(R.id.radioSIM3);

		inputOne = (EditText) findViewById(R.id.form_txt_number);
		inputTwo = (EditText) findViewById(R.id.form_txt_number1);
		inputThree = (EditText) findViewById(R.id.form_txt_number2);
		
		sendButton1 = (Button) findViewById(R.id.form_btn_send1);
		sendButton2 = (Button) findViewById(R.id.form_btn_send2);
		sendButton3 = (Button) findViewById(R.id.form_btn_send3);
		
		resetButton1 = (Button) findViewById(R.id.form_btn_reset1);
		resetButton2 = (Button) findViewById(R.id.form_btn_reset2);
		resetButton3 = (Button) findViewById(R.id.form_btn_reset3);
		actionButton = (Button) findViewById(R.id.form_btn_action);

		titleText = (TextView) findViewById(R.id.form_title);
		footerText = (TextView) findViewById(R.id.form_footer);
		phoneLabel = (TextView) findViewById(R.id.form_phone);

		// Select the first radio button by default
		radioGroup.check(radioFirst.getId());

		// Get Data Source from interface Instance;
		dataSource = ProfileDataProvider.getShareQuota();
		// Assign Share Quota arraylist data to this instance
		optionItems = dataSource.pages;
		prefillItems = dataSource.items;

		// Both arrays are sized to the page count; with no pages they are empty, and the setText
		// calls below then throw ArrayIndexOutOfBoundsException.
		optionNames = new String[optionItems.size()];
		optionValues = new String[optionItems.size()];

		// Add item name/value to arrays
		for(int i=0; i<optionItems.size(); i++){
			optionNames[i] = optionItems.get(i).key;
			optionValues[i] = optionItems.get(i).value;
		}
		
    	// Add all 3 views to lists for easier control
    	inputFields.add(inputOne);
    	inputFields.add(inputTwo);
    	inputFields.add(inputThree);
    	
    	actionButtons.add(sendButton1);
    	actionButtons.add(sendButton2);
    	actionButtons.add(sendButton3);
    	
    	// Set buttons text
    	sendButton1.setText(optionNames[0]);
    	sendButton2.setText(optionNames[0]);
    	sendButton3.setText(optionNames[0]);

    	// Set inputs number
    	int inputCount = prefillItems.size();
    	// Caps pre-filling at the three inputs. For example, 5 items fill all three, and 2 items
    	// fill inputOne and inputTwo and leave inputThree empty.
    	int trimCount = inputCount > 3 ? 3 : inputCount;
    	for (int i=0;i<trimCount;i++){
			inputFields.get(i).setText(prefillItems.get(i).name);
		}

		headerName = dialogFactory.getKuotaBersamaLabel();
		userTitle = dialogFactory.getKuotaBersamaLabel();
		addressText = dialogFactory.getRegisteredNumbersNote();

		// These two labels are fixed strings, while the other texts come from dialogFactory.
		setLabel = "Set";
		resetLabel = "Reset";

		actionLabel = dialogFactory.getDeleteLabel();
		footerNote = dialogFactory.getQuotaHelpNote();

		// Set Texts Values
		phoneLabel.setText(userTitle+".");
		titleText.setText(addressText);
		footerText.setText(footerNote);

		// Set Reset Values if number has been text
		if(inputOne.getText().toString().isEmpty()){
			resetButton1.setText(setLabel);
		} else
			{
				resetButton1.setText(resetLabel);
				inputOne.setEnabled(false);
			}

		if(inputTwo.getText().toString().isEmpty()){
			resetButton2.setText(setLabel);
		} else
			{
				resetButton2.setText(resetLabel);
					inputTwo.setEnabled(false);
			}

		if(inputThree.getText().toString().isEmpty()){
			resetButton3.setText(setLabel);
		} else
			{
				resetButton3.setText(resetLabel);
				inputThree.setEnabled(false);
			}

		actionButton.setText(actionLabel);

    	// Assign Event Action for Widgets
    	sendButton1.setOnClickListener(new ClickListener2(this));
    	sendButton2.setOnClickListener(new ItemPickerClickListener(this));
    	sendButton3.setOnClickListener(new ClickListener22(this));
		
    	// Assign Event Focus for Widgets
    	inputOne.setOnFocusChangeListener(new FocusListener(this));
    	inputTwo.setOnFocusChangeListener(new InputTwoFocusListener(this));
    	inputThree.setOnFocusChangeListener(new InputThreeFocusListener(this));

    	// Assign Event Reset for Widgets
    	resetButton1.setOnClickListener(new ActionClickListener2(this));
    	resetButton2.setOnClickListener(new DigitClickListener(this));
    	resetButton3.setOnClickListener(new SubmitClickListener2(this));
    	actionButton.setOnClickListener(new SearchClickListener2(this));
    	
    	// Disable Reset 2 & Reset 3 first
    	resetButton2.setEnabled(false);
    	resetButton3.setEnabled(false);
    	
    	// Assign Event Check for RadioGroup
    	radioGroup.setOnCheckedChangeListener(new CheckedIndexListener(this));

		// Assign Events Click for Radio Buttons
		radioFirst.setOnClickListener(new RadioFirstClickListener(this));
		radioSecond.setOnClickListener(new RadioSecondClickListener(this));
		radioThird.setOnClickListener(new RadioThirdClickListener(this));
    }
}
