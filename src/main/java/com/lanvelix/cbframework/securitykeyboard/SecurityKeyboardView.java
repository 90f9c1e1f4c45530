/*
 * Builds an on-screen keyboard from Buttons in four LinearLayout rows. It has four modes: letters,
 * digits plus symbols, special symbols, or a twelve-key numeric pad, and the keys are shuffled
 * when CBParamaters.isRandomKeyboard is set. Every key press reaches onClick, which picks a
 * handler by keyboardType. The handler matches the pressed view's id against fixed function-key
 * ids and otherwise appends the key's text. Each accepted character is kept in plain form in
 * inputText and, when an encrypt key is set, is also 3DES-encrypted and hex-encoded onto
 * encryptedInput, which getInput returns. Switching modes empties the rows through switchMode and
 * rebuilds every key through buildKeyboard; the view ids the layout methods assign are what the
 * handlers, showKeyPreview and restoreKeyLabels all depend on.
 */
package com.lanvelix.cbframework.securitykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.CBParamaters;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;
import com.lanvelix.cbframework.common.security.CB3Des;
import com.lanvelix.cbframework.common.util.CBHex;
import com.lanvelix.cbframework.common.util.CBUtil;

import java.util.Random;

/**
 * Acts as the click listener of every key it creates, so all presses funnel through onClick and
 * are read there by view id.
 */
public class SecurityKeyboardView extends LinearLayout implements View.OnClickListener {

	private Context context;
	
	// 键盘事件监听
	private CBSecurityKeyboardListener eventListener;
	
	// 键盘类型，0为字母键盘，1为数字键盘，2为特殊键盘，3为数字小键盘，默认为0，即字母键盘
	private int keyboardType = 0;
	
	// 按键高度
	private int keyHeight;
	//GUI层面上的键盘值
	private String[] keyLabelsMode0 = new String[31];
	/**
	 * Label tables indexed by view id: the digit-and-symbol and special layouts each assign 30 ids
	 * (0–29) and the numpad 12, while keyLabelsMode0 above covers the letter layout's 31 ids.
	 * restoreKeyLabels writes these strings back onto the buttons.
	 */
	private String[] keyLabelsMode1 = new String[30];
	private String[] keyLabelsMode2 = new String[30];
	private String[] keyLabelsMode3 = new String[12];
	/**
	 * Shuffle results. Each length must match the pool it is drawn from, because the shuffles keep
	 * retrying until every slot holds a distinct value.
	 */
	private String[] randomDigits = new String[10];
	private String[] randomLetters = new String[26];
	private String[] randomSymbols = new String[15];
	private String[] randomSpecials = new String[25];
	
	/**
	 * Default left-to-right order of the letter keys across three rows of 10, 9 and 7 keys, and
	 * the pool the letter shuffle draws from.
	 */
	private String letterOrder = "QWERTYUIOPASDFGHJKLZXCVBNM";
	/**
	 * The 15 symbols of the digit-and-symbol keyboard: positions 0–9 become the middle row and
	 * 10–14 the bottom row.
	 */
	private String symbolOrder = "-/:;()$&@\".,?!'";
	/**
	 * Pool of 25 characters for the special keyboard; createSpecialKeys reads only positions 0–19
	 * of it or of its shuffle, so after shuffling any 20 of the 25 may appear.
	 */
	private String specialOrder = "[]{}#%^*+=_\\|~<>€£¥·.,?!'";
	
	/**
	 * Texts for the mode-switch keys; functionButtons slot 0 or 2 carries them depending on the
	 * mode.
	 */
	private String hashSwitchLabel = "#+123";
	private String numSwitchLabel = "123";
	private String symbolSwitchLabel = "#+=";
	private String abcSwitchLabel = "ABC";
	private String doneLabel = "完成";
	private String spaceLabel = "空格";
	
	// 加密的key值
	private String encryptKey;
	// 输入内容中的数字个数
	private int numberCount;
	// 输入内容中的字母个数
	private int letterCount;
	private final int maxKeys = 31;

	/**
	 * Key buttons are created anew on every buildKeyboard. symbolButtons slots 0–14 hold symbol
	 * keys and 15–34 special keys. functionButtons holds, in order, the mode-specific left key,
	 * backspace, the mode switch, space and done.
	 */
	private Button[] letterButtons = new Button[26];
	private Button[] digitButtons = new Button[10];
	private Button[] numpadButtons = new Button[12];
	private Button[] symbolButtons = new Button[35];
	private Button[] functionButtons = new Button[5];

	/**
	 * The numpad backspace is an ImageButton kept outside numpadButtons, whose slot 9 holds only a
	 * plain placeholder Button.
	 */
	private ImageButton backspaceButton = null;
	/**
	 * Three numpad keys of weight 4 share each row, so each key takes a third of the width.
	 */
	private final int smallKeyWeight = 4; // Weight for numpad keys
	private final int largeKeyWeight = 10;
	// 指定按缩小或字母大写键后的状态
	private boolean shiftOn = false; // true should be upper-case letters shown

	// Global buffer for user input 用户输入的全局性缓
	private String inputText = "";
	// 针对用户卡+软键盘的情况，存储加密后的数据。
	private String encryptedInput = "";
	// Input Text max length
	private int maxLength = 500;
	// 针对用户输入的数据如果是密码框，这个值需要设置为true，则显示加密点****
	private boolean maskInput = true;
	private boolean extraFlag = false;
	// Layout properties
	private android.widget.LinearLayout.LayoutParams rowLayoutParams = null;
	/**
	 * Running counter used by the layout methods. Each key's view id equals its index in the
	 * current label table, and the handlers' case numbers depend on this order.
	 */
	private int nextKeyId = 0;// Global key counter of current keyboard layout;
	private int keyMargin = CBUtil.dip2px(getContext(), 4);

	
	//键盘的四行
	LinearLayout rowTop = null;
	/**
	 * Row containers are created once in init and reused across mode switches; switchMode empties
	 * them before the layout methods fill them again.
	 */
	LinearLayout rowMiddle = null;
	LinearLayout rowBottom = null;
	LinearLayout rowBar = null;
	private boolean pending = false;

	private float keyTextSize = 0f;
	private float operTextSize = 0f;
	
	/**
	 * Created on the first preview and reused afterwards; each preview replaces its size and
	 * content view.
	 */
	PopupWindow previewPopup = null;

	/**
	 * Set on the character keys of the three full keyboards. Backspace and done get
	 * CBTouchLightDark.TouchDark instead, and the numpad uses TouchDark for every key.
	 */
	View.OnTouchListener touchListener = new KeyTouchListener(this);
	
	
	/**
	 * Constructor for View instances created at run time
	 * 
	 * Example of use: SecurityKeyboardView has principal LinearLayout as parent
	 * class view.addView(new SecurityKeyboardView(context));
	 * 
	 * @param context
	 */
	public SecurityKeyboardView(Context context) {
		super(context);
		// keyboardType keeps its default of 0 here, so a view built this way shows the letter
		// keyboard.
		init(context);
	}

