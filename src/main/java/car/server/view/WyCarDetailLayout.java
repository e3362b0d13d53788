/*
 * A form for a car's plate number, identification code, engine number and type. setMode shows or
 * hides the identification and engine rows, and getCarInfo checks only the visible rows before
 * building a CarInfo. It returns null after a toast on the first invalid field. fillCarInfo writes
 * an existing car back into the fields. The identification demo overlay lives in the application's
 * window manager and is removed through removeCarIdDemo or, failing that, in finalize.
 */
package car.server.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import car.server.CarApplication;
import car.server.R;
import car.server.model.CarInfo;
import car.server.util.ToastUtil;

public class WyCarDetailLayout extends RelativeLayout implements Handler.Callback, View.OnClickListener 
{
	private LayoutInflater inflater;
	WyCarIdDemo carIdDemo = null;
	
	public WyCarDetailLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public WyCarDetailLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	public WyCarDetailLayout(Context context) 
	{
		super(context);
		init(context);
	}
	
	@Override
	public void onClick(View v) 
	{

	}

	/**
	 * Handles no message and returns false for all of them.
	 */
	@Override
	public boolean handleMessage(Message msg) 
	{
		return false;
	}
	
	/**
	 * Toggles the carIdLayout row and its caption. getCarInfo checks the six-character code only
	 * while this row is visible.
	 */
	private void setPlateVisible(boolean visible) 
	{
		RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.carIdLayout);
		layout.setVisibility(visible ? VISIBLE : GONE);
		this.findViewById(R.id.textCaptionIdCode).setVisibility(visible ? VISIBLE : GONE);
	}
	
	/**
	 * Toggles the engine number row and its caption. getCarInfo requires an engine number only
	 * while this row is visible.
	 */
	private void setEngineVisible(boolean visible) 
	{
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.carEngineCodeLayout);
		layout.setVisibility(visible ? VISIBLE : GONE);
		findViewById(R.id.textCaptionEngineCode).setVisibility(visible ? VISIBLE : GONE);
	}
	
	/**
	 * Checks run in order, and only the first failure shows a toast; any failure returns null. A
	 * six-character plate, for example, fails the first check even if every other field is filled.
	 * Fields in hidden rows are still copied into the result as typed.
	 */
	public CarInfo getCarInfo() 
	{
		CarInfo carInfo = null;
		EditText plateEditText = (EditText)findViewById(R.id.editTextLicense);
		EditText identityEditText = (EditText)findViewById(R.id.editTextIdentifyCode);
		EditText enginEditText = (EditText)findViewById(R.id.editTextEngineCode);
		Button carTypeButton = (Button)findViewById(R.id.btnCarShortName);
		
		String plateNo = plateEditText.getText().toString();
		String vin = identityEditText.getText().toString();
		// Only the engine number is trimmed, so spaces alone count as empty for it but not for the
		// other fields.
		String engineNum = enginEditText.getText().toString().trim();
		String carTypeName = carTypeButton.getText().toString();
		

		if(plateNo == null || plateNo.length() != 7) 
		{
			ToastUtil.show("请输入正确的车牌号码！");
		}
		else if(findViewById(R.id.carEngineCodeLayout).getVisibility() == VISIBLE && (engineNum == null || engineNum.length() == 0) ) 
		{
			ToastUtil.show("请输入正确的发动机号！");			
		}
		else if(findViewById(R.id.carIdLayout).getVisibility() == VISIBLE &&(vin == null || vin.length() != 6)) 
		{				
			ToastUtil.show("请输入正确的车辆识别号！");
		}
		else if(carTypeButton == null || carTypeName.length() <= 0) 
		{
			ToastUtil.show("请选中车型！");
		}
		else 
		{
			carInfo = new CarInfo();
			carInfo.setPlateNo(plateNo);
			carInfo.setVin(vin);
			carInfo.setEngineNum(engineNum);
			carInfo.setCarType(carTypeName);
		}
		
		return carInfo;
	}
	
	/**
	 * Mode 1 shows only the engine row, 2 only the car ID row, 3 both and 4 neither. Any other
	 * value leaves visibility unchanged.
	 */
	public void setMode(int mode) 
	{//开启新增或编辑车辆界面要求设置车辆信息字段。
		switch(mode) 
		{
			case 1:
			{//只需要设置发动机号
				setPlateVisible(false);
				setEngineVisible(true);
				break;
			}
			case 2:
			{//只需要设置车架号
				setPlateVisible(true);
				setEngineVisible(false);
				break;
			}
			case 3:
			{//需要设置发动机号和车架号
				setPlateVisible(true);
				setEngineVisible(true);
				break;
			}
			case 4:
			{//所有信息都随带
				setPlateVisible(false);
				setEngineVisible(false);
				break;
			}
			default:
				break;
		}
	}
	
	public void init(Context context)
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		if(inflater != null) 
		{
			 view = inflater.inflate(R.layout.carinfo_detail, this);
		}
		
		Button button = (Button)view.findViewById(R.id.btnCarShortName);
		button.setOnClickListener(new CarDetailQueryClickListener(this));
		
		EditText plateEditText = (EditText)view.findViewById(R.id.editTextLicense);
		int len = plateEditText.getText().length();
		// Places the cursor after any text already in the plate field.
		plateEditText.setSelection(len);
		
		ImageButton helpButton = (ImageButton)view.findViewById(R.id.carIdDemoButton);
		helpButton.setOnClickListener(new CarIdDemoShowListener(this));
	}
	
	public void fillCarInfo(CarInfo car) 
	{
		EditText editText = (EditText)findViewById(R.id.editTextLicense);
		editText.setText(car.getPlateNo());
		
		editText = (EditText)findViewById(R.id.editTextIdentifyCode);
		editText.setText(car.getVin());
		
		editText = (EditText)findViewById(R.id.editTextEngineCode);
		editText.setText(car.getEngineNum());
		
		((Button)findViewById(R.id.btnCarShortName)).setText(car.getCarType());
	}
	
	/**
	 * The overlay is removed from the application's window manager rather than from this layout,
	 * and the field is cleared so a second call does nothing. finalize repeats the same steps.
	 */
	public void removeCarIdDemo() 
	{
		if(carIdDemo != null) {
			carIdDemo.setVisibility(INVISIBLE);
			CarApplication.windowManager.removeView(carIdDemo);
			carIdDemo = null;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		if(carIdDemo != null) {
			carIdDemo.setVisibility(INVISIBLE);
			CarApplication.windowManager.removeView(carIdDemo);
			carIdDemo = null;
		}
		super.finalize();
	}

}
