/*
 * Runs a four-way number converter: a menu screen leads to decimal-to-fraction,
 * fraction-to-decimal, fraction-to-percent and percent-to-fraction screens. Each screen has its
 * own layout and an on-screen keypad that edits one text field at the cursor. Each screen's
 * calculate button reads inputField, builds the input for FractionMath and writes the result into
 * the status view, turning any exception into an error dialog. Every screen change goes through
 * setContentView, so the show methods look up each view again and rebind each listener on every
 * visit. A launch count and a rated flag live in the activity's private preferences and, together
 * with onMenu and ratingShown, decide whether leaving from the menu first asks for a rating.
 */
package an.FracConPro;

import fraction.FractionMath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import e0.v_2;

public class StartConverter extends Activity {
	String text="";
	
	Button calcButton;
	Button exitButton;	
	/**
	 * Points at the num field of whichever conversion screen was shown last. The show methods
	 * reassign it after each setContentView, and the four conversion methods read it, so they
	 * expect a conversion screen to be on display.
	 */
	EditText inputField;	
	
	/**
	 * Built in onCreate and replaced in loadAd; it stays null if the build in onCreate throws.
	 */
	private v_2 adLoader;
	/**
	 * Set when the rating dialog is shown and never cleared, so the dialog appears at most once
	 * per activity instance.
	 */
	Boolean ratingShown=false;
	String lastResult="";	
	/**
	 * Static, so it outlives this activity instance for the life of the process. It starts at 0,
	 * which lets the first onCreate pass the 60000 ms check.
	 */
	static long lastAdTime;
	/**
	 * True only while the menu layout is showing; onBackPressed uses it to choose between
	 * returning to the menu and leaving.
	 */
	Boolean onMenu=false;
	
	/**
	 * These hold the stored "rated" and "starts" values, filled by loadPreferences.
	 * incrementStarts also refreshes starts, but markRated does not refresh rated.
	 */
	int rated=0;
	int starts=0;
	
	/**
	 * Inserts key at the cursor of the num field and moves the cursor one place right, or for
	 * "del" removes the character before the cursor. Only the selection start is used, so a
	 * selected range is not replaced. key is compared to "del" by reference, and callers pass
	 * string literals.
	 */
	public void insertDecDigit(String key) {
		// Looked up again rather than taken from inputField; both refer to R.id.num in the current
		// layout.
		EditText inputcursor = (EditText)findViewById(R.id.num);
		
		int cursorpos = inputcursor.getSelectionStart();
		// getSelectionStart gives -1 when the field has no cursor, so the key then goes at the end
		// of the text.
		if (cursorpos<0) {	
			cursorpos = inputcursor.getText().toString().length();
		}
		

		if (key!="del") {
			String temp = inputcursor.getText().toString();
			// Example: text "12", cursor 1, key "5" gives "152" with the cursor at 2, just after
			// the new character.
			inputcursor.setText(temp.substring(0, cursorpos) + key
					+ temp.substring(cursorpos, temp.length()));
			// Every key passed in is one character long, so one step puts the cursor right after
			// the inserted text.
			cursorpos+=1;
			inputcursor.setSelection(cursorpos);

		} else {
			String temp = inputcursor.getText().toString();
			// Example: "152" with cursor 2 becomes "12" with cursor 1. At cursor 0, Math.max makes
			// the first part empty and the second part the whole text, so nothing is removed and
			// the cursor stays at 0.
			inputcursor.setText(temp.substring(0, Math.max((cursorpos-1),0)) + temp.substring(cursorpos,temp.length()));
			inputcursor.setSelection(Math.max((cursorpos-1),0));
		}

	}	
	