	/**
	 * 构造函数被视图创建，但是在这个类XML布局文件中被内嵌的实例的函数。
	 * 
	 * Constructor for View instances already embedded in XML (i.e, in
	 * Activity's setContentView()), or created through View inflaters XML
	 * example: <SecurityKeyboardView
	 * 	android:layout_width="fill_parent"
	 * 	android:layout_height="fill_parent"
	 *  android:id="" />
	 * 
	 * @param context
	 * @param attrs
	 */
	public SecurityKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 根据类型构建键盘，type为2时为数字小键盘，否则为字母键盘
	 * @param context
	 * @param type
	 * @param maxLength
	 * @param flag
	 * @param extraFlag
	 */
	public SecurityKeyboardView(Context context, int type,int maxLength,boolean flag,boolean extraFlag) {
		super(context);
		
		// A type of 2 selects the numeric pad (internal mode 3) and any other value the letter
		// keyboard. keyboardType has to be set before init, because init sizes the keys and builds
		// the layout from it.
		if(2 == type) {
			this.keyboardType = 3;
		}else {
			this.keyboardType = 0;
		}
		
		// Each handler checks maxLength > 0, so a value of zero or less blocks every character and
		// space.
		this.maxLength = maxLength;
		this.maskInput = flag;
		this.extraFlag = extraFlag;
		
		init(context);
	}
	
	/**
	 * private Button createKey(int keyWeight) 用来创建字母和数字键的
	 * @param keyWeight
	 * @return
	 */
	private Button createKey(int keyWeight) {
		// Used for character and numpad keys; the margins actually applied come from
		// createWeightedKey's check of keyboardType.
		int margin = CBUtil.dip2px(getContext(), 2);
		return createWeightedKey(keyWeight, margin, margin);
	}

	/**
	 * private Button createWeightedKey(int keyWeight, int startMargin, int
	 * endMargin) 键盘设置通用方法
	 * @param keyWeight
	 * @param startMargin
	 * @param endMargin
	 * @return
	 */
	private Button createWeightedKey(int keyWeight, int startMargin,
			int endMargin) {
		// Key Buttons' LayoutParams
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
				keyHeight, keyWeight);

		Button myButton = new Button(context);

		// Full keyboards get 3dp side margins plus 5 extra pixels above and below each key. The
		// numpad uses 0.4dp on all sides, leaving thin gaps through which the background set in
		// layoutNumpad shows.
		if (keyboardType != 3) {
			// 键盘框和键盘的间距--横量
			int dpMargin = CBUtil.dip2px(getContext(), 3);
			// 键盘框和键盘的间距--竖向
			keyParams.setMargins(dpMargin, dpMargin + 5,
				dpMargin, dpMargin + 5);
		} else {
			//小键盘间距
			int dpMargin = CBUtil.dip2px(getContext(), (float) 0.4);
			keyParams.setMargins(dpMargin, dpMargin, dpMargin, dpMargin);
		}

		myButton.setLayoutParams(keyParams);
		myButton.setSingleLine(true);
		myButton.setGravity(Gravity.CENTER);
		myButton.setPadding(0, 0, 0, 0);

		myButton.setTextSize(keyTextSize);

		myButton.setSoundEffectsEnabled(false);

		// Every key routes to onClick, which picks the handler for the current mode.
		myButton.setOnClickListener(this);

		return myButton;
	}

	//操作键
	private Button createSpacedKey(int id, int weight, int margin) {

		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,keyHeight, weight);

		int dp6 = CBUtil.dip2px(getContext(), 6);
		int dp3 = CBUtil.dip2px(getContext(), 3);

		 // The id selects a margin pattern. Ids 0 and 1 are the left and right keys of the bottom
		 // character row in modes 1 and 2; ids 2–4 are the mode switch, space and done keys of the
		 // bar. Any other id gets no margins. Example: for id 1 the left margin is margin + 5
		 // pixels.
		 if (id == 0) {
		 	
		 	keyParams.setMargins(dp3, 0, margin, 0);
			 
		 } else if (id == 1) {
			 keyParams.setMargins(margin + 5, 0, dp3, 0);
			 
		 } else if (id == 2) {
			 
			 keyParams.setMargins(dp3, 0, dp6, 5);
			 
		 } else if (id == 3) {
			 keyParams.setMargins(0, 0, 0, 5);
			 
		 } else if (id == 4) {
			 keyParams.setMargins(dp6, 0, dp3, 5);
		 }


		Button myButton = new Button(context);

		myButton.setLayoutParams(keyParams);
		myButton.setSingleLine(true);
		myButton.setGravity(Gravity.CENTER);

		myButton.setSoundEffectsEnabled(false);

		myButton.setTextSize(keyTextSize);
		myButton.setOnClickListener(this);

		return myButton;
	}


	/**
	 * Encrypts the character with the encrypt key, if set, and appends it to the encrypted input
	 */
	private String encryptAndAppend( String cha ) {
		
		try{
			// Each character is encrypted separately from its getBytes() form and its hex text
			// appended, so encryptedInput is a chain of per-keystroke chunks; removeLastEncrypted
			// relies on each chunk being 16 characters. With no key set nothing is appended, so
			// getInput returns an empty string while inputText still grows.
			if( encryptKey != null && encryptKey.length() > 0 ) {
				
				encryptedInput = encryptedInput + CBHex.encode( CB3Des.encrypt( cha.getBytes() , encryptKey) );
				
			}
			
		}catch ( CBInvalidParameterException e ) {
			// On CBInvalidParameterException the stack trace is printed and encryptedInput is
			// returned without the new chunk.
			e.printStackTrace();
		}

		return encryptedInput;
	}
	
	/**
	 * Creates the four rows expected and add them to the View
	 * 用来创建字母和数字键数组放到每一行中
	 */
	private void buildKeyboard() {
		// Keys are created before layout, so each rebuild uses fresh Button objects and, in random
		// mode, a new shuffle.
		prepareKeys();
		// Mode 0 is letters, 1 digits with symbols, 2 special symbols, 3 the numeric pad; any
		// other value leaves the rows empty.
		switch (this.keyboardType) {
		case 0:// letter
			layoutLetterRows();
			break;
		case 1:// number
			layoutDigitRows();
			break;
		case 2:// symbol
			layoutSpecialRows();
			break;
		case 3:// Number Pad
			layoutNumpad();
			break;
		}
	}
	
	/**
	 * Common features getted by all Constructors
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// Arranges each row (View) below the previous one
		this.setOrientation(LinearLayout.VERTICAL);

		this.context = context;

		this.setBackgroundColor(getResources().getColor(
						R.color.keyboard_char_main_bg));

		// Prevents display from dimming
		this.setKeepScreenOn(true);
		// 获取文本的像素
		keyTextSize = getResources().getDimension(R.dimen.cyberpay_fw_key_textSize);
		operTextSize = getResources().getDimension(R.dimen.cyberpay_fw_operkey_textSize);
		// Minimum height per key
		double keyboardHeight = (CBParamaters.SCREEN_HEIGHT * 0.4 / 4.0 - 10);
		// Example: with SCREEN_HEIGHT 1920 the base is 1920 * 0.4 / 4 - 10 = 182 px. Full
		// keyboards use 0.8 of it (145 after truncation) and the numpad uses all 182.
		this.keyHeight = (int) (keyboardHeight * (this.keyboardType==3?1.0:0.8) );

		// Create principal layout for next rows
		rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Create rows' containers 创建容器的边际区域
		int dpMargin = CBUtil.dip2px(getContext(), 2);
		Log.w("margin",this.keyboardType+"");
		// Full keyboards leave a small gap above each row, while numpad rows sit directly on one
		// another.
		if(this.keyboardType != 3) {
			rowLayoutParams.setMargins(dpMargin, dpMargin, dpMargin, 0);
		}else {
			rowLayoutParams.setMargins(dpMargin, 0, dpMargin, 0);
		}
		// The rows have to exist before buildKeyboard, which adds the keys into them.
		createRowContainers();
		
		// Fill them with corresponding keyboard
		buildKeyboard();
	}

	private void handleLetterClick(View v) {
		Button itemClicked = (Button) v;
		// Ids come from layoutLetterRows: letters are 0–18 and 20–26, shift 19, backspace 27, the
		// '#+123' switch 28, space 29 and done 30.
		int keyNum = itemClicked.getId();
		
		String normalStr = "";
		switch (keyNum) {
		//shift
		case 19:
			// Shift only decides the case of the next letters and swaps the key image; the letter
			// labels keep their upper-case text.
			shiftOn = !shiftOn;
			if (shiftOn) {
				itemClicked.setBackgroundResource(R.drawable.fw_shift_selected);
			} else {
				itemClicked.setBackgroundResource(R.drawable.fw_shift_normal);
			}
			break;
		//switch keyboard
		case 28:
			// Goes to the digit-and-symbol keyboard. switchMode runs first so the old rows are
			// detached before buildKeyboard adds them again.
			switchMode(1);
			buildKeyboard();
			break;
		//空格输入
		case 29:
			beforeInput();
			// Input is capped at maxLength characters. A press at the cap is ignored and the
			// listener is not told.
			if (maxLength > 0 && inputText.length() < maxLength) {
				inputText += " ";
				encryptAndAppend( " ");
				if (this.eventListener != null) {
					// The listener gets asterisks for the new length when masking is on, otherwise
					// the plain text.
					this.eventListener.onInput(maskedInput(inputText.length()));
				}
			}
			break;
		//Done 完成
		case 30:
			// hide resets shift and labels and hides the view before onDone is delivered.
			hide();
			if (this.eventListener != null) {
				this.eventListener.onDone();
			}
			break;
		//removeLetter 删除
		case 27:
			// Deleting trims one plain character and one encrypted chunk. With an empty buffer the
			// press does nothing and no event is sent.
			if (inputText.length() > 0) {
				removeLastEncrypted();
				inputText = inputText.substring(0, inputText.length() - 1);
				if (this.eventListener != null) {
					this.eventListener
							.onDelete(maskedInput(inputText.length()));
				}
			}
			break;
		default:
			beforeInput();
			
			if (maxLength > 0 && inputText.length() < maxLength) {
				if (shiftOn) {
					// letterOrder labels are upper case, so lower case is typed unless shift is
					// on; shift stays on until pressed again or the mode changes.
					normalStr = itemClicked.getText().toString().toUpperCase();
				} else {
					normalStr = itemClicked.getText().toString().toLowerCase();
				}
				encryptAndAppend( normalStr );
				inputText += normalStr;
				if (this.eventListener != null) {
					this.eventListener.onInput(maskedInput(inputText.length()));
				}
			}
			break;
		}// -- end switch
	}
	
	void showKeyPreview(Button currentKey) {
		// Builds a disabled copy of the pressed key and shows it in a popup above the key. The
		// key's id decides the popup width, the background shape and the x offset.
		int ke = currentKey.getId();
		int xOff = 0;
		int yOff = 0;

		Button anteviewKey = new Button(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				currentKey.getWidth(), currentKey.getHeight());
		anteviewKey.setSingleLine(true);
		anteviewKey.setLayoutParams(params);
		anteviewKey.setGravity(Gravity.TOP | Gravity.CENTER);

		anteviewKey.setTextSize(keyTextSize+2);

		anteviewKey.setEnabled(false); // Desabilitar la imagen de fondo por
										// defecto
		anteviewKey
				.setBackgroundColor(getResources().getColor(R.color.keyboard_char_main_bg));
		anteviewKey.setText(currentKey.getText().toString());
	
		if (previewPopup == null) {
			previewPopup = new PopupWindow(this.context);
		}
		
		// In the symbol and special modes, ids 21–25 are the five bottom-row symbol keys and get a
		// 75dp popup; all other keys get 65dp.
		if(ke > 20 && ke < 26 && 0 != keyboardType) {
			previewPopup.setWidth(CBUtil.dip2px(this.context, 75));
		}else {
			previewPopup.setWidth(CBUtil.dip2px(this.context, 65));
		}
		
		previewPopup.setHeight(CBUtil.dip2px(this.context, 115));
		previewPopup.setOutsideTouchable(true);
		previewPopup.setFocusable(false);
		

		previewPopup.setBackgroundDrawable(new BitmapDrawable());
		previewPopup.setContentView(anteviewKey);
		
		// set Pop-Up animation
		previewPopup.setAnimationStyle(0);
		// position the preview above the key
		switch (keyboardType) {
		case 0:
			// Id 0 is the leftmost top-row key, so the popup is nearly flush left; id 9 is the
			// rightmost, so the popup's right edge sits 5px past the key; other keys are centred.
			// Example: a 130px popup over a 60px key gives xOff = -(130 - 60) / 2 = -35.
			if (ke == 0) {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_left); 
				xOff = -5;
				// showAsDropDown places the popup below the key, so a negative yOff of the popup
				// height less 5px lifts it above the key.
				yOff -= previewPopup.getHeight() - 5;
			} else if (ke == 9) {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_right); 
				xOff -= previewPopup.getWidth() - currentKey.getWidth() - 5; 
				yOff -= previewPopup.getHeight() - 5;
			} else {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_middle); 
				xOff -= (previewPopup.getWidth() - currentKey.getWidth()) / 2; 
				yOff -= previewPopup.getHeight() - 5;
			}
			break;
		case 1:
		case 2:
			// In these modes ids 0 and 10 start the top and middle rows and ids 9 and 19 end them,
			// so those keys get the edge-shaped backgrounds.
			if (ke == 0 || ke == 10) {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_left); 
				xOff = -5;
				yOff -= previewPopup.getHeight() - 5;
			} else if (ke == 9 || ke == 19) {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_right); 
				xOff -= previewPopup.getWidth() - currentKey.getWidth() - 5; 
				yOff -= previewPopup.getHeight() - 5;
			} else {
				anteviewKey.setBackgroundResource(R.drawable.fw_select_middle); 
				xOff -= (previewPopup.getWidth() - currentKey.getWidth()) / 2; 
				yOff -= previewPopup.getHeight() - 5;
			}
			break;
		case 3:
			// On the numpad the preview appears directly below the key with no offset in either
			// direction.
			xOff = 0;
			break;
		}

		previewPopup.showAsDropDown(currentKey, xOff, yOff);
	}
	
	/**
	 * Returns a new array of the same length filled with distinct characters from order, using
	 * rejection sampling. A random index is drawn and the pick is retried while its character
	 * already sits in slots 0..i. Indexes come only from the first sumKeys characters of order,
	 * which must all differ from one another, or the loop for the last slot never ends.
	 */
	private String[] shuffleKeys(String[] newKeys, String order) {
		int sumKeys = newKeys.length;
		if (newKeys != null) {
			newKeys = new String[sumKeys];
		}
		Random r = new Random();
		String temp = null;

		for (int i = 0; i < sumKeys; i++) {
			boolean alreadyExists = true;

			while (alreadyExists) {
				int randomNum = r.nextInt(sumKeys);
				temp = order.substring(randomNum, randomNum + 1);
				// Slot i is still null at this point, so comparing against it never matches; for i
				// = 0 the first pick is always accepted.
				for (int j = 0; j <= i; j++) {
					if (temp.equals(newKeys[j])) {
						alreadyExists = true;
						break;
					} else {
						alreadyExists = false;
					}
				}
			}
			newKeys[i] = temp;
		}
		return newKeys;
	}
	
	
	private void layoutLetterRows() {

		// Assigns ids 0–30 in row order and records each label at its id. The rows are added to
		// this view top to bottom, so the view must be empty, as it is after switchMode or on a
		// fresh view.
		nextKeyId = 0; // 0,1,2,3,...25
		int limit = 10;
		for (int i = 0; i < limit; i++) { // add top row
			letterButtons[i].setId(nextKeyId);
			rowTop.addView(letterButtons[i]);
			letterButtons[i].setOnTouchListener(touchListener);
			keyLabelsMode0[nextKeyId] = letterButtons[i].getText() + "";
			nextKeyId++;
		}
		this.addView(rowTop);
		
		// Nine keys of weight 2 fill 18 of the 20, and the row's centred gravity leaves half a
		// key's width on each side.
		rowMiddle.setWeightSum(20);
		
		limit = 19;
		for (int i = 10; i < limit; i++) { // add middle row
			letterButtons[i].setId(nextKeyId);
			rowMiddle.addView(letterButtons[i]);
			letterButtons[i].setOnTouchListener(touchListener);
			keyLabelsMode0[nextKeyId] = letterButtons[i].getText() + "";
			nextKeyId++;
		}

		this.addView(rowMiddle);
		// Shift takes id 19 and gets no touch listener.
		functionButtons[0].setId(nextKeyId);
		keyLabelsMode0[nextKeyId] = functionButtons[0].getText() + "";
		rowBottom.addView(functionButtons[0]);
		nextKeyId ++;
		
		limit = 26;
		for (int i = 19; i < limit; i++) { // add bottom row
			letterButtons[i].setId(nextKeyId);
			letterButtons[i].setOnTouchListener(touchListener);
			rowBottom.addView(letterButtons[i]);
			keyLabelsMode0[nextKeyId] = letterButtons[i].getText() + "";
			nextKeyId++;
		}
		// Backspace takes id 27 and gets TouchDark instead of the shared character-key listener.
		functionButtons[1].setId(nextKeyId);
		keyLabelsMode0[nextKeyId] = functionButtons[1].getText() + "";
		functionButtons[1].setOnTouchListener(CBTouchLightDark.TouchDark);
		rowBottom.addView(functionButtons[1]);
		this.addView(rowBottom);
		
		// This increment, made after rowBottom is added, gives the mode switch id 28, space 29 and
		// done 30.
		nextKeyId++;
		functionButtons[2].setId(nextKeyId);
		keyLabelsMode0[nextKeyId] = functionButtons[2].getText() + "";
		rowBar.addView(functionButtons[2]);
		nextKeyId++;
		
		functionButtons[3].setId(nextKeyId);
		keyLabelsMode0[nextKeyId] = functionButtons[3].getText() + "";
		rowBar.addView(functionButtons[3]);
		nextKeyId++;
		
		functionButtons[4].setId(nextKeyId);
		keyLabelsMode0[nextKeyId] = functionButtons[4].getText() + "";
		functionButtons[4].setOnTouchListener(CBTouchLightDark.TouchDark);
		rowBar.addView(functionButtons[4]);

		this.addView(rowBar);
	}

	private void switchMode( int ke ) {

		// Remover todos los elementos de las celdas inmediatamente antes de
		// construir 
		// new array
		if (rowTop != null && rowTop.getChildCount() > 0) {
			rowTop.removeAllViews();
		}
		if (rowMiddle != null && rowMiddle.getChildCount() > 0) {
			rowMiddle.removeAllViews();
		}
		if (rowBottom != null && rowBottom.getChildCount() > 0) {
			rowBottom.removeAllViews();
		}
		if (rowBar != null && rowBar.getChildCount() > 0) {
			rowBar.removeAllViews();
		}

		if (this.getChildCount() > 0) {
			this.removeAllViews();
		}

		this.keyboardType = ke;

		// 大小写状态变换
		shiftOn = false;
		
	}
	
	// 数字符号键盘
	private void handleSymbolClick(View v) {
		Button itemClicked = (Button) v;
		// Used while keyboardType is 1. Ids come from layoutDigitRows: digits 0–9, symbols 10–19
		// and 21–25, the '#+=' switch 20, backspace 26, the 'ABC' switch 27, space 28 and done 29.
		int keyNum = itemClicked.getId();

		switch (keyNum) {
		// #+= 特殊键盘
		case 20:
			switchMode(2);
			buildKeyboard();
			break;
		// 删除
		case 26:
			if (inputText.length() > 0) {
				removeLastEncrypted();
				inputText = inputText.substring( 0, inputText.length()-1 );
				if( eventListener != null ) 
					eventListener.onDelete( maskedInput(inputText.length()) );
			}
			break;
		// ABC 字母键盘
		case 27:
			switchMode(0);
			buildKeyboard();
			break;
		// 空格
		case 28:
			if( maxLength > 0 && inputText.length() < maxLength ) {
				inputText += " ";
				encryptAndAppend( " " );
				if( eventListener != null ) 
					eventListener.onInput( maskedInput(inputText.length()) );
			}
			break;
		
		// 完成
		case 29:
			hide();
			if( eventListener != null ) 
				eventListener.onDone();
			break;
		default:
			if( maxLength > 0 && inputText.length() < maxLength ) {
				// The key's own label is appended, so in random mode the character typed is
				// whatever the shuffle put on that key.
				inputText += itemClicked.getText();
				encryptAndAppend( itemClicked.getText() + "" );
				if( eventListener != null ) 
					eventListener.onInput( maskedInput(inputText.length()) );
			}
			break;
		}// -- End switch
		}
	
	//安全数字键盘
	private ImageButton createImageKey(int keyWeight, int startMargin, int endMargin) {
		// Key Buttons' LayoutParams
		LinearLayout.LayoutParams keyLP = new LinearLayout.LayoutParams(
				0, keyHeight,
				keyWeight);

		// Used only for the numpad backspace; no margins are set on it.
		ImageButton myImageButton = new ImageButton(context);

		myImageButton.setLayoutParams(keyLP);
		myImageButton.setSoundEffectsEnabled(false);
		myImageButton.setOnClickListener(this);

		return myImageButton;
	}
		
	private String maskedInput(int currentLength) {
		// Masks only when maskInput is on and some text exists; otherwise inputText itself is
		// returned. Every caller passes inputText.length() as currentLength.
		if( this.inputText != null && this.inputText.length() > 0 && this.maskInput ) 
			return CBUtil.fillStr("", currentLength, "*");
		else
			return this.inputText;
	}
	
	private void layoutDigitRows() {
		
		// Lays out ids 0–29: ten digits, ten symbols, then the '#+=' switch, five symbols and
		// backspace in the bottom row, and the 'ABC' switch, space and done in the bar.
		nextKeyId = 0; //0,1,2,3,...10,21
		int limit = 10;
		for (int i = 0; i < limit; i++) { // add top row
			digitButtons[i].setId(nextKeyId);
			rowTop.addView(digitButtons[i]);
			digitButtons[i].setOnTouchListener(touchListener);
			keyLabelsMode1[nextKeyId] = digitButtons[i].getText() + "";
			nextKeyId++;
		}
		this.addView(rowTop);

		limit = symbolOrder.length();
		// Symbols 0–9 form the middle row and 10–14 follow in the bottom row.
		for (int i = 0; i < 10; i++) { // add middle row
			symbolButtons[i].setId(nextKeyId);
			rowMiddle.addView(symbolButtons[i]);
			symbolButtons[i].setOnTouchListener(touchListener);
			keyLabelsMode1[nextKeyId] = symbolButtons[i].getText() + "";
			nextKeyId++;
		}
		this.addView(rowMiddle);

		functionButtons[0].setId(nextKeyId);
		keyLabelsMode1[nextKeyId] = functionButtons[0].getText() + "";
		rowBottom.addView(functionButtons[0]);
		nextKeyId += 1;
		
		// add third row
		for (int i = 10; i < 15; i++) { 
			symbolButtons[i].setId(nextKeyId);
			symbolButtons[i].setOnTouchListener(touchListener);
			rowBottom.addView(symbolButtons[i]);
			keyLabelsMode1[nextKeyId] = symbolButtons[i].getText() + "";
			nextKeyId++;
		}
		functionButtons[1].setId(nextKeyId);
		keyLabelsMode1[nextKeyId] = functionButtons[1].getText() + "";
		functionButtons[1].setOnTouchListener(CBTouchLightDark.TouchDark);
		rowBottom.addView(functionButtons[1]);
		this.addView(rowBottom);
		nextKeyId++;
		
		functionButtons[2].setId(nextKeyId);
		keyLabelsMode1[nextKeyId] = functionButtons[2].getText() + "";
		rowBar.addView(functionButtons[2]);
		nextKeyId++;
		
		functionButtons[3].setId(nextKeyId);
		keyLabelsMode1[nextKeyId] = functionButtons[3].getText() + "";
		rowBar.addView(functionButtons[3]);
		nextKeyId++;
		
		functionButtons[4].setId(nextKeyId);
		keyLabelsMode1[nextKeyId] = functionButtons[4].getText() + "";
		rowBar.addView(functionButtons[4]);
		functionButtons[4].setOnTouchListener(CBTouchLightDark.TouchDark);
		
		this.addView(rowBar);
	}

	// 特殊符号键盘
	private void handleDigitClick(View v) {
		Button itemClicked = (Button) v;
		// Used while keyboardType is 2. Ids come from layoutSpecialRows: specials 0–19, the '123'
		// switch 20 back to mode 1, symbols 21–25, backspace 26, the 'ABC' switch 27, space 28 and
		// done 29.
		int keyNum = itemClicked.getId();

		switch (keyNum) {
		// 123 数字键盘
		case 20:
			switchMode(1);
			buildKeyboard();
			break;
		// 删除
		case 26:
			if (inputText.length() > 0) {
				removeLastEncrypted();
				inputText = inputText.substring( 0, inputText.length()-1 );
				if( eventListener != null ) 
					eventListener.onDelete( maskedInput(inputText.length()) );
			}
			break;
		// 切换
		case 27:
			switchMode(0);
			buildKeyboard();
			break;
		// 空格
		case 28:
			if( maxLength > 0 && inputText.length() < maxLength ) {
				inputText += " ";
				encryptAndAppend( " " );
				if( eventListener != null ) 
					eventListener.onInput( maskedInput(inputText.length()) );
			}
			break;
		// 完成
		case 29:
			hide();
			if( eventListener != null ) 
				eventListener.onDone();
			break;
		default:
			if( maxLength > 0 && inputText.length() < maxLength ) {
				inputText += itemClicked.getText();
				encryptAndAppend( itemClicked.getText() + "" );
				if( eventListener != null ) 
					eventListener.onInput( maskedInput(inputText.length()) );
			}
			break;
		}// -- End switch
	}
		
	private void layoutSpecialRows() {
		// 0-9
		nextKeyId = 0;
		int limit = 10;
		for (int i = 0; i < limit; i++) { // add top row
			// symbolButtons 15–34 are the special keys from createSpecialKeys; the offset of 15
			// maps row positions 0–19 onto them.
			symbolButtons[i + 15].setId(nextKeyId);
			rowTop.addView(symbolButtons[i + 15]);
			symbolButtons[i + 15].setOnTouchListener(touchListener);
			keyLabelsMode2[nextKeyId] = symbolButtons[i + 15].getText() + "";
			nextKeyId++;
		}
		// 10-19
		this.addView(rowTop);
		limit = 20;
		for (int i = 10; i < limit; i++) { // add middle row
			symbolButtons[i + 15].setId(nextKeyId);
			rowMiddle.addView(symbolButtons[i + 15]);
			symbolButtons[i + 15].setOnTouchListener(touchListener);
			keyLabelsMode2[nextKeyId] = symbolButtons[i + 15].getText() + "";
			nextKeyId++;
		}

		this.addView(rowMiddle);

		functionButtons[0].setId(nextKeyId);
		keyLabelsMode2[nextKeyId] = functionButtons[0].getText() + "";
		rowBottom.addView(functionButtons[0]);
		nextKeyId++;
		
		// 21-25
		limit = 15;
		// The bottom row reuses symbolButtons 10–14, which only createSymbolKeys fills, so they
		// carry the symbols last built for mode 1.
		for (int i = 10; i < limit; i++) { // add third row
			symbolButtons[i].setId(nextKeyId);
			symbolButtons[i].setOnTouchListener(touchListener);
			rowBottom.addView(symbolButtons[i]);
			keyLabelsMode2[nextKeyId] = symbolButtons[i].getText() + "";
			nextKeyId++;
			
		}

		functionButtons[1].setId(nextKeyId);
		keyLabelsMode2[nextKeyId] = functionButtons[1].getText() + "";
		functionButtons[1].setOnTouchListener(CBTouchLightDark.TouchDark);
		rowBottom.addView(functionButtons[1]);
		this.addView(rowBottom);
		nextKeyId++;
		
		functionButtons[2].setId(nextKeyId);
		keyLabelsMode2[nextKeyId] = functionButtons[2].getText() + "";
		rowBar.addView(functionButtons[2]);
		nextKeyId++;
		
		functionButtons[3].setId(nextKeyId);
		keyLabelsMode2[nextKeyId] = functionButtons[3].getText() + "";
		rowBar.addView(functionButtons[3]);
		nextKeyId++;
		
		functionButtons[4].setId(nextKeyId);
		keyLabelsMode2[nextKeyId] = functionButtons[4].getText() + "";
		rowBar.addView(functionButtons[4]);
		functionButtons[4].setOnTouchListener(CBTouchLightDark.TouchDark);
		
		this.addView(rowBar);
	}

	private void handleNumpadClick(View v) {
		int keyNum;
		Button itemClicked = null;
		ImageButton imageClicked = null; // To read some of backspaceButton

		// information

		try {
			// Every numpad key is a Button except the backspace ImageButton, whose failed cast
			// falls through to reading its id from the ImageButton.
			itemClicked = (Button) v;
			keyNum = itemClicked.getId();
		} catch (ClassCastException e) {
			imageClicked = (ImageButton) v;
			keyNum = imageClicked.getId();
		}

		switch (keyNum) {
		// Ids come from layoutNumpad: 0–8 are the digits 1–9, 9 backspace, 10 zero and 11 done.
		case 9:
			if (inputText.length() > 0) {
				removeLastEncrypted();
				inputText = inputText.substring( 0, inputText.length()-1 );
				if (eventListener != null) {
					eventListener.onDelete( maskedInput(inputText.length()) );
				}
			}
			break;
		case 11:
			hide();
			if (eventListener != null) {
				eventListener.onDone();
			}
			break;

		default:
			// Only text keys reach this branch, since the ImageButton carries id 9.
			if( maxLength > 0 && inputText.length() < maxLength ) {
				inputText += itemClicked.getText();
				encryptAndAppend( itemClicked.getText() + "" );
				if (eventListener != null) {
					eventListener.onInput( maskedInput(inputText.length()) );
				}
			}
		}
	}
	
	/**
	 * If the dispatchKeyEvent() return true:The Activity controller cant get
	 * the Key Event. If false: the Activity can get the event. (Example: back
	 * button should push the current activity) This is very important: each
	 * touch you can do in keyboard's bar or any non-button keys, the
	 * root-Activity could be being obscured by this keyboard; so root-Activity
	 * could a cessed to conflict here.
	 * 
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// Returns true for every key event except Home while visible, so keys do not reach the
		// rest of the window. Back while visible hides the keyboard and reports onCancel; Back
		// while hidden is still consumed.
		boolean flag = true;// true: Dont access any key, false allows
							// accessing
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& isVisibility()) {
			this.hide();
			if (eventListener != null) {
				eventListener.onCancel();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HOME && isVisibility()) {
			hide();
			flag = super.dispatchKeyEvent(keyEvent);
		}
		return flag;
	}
	
	//返回加密后的输入内容。
	public String getInput() {

		// Returns the chain of hex chunks, not the plain text; it is empty when no encrypt key was
		// set.
		return this.encryptedInput;
	}

	//获取输入内容的长度
	public int getInputLength() {
		if(this.inputText == null){
			return 0;
		}
		return this.inputText.length();
	}

	public int getSumChar() {
		// Counts are worked out again from the plain text on every call.
		countCharTypes();
		return this.letterCount;
	}

	public int getSumNumber() {
		countCharTypes();
		return this.numberCount;
	}

	//获取键盘的高度
	public int getViewHeight() {
		return getHeight();
	}

	public boolean isHide() {
		// Reports the masking flag set by the constructor or hidePlain, not whether the view is
		// hidden.
		return maskInput;
	}

	/**
	 * Returns true if the keyboard is neither gone nor invisible.
	 * @return
	 */
	public boolean isVisibility() {
		return this.getVisibility() != View.GONE && this.getVisibility() != View.INVISIBLE;
	}

	//点击事件总入口
	@Override
	public void onClick(View v) {
        
		// Each handler reads view ids according to that mode's layout, so keyboardType must match
		// the keys on screen.
		switch (this.keyboardType) {
		
		case 0://letter
			handleLetterClick(v);
			break;
		
		case 1://number
			handleSymbolClick(v);
			break;
		
		case 2://special
			handleDigitClick(v);
			break;
		
		case 3://nunmpad
			handleNumpadClick(v);
			break;

		}
	}

	/**
	 * Gives instructions to keyboard layout for setting height of itself and
	 * its keys
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Example: a keyHeight of 145 gives 145 * 4 + 40 = 620. The value is passed as a raw int,
		// which View.MeasureSpec reads as UNSPECIFIED mode with size 620.
		int desiredHeight = keyHeight * 4 + 40;
		super.onMeasure(widthMeasureSpec, desiredHeight);
	}
	
	private void prepareKeys() {
		// The numpad is never shuffled. For the other modes the shuffle runs before the create
		// methods, which read the random arrays when isRandomKeyboard is set, and the function
		// keys are built last.
		if (keyboardType == 3) {
			createNumpadKeys();
		} else {
			if (CBParamaters.isRandomKeyboard && keyboardType == 1) {
				shuffleDigits();
				randomSymbols = shuffleKeys(randomSymbols, symbolOrder);
			} else if (CBParamaters.isRandomKeyboard && keyboardType == 0) {
				randomLetters = shuffleKeys(randomLetters, letterOrder);
			} else if (CBParamaters.isRandomKeyboard && keyboardType == 2) {
				randomSpecials = shuffleKeys(randomSpecials, specialOrder);
			}

			if (keyboardType == 1) {
				createDigitKeys();
				createSymbolKeys();
			} else if (keyboardType == 0) {
				createLetterKeys();
			} else if (keyboardType == 2) {
				createSpecialKeys();
			}
			createFunctionKeys();
		}
	}
	

	private void createRowContainers() {
		rowTop = new LinearLayout(context);
		rowTop.setLayoutParams(rowLayoutParams);
		rowMiddle = new LinearLayout(context);
		rowMiddle.setLayoutParams(rowLayoutParams);
		rowMiddle.setGravity(Gravity.CENTER_HORIZONTAL);
		rowBottom = new LinearLayout(context);
		rowBottom.setGravity(Gravity.CENTER_VERTICAL);
		rowBottom.setLayoutParams(rowLayoutParams);
		// The bar row gets its own params with 2px top and bottom margins instead of the shared
		// rowLayoutParams.
		rowBar = new LinearLayout(context);
		rowBar.setGravity(Gravity.CENTER_VERTICAL);
		int dpMargin = CBUtil.dip2px(getContext(), 2);
		LinearLayout.LayoutParams keyLP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		keyLP.setMargins(dpMargin, 2, dpMargin, 2);
		rowBar.setLayoutParams(keyLP);
	}

	private void createDigitKeys() {
		for ( int i = 0; i < 10; i++ ) {
			Button digitBtn = createKey(2);
			digitBtn.setBackgroundResource(R.drawable.fw_keyboard_key);
			digitBtn.setTextColor(Color.BLACK);
			if( CBParamaters.isRandomKeyboard ) {
				digitBtn.setText( randomDigits[i] );
			} else {
				// The default order is 1–9 followed by 0, so 0 sits at the right end of the row.
				if( i < 9 ) {
					digitBtn.setText( (i+1) + "" ); 
				} else {
					digitBtn.setText( "0" );
				}
			}
			
			digitButtons[i] = digitBtn;
		}
	}

	private void createLetterKeys() {
		for ( int i = 0; i < 26; i++ ) {
			Button letterBtn = createKey(2);
			letterBtn.setBackgroundResource(R.drawable.fw_keyboard_key);

			letterBtn.setTextColor(Color.BLACK);
			if( CBParamaters.isRandomKeyboard) {
				letterBtn.setText(randomLetters[i]);
			} else {
				letterBtn.setText( String.valueOf(letterOrder.charAt(i)) );
			}
			letterButtons[i] = letterBtn;
		}
	}

	private void createSymbolKeys() {
		// Builds one key per randomSymbols slot, 15 in all, into symbolButtons 0–14.
		int symbolsSum = randomSymbols.length;
		for (int i = 0; i < symbolsSum; i++) {
			Button symbolBtn = createKey(2);
			symbolBtn.setBackgroundResource(R.drawable.fw_keyboard_key);
			symbolBtn.setTextColor(Color.BLACK);
			if( CBParamaters.isRandomKeyboard) {
				symbolBtn.setText(randomSymbols[i]);
			} else {
				symbolBtn.setText( String.valueOf(symbolOrder.charAt(i)) );
			}
			symbolButtons[i] = symbolBtn;
		}
	}

	private void createSpecialKeys() {
		int len = symbolButtons.length;
		// Fills symbolButtons 15–34 from positions 0–19 of specialOrder or its shuffle.
		for (int i = 15; i < len; i++) {
			Button symbolBtn = createKey(2);
			symbolBtn.setBackgroundResource(R.drawable.fw_keyboard_key);
			symbolBtn.setTextColor(Color.BLACK);
			if( CBParamaters.isRandomKeyboard) {
				symbolBtn.setText(randomSpecials[i - 15]);
			} else {
				symbolBtn.setText( String.valueOf(specialOrder.charAt(i - 15)) );
			}
			symbolButtons[i] = symbolBtn;
		}
	}

	private void createFunctionKeys() {
		// NumberKeyboard & SymbolKeyboard:
		// [fw_keyboard_space] to give space
		// [fw_keyboard_backspace] to remove last char
		// [fw_over_normal_bg] to finish;
		int margin4 = CBUtil.dip2px(getContext(), 4);
		int margin10 = CBUtil.dip2px(getContext(), 10);

		// Slots 0–2 depend on the mode: in mode 0 they are shift, backspace and the '#+123'
		// switch; in modes 1 and 2 they are the '#+=' or '123' switch, backspace and 'ABC'. Slots
		// 3 and 4 are always space and done.
		switch (keyboardType) {
		case 0:// CharacterKeyboard
			// shift buttons
			functionButtons[0] = createWeightedKey(3,margin4, margin10);
			functionButtons[0].setBackgroundResource(R.drawable.fw_shift_normal);

			// backspace buttons
			functionButtons[1] = createWeightedKey(3,margin10, margin4);
			// Shift and backspace use weight 3, so the bottom letter row adds up to 3 + 7 * 2 + 3
			// = 20.
			functionButtons[1].setBackgroundResource(R.drawable.fw_keyboard_backspace);
			
			// symbol buttons
			functionButtons[2] = createSpacedKey(2, 3, margin10);
			functionButtons[2].setText(hashSwitchLabel);
			functionButtons[2].setTextColor(getResources().getColor(android.R.color.black));
			functionButtons[2].setTextSize(operTextSize);
			functionButtons[2].setBackgroundResource(R.drawable.fw_over_normal_bg);

			break;
		case 1:// SymbolKeyboard
			// = buttons
			functionButtons[0] = createSpacedKey(0, 3, margin10);
			functionButtons[0].setText(symbolSwitchLabel);
			functionButtons[0].setPadding(0, 0, 0, 0);
			functionButtons[0].setTextColor(getResources().getColor(android.R.color.black));
			functionButtons[0].setTextSize(operTextSize);
			functionButtons[0].setBackgroundResource(R.drawable.fw_over_normal_bg);
			// Backspace
			functionButtons[1] = createSpacedKey(1, 3, margin10);
			functionButtons[1].setBackgroundResource(R.drawable.fw_keyboard_backspace);
			// ABC
			functionButtons[2] = createSpacedKey(2, 3, margin10);
			functionButtons[2].setText(abcSwitchLabel);
			functionButtons[2].setTextColor(getResources().getColor(android.R.color.black));
			functionButtons[2].setTextSize(operTextSize);
			functionButtons[2].setBackgroundResource(R.drawable.fw_over_normal_bg);
			break;
			
		case 2:// SymbolKeyboard
			// 123 buttons
			functionButtons[0] = createSpacedKey(0, 3, margin10);
			functionButtons[0].setText(numSwitchLabel);
			functionButtons[0].setPadding(0, 0, 0, 0);
			functionButtons[0].setTextColor(getResources().getColor(android.R.color.black));
			functionButtons[0].setTextSize(operTextSize);
			functionButtons[0].setBackgroundResource(R.drawable.fw_over_normal_bg);
			// Backspace
			functionButtons[1] = createSpacedKey(1, 3, margin10);
			functionButtons[1].setBackgroundResource(R.drawable.fw_keyboard_backspace);
			// ABC
			functionButtons[2] = createSpacedKey(2, 3, margin10);
			functionButtons[2].setText(abcSwitchLabel);
			functionButtons[2].setTextColor(getResources().getColor(android.R.color.black));
			functionButtons[2].setTextSize(operTextSize);
			functionButtons[2].setBackgroundResource(R.drawable.fw_over_normal_bg);
			
			break;

		}// -- end switch

		// Space button
		functionButtons[3] = createSpacedKey(3, 4, margin10);
		// In the bar the weights 3 + 4 + 3 give the space key 40% of the width.
		functionButtons[3].setText(spaceLabel);
		functionButtons[3].setTextSize(operTextSize);
		functionButtons[3].setTextColor(getResources().getColor(android.R.color.black));
		functionButtons[3].setBackgroundResource(R.drawable.fw_keyboard_space);

		// Done Button
		functionButtons[4] = createSpacedKey(4, 3, margin10);
		functionButtons[4].setText(doneLabel);
		functionButtons[4].setTextColor(getResources().getColor(android.R.color.black));
		functionButtons[4].setTextSize(operTextSize);
		functionButtons[4].setBackgroundResource(R.drawable.fw_over_normal_bg);
		
	}

	/**
	 * Fills randomDigits with the digits 0-9 in random order.
	 */
	private void shuffleDigits() {
		// Uses the same rejection sampling as shuffleKeys over the strings "0" to "9". It writes
		// randomDigits in place, checking only the slots filled earlier in the same pass.
		int keyCounter = 10;
		Random r = new Random();
		String temp = null;

		for (int i = 0; i < keyCounter; i++) {
			boolean alreadyExists = true;
			while (alreadyExists) {
				temp = "" + r.nextInt(keyCounter);
				alreadyExists = false;
				for (int j = 0; j < i; j++) {
					if (temp.equals(randomDigits[j])) { // key already exists
						alreadyExists = true;
						break;
					}
				}
			}
			randomDigits[i] = temp;
		}// --- end FOR
	}
	
	private void restoreKeyLabels() {
		// Looks up each key by its view id, which equals its label index, and sets its text from
		// the stored label. This needs the current mode's layout to have assigned ids 0 up to the
		// table length minus 1. The numpad has no case here.
		int count = 0;

		switch (keyboardType) {
		case 0:
			count = keyLabelsMode0.length;
			for (int i = 0; i < count; i++) {
				Button b = (Button) findViewById(i);
				b.setText(keyLabelsMode0[i]);
			}
			break;
		case 1:
			count = keyLabelsMode1.length;
			for (int i = 0; i < count; i++) {
				Button b = (Button) findViewById(i);
				b.setText(keyLabelsMode1[i]);
			}
			break;
		case 2:
			count = keyLabelsMode2.length;
			for (int i = 0; i < count; i++) {
				Button b = (Button) findViewById(i);
				b.setText(keyLabelsMode2[i]);
			}
			break;
		}
	}

	private void resetKeyLabels() {
		if (keyboardType != 3) {
			// In all three full modes slot 0 of functionButtons gets the shift-off image. In mode
			// 1 a new digit order is drawn and copied into label slots 0–9, so restoreKeyLabels
			// puts new digits on the top row whatever isRandomKeyboard is.
			functionButtons[0].setBackgroundResource(R.drawable.fw_keyboard_shift_off);

			if (this.keyboardType == 1) {
				shuffleDigits();
				System.arraycopy(randomDigits, 0, keyLabelsMode1, 0, 10);
			}
			restoreKeyLabels();
		}
	}

	private void layoutNumpad() {
		// 设置键盘外观边框
		this.setBackgroundColor(getResources().getColor(
				R.color.keyboard_num_gong_splitline_bg));
		
		// Ids 0–8 are the digits 1–9, 9 the ImageButton backspace, 10 zero and 11 done, three per
		// row.
		nextKeyId = 0;
		// add top row
		for (int i = 0; i < 3; i++) {
			numpadButtons[i].setId(nextKeyId);
			rowTop.addView(numpadButtons[i]);
			numpadButtons[i].setOnTouchListener(CBTouchLightDark.TouchDark);
			keyLabelsMode3[nextKeyId] = numpadButtons[i].getText() + "";
			
			nextKeyId++;
		}
		this.addView(rowTop);
		// add middle row
		for (int i = 3; i < 6; i++) {
			numpadButtons[i].setId(nextKeyId);
			rowMiddle.addView(numpadButtons[i]);
			numpadButtons[i].setOnTouchListener(CBTouchLightDark.TouchDark);
			keyLabelsMode3[nextKeyId] = numpadButtons[i].getText() + "";
			nextKeyId++;
		}
		this.addView(rowMiddle);

		// add first-row in bottom
		for (int i = 6; i < 9; i++) {
			numpadButtons[i].setId(nextKeyId);
			rowBottom.addView(numpadButtons[i]);
			numpadButtons[i].setOnTouchListener(CBTouchLightDark.TouchDark);
			keyLabelsMode3[nextKeyId] = numpadButtons[i].getText() + "";
			nextKeyId++;
		}
		this.addView(rowBottom);

		// add backspace, done and second-row in bottom <-,0,Done
		for (int i = 9; i < 12; i++) {
			if (i != 9) {
				numpadButtons[i].setId(nextKeyId);
				rowBar.addView(numpadButtons[i]);
				numpadButtons[i].setOnTouchListener(CBTouchLightDark.TouchDark);
				keyLabelsMode3[nextKeyId] = numpadButtons[i].getText() + "";
			} else {
				// The placeholder in numpadButtons[9] is skipped and the ImageButton is added in
				// its place with an empty label.
				backspaceButton.setId(nextKeyId);
				rowBar.addView(backspaceButton);
				backspaceButton.setOnTouchListener(CBTouchLightDark.TouchDark);
				keyLabelsMode3[nextKeyId] = ""; // Some empty text to make
												// whole row
												// divisible by 3
			}
			nextKeyId++;
		}
		this.addView(rowBar);
	}

	private void createNumpadKeys() {
		for (int i = 0; i < 12; i++) {
			if (i != 9) {
				Button b = createKey(smallKeyWeight);
				b.setBackgroundResource(R.drawable.fw_keyboard_nine);
				b.setTextColor(Color.BLACK);
				// Index 11 is done with white text on the main background, index 10 is zero, and
				// indices 0–8 are '1' to '9'.
				if (i == 11) { // Done button
					b.setTextSize(keyTextSize);
					b.setBackgroundColor(getResources().getColor(
							R.color.keyboard_char_main_bg));
					b.setTextColor(Color.WHITE);
					b.setText(doneLabel);
				} else if (i == 10) { // 0 digit button
					b.setTextSize(keyTextSize);
					b.setText("0");
				} else {
					b.setTextSize(keyTextSize);
					b.setText((i + 1) + ""); // digits 1-9
				}

				numpadButtons[i] = b;
			} else { // Remove button
				int dpMargin4 = CBUtil.dip2px(getContext(), 4);
				int dpMargin10 = CBUtil.dip2px(getContext(), 10);
				backspaceButton = createImageKey(smallKeyWeight, dpMargin10, dpMargin4);
				backspaceButton.setImageResource(R.drawable.fw_keyboard_nine_backspace);
				backspaceButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				backspaceButton.setBackgroundColor(getResources().getColor(
						R.color.keyboard_char_main_bg));

				// For keeping consistent the order of the next routine
				numpadButtons[i] = new Button(context);
			}
		}
	}
	
	private void beforeInput(  ) {
	}
	
	private String removeLastEncrypted() {
		if( this.encryptedInput != null && this.encryptedInput.length() > 0 ) {
			// Drops the last 16 characters, which keeps pace with inputText only when each
			// encryptAndAppend added exactly 16. With no key set, encryptedInput is empty and
			// nothing changes.
			this.encryptedInput = encryptedInput.substring(0, this.encryptedInput.length()-16);
		}
		return "";
	}
	
	private void countCharTypes() {
		this.numberCount = 0;
		this.letterCount = 0;
		
		if(inputText != null && inputText.length()>0) {
			for(int i = 0; i<inputText.length(); i++) {
				// Uses Character, so non-ASCII letters also count and spaces or symbols count as
				// neither; for example "ab1 !" gives 2 letters and 1 number.
				if( Character.isDigit(inputText.charAt(i)) )  
					this.numberCount++;
				else if( Character.isLetter(inputText.charAt(i)) ) 
					this.letterCount++;
			}
		}
	}

	public void hide() {
		shiftOn = false;
		// Resets shift and key labels, hides the view if it is visible and tells CBFramework to
		// reset its keyboard. The typed text stays until show clears it.
		resetKeyLabels();
		
		if (this.getVisibility() == View.VISIBLE ) {
			setVisibility( View.GONE );
		}
		CBFramework.getInstance().resetSecurityKeyboard();
	}

	public void hidePlain( boolean isPlainHide ) {
		this.maskInput = isPlainHide;
	}

	/**
	 * 初始化的时候，隐藏键盘。
	 */
	public void initHideKeyboard() {
		
		// Unlike hide, this changes only visibility: it does not reset labels or call the
		// framework.
		if (this.getVisibility() == View.VISIBLE ) {
			setVisibility( View.GONE );
		}
	}

	/**
	 * 强制关闭系统键盘
	 */
	private void hideSoftInput() {
		// Asks InputMethodManager to close the system keyboard for this window, so only this
		// keyboard takes input.
		InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}

	public void setEncryptKey( String encryptKey ) {
		// Only characters typed after this call are encrypted; earlier ones never get a chunk in
		// encryptedInput.
		this.encryptKey = encryptKey;
	}

	/**
	 * 设置键盘事件监听。
	 */
	public void setEventListener(CBSecurityKeyboardListener listener) {
		this.eventListener = listener;
	}
	
	public void setInputText( int len ) {
		// Sets maxLength; a value of 0 or less blocks all input.
		this.maxLength = len;
	}

	/**
	 * 空实现。
	 */
	public void setKbType( String kbType ) {
		
	}

	/**
	 * 设置键盘类型。
	 */
	public void setKbType( int kbType ) {
		// Only stores the mode and does not rebuild the keys on screen, while onClick and
		// showKeyPreview use the new value at once.
		this.keyboardType = kbType;
	}

	/**
	 * 用来显示这个键盘。
	 */
	public void show() {
		// Both buffers are cleared on every show, so input never carries over from one showing to
		// the next.
		inputText = "";
		encryptedInput = "";
		
		// The system keyboard is closed before this view becomes visible, so the two never show
		// together.
		hideSoftInput();
		
		if (this.getVisibility() == View.GONE || 
				this.getVisibility() == View.INVISIBLE	) {
			setVisibility( View.VISIBLE );
		}
	}
	
    
}//class