	/**
	 * Same editing rule as insertDecDigit, wired to the fraction-to-decimal keypad, whose divider
	 * key inserts "/".
	 */
	public void insertFracDigit(String key) {
		EditText inputcursor = (EditText)findViewById(R.id.num);

		
		int cursorpos = inputcursor.getSelectionStart();
		if (cursorpos<0) {	
			cursorpos = inputcursor.getText().toString().length();
		}

		if (key!="del") {
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, cursorpos) + key
					+ temp.substring(cursorpos, temp.length()));
			cursorpos+=1;
			inputcursor.setSelection(cursorpos);

		} else {
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, Math.max((cursorpos-1),0)) + temp.substring(cursorpos,temp.length()));
			inputcursor.setSelection(Math.max((cursorpos-1),0));
		}

	}
	
	/**
	 * Same editing rule again, for the fraction-to-percent keypad, which also inserts "/".
	 */
	public void insertFracPerDigit(String key) {
		EditText inputcursor = (EditText)findViewById(R.id.num);
	
		
		int cursorpos = inputcursor.getSelectionStart();
		if (cursorpos<0) {	
			cursorpos = inputcursor.getText().toString().length();
		}

		if (key!="del") {
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, cursorpos) + key
					+ temp.substring(cursorpos, temp.length()));
			cursorpos+=1;
			inputcursor.setSelection(cursorpos);

		} else {
		
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, Math.max((cursorpos-1),0)) + temp.substring(cursorpos,temp.length()));
			inputcursor.setSelection(Math.max((cursorpos-1),0));
		}

	}	
	
	/**
	 * Same editing rule, for the percent-to-fraction keypad, whose divider key inserts ".".
	 */
	public void insertPerFracDigit(String key) {
		EditText inputcursor = (EditText)findViewById(R.id.num);

		int cursorpos = inputcursor.getSelectionStart();
		if (cursorpos<0) {	
			cursorpos = inputcursor.getText().toString().length();
		}

		if (key!="del") {
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, cursorpos) + key
					+ temp.substring(cursorpos, temp.length()));
			cursorpos+=1;
			inputcursor.setSelection(cursorpos);

		} else {
			String temp = inputcursor.getText().toString();
			inputcursor.setText(temp.substring(0, Math.max((cursorpos-1),0)) + temp.substring(cursorpos,temp.length()));
			inputcursor.setSelection(Math.max((cursorpos-1),0));
		}

	}
	
	/**
	 * Turns the typed decimal into a whole numerator over a power of ten and lets
	 * FractionMath.toFraction format it. Empty text is not replaced by "0" here, so
	 * Double.parseDouble throws and the calc listener shows the invalid-value dialog.
	 */
	public void decimalToFraction() {
		String inputv = inputField.getText().toString();
		// A comma separator is accepted: "0,5" becomes "0.5" before parsing and before the
		// decimals are counted.
		inputv=inputv.replace(",",".");
		// Text such as "-" or "1.2.3" throws NumberFormatException, which the calc listener
		// catches.
		double value = Double.parseDouble(inputv);
		// The denominator is 10 raised to the number of decimals typed, so it stays within long for
		// up to 18 decimals. For "0.5": nenner 10, zahler 5, giving "5/10". For "-0.25": nenner
		// 100, zahler -25.
		long nenner = (long) Math.pow(10, inputv.indexOf(".")<0 ? 0 : inputv.length()-inputv.indexOf(".")-1);
		// Rounding absorbs binary error: 0.29 * 100 evaluates to 28.999999999999996 as a double,
		// and Math.round turns it into 29, where a cast would give 28.
		long zahler=  Math.round(value * nenner);
		// The fraction goes in as one "zahler/nenner" string, the same text form the fraction
		// screens pass from the field.
		String outputv=String.valueOf(FractionMath.toFraction(zahler + "/" +nenner));
		TextView outputField = (TextView)findViewById(R.id.status);
		// This method and percentToFraction prefix the result with "= "; the other two conversions
		// write it bare.
		outputField.setText("= " +   outputv);
	}	
	
	/**
	 * Hands the typed text, such as "3/4", to FractionMath.toDecimal unchanged. Any exception it
	 * throws reaches the calc listener, which shows the invalid-value dialog. Empty text is
	 * converted as "0".
	 */
	public void fractionToDecimal() {
		String inp=inputField.getText().toString();
		if (inp.equals("")) inp="0";
		String outputv="";
		outputv = String.valueOf(FractionMath.toDecimal(inp));
		TextView outputField = (TextView)findViewById(R.id.status);
		outputField.setText( outputv);
	}	
	
	/**
	 * Passes the text to FractionMath.toPercent unchanged, with the same error path as
	 * fractionToDecimal.
	 */
	public void fractionToPercent() {
		String inp=inputField.getText().toString();
		// Empty input is converted as "0", the same as fractionToDecimal.
		if (inp.equals("")) inp="0";
		String outputv="";
		outputv = String.valueOf(FractionMath.toPercent(inp));
		TextView outputField = (TextView)findViewById(R.id.status);
		outputField.setText( outputv);
	}
	
	/**
	 * Works like decimalToFraction, but keeps a comma as typed, so "12,5" fails to parse. Empty
	 * input is converted as "0", which gives "0/100".
	 */
	public void percentToFraction() {
		String inputv = inputField.getText().toString();
		if (inputv.equals("")) inputv="0";
		double value = Double.parseDouble(inputv);
		
		// The scaling works the same way as decimalToFraction. For "50": nenner 1, zahler 50.
		long nenner = (long) Math.pow(10, inputv.indexOf(".")<0 ? 0 : inputv.length()-inputv.indexOf(".")-1);
		long zahler=  Math.round(value * nenner);
		
		// The extra factor of 100 turns a percent into a plain fraction. "50" becomes "50/100".
		// For "12.5": nenner 10, zahler 125, giving "125/1000".
		String outputv=String.valueOf(FractionMath.toFraction(zahler + "/" +(nenner * 100)));
		TextView outputField = (TextView)findViewById(R.id.status);
		outputField.setText( "= " + outputv);
	}
	
	/**
	 * Switches to the menu layout and wires its five buttons. Each conversion button clears onMenu
	 * before opening its screen, and the end button chooses between the rating prompt and
	 * finishing.
	 */
	public void showMenu() {
		setContentView(R.layout.menu);
		// Set right after the layout swap, so Back pressed on the menu takes the leaving path.
		onMenu=true;
		Button bd = (Button)findViewById(R.id.fracdec);
		bd.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onMenu=false;
						showFracDecScreen();						
					}
				});
		Button be = (Button)findViewById(R.id.decfrac);
		be.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onMenu=false;
						showDecFracScreen();						
					}
				});
		Button bf = (Button)findViewById(R.id.fracper);
		bf.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onMenu=false;
						showFracPerScreen();						
					}
				});
		Button bg = (Button)findViewById(R.id.perfrac);
		bg.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onMenu=false;
						showPerFracScreen();						
					}
				});
		Button bh = (Button)findViewById(R.id.ende);
		bh.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// lastResult is compared by reference. Otherwise the rate prompt follows the
						// same rule as Back on the menu, and other presses count a start and close.
						if (lastResult!="") {
							incrementStarts();
							finish();
						}
						else if (rated==0 && starts%20==0 && !ratingShown) {							
								showRateDialog();														
						}
						else {
							incrementStarts();
							finish();
						}						
					}
				});
	}
	
	/**
	 * Stores rated = 1 so a later onCreate, through loadPreferences, skips the prompt; the rated
	 * field of this instance keeps its loaded value.
	 */
	public void markRated() {
		 // We need an Editor object to make preference changes.
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt("rated", 1);
		 // apply writes to disk in the background and returns at once, so the startActivity that
		 // follows in the YES handler is not held up.
		 editor.apply();
	}
	
	/**
	 * Reads the stored count instead of the field, adds one, stores it and refreshes starts. Only
	 * the end button and the NO button call it, so Back and YES count no start. Example: stored 19
	 * becomes 20, and the next launch meets 20 % 20 == 0.
	 */
	public void incrementStarts() {
		// We need an Editor object to make preference changes.
		 SharedPreferences settings = getPreferences(MODE_PRIVATE);
		 starts=settings.getInt("starts", 0);
		 starts++;
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt("starts", starts);
		 editor.apply();
	}
	
	/**
	 * Calls o on the current adLoader, then replaces adLoader with a newly built one. If adLoader
	 * is null or either call throws, the exception is swallowed and adLoader keeps its old value.
	 */
	public void loadAd() {
		try {
			adLoader.o(this);
			adLoader = v_2.f().j(e0.b_2.l)
					.i(this);		
		} catch (Exception e) {

		}
	}

	/**
	 * The OK listener is empty, so pressing OK only closes the dialog.
	 */
	public void showInvalidError() {
		AlertDialog errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle("Error");
		errorDialog.setMessage("Value is not valid!");
		errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		errorDialog.setIcon(R.drawable.icon2);
		errorDialog.show();

	}
	

	/**
	 * Shown when starting the store activity throws, for example when no installed app handles the
	 * market URI.
	 */
	public void showNoInternetError() {
		AlertDialog errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle("Error");
		errorDialog.setMessage("You need an internet connection!");
		errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		errorDialog.setIcon(R.drawable.icon2);
		errorDialog.show();

	}
	
	/**
	 * Sets ratingShown first, so later Back or end presses skip the prompt. YES records the rating
	 * and opens the store page without closing the app; NO counts a start and closes.
	 */
	public void showRateDialog() {
		ratingShown=true;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Rate this App!");
		alert.setMessage("Please Rate this App.");
		
		alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		markRated();
		
		try{
			Intent marketIntent=new Intent( Intent.ACTION_VIEW);
			// If startActivity throws for this URI, the catch below shows the no-internet dialog
			// in its place.
			marketIntent.setData(Uri.parse("market://details?id=an.FracConPro"));
			startActivity(marketIntent);
			}catch(Exception e){					
			showNoInternetError();
			}		
		
		}});

		alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			incrementStarts();
			finish();
		}
		});
		alert.setIcon(R.drawable.icon2);
		alert.show();
	}
	
	/**
	 * On the menu, Back leaves the app unless the rate condition holds; on a first launch rated
	 * and starts are 0, and 0 % 20 is 0, so the prompt comes first. Leaving this way does not call
	 * incrementStarts. On any other screen, Back returns to the menu.
	 */
	public void onBackPressed() {
		if (onMenu) {
			if (rated==0 && starts%20==0 && !ratingShown) {
				showRateDialog();
			} else {
				finish();
			}
		} else {
			showMenu();
		}		
		
	}

	/**
	 * Builds adLoader, calls loadAd at most once per 60000 ms across instances, restores
	 * preferences and then shows the menu. loadPreferences runs before showMenu, so rated and
	 * starts are set before any menu button or Back tests them.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A failure here is swallowed and leaves adLoader null, so a later loadAd throws at
			// its first call and does nothing.
			adLoader = v_2.f().j(e0.b_2.l).i(this);
		   
		} catch (Exception e) {

		}
		
		Log.i("TRANSAPP", "AD TIME DIFF" + (System.currentTimeMillis() - lastAdTime));
		//LOAD AD

		if (System.currentTimeMillis() - lastAdTime > 60000) {
			lastAdTime = System.currentTimeMillis();
			loadAd();			
		}
		
		try {
		// If reading preferences throws, rated and starts stay 0, which meets the rate condition.
		loadPreferences();
		} catch (Exception e) {
			
		}
		
		
		showMenu();

	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {  super.onStop();	
		
	}
	
	/**
	 * Swaps in the decimal-to-fraction layout. setContentView replaces every view, so the buttons
	 * and inputField are looked up again and every listener is rebound on each visit.
	 */
	public void showDecFracScreen() {		
		setContentView(R.layout.main_decfrac);
		
		calcButton = (Button) findViewById(R.id.buttoncalc);
		exitButton = (Button) findViewById(R.id.exitbutton);
		
		inputField = (EditText)findViewById(R.id.num);		
		// Sets a signed decimal number keyboard for direct typing; the keypad buttons below edit
		// the field through insertDecDigit.
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		//EXIT BUTTON SETUP
		exitButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				// Returning goes through showMenu, which sets onMenu again so Back takes the
				// leaving path.
				showMenu();
			}});
		if (inputField!=null) ((EditText)findViewById(R.id.num)).setText((inputField.getText()).toString());
		
		//CALC BUTTON SETUP
		calcButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				// Any exception in the conversion, such as an empty or malformed number, becomes
				// the invalid-value dialog.
				try {
				decimalToFraction();
				} catch (Exception e) {
					showInvalidError();
				}
			}});
		
		Button ein = (Button)findViewById(R.id.beins3);
		ein.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("1");
			}});
		
		Button zwei = (Button)findViewById(R.id.bzwei3);
		zwei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("2");
			}});
		
		Button drei = (Button)findViewById(R.id.bdrei3);
		drei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("3");
			}});
		
		Button vier = (Button)findViewById(R.id.bvier3);
		vier.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("4");
			}});
		
		Button fuenf = (Button)findViewById(R.id.bfuenf3);
		fuenf.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("5");
			}});
		
		Button sechs = (Button)findViewById(R.id.bsechs3);
		sechs.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("6");
			}});
		
		Button sieben = (Button)findViewById(R.id.bsieben3);
		sieben.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("7");
			}});
		
		Button acht = (Button)findViewById(R.id.bacht3);
		acht.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("8");
			}});
		
		Button neun = (Button)findViewById(R.id.bneun3);
		neun.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("9");
			}});
		
		Button nul = (Button)findViewById(R.id.bnull3);
		nul.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("0");
			}});
		
		Button divi = (Button)findViewById(R.id.bdiv);
		divi.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				// On this screen the divider key types the decimal point, not "/".
				insertDecDigit(".");
			}});
		
		Button mino = (Button)findViewById(R.id.bmin);
		mino.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				// The minus key inserts at the cursor like any digit; where the sign lands is not
				// checked here, so parsing decides whether the text is valid.
				insertDecDigit("-");
			}});
		
		Button del = (Button)findViewById(R.id.bdel);
		del.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertDecDigit("del");
			}});
	}
	
	/**
	 * Same construction as showDecFracScreen with the fraction-to-decimal layout; keys go through
	 * insertFracDigit and the calc button runs fractionToDecimal.
	 */
	public void showFracDecScreen() {		
		setContentView(R.layout.main_fracdec);

		calcButton = (Button) findViewById(R.id.buttoncalc);
		exitButton = (Button) findViewById(R.id.exitbutton);

		inputField = (EditText)findViewById(R.id.num);		
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		//EXIT BUTTON SETUP
		exitButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				showMenu();
			}});
		if (inputField!=null) ((EditText)findViewById(R.id.num)).setText((inputField.getText()).toString());
		//CALC BUTTON SETUP
		calcButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				try {
					fractionToDecimal();
				} catch (Exception e) {
					showInvalidError();
				}
			}});
		
		Button ein = (Button)findViewById(R.id.beins3);
		ein.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracDigit("1");
			}});
		
		Button zwei = (Button)findViewById(R.id.bzwei3);
		zwei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracDigit("2");
			}});
		
		Button drei = (Button)findViewById(R.id.bdrei3);
		drei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracDigit("3");
			}});
		
		Button vier = (Button)findViewById(R.id.bvier3);
		vier.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracDigit("4");
			}});
		
		Button fuenf = (Button)findViewById(R.id.bfuenf3);
		fuenf.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracDigit("5");
			}});
		
		Button sechs = (Button)findViewById(R.id.bsechs3);
		sechs.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracDigit("6");
			}});
		
		Button sieben = (Button)findViewById(R.id.bsieben3);
		sieben.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracDigit("7");
			}});
		
		Button acht = (Button)findViewById(R.id.bacht3);
		acht.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracDigit("8");
			}});
		
		Button neun = (Button)findViewById(R.id.bneun3);
		neun.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracDigit("9");
			}});
		
		Button nul = (Button)findViewById(R.id.bnull3);
		nul.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracDigit("0");
			}});
		
		Button divi = (Button)findViewById(R.id.bdiv);
		divi.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				// Here the divider key types "/" to build input like "3/4".
				insertFracDigit("/");
			}});
		
		Button mino = (Button)findViewById(R.id.bmin);
		mino.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				insertFracDigit("-");
			}});
		
		Button del = (Button)findViewById(R.id.bdel);
		del.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				insertFracDigit("del");
			}});
	}
	
	/**
	 * Same construction for fraction-to-percent; keys go through insertFracPerDigit and the calc
	 * button runs fractionToPercent.
	 */
	public void showFracPerScreen() {		
		setContentView(R.layout.main_fracper);

		calcButton = (Button) findViewById(R.id.buttoncalc);
		exitButton = (Button) findViewById(R.id.exitbutton);

		inputField = (EditText)findViewById(R.id.num);
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				
		//EXIT BUTTON SETUP
		exitButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				showMenu();
			}});
		if (inputField!=null) ((EditText)findViewById(R.id.num)).setText((inputField.getText()).toString());
		
		//CALC BUTTON SETUP
		calcButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				try {
					fractionToPercent();
				} catch(Exception e) {
					showInvalidError();
				}
			}});
		
		Button ein = (Button)findViewById(R.id.beins3);
		ein.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("1");
			}});
		
		Button zwei = (Button)findViewById(R.id.bzwei3);
		zwei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("2");
			}});
		
		Button drei = (Button)findViewById(R.id.bdrei3);
		drei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("3");
			}});
		
		Button vier = (Button)findViewById(R.id.bvier3);
		vier.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("4");
			}});
		
		Button fuenf = (Button)findViewById(R.id.bfuenf3);
		fuenf.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("5");
			}});
		
		Button sechs = (Button)findViewById(R.id.bsechs3);
		sechs.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracPerDigit("6");
			}});
		
		Button sieben = (Button)findViewById(R.id.bsieben3);
		sieben.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracPerDigit("7");
			}});
		
		Button acht = (Button)findViewById(R.id.bacht3);
		acht.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracPerDigit("8");
			}});
		
		Button neun = (Button)findViewById(R.id.bneun3);
		neun.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracPerDigit("9");
			}});
		
		Button nul = (Button)findViewById(R.id.bnull3);
		nul.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertFracPerDigit("0");
			}});
		
		Button divi = (Button)findViewById(R.id.bdiv);
		divi.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("/");
			}});
		
		Button mino = (Button)findViewById(R.id.bmin);
		mino.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				insertFracPerDigit("-");
			}});
		
		Button del = (Button)findViewById(R.id.bdel);
		del.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertFracPerDigit("del");
			}});
	}

	/**
	 * Same construction for percent-to-fraction; the calc button runs percentToFraction, and the
	 * divider key types ".".
	 */
	public void showPerFracScreen() {		
		setContentView(R.layout.main_perfrac);

		calcButton = (Button) findViewById(R.id.buttoncalc);
		exitButton = (Button) findViewById(R.id.exitbutton);
		
		inputField = (EditText)findViewById(R.id.num);		
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				
		//EXIT BUTTON SETUP
		exitButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				showMenu();
			}});
		if (inputField!=null) ((EditText)findViewById(R.id.num)).setText((inputField.getText()).toString());
		
		//CALC BUTTON SETUP
		calcButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				try {
				percentToFraction();
				} catch(Exception e) {
					showInvalidError();
				}
			}});
		
		Button ein = (Button)findViewById(R.id.beins3);
		ein.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("1");
			}});
		
		Button zwei = (Button)findViewById(R.id.bzwei3);
		zwei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("2");
			}});
		
		Button drei = (Button)findViewById(R.id.bdrei3);
		drei.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("3");
			}});
		
		Button vier = (Button)findViewById(R.id.bvier3);
		vier.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("4");
			}});
		
		Button fuenf = (Button)findViewById(R.id.bfuenf3);
		fuenf.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("5");
			}});
		
		Button sechs = (Button)findViewById(R.id.bsechs3);
		sechs.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertPerFracDigit("6");
			}});
		
		Button sieben = (Button)findViewById(R.id.bsieben3);
		sieben.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertPerFracDigit("7");
			}});
		
		Button acht = (Button)findViewById(R.id.bacht3);
		acht.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertPerFracDigit("8");
			}});
		
		Button neun = (Button)findViewById(R.id.bneun3);
		neun.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertPerFracDigit("9");
			}});
		
		Button nul = (Button)findViewById(R.id.bnull3);
		nul.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				insertPerFracDigit("0");
			}});
		
		Button divi = (Button)findViewById(R.id.bdiv);
		divi.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit(".");
			}});
		
		Button mino = (Button)findViewById(R.id.bmin);
		mino.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {				
				insertPerFracDigit("-");
			}});
		
		Button del = (Button)findViewById(R.id.bdel);
		del.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {			
				insertPerFracDigit("del");
			}});
	}
	
	/**
	 * Copies the stored counters into rated and starts, using 0 for a key that was never written,
	 * and logs both.
	 */
	public void loadPreferences() {
	    // Restore preferences
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
	    rated = settings.getInt("rated",0);
	    starts = settings.getInt("starts", 0);
	    Log.i("Prefs Rated start: ",rated+ "");
	    Log.i("Prefs Starts", starts + "");
	}
}
